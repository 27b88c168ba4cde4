/*
 * Returns the process-wide Glide instance, which Glide.get builds on first call from the context.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    @NonNull
    public static Glide getGlide(@NonNull final Context context) {
        return Glide.get(context);
    }
}
