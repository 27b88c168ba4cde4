/*
 * Groups four public static integer constants, firstId through fourthId, each with a fixed value.
 */
package common.enums;

public final class ListIconIds {
    public static final int firstId = 2131230979;
public static final int secondId = 2131230980;
public static final int thirdId = 2131230981;
public static final int fourthId = 2131230994;
}
