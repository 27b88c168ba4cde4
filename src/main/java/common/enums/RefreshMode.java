/*
 * Lists three refresh modes, ALWAYS, ADAPTIVE and NEVER, in that ordinal order.
 */
package common.enums;

public enum RefreshMode {
    ALWAYS, ADAPTIVE, NEVER
}
