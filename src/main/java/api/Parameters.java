package api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Parameters in the order they were added; a name may occur more than once.
 */
public final class Parameters implements Iterable<Parameter> {
    private final List<Parameter> items = new ArrayList<>();

    /**
     * Returns this so calls can be chained.
     */
    public Parameters add(String name, String value) {
        items.add(new Parameter(name, value));
        return this;
    }

    public Iterator<Parameter> getIterator() {
        return iterator();
    }

    @Override
    public Iterator<Parameter> iterator() {
        return items.iterator();
    }
}
