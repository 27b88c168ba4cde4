package t7;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Each method forwards unchanged to the same-named method of j_2, k_2, l_2, p_2 or s_2. None adds
 * checks or logic of its own.
 */
public final class i_2 extends s_2 {
    public static List b(Object $this$singletonList) {
        return j_2.b($this$singletonList);
    }

    public static List d() {
        return k_2.d();
    }

    public static int e(List $this$lastIndex) {
        return k_2.e($this$lastIndex);
    }

    public static List f(Object... elements) {
        return k_2.f(elements);
    }

    public static List g(List $this$reversed) {
        return k_2.g($this$reversed);
    }

    public static void h() {
        k_2.h();
    }

    public static int i(Iterable $this$elementAt, int index) {
        return l_2.i($this$elementAt, index);
    }

    public static boolean k(Collection $this$addAll, Iterable elements) {
        return p_2.k($this$addAll, elements);
    }

    /**
     * The trailing int and Object are passed through to s_2.m as given, like every other argument.
     */
    public static Appendable m(Iterable $this$joinTo, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, b8.l_2 transform, int i, Object obj) {
        return s_2.m($this$joinTo, buffer, separator, prefix, postfix, limit, truncated, transform, i, obj);
    }

    /**
     * The same pass-through applies here for s_2.o.
     */
    public static String o(Iterable $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, b8.l_2 transform, int i, Object obj) {
        return s_2.o($this$joinToString, separator, prefix, postfix, limit, truncated, transform, i, obj);
    }

    public static Comparable p(Iterable $this$max) {
        return s_2.p($this$max);
    }

    public static Object q(Iterable $this$first) {
        return s_2.q($this$first);
    }

    public static List t(Iterable $this$toList) {
        return s_2.t($this$toList);
    }

    public static Set w(Iterable $this$toSet) {
        return s_2.w($this$toSet);
    }

    public static Set x(Iterable $this$toHashSet) {
        return s_2.x($this$toHashSet);
    }

    public static List y(Iterable $this$plus, Iterable elements) {
        return s_2.y($this$plus, elements);
    }
}
