package items;

/**
 * One row of a searchable list: the id handed back to the caller when the row is picked, and the
 * title that is shown, sorted on and indexed for search.
 */
public class SearchResult extends ListItem {

    public SearchResult(long id, String title) {
        super(id, title);
    }
}
