/*
 * Shows a search field over a vertical result list and turns typing into throttled search requests
 * for registered listeners. Text changes, submits and close all pass through scheduleSearch, which
 * posts searchRunnable on a lazily created Handler either at once or 300 ms later. searchRunnable
 * copies the field text into query and then passes it to the listeners' onSearch. The 300 ms
 * window is measured from lastQueryTime, which moves only when markQueryTime is called. Clearing,
 * closing or removing a listener cancels pending runs and leaves query as an empty string.
 */
package app.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchResultAdapter;
import app.resources.ResourceUtils;
import decoration.SpacingItemDecoration;
import ids.feed.FeedIconIds;
import ids.feed.FeedLayoutIds;
import ids.feed.Ids;
import items.SearchResult;

public class SearchListView extends BaseListenerView<SearchList.Listener> implements SearchList, SearchView.OnQueryTextListener, SearchView.OnCloseListener, SearchResultAdapter.SearchResultClickListener, View.OnClickListener {
    private SearchResultAdapter adapter;
    private final Button clearButton;
    private final LinearLayoutManager layoutManager;
    /**
     * Set only by markQueryTime; scheduleSearch and debounceRunnable compare the clock against it
     * to decide whether 300 ms have passed.
     */
    private long lastQueryTime;
    /**
     * Created on first use by getHandler and shared by every post and removeCallbacks, so removals
     * cancel only runnables posted through this same instance.
     */
    private Handler handler;

    /**
     * Holds the last saved text of the search field; it is null until the first save or reset, and
     * "" after any reset.
     */
    private String query;
    private final RecyclerView recyclerView;
    private SearchView searchView;

