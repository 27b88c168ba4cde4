/*
 * Drives a news RecyclerView and its status view. It builds a NewsListAdapter with itself as host,
 * shows or hides the list and an optional ArticleHeaderView header as data and job results arrive,
 * and forwards user events to the registered NewsListListeners. onNewsLoaded supplies articles,
 * header ads and stamps, whose ids form the set isBookmarked checks. A scroll listener asks
 * listeners to load more when the last visible row nears the end unless loading is set, and
 * setActionState turns the trailing loading row on or off from job results.
 */
package news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import com.milafen.utils.VerticalLinearLayoutManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.ArticleList;
import app.ui.BaseListenerView;
import base.BaseView;
import model.ArticleHeader;
import model.ArticleStamp;
import app.ads.AdContainer;

public class NewsListController extends BaseListenerView<NewsListListener>
        implements BaseView, ArticleHeaderListener, NewsListAdapter.Host, AdContainer.Listener,
            JobResultListener
{
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;
    private final NewsListAdapter adapter;
    /**
     * Ids from the last stamps list; isBookmarked looks up an article's getNid() here.
     */
    private final Set<Long> seenIds;

    /**
     * How close to the end, in rows, a scroll may reach before more items are requested.
     */
    private int prefetchThreshold = 5;
    private int itemCount;
    private int lastVisiblePosition;

    /**
     * Set only from the landing job's result in setActionState; while true, scrolling requests no
     * more items.
     */
    private boolean loading;
    /**
     * Whether the last onNewsLoaded had header ads, so updateLoadingState knows to show adView
     * again.
     */
    private boolean hasAd;
    private ArticleHeaderView adView;
    private StatusView statusView;

    public NewsListController(View view)
    {
        // Accepts either the RecyclerView itself or a parent holding one with that id; the status
        // view is always built from the view passed in.
        if (view.getId() == R.id.rvNewsList)
            setView(view);
        else
            setView(view.findViewById(R.id.rvNewsList));

        statusView = new StatusView(view);
        statusView.addListener(this);

        recyclerView = (RecyclerView) getView();
        layoutManager =
                new VerticalLinearLayoutManager(recyclerView.getContext(),
                        LinearLayoutManager.VERTICAL, false);
        // Starts with no items and no ads; the adapter counts null items as zero.
        adapter = new NewsListAdapter(getContext(), null, this,
                null, false);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        // Type 2 is the host's single header view instance, so it is kept out of the recycled pool
        // rather than handed to another position.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: 20 rows, last visible position 15, threshold 5 gives 20 <= 20, so
                    // load more is requested; every later scroll event is checked the same way.
                    boolean loadMore = !loading
                            && itemCount <= (lastVisiblePosition + prefetchThreshold);
                    if (loadMore)
                    {
                        // The predicate forwards the event and returns true; the callbacks below
                        // use the same pattern.
                        checkAll(new BaseListenerView.ListenerPredicate<NewsListListener>() {
                            @Override
                            public boolean test(NewsListListener listener)
                            {
                                listener.onLoadMore();
                                return true;
                            }
                        });
                    }
                }
            });

        seenIds = new HashSet<>();
        statusView.setLoading(false);
    }

    /**
     * Keeps the list visible and passes the flag on as the status view's loading state.
     */
    private void showContent(boolean visible)
    {
        recyclerView.setVisibility(View.VISIBLE);
        statusView.setLoading(visible);
    }

    /**
     * While loading, both the header view and the list are hidden; afterwards the header view
     * returns only if the last data had header ads.
     */
    private void updateLoadingState(boolean loading)
    {
        if (loading)
        {
            if (adView != null)
                adView.hide();
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            if (adView != null && hasAd)
                adView.show();
            recyclerView.setVisibility(View.VISIBLE);
        }
        statusView.setLoading(loading);
    }

    @Override
    public void setActionState(
            int uniqueId,
            FragmentManager manager,
            boolean result,
            String error
    ) {
        // The first-page job stores its result in loading and removes the loading row; the
        // next-page job shows that row only when its result is true.
        if (uniqueId == R.id.job_get_landing_data)
        {
            this.loading = result;
            setLoadMoreEnabled(false);
        }
        else if (uniqueId == R.id.job_get_more_landing_data)
        {
            setLoadMoreEnabled(result);
        }
    }

    public void onAdsLoaded(boolean cached, ArticleList value, boolean success)
    {
        // Each adapter call rebinds the list, and the billboard header is turned off.
        adapter.setAds(value);
        adapter.setHeaderAdShown(false);
    }

    public void onNewsLoaded(
            List<ArticleHeader> headerAds,
            List<ArticleHeader> items,
            List<ArticleStamp> stamps,
            boolean hasMore,
            boolean setLoading
    ) {
        if (setLoading)
            showContent(true);

        // A null or empty article list hides the whole RecyclerView, header view included.
        if (items == null || items.size() == 0)
        {
            getView().setVisibility(View.GONE);
        }
        else
            getView().setVisibility(View.VISIBLE);

        if (headerAds != null && headerAds.size() > 0)
        {
            // The header view is created once, inflated against the list, and reused on later
            // loads.
            if (adView == null)
            {
                adView = new ArticleHeaderView(LayoutInflater.from(getView().getContext()),
                        (ViewGroup) getView());
                adView.addListener(this);
            }

            hasAd = true;
            adView.show();
            adView.bind(headerAds, stamps, hasMore);
        }
        else
        {
            hasAd = false;

            if (adView != null)
                adView.hide();
        }

        // Cleared first so ids from a previous load do not linger.
        seenIds.clear();
        if (stamps != null)
        {
            for (ArticleStamp stamp : stamps)
                seenIds.add(stamp.getId());
        }

        adapter.setItems(items);
        // Jumps back to the first row when hasMore is true.
        if (hasMore)
            recyclerView.scrollToPosition(0);
    }

    //
    // Public methods
    //

    public void setLoadMoreEnabled(boolean enable)
    {
        // Rebinds only on an actual change, so repeated calls with the same value cost nothing.
        if (enable != adapter.getHasLoadMore())
        {
            adapter.setHasLoadMore(enable);
            adapter.notifyDataSetChanged();
        }
    }

    //
    // Listener callback
    //

    @Override
    public void onAdDismissed(AdContainer manager)
    {
        View v = manager.getView();
        if (v != null)
            v.setVisibility(View.GONE);

        // The rebind lets rows whose view is no longer VISIBLE drop to zero height in
        // onBindViewHolder.
        adapter.notifyDataSetChanged();
    }

    @Override
    public ArticleHeaderView getAdView()
    {
        return adView;
    }

    public boolean isAtTop()
    {
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    @Override
    public void onAdResized(int topMargin)
    {
        // Only these two values cause a rebind; other margins leave the rows as bound.
        if (topMargin == -2 || topMargin == -3)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemBookmark(ArticleHeader item)
    {
        checkAll(new BaseListenerView.ListenerPredicate<NewsListListener>() {
                @Override
                public boolean test(NewsListListener listener)
                {
                    listener.onItemBookmark(item);
                    return true;
                }
            });
    }

    @Override
    public void onItemShare(ArticleHeader item)
    {
        checkAll(new BaseListenerView.ListenerPredicate<NewsListListener>() {
            @Override
            public boolean test(NewsListListener listener)
            {
                listener.onItemShare(item);
                return true;
            }
        });
    }

    public void showLoading()
    {
        updateLoadingState(true);
    }

    public void hideLoading()
    {
        updateLoadingState(false);
    }

    @Override
    public void onTagClick(String tag)
    {
        checkAll(new BaseListenerView.ListenerPredicate<NewsListListener>() {
                @Override
                public boolean test(NewsListListener listener)
                {
                    listener.onTagClick(tag);
                    return true;
                }
            });
    }

    @Override
    public void onItemClick(ArticleHeader item)
    {
        checkAll(new BaseListenerView.ListenerPredicate<NewsListListener>() {
                @Override
                public boolean test(NewsListListener listener)
                {
                    listener.onItemClick(item);
                    return true;
                }
            });
    }

    public void scrollToTop()
    {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean isBookmarked(ArticleHeader item)
    {
        // Matches the article's getNid() against the stamp ids kept from the last onNewsLoaded.
        return seenIds.contains(item.getNid());
    }
}
