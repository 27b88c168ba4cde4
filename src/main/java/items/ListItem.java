package items;

/**
 * One row of an option list: the id handed back to the caller when the row is picked, and the
 * title shown for it.
 */
public class ListItem {
    private final long id;
    private final String title;

    public ListItem(long id, String title) {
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
