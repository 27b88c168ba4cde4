/*
 * Feeds a RecyclerView of news articles mixed with a header view, billboard ad rows and a trailing
 * loading row. getItemViewType maps each position to a type, stepping past the host's header view.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills article rows with title,
 * relative or absolute time, category, bookmark icon and image, or hands ad rows to a
 * BillboardPresenter. The host supplies the header view and bookmark state and receives clicks,
 * and each data setter rebinds the whole list.
 */
package news.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import com.milafen.startup.MilaFen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.glide.ScheduledTask;
import app.resources.ResourceUtils;
import app.utils.AppUtils;
import app.data.ArticleList;
import com.bumptech.glide.request.RequestOptions;
import model.AdItem;
import model.ArticleHeader;
import com.bumptech.glide.Glide;
import app.ads.AdContainer;
import app.ads.BillboardAdHelper;
import app.ads.BillboardPresenter;

public class NewsListAdapter extends RecyclerView.Adapter<NewsViewHolder> implements View.OnClickListener
{
    /**
     * Owner of the list: answers bookmark state, provides the optional header view that takes one
     * row, and receives item clicks and ad events.
     */
    public interface Host extends AdContainer.Listener
    {
        boolean isBookmarked(ArticleHeader item);
        void onItemBookmark(ArticleHeader item);
        void onItemClick(ArticleHeader item);
        ArticleHeaderView getAdView();
    }

    /**
     * Filled by member injection in the constructor; only its locale is read here.
     */
    @Inject
    ScheduledTask settings;

    private final SimpleDateFormat timeFormat;
    private final SimpleDateFormat dateFormat;
    /**
     * calendar and dayAgoCalendar are scratch objects overwritten on every bind, so their values
     * only mean something within one call to onBindViewHolder.
     */
    private final Calendar calendar;
    private final Calendar dayAgoCalendar;

    private List<ArticleHeader> items;
    private List<AdItem> adItems;
    private final Host listener;
    /**
     * When true, getItemViewType treats position 0 as a billboard ad row.
     */
    private boolean hasHeaderAd;
    /**
     * Adds one loading row at the end of the list; setHasLoadMore changes it without rebinding.
     */
    private boolean hasLoadMore;

    public NewsListAdapter(
            Context context,
            List<ArticleHeader> items,
            Host listener,
            List<AdItem> adItems,
            boolean hasHeaderAd
    ) {
        // items and adItems may be null here; getItemCount counts null items as zero.
        this.items = items;
        this.listener = listener;
        this.adItems = adItems;
        this.hasHeaderAd = hasHeaderAd;

        ((MilaFen) context.getApplicationContext()).getAppComponent().inject(this);

        // Injection above must run first, because settings is still null before it.
        Locale locale = settings.getLocale();
        timeFormat = AppUtils.createDateFormat();
        dateFormat = AppUtils.createTimeFormat();
        calendar = Calendar.getInstance(locale);
        dayAgoCalendar = Calendar.getInstance(locale);

    }

