/*
 * Static helpers that read colours, dimensions and drawables from a Context's resources and
 * convert dp to pixels.
 */
package app.resources;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

public final class ResourceUtils {

    public static int getColorCompat(@ColorRes int id, @NonNull Context context) {
        // The themed getColor overload exists only from API 23, so older versions fall back to the
        // call without a theme.
        if (Build.VERSION.SDK_INT < 23) {
            return context.getResources().getColor(id);
        } else {
            return context.getResources().getColor(id, context.getTheme());
        }
    }

    public static int dpToPx(@NonNull Context context, float dp) {
        // The result is truncated toward zero: 3 dp at density 1.5 gives 4.5, which is returned as
        // 4, and 16 dp at density 2.0 gives 32.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public static float getDimensionCompat(@DimenRes int id, @NonNull Context context) {
        return context.getResources().getDimension(id);
    }

    public static void setDrawableRes(@NonNull ImageView v,
                                      @NonNull Context context, @DrawableRes int resId) {
        // AppCompatResources can also load vector drawables on older API levels.
        v.setImageDrawable(AppCompatResources.getDrawable(context, resId));
    }
}
