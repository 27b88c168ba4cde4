/*
 * Holds one public static integer constant, emptyStateId, with a fixed value.
 */
package options;

public final class EmptyStateIds {
   public static final int emptyStateId = 2131230890;
}
