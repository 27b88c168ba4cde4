package numbers;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Amount helpers of the currency converter.
 */
public final class DoubleUtils {

    /**
     * Amounts closer to zero than this count as zero.
     */
    private static final double EPSILON = 1e-9;

    private DoubleUtils() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * Reads an amount typed in the given format; empty or unreadable text gives 0.
     */
    public static double parse(NumberFormat format, String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        try {
            return format.parse(text.trim()).doubleValue();
        } catch (ParseException e) {
            return 0;
        }
    }
}
