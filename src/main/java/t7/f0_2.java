package t7;

import java.util.Set;

public final class f0_2 extends i0_2 {
    /**
     * Forwards both arguments unchanged to i0_2.d.
     */
    public static Set d(Set $this$plus, Iterable iterable) {
        return i0_2.d($this$plus, iterable);
    }
}
