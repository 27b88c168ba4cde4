package t7;

import java.util.Map;

/**
 * Each method forwards unchanged to the same-named method of b0_2 or c0_2.
 */
public final class z_2 extends e0_2 {
    public static int a(int expectedSize) {
        return b0_2.a(expectedSize);
    }

    public static Map d() {
        return c0_2.d();
    }

    public static Map e(s7.j_2... pairs) {
        return c0_2.e(pairs);
    }

    public static Map i(Iterable $this$toMap) {
        return c0_2.i($this$toMap);
    }

    public static Map k(Map $this$unmodifiableCopy) {
        return c0_2.k($this$unmodifiableCopy);
    }

    public static Map m(Map $this$toMutableMap) {
        return c0_2.m($this$toMutableMap);
    }
}
