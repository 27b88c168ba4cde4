/*
 * Contract for a search screen: the view keeps and saves the query text, shows results and reports
 * item clicks and search requests to listeners.
 */
package app.ui;

import items.SearchResult;

public interface SearchList {

    void saveQuery();

    String getQuery();

    void markQueryTime();

    void setItems(SearchResult[] searchResultArr);

    void setQueryHint(String str);

    void clearQuery();

    public interface Listener {
        void onItemClick(SearchResult searchResult);

        boolean onSearch(String str);
    }
}
