package options;

/**
 * The option-list row under the name the article and currency screens import; it is
 * items.ListItem, so their arrays go to ActivityOptionList as they are.
 */
public class ListItem extends items.ListItem {

    public ListItem(long id, String title) {
        super(id, title);
    }
}
