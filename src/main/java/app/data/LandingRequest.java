package app.data;

/**
 * What one landing load asks for: the category id (-444 bookmarks, -777 search), the page, whether
 * it adds a further page, whether it must go to the server instead of the cache, and the search
 * text.
 */
public class LandingRequest {
    private final long id;
    private final int page;
    private final boolean moreRequest;
    private final boolean refresh;
    private final String searchText;

    public LandingRequest(long id, int page, boolean moreRequest, boolean refresh, String searchText) {
        this.id = id;
        this.page = page;
        this.moreRequest = moreRequest;
        this.refresh = refresh;
        this.searchText = searchText;
    }

    public long getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public boolean isMoreRequest() {
        return moreRequest;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getSearchText() {
        return searchText;
    }
}
