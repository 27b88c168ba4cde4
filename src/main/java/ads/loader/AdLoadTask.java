package ads.loader;

import android.content.Context;

import com.google.android.gms.internal.ads.r50;

import l1.AdKind;
import l1.AdRequestData;

/**
 * Carries the arguments of AdLoader.load so the same load can run later through zb0.b. The
 * provider may be null.
 */
public final class AdLoadTask implements Runnable
{
    public final Context context;
    public final AdKind request;
    public final AdRequestData provider;
    public final AdLoadCallback callback;

    public AdLoadTask(Context context, AdKind request, AdRequestData provider, AdLoadCallback callback)
    {
        this.context = context;
        this.request = request;
        this.provider = provider;
        this.callback = callback;
    }

    /**
     * Mirrors the inline path in AdLoader.load, including the null provider giving a null third
     * argument.
     */
    @Override
    public final void run()
    {
        Context context = this.context;
        (new r50(context, this.request, this.provider == null ? null : this.provider.getInternalRequest())).b(this.callback);
    }
}
