/*
 * Static helpers built around one fixed string resource id, plus the system line separator.
 */
package options;

import android.content.Context;

import androidx.annotation.StringRes;

public final class StringResourceUtils {
   public static final boolean isDefaultString(Context context, @StringRes int resId) {
      String str = "";

      // Any exception from the lookup is ignored and str keeps its initial value, so the result is
      // true only when that text equals the fixed resource's text.
      try {
         str = context.getString(resId);
      } catch (Exception ignored) {
      }

      return context.getString(2131755284).equals(str);
   }

   public static final String lineSeparator() {
      return System.getProperty("line.separator");
   }

   @StringRes
   public static final int defaultTitleResId() {
      return 2131755284;
   }

}
