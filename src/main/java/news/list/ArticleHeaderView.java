/*
 * Keeps the bookmark state and the article list that the slider's pages are drawn from, and turns
 * taps on those pages into listener calls. bind fills bookmarkedIds from the stamps and hands the
 * list to SlideAdapter. onBindViewHolder fills each page and tags the page, its category label and
 * its bookmark button with the article. onClick reads that tag back and picks the listener call by
 * the tapped view's id. A page's bookmark icon only changes on a later bind, so a toggle must come
 * back through bind to show.
 */
package news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.headsgreen.srbijadanas.R;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources.ResourceUtils;
import app.ui.BaseListenerView;
import app.utils.AppUtils;
import app.utils.IndicatorDecoration;
import model.ArticleHeader;
import model.ArticleStamp;

/**
 * Header of the news list: a slider of the featured articles, one page each, with a page
 * indicator. A tap on a page picks its article, a tap on its category picks that tag.
 */
public class ArticleHeaderView extends BaseListenerView<ArticleHeaderListener>
        implements View.OnClickListener
{
    /**
     * A horizontal RecyclerView; with the snap helper and full-width pages it shows one article at
     * a time.
     */
    private final RecyclerView slider;
    private final SlideAdapter adapter;
    /**
     * Holds the nids from the last bind's stamps. onBindViewHolder checks this set to choose the
     * active or the plain bookmark icon.
     */
    private final Set<Long> bookmarkedIds = new HashSet<>();
    /**
     * Both formats are created once per header and reused for every page it binds.
     */
    private final SimpleDateFormat dateFormat = AppUtils.createDateFormat();
    private final SimpleDateFormat timeFormat = AppUtils.createTimeFormat();

    public ArticleHeaderView(LayoutInflater inflater, ViewGroup parent)
    {
        slider = new RecyclerView(parent.getContext());
        slider.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        slider.setLayoutManager(new LinearLayoutManager(parent.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(slider);
        slider.addItemDecoration(new IndicatorDecoration(parent.getContext(), 5));
        adapter = new SlideAdapter(inflater);
        slider.setAdapter(adapter);
        setView(slider);
    }

    public void show()
    {
        slider.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        slider.setVisibility(View.GONE);
    }

    /**
     * The set is cleared and refilled before notifyDataSetChanged so every rebound page sees the
     * new bookmarks. Null stamps leave nothing marked. Null items give zero pages through
     * getItemCount.
     */
    public void bind(List<ArticleHeader> items, List<ArticleStamp> stamps, boolean reset)
    {
        bookmarkedIds.clear();
        if (stamps != null)
        {
            for (ArticleStamp stamp : stamps)
                bookmarkedIds.add(stamp.getId());
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
        // With reset false the current page stays put, so a bind after a bookmark toggle does not
        // jump back to the first page.
        if (reset)
            slider.scrollToPosition(0);
    }

    @Override
    public void onClick(View v)
    {
        // Only views tagged in onBindViewHolder carry an article; a tap on any other view is
        // ignored.
        final ArticleHeader item = (ArticleHeader) v.getTag(R.id.tag_news_list_item);
        if (item == null)
            return;

        final int id = v.getId();
        checkAll(new BaseListenerView.ListenerPredicate<ArticleHeaderListener>() {
                @Override
                public boolean test(ArticleHeaderListener listener)
                {
                    // The bookmark button calls onItemBookmark and the category label calls
                    // onTagClick with the article's category. Any other id, which here is the page
                    // itself, calls onItemShare.
                    if (id == R.id.imgBtnBookmark)
                        listener.onItemBookmark(item);
                    else if (id == R.id.tvCategory)
                        listener.onTagClick(item.getCategory());
                    else
                        listener.onItemShare(item);
                    return true;
                }
            });
    }

    private class SlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private final LayoutInflater inflater;
        private List<ArticleHeader> items;

        SlideAdapter(LayoutInflater inflater)
        {
            this.inflater = inflater;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View page = inflater.inflate(R.layout.view_news_list_item_promoted, parent, false);
            // Forcing full width makes each page span the slider, so PagerSnapHelper stops on
            // exactly one page per swipe.
            page.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(page) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // Pages are recycled, so every view on the page is set on each bind, including a
            // hidden video flag, or an old article's state would show through.
            ArticleHeader item = items.get(position);
            View page = holder.itemView;
            page.setTag(R.id.tag_news_list_item, item);
            page.setOnClickListener(ArticleHeaderView.this);

            TextView title = page.findViewById(R.id.tvTitle);
            title.setText(item.getTitle());
            TextView time = page.findViewById(R.id.tvTime);
            // The timestamp is multiplied by 1000 because it is in seconds, while the formatter
            // takes milliseconds; for example, 60 becomes 60000.
            time.setText(AppUtils.formatDateAndTime(item.getTimestamp() * 1000L, dateFormat, timeFormat));
            TextView category = page.findViewById(R.id.tvCategory);
            category.setText(item.getCategory());
            category.setTag(R.id.tag_news_list_item, item);
            category.setOnClickListener(ArticleHeaderView.this);

            ImageButton bookmark = page.findViewById(R.id.imgBtnBookmark);
            bookmark.setTag(R.id.tag_news_list_item, item);
            bookmark.setOnClickListener(ArticleHeaderView.this);
            ResourceUtils.setDrawableRes(bookmark, bookmark.getContext(),
                    bookmarkedIds.contains(item.getNid())
                            ? R.drawable.ic_bookmark_active : R.drawable.ic_bookmark_white);

            ImageView flag = page.findViewById(R.id.ivFlag);
            flag.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            if (item.isVideo())
                ResourceUtils.setDrawableRes(flag, flag.getContext(), R.drawable.ic_video);

            ImageView photo = page.findViewById(R.id.imgArticlePhoto);
            // The placeholder shows until the image loads and stays if the load fails.
            Glide.with(photo.getContext())
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.ic_article_image_placeholder)
                    .into(photo);
        }

        @Override
        public int getItemCount()
        {
            return items == null ? 0 : items.size();
        }
    }
}
