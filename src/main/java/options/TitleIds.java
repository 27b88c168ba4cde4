/*
 * Holds two public static integer constants, primaryTitleId and fallbackTitleId.
 */
package options;

public final class TitleIds {
   public static final int primaryTitleId = 2131755283;
   public static final int fallbackTitleId = 2131755284;
}
