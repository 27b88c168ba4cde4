package t7;

import java.util.List;

/**
 * Each method forwards its arguments unchanged to the same-named method of e_2 or f_2 and returns
 * its result. The class adds no logic.
 */
public final class b_2 extends f_2 {
    public static List a(Object[] $this$asList) {
        return e_2.a($this$asList);
    }

    /**
     * All seven arguments are passed through in the same order.
     */
    public static Object[] c(Object[] $this$copyInto, Object[] destination, int startIndex, int offset, int fillValue, int d, Object arrayLength) {
        return e_2.c($this$copyInto, destination, startIndex, offset, fillValue, d, arrayLength);
    }

    public static void d(Object[] $this$fill, Object element, int fromIndex, int toIndex) {
        e_2.d($this$fill, element, fromIndex, toIndex);
    }

    public static void e(Object[] $this$fill, Object element, int fromIndex, int toIndex, int d, Object arrayLength) {
        e_2.e($this$fill, element, fromIndex, toIndex, d, arrayLength);
    }

    public static List g(Object[] $this$toList) {
        return f_2.g($this$toList);
    }

    public static char j(char[] $this$single) {
        return f_2.j($this$single);
    }

    public static Object k(Object[] $this$last) {
        return f_2.k($this$last);
    }

    public static List l(Object[] $this$filterNotNull) {
        return f_2.l($this$filterNotNull);
    }
}
