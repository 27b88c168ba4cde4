package news.list;

/**
 * Listener of a StatusView: receives the text the user searches for.
 */
public interface JobResultListener
{
    void onTagClick(String text);
}
