// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.adocean.BillboardAd, an AdOcean
// billboard view. Nothing is fetched: load() reports, on the main thread after the call returns,
// a failure when there is no placement id or no emitter host, else it shows a plain placeholder
// box with the word "Ad" and reports the ad ready and its content ready. closeWidget() removes the
// placeholder and reports the ad closed.
package com.gemius.sdk.adocean;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BillboardAd extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable pendingLoad = new Runnable() {
        @Override
        public void run() {
            finishLoad();
        }
    };

    private String placementId;
    private AdStateListener adStateListener;

    public BillboardAd(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdStateListener(AdStateListener listener) {
        adStateListener = listener;
    }

    public void load() {
        handler.removeCallbacks(pendingLoad);
        handler.post(pendingLoad);
    }

    public void closeWidget() {
        handler.removeCallbacks(pendingLoad);
        removeAllViews();
        if (adStateListener != null) {
            adStateListener.onAdClosed();
        }
    }

    private void finishLoad() {
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(AdOceanConfig.getEmitterHost())) {
            if (adStateListener != null) {
                adStateListener.onFail(new IllegalStateException("No placement id or emitter host"));
            }
            return;
        }

        removeAllViews();
        addView(createPlaceholder(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (adStateListener != null) {
            adStateListener.onAdReady(true);
            adStateListener.onContentReady();
        }
    }

    private TextView createPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        TextView box = new TextView(getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        box.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
        box.setPadding(padding, padding, padding, padding);
        return box;
    }
}