    /**
     * Keeps one BillboardPresenter per row view in the view's tag, so a recycled view reuses its
     * presenter and registers the host as listener only once. The ad shown is the entry of adItems
     * found for the header's ad position.
     */
    private void bindAd(NewsViewHolder holder, ArticleHeader header)
    {
        BillboardPresenter presenter = (BillboardPresenter) holder.itemView.getTag(R.id.tag_ad_view);
        if (presenter == null)
        {
            presenter = new BillboardPresenter(holder.itemView);
            holder.itemView.setTag(R.id.tag_ad_view, presenter);
            presenter.addListener(this.listener);
        }
        else
            presenter.setView(holder.itemView);

        AdItem item = BillboardAdHelper.findItemByType(this.adItems, header.getAdPosition());
        presenter.setPosition(header.getAdPosition());
        presenter.updateAd(item, 100, true, false);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position)
    {
        int viewType = getItemViewType(position);
        if (holder.itemView.getId() == -999)
        {
            // A view with id -999 is bound like the loading row
            viewType = 5;
        }

        // Header and loading rows take their natural height while VISIBLE and drop to zero height
        // otherwise, so a hidden view also gives up its space in the list.
        if (viewType == 2 || viewType == 5)
        {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (holder.itemView.getVisibility() == View.VISIBLE)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            else
                params.height = 0;
            holder.itemView.setLayoutParams(params);
        }
        else if (viewType == -999)
        {
            // Reset size to zero
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null)
            {
                params.height = 0;
                holder.itemView.setLayoutParams(params);
            }
        }
        else
        {
            // Article indexes are positions minus one when the host has a header view; with a
            // header view, position 3 reads items.get(2).
            final int adOffset = getAdOffset();
            ArticleHeader item;

            boolean isPromoted;

            if (viewType == 3)
            {
                // With a billboard header, position 0 reads items.get(0) directly, so the first
                // article supplies that ad's position.
                if (this.hasHeaderAd && position == 0)
                    item = items.get(position);
                else
                    item = items.get(position - adOffset);

                // Ad rows stop here; none of the article fields below are bound for them.
                this.bindAd(holder, item);
                return;
            }

            if (viewType == 0)
            {
                isPromoted = false;
                item = items.get(position - adOffset);
            }
            else if (viewType == 1)
            {
                isPromoted = true;
                item = items.get(position - adOffset);
            }
            else
                // should never reach here
                return;

            // Multiplied by 1000 to get the milliseconds Calendar works in.
            final long timestamp = item.getTimestamp() * 1000L;
            final View itemView = holder.itemView;

            itemView.setTag(R.id.tag_news_list_item, item);
            itemView.setOnClickListener(this);

            String dateTimeStr;

            calendar.setTimeInMillis(timestamp);
            dayAgoCalendar.setTimeInMillis(System.currentTimeMillis());
            // Compares against now minus 24 hours: an article 2 hours old is newer and gets a
            // relative time, one 30 hours old gets a formatted date and time.
            dayAgoCalendar.add(Calendar.HOUR_OF_DAY, -24);

            if (calendar.after(dayAgoCalendar))
            {
                // calendar now holds the current time and is passed with the article's timestamp
                // to getTimeAgo.
                calendar.setTimeInMillis(System.currentTimeMillis());
                dateTimeStr = AppUtils.getTimeAgo(itemView.getContext(), calendar, timestamp);
            }
            else
                dateTimeStr = AppUtils.formatDateAndTime(timestamp, timeFormat, dateFormat);

            holder.titleView.setText(item.getTitle());
            holder.timeView.setText(dateTimeStr);
            holder.categoryView.setText(item.getCategory());

            // The tag lets onClick recover the article from the button, and the button's id tells
            // onClick this was a bookmark tap.
            holder.bookmarkButton.setTag(R.id.tag_news_list_item, item);
            holder.bookmarkButton.setOnClickListener(this);

            int imgResId = R.drawable.ic_bookmark_active;
            // Bookmarked articles show the active icon in both styles; unbookmarked promoted rows
            // get the white icon, default rows the plain one.
            if (isPromoted)
            {
                if (listener.isBookmarked(item))
                    imgResId = R.drawable.ic_bookmark_active;
                else
                    imgResId = R.drawable.ic_bookmark_white;
            }
            else
            {
                if (listener.isBookmarked(item))
                    imgResId = R.drawable.ic_bookmark_active;
                else
                    imgResId = R.drawable.ic_bookmark;
            }

            ResourceUtils.setDrawableRes(
                    holder.bookmarkButton,
                    holder.bookmarkButton.getContext(),
                    imgResId
            );

            // Set in both branches because a recycled view may still show the flag from an earlier
            // video article.
            if (item.isVideo())
            {
                holder.flagView.setVisibility(View.VISIBLE);
                ResourceUtils.setDrawableRes(
                        holder.flagView,
                        holder.flagView.getContext(),
                        R.drawable.ic_video
                );
            }
            else
            {
                holder.flagView.setVisibility(View.GONE);
            }

            // Default rows load the thumbnail URL, promoted rows the full image URL, each showing
            // the placeholder until the bitmap arrives.
            if (viewType == 0)
            {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_article_image_placeholder);

                Glide.with(holder.articlePhoto.getContext())
                        .asBitmap()
                        .apply(options)
                        .load(item.getThumbnailUrl())
                        .into(holder.articlePhoto);
            }
            else if (viewType == 1)
            {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_article_image_placeholder);

