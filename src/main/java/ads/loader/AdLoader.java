package ads.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.kp;
import com.google.android.gms.internal.ads.r50;
import com.google.android.gms.internal.ads.zb0;

import l1.AdKind;
import l1.AdRequestData;

import s1.AdFlags;
import s1.AdSettings;

/**
 * Holds the settings only to expose the ad unit id; loading itself goes through the static load
 * method.
 */
public class AdLoader
{
    private final AdSettings settings;

    public AdLoader(AdSettings settings)
    {
        this.settings = settings;
    }

    //
    // Properties
    //

    @NonNull
    public String getAdUnitId()
    {
        return settings.getAdUnitId();
    }

    /**
     * The load runs here on the caller's thread unless both flags below are true. A null listener
     * is passed on as null.
     */
    public static void load(@NonNull Context context, @NonNull AdKind request, @Nullable AdRequestData listener,
                            @NonNull AdLoadCallback callback)
    {
        kp.c(context);
        if ((Boolean) dr.k.e())
        {
            if ((Boolean) AdFlags.getInstance().get(kp.w9))
            {
                // Return at once so the same request is not also loaded inline below.
                zb0.b.execute(new AdLoadTask(context, request, listener, callback));
                return;
            }
        }
        (new r50(context, request, listener == null ? null : listener.getInternalRequest())).b(callback);
    }
}
