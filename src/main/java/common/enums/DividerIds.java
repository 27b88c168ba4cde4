/*
 * Holds one public static integer constant, dividerId, with a fixed value.
 */
package common.enums;

public final class DividerIds {
   public static final int dividerId = 2130903537;
}
