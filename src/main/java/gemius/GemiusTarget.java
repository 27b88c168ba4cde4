package gemius;

/**
 * A target of the Gemius map; ids -1 and -2 stand for their group.
 */
public class GemiusTarget {

    private long id;

    public long getId() {
        return id;
    }
}