                Glide.with(holder.articlePhoto.getContext())
                        .asBitmap()
                        .apply(options)
                        .load(item.getImageUrl())
                        .into(holder.articlePhoto);
            }
        }
    }

    //
    // Types:
    // 0 - default
    // 1 - Promoted
    // 2 - Header, Ad
    // 3 - Billboard Ad
    // 5 - Load More

    @Override
    public int getItemViewType(int position)
    {
        // Trace with a header view, no billboard header, 10 articles and load more on: the count
        // is 12, position 0 is type 2, position 11 is type 5, position 4 reads items.get(3).
        int adOffset = hasHeaderAd ? 1 : 0;

        // A billboard header claims position 0 before any other check.
        if (position == 0 && adOffset != 0)
            return 3;

        if (position == adOffset && listener.getAdView() != null)
            return 2;

        // From here the offset counts the header view's row, not the billboard flag.
        adOffset = getAdOffset();

        if (position == getItemCount() - 1 && getHasLoadMore())
            return 5;

        ArticleHeader item = items.get(position - adOffset);
        // An article of kind -555 is shown as a billboard ad row instead of an article.
        if (item.getKind() == -555)
            return 3;

        if (item.isPromoted())
            return 1;
        else
            return 0;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        try {
            switch (viewType)
            {
                default:
                    itemView = inflater.inflate(R.layout.view_news_list_item, parent, false);
                    break;
                case 1:
                    itemView = inflater.inflate(R.layout.view_news_list_item_promoted, parent, false);
                    break;
                case 2:
                    // Type 2 uses the single view held by the host's header instead of inflating a
                    // new one.
                    itemView = this.listener.getAdView().getView();
                    break;
                case 3:
                    itemView = inflater.inflate(R.layout.view_ad, parent, false);
                    break;
                case 5:
                    itemView = inflater.inflate(R.layout.view_news_list_item_loading, parent, false);
                    break;
                case -999:
                    // use height = 0 in onBindViewHolder
                    itemView = new FrameLayout(parent.getContext());
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new NewsViewHolder(itemView);
    }

    @Override
    public void onClick(View v)
    {
        // Both the row and its bookmark button carry the article in this tag; a view without it is
        // ignored.
        ArticleHeader item = (ArticleHeader) v.getTag(R.id.tag_news_list_item);
        if (item == null)
            return;

        if (v.getId() == R.id.imgBtnBookmark)
            listener.onItemBookmark(item);
        else
            listener.onItemClick(item);
    }

    //
    // Public methods
    //

    void setHeaderAdShown(boolean headerAdShown)
    {
        // Each setter below rebinds everything, since the type of every position may shift.
        this.hasHeaderAd = headerAdShown;
        notifyDataSetChanged();
    }

    void setAds(ArticleList list)
    {
        // A null list sets adItems to null.
        this.adItems = list == null ? null : list.getArticles();
        notifyDataSetChanged();
    }

    void setItems(List<ArticleHeader> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * One row for the host's header view when it exists; used both in the count and to shift
     * article indexes.
     */
    private int getAdOffset()
    {
        return listener.getAdView() != null ? 1 : 0;
    }

    //
    // RecyclerView callback
    //

    @Override
    public int getItemCount()
    {
        // Articles, plus the header view row, plus the loading row; 10 articles with a header view
        // and load more give 12.
        return (items == null ? 0 : items.size())
                + getAdOffset()
                + (getHasLoadMore() ? 1 : 0);
    }

    //
    // Getters/Setters
    //

    public boolean getHasLoadMore()
    {
        return hasLoadMore;
    }

    /**
     * Does not notify; NewsListController.setLoadMoreEnabled calls notifyDataSetChanged after a
     * change.
     */
    public void setHasLoadMore(boolean hasLoadMore)
    {
        this.hasLoadMore = hasLoadMore;
    }
}
