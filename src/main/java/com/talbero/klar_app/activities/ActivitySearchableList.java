/*
 * Shows a searchable list of items passed by intent as parallel id and title arrays, and returns
 * the chosen id with the caller's dialog id. onCreate sorts the items by title and then builds a
 * trie index over each item's title and id text. Each word in the index is tagged with the item's
 * position in the sorted array. onSearch queries the index under a read lock. The callback then
 * copies at most maxResults matching items into a reused array and shows them.
 */
package com.talbero.klar_app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import items.SearchResult;
import search.IndexMapper;
import search.SearchCallback;
import search.TrieSearcher;
import search.UniqueIndexTracker;
import app.ui.SearchList;
import app.ui.SearchListView;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class ActivitySearchableList
    extends ActivityMvc<SearchList, SearchListView, SearchList.Listener>
    implements SearchList.Listener, IndexMapper {

    private void buildSearchIndex() {
        if (searchIndex == null) {
            // The trie is created once and allows up to 2 errors per match.
            searchIndex = new TrieSearcher();
            searchIndex.setMaxErrors(2);
        }
        try {
            searchIndex.lockWrite();
            // Reset under the write lock, so a rebuild replaces all earlier entries and no search
            // reads a half-built index.
            searchIndex.reset();

            if (items != null) {
                Locale locale = getApp().getSettings().getLocale();
                for (int i = 0; i < items.length; i++) {
                    SearchResult li = items[i];
                    // Both the title and the id text are indexed with the sorted position i and a
                    // fixed value of 100. Searching "42" can therefore find the item whose id is
                    // 42.
                    TrieSearcher.addWords(locale, searchIndex, String.valueOf(li.getTitle()), i, 100);
                    TrieSearcher.addWords(locale, searchIndex, String.valueOf(li.getId()), i, 100);
                }
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {
            searchIndex.unlockWrite();
        }
    }

    private void createSearchDictionary() {
        // Times the index build for the log message.
        long startTime = System.currentTimeMillis();
        getApp().getLogger().log("ActivitySearchableList",
            "Creating search dictionary for searchable list...");
        buildSearchIndex();
        long endTime = System.currentTimeMillis();
        long msec = endTime - startTime;
        getApp().getLogger().log("ActivitySearchableList",
            "Search dictionary created in " + msec + " msec!");
        // Clearing the array makes the next search result allocate a fresh one.
        clearFilteredItems();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView(new SearchListView(LayoutInflater.from(this), null), this);

        Intent i = getIntent();

        if (i != null) {
            long[] ids = i.getLongArrayExtra("extra_item_ids");
            String[] titles = i.getStringArrayExtra("extra_item_titles");
            if (ids != null && titles != null && ids.length == titles.length) {
                items = new SearchResult[ids.length];
                for (int lauf = 0; lauf < ids.length; lauf++) {
                    items[lauf] = new SearchResult(
                        ids[lauf],
                        titles[lauf]
                        );
                }
                // Sorted before the index is built, because the index stores positions in this
                // sorted array. Titles must be non-null for compareTo.
                Arrays.sort(items, new Comparator<SearchResult>() {
                    @Override
                    public int compare(final SearchResult a, final SearchResult b) {
                        return a.getTitle().compareTo(b.getTitle());
                    }
                });
            }
            dialogId = i.getIntExtra("EXTRA_DIALOG_ID", 0);
            searchHint = i.getStringExtra("EXTRA_SEARCH_HINT");
        }

        // Runs even when no items arrived; the index is then reset and left empty.
        createSearchDictionary();
        getView().setQueryHint(searchHint);
        getView().setItems(items);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The query is saved only when non-empty, and the view's query is then cleared.
        if (!TextUtils.isEmpty(getView().getQuery())) {
            outState.putString("EXTRA_SEARCH_QUERY", getView().getQuery());
        }
        resetSearch();
    }

    public void finishCancelled() {
        Intent i = new Intent();
        i.putExtra("EXTRA_DIALOG_ID", dialogId);
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    public void finishWithItem(@Nullable SearchResult item) {
        Intent i = new Intent();
        if (item != null) {
            i.putExtra("extra_item_id", item.getId());
        }
        i.putExtra("EXTRA_DIALOG_ID", dialogId);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onItemClick(final SearchResult item) {
        if (item == null) {
            finishCancelled();
        }
        else {
            finishWithItem(item);
        }
    }

    @Override
    public boolean onSearch(final String query) {
        // An empty query shows the full sorted list again.
        if (TextUtils.isEmpty(query)) {
            getView().setItems(items);
        }
        else {
            // search index access
            String verifiedQuery = query.toLowerCase(getConfig().getLocale());
            if (items != null && searchIndex != null) {
                try {
                    searchIndex.lockRead();
                    searchIndex.search(
                        searchListener,
                        this,
                        verifiedQuery,
                        maxResults);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    searchIndex.unlockRead();
                }
            }
        }
        // Returns true whether or not a search ran.
        return true;
    }

    private final int maxResults = 8;

    private final SearchCallback searchListener = new SearchCallback() {

        @Override
        public boolean accept(final CharSequence token) {
            return true;
        }

        @Override
        public boolean isInRange(final int startPosition, final int endPosition) {
            // With maxResults 8, an end position up to 6 passes, because 6 + 1 < 8, and 7 is
            // rejected.
            return (endPosition + 1 < maxResults);
        }

        @Override
        public void report(final int score, final UniqueIndexTracker mindex, final CharSequence rawQuery) {
            int[] matches = mindex.getIndices();
            // The array is created on first use with room for maxResults items. After that it is
            // reused and all of its slots are cleared first.
            if (filteredItems == null) {
                filteredItems = new SearchResult[maxResults];
            }
            else {
                for (int lauf = 0; lauf < filteredItems.length; lauf++) {
                    filteredItems[lauf] = null;
                }
            }
            if (matches != null) {
                for (int lauf = 0; lauf < matches.length && lauf < maxResults; lauf++) {
                    int matchIdx = matches[lauf];
                    // -1 ends the list of matches. For example, matches {3,0,-1} fill slot 0 with
                    // items[3] and slot 1 with items[0], and the rest stay null.
                    if (matchIdx == -1) {
                        break;
                    }
                    // Indices at or past the end of items are skipped, which leaves that slot
                    // null.
                    if (matchIdx < items.length) {
                        filteredItems[lauf] = items[matchIdx];
                    }
                }
            }
            getView().setItems(filteredItems);
            getView().markQueryTime();
        }
    };

    private void clearFilteredItems() {
        filteredItems = null;
    }

    @Nullable
    private SearchResult[] items;
    @Nullable
    private SearchResult[] filteredItems;
    @Nullable
    private String searchHint;
    private int dialogId;
    private TrieSearcher searchIndex;

    @Override
    public int mapIndex(final int fromInclusive) {
        // shifts a result index by a fixed offset of 32
        return fromInclusive + 32;
    }

    private void resetSearch() {
        getView().clearQuery();
    }

}
