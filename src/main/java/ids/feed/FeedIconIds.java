/*
 * Groups four public static integer constants, firstId through fourthId, each kept as a fixed
 * value.
 */
package ids.feed;

public final class FeedIconIds {
    public static final int firstId = 2131427361;
    public static final int secondId = 2131427362;
    public static final int thirdId = 2131427488;
    public static final int fourthId = 2131427489;
}
