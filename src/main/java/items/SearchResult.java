package items;

/**
 * One row of a searchable list: the id handed back to the caller when the row is picked, and the
 * title that is shown, sorted on and indexed for search.
 */
public class SearchResult {
    private final long id;
    private final String title;

    public SearchResult(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
