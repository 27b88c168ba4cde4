// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.adocean.AdStateListener, the
// callbacks through which a BillboardAd reports its state.
package com.gemius.sdk.adocean;

public interface AdStateListener {
    void onAdReady(boolean isAdShown);

    void onFail(Throwable cause);

    void onContentReady();

    void onAdClosed();
}
