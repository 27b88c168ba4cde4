package gemius;

import app.cache.update.CacheEntry;

/**
 * The Gemius map read from gemius_map.json: groups of targets.
 */
public class GemiusConfig implements CacheEntry {

    private GemiusConfigGroup[] groups;

    public GemiusConfigGroup[] getGroups() {
        return groups;
    }
}
