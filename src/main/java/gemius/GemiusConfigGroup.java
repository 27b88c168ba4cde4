package gemius;

/**
 * A group of the Gemius map, keyed by its id, with its targets.
 */
public class GemiusConfigGroup {

    private long id;
    private GemiusTarget[] targets;

    public long getId() {
        return id;
    }

    public GemiusTarget[] getTargets() {
        return targets;
    }
}