    /**
     * Runs the search only when 300 ms have passed since lastQueryTime and the field text differs
     * from the saved query, so an unchanged query is not repeated. Any pending search is removed
     * before the new post, so only one stays queued.
     */
    private Runnable debounceRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - SearchListView.this.lastQueryTime >= 300
                    && (SearchListView.this.query == null
                    || !SearchListView.this.query.equals(SearchListView.this.searchView.getQuery().toString()))) {
                Handler handler = SearchListView.this.getHandler();
                handler.removeCallbacks(SearchListView.this.searchRunnable);
                handler.post(SearchListView.this.searchRunnable);
            }
        }
    };

    /**
     * Saving before notifying matters: notifyQueryChanged passes the query field, so without
     * saveQuery the listeners would receive the previous text.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            SearchListView.this.saveQuery();
            SearchListView.this.notifyQueryChanged();
        }
    };

    public SearchListView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(FeedIconIds.secondId, viewGroup, false);
        setView(inflate);
        // The value 1 is the vertical orientation, and false keeps items in normal, unreversed
        // order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext2(), 1, false);
        this.layoutManager = linearLayoutManager;
        SearchResultAdapter adapter = new SearchResultAdapter(null, this);
        this.adapter = adapter;
        RecyclerView recycler = (RecyclerView) findView(Ids.list);
        this.recyclerView = recycler;
        // Declares that the list's own size does not depend on the adapter's contents, so item
        // changes skip a full relayout of the RecyclerView.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new SpacingItemDecoration((int) ResourceUtils.getDimensionCompat(FeedLayoutIds.feedLayoutId, getContext2())));
        // A null animator makes setItems updates appear without change animations.
        recycler.setItemAnimator((RecyclerView.ItemAnimator) null);
        Button button = (Button) findView(Ids.clear);
        this.clearButton = button;
        button.setOnClickListener(this);
        SearchView searchView = (SearchView) findView(Ids.search);
        this.searchView = searchView;
        // Both calls keep the field expanded instead of collapsing to an icon; requestFocus with
        // 33 (View.FOCUS_UP) then moves focus into it.
        searchView.setIconified(false);
        this.searchView.setIconifiedByDefault(false);
        this.searchView.requestFocus(33);
        this.searchView.setOnQueryTextListener(this);
        this.searchView.setOnCloseListener(this);
        if (!TextUtils.isEmpty(this.query)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    SearchListView.this.searchView.setQuery(SearchListView.this.query, false);
                }
            });
        }
    }

    /**
     * Cancels both pending runnables before clearing the text, so a queued search cannot fire
     * afterwards with stale text; query becomes "" rather than null.
     */
    private void resetQuery() {
        Handler handler = getHandler();
        handler.removeCallbacks(this.searchRunnable);
        handler.removeCallbacks(this.debounceRunnable);
        this.query = "";
    }

    @Override
    public void clearQuery() {
        resetQuery();
    }

    // Runs the search at once if 300 ms have passed since the last marked query, otherwise delays it by 300 ms.
    private void scheduleSearch(String str) {
        // An empty string, from onClose or a cleared field, skips the timer: the query is reset
        // and the listeners get onSearch("") at once.
        if (str.length() > 0) {
            long currentTimeMillis = System.currentTimeMillis() - this.lastQueryTime;
            Handler handler = getHandler();
            // Removing first keeps at most one search pending. For example, with lastQueryTime at
            // 1000, a keystroke at 1100 (100 ms elapsed) queues a run for 1400, and another
            // keystroke at 1200 replaces it with one for 1500.
            handler.removeCallbacks(this.searchRunnable);
            if (currentTimeMillis >= 300) {
                handler.post(this.searchRunnable);
                return;
            } else {
                handler.postDelayed(this.searchRunnable, 300);
                return;
            }
        }
        resetQuery();
        notifyQueryChanged();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls this, so the
     * runnables posted through it run on that thread.
     */
    public Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        return this.handler;
    }

    @Override
    public void removeListener(SearchList.Listener listener) {
        // After the listener is removed, pending searches are cancelled and the query is cleared.
        super.removeListener(listener);
        resetQuery();
    }

    @Override
    public void saveQuery() {
        SearchView searchView2 = this.searchView;
        // Does nothing when searchView is null, leaving the previous query in place.
        if (searchView2 != null) {
            this.query = searchView2.getQuery().toString();
        }
    }

    @Override
    public void setQueryHint(String str) {
        // A null hint is shown as empty text.
        if (str != null) {
            this.searchView.setQueryHint(str);
        } else {
            this.searchView.setQueryHint("");
        }
    }

    @Override
    public void onClick(View view) {
        // The clear button reports a click with a null result to the listeners rather than
        // clearing the field itself.
        if (view.getId() == Ids.clear) {
            checkAll(new BaseListenerView.ListenerPredicate<SearchList.Listener>() {
                @Override
                public boolean test(SearchList.Listener listener) {
                    listener.onItemClick((SearchResult) null);
                    return true;
                }
            });
        }
    }

    private void notifyQueryChanged() {
        checkAll(new BaseListenerView.ListenerPredicate<SearchList.Listener>() {
            @Override
            public boolean test(SearchList.Listener listener) {
                // The listeners receive the saved query, which may be "" after a reset, and their
                // boolean result is returned to checkAll.
                return listener.onSearch(SearchListView.this.query);
            }
        });
    }

    @Override
    public void setItems(SearchResult[] searchResultArr) {
        this.adapter.setItems(searchResultArr);
    }

    @Override
    public String getQuery() {
        return this.query;
    }

    @Override
    public void markQueryTime() {
        this.lastQueryTime = System.currentTimeMillis();
    }

    @Override
    public boolean onClose() {
        // Closing is handled like an emptied field; returning true tells SearchView the close is
        // handled, so it skips its own close behavior.
        scheduleSearch("");
        return true;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Returning true marks the change as handled here.
        scheduleSearch(str);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Submitting goes through the same 300 ms throttle as typing, and returning true stops
        // SearchView's default submit action.
        scheduleSearch(str);
        return true;
    }

    @Override
    public void onItemClick(final SearchResult searchResult) {
        // Forwards an adapter click to the listeners unchanged.
        checkAll(new BaseListenerView.ListenerPredicate<SearchList.Listener>() {
            @Override
            public boolean test(SearchList.Listener listener) {
                listener.onItemClick(searchResult);
                return true;
            }
        });
    }
}
