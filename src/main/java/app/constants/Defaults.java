/*
 * Shared constants: a two-day cache TTL in seconds, plus tags.
 */
package app.constants;

import java.util.concurrent.TimeUnit;

public final class Defaults {

    public static final long cacheTtlSeconds = TimeUnit.DAYS.toSeconds(2);

    public static final String[] globalTags = {"global"};
}
