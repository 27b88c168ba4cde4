package ads.loader;

import androidx.annotation.NonNull;

/**
 * Receives the outcome of AdLoader.load: either an error message or the loaded ad.
 */
public abstract class AdLoadCallback
{
    public abstract void onAdFailedToLoad(@NonNull String errorMessage);
    public abstract void onAdLoaded(@NonNull AdLoader ad);
}
