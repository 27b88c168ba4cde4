package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gemius.sdk.adocean.AdStateListener;
import com.gemius.sdk.adocean.BillboardAd;
import com.headsgreen.srbijadanas.R;

import java.util.List;

import app.glide.ScheduledTask;
import model.AdItem;
import app.resources.ResourceUtils;

public class BillboardAdHelper {

    public interface Callback {
        // After the ad content is ready and shown
        void onContentReady2();
        // When the ad has been closed or failed to load
        void onAdClosed();
    }

    /**
     * Creates an ad view from the configuration except loading
     *
     * @param context context
     * @param layoutParams layout params of adview
     * @param type type of placement
     * @return the ad view or {@code null} if disabled
     */
    public static BillboardAd createAd(ScheduledTask scheduledTask, Context context,
                                       ViewGroup.LayoutParams layoutParams,
                                       int type) {
        // Returns null unless the scheduled task is ready for this context.
        if (scheduledTask.isReady(context)) {
            BillboardAd adb = new BillboardAd(context);

            int margin = (int) ResourceUtils.getDimensionCompat(R.dimen.dim_margin_very_small, context);

            // The ad starts hidden. Only onContentReady in loadAd makes it visible.
            adb.setVisibility(View.GONE);
            adb.setPadding(margin, margin, margin, margin);
            adb.setLayoutParams(layoutParams);

            // loadAd resolves the placement again with the same check, so it overwrites this
            // value.
            if (scheduledTask.isBlocked(context)) {
                adb.setPlacementId("YOUR_PLACEMENT_ID");
            }

            return adb;
        }

        return null;
    }

    /**
     * Removes an ad from its container
     *
     * @param adView adview to remove, can be null
     * @param adContainer container of the ad
     * @return {@code null}
     */
    public static BillboardAd removeAd(BillboardAd adView, ViewGroup adContainer) {
        // Always returns null, including for null input, so callers can clear their field with
        // adView = removeAd(...). The container is hidden along with the ad.
        if (adView != null) {
            adView.setVisibility(View.GONE);
            adContainer.removeView(adView);
            adContainer.setVisibility(View.GONE);
            adView = null;
        }

        return adView;
    }

    /**
     * @param adItems ad items
     * @param type type to search
     * @return ad item of the specified type or {@code null} if not found
     */
    public static AdItem findItemByType(List<AdItem> adItems, int type) {
        // A null list gives null. When several items share a type, the first one wins.
        if (adItems != null) {
            for (AdItem adItem : adItems) {
                if (adItem.getType() == type) {
                    return adItem;
                }
            }
        }

        return null;
    }

    /**
     * Loads the ad used by a placement in the specified container
     *
     * @param bilboardAd billboard ad
     * @param adContainer container
     * @param defaultPlacementId placement id to load
     */
    public static void loadAd(ScheduledTask scheduledTask,
                              Context context,
                              final BillboardAd bilboardAd,
                              final ViewGroup adContainer,
                              String defaultPlacementId,
                              final boolean closable, final Callback callback) {
        // A null ad, as returned by createAd when not ready, makes this a no-op and fires no
        // callback.
        if (bilboardAd == null) {
            return;
        }

        // Load the main ad
        String placementId = resolvePlacementId(scheduledTask, context, defaultPlacementId);
        bilboardAd.setVisibility(View.GONE);
        bilboardAd.setPlacementId(placementId);
        // Failure and close both go through hideAll, so callback.onAdClosed also fires when
        // loading fails. onAdReady changes nothing.
        bilboardAd.setAdStateListener(new AdStateListener() {
            @Override
            public void onAdReady(boolean isAdShown) {

            }

            @Override
            public void onFail(Throwable cause) {
                hideAll();
            }

            @Override
            public void onContentReady() {
                // This needs the ad to have layout params by now. BillboardPresenter adds it to
                // the container before calling loadAd.
                bilboardAd.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                bilboardAd.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                resetLayout(bilboardAd, adContainer);

                bilboardAd.setEnabled(true);
                adContainer.setEnabled(true);
                bilboardAd.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);

                // The close button is optional. It is searched in the container, not in the ad.
                View adClose = adContainer.findViewById(R.id.adClose);
                if (adClose != null) {
                    if (closable) {
                        adClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click hides the button itself before closing the widget.
                                v.setVisibility(View.GONE);
                                bilboardAd.closeWidget();
                            }
                        });

                        adClose.setVisibility(View.VISIBLE);
                    } else {
                        adClose.setVisibility(View.GONE);
                    }
                }

                if (callback != null) {
                    callback.onContentReady2();
                }
            }

            @Override
            public void onAdClosed() {
                hideAll();
            }

            private void hideAll() {
                bilboardAd.setEnabled(false);
                adContainer.setEnabled(false);
                // Only the ad is left INVISIBLE. Hiding the container is what removes the space
                // from layout.
                bilboardAd.setVisibility(View.INVISIBLE);
                adContainer.setVisibility(View.GONE);
                View adClose = adContainer.findViewById(R.id.adClose);
                if (adClose != null) {
                    adClose.setVisibility(View.GONE);
                }
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
        // The listener is attached before load, so every state change of this load reaches it.
        bilboardAd.load();
    }

    private static String resolvePlacementId(ScheduledTask scheduledTask,
                                             Context context, String defaultPlacementId) {
        String placementId;

        // A blocked task overrides the caller's placement id.
        if (scheduledTask.isBlocked(context)) {
            placementId = "YOUR_PLACEMENT_ID";
        } else {
            placementId = defaultPlacementId;
        }

        return placementId;
    }

    /**
     * Only type -500 counts. BillboardPresenter passes this result as the closable flag.
     */
    public static boolean isBlocked(AdItem adItem) {
        return adItem.getType() == -500;
    }

    private static void resetLayout(BillboardAd bilboardAd, ViewGroup adContainer) {
    }
}
