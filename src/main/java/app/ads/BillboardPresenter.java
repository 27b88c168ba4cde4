/*
 * Shows a billboard ad inside a container view and passes its events on to listeners. setView
 * binds the container and adopts a BillboardAd that is already its only child. updateAd then
 * removes, creates, loads or hides the ad through BillboardAdHelper, using the injected
 * ScheduledTask. Load events return through adListener, which reports a resize with the stored
 * position and a dismissal with this presenter.
 */
package app.ads;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.gemius.sdk.adocean.BillboardAd;
import com.milafen.startup.MilaFen;

import javax.inject.Inject;

import app.glide.ScheduledTask;
import model.AdItem;
import app.ui.BaseListenerView;

/**
 * Presenter for {@link BillboardAd}
 */
public class BillboardPresenter extends BaseListenerView<AdContainer.Listener> implements AdContainer {
    /**
     * Filled by the app component in the constructor, or by PresenterInjector. updateAd hands it
     * to BillboardAdHelper.
     */
    @Inject
    ScheduledTask adManager;

    private BillboardAd adView;
    private ViewGroup adContainer;
    private int position;

    /**
     * setView runs first, so adContainer is set from construction on. hideAdViews and updateAd use
     * it without a null check.
     */
    public BillboardPresenter(View view) {
        setView(view);

        ((MilaFen)getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    private void disableAd() {
        if (adView != null) {
            adView.setEnabled(false);
        }

        hideAdViews();
    }

    private void hideAdViews() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        adContainer.setEnabled(false);
        adContainer.setVisibility(View.GONE);
    }

    public void updateAd(AdItem ad,
                         int minWidth,
                         boolean force,
                         boolean resetTranslation) {
        boolean adExists = adView != null;
        boolean disable = true;

        // A forced update drops the existing ad. removeAd returns null here, so a fresh view is
        // built below.
        if (adExists && force) {
            // region Clear the old ad
            adView = BillboardAdHelper.removeAd(adView, adContainer);
            // endregion
        }

        // The item counts as enabled only with a non-empty placement id. A null item or an empty
        // id disables it.
        if (ad != null && !TextUtils.isEmpty(ad.getPlacementId())) {
            disable = false;
        }

        // A view is created only when none is left. If createAd returns null because the task is
        // not ready, nothing is loaded or hidden.
        if (adView == null && !disable) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            adView = BillboardAdHelper.createAd(adManager, getContext(), layoutParams, minWidth);
            if (adView != null) {
                // Inserted as the first child. setView adopts it again only if it is the
                // container's sole child.
                adContainer.addView(adView, 0);
                BillboardAdHelper.loadAd(adManager, getContext(), adView, adContainer, ad.getPlacementId(),
                        BillboardAdHelper.isBlocked(ad), adListener);
                adContainer.setVisibility(View.VISIBLE);
            }
        } else if (adView == null || disable) {
            // Also hides an ad that is kept. For example, an existing view with no force and an
            // empty id is hidden, while one with a valid id stays untouched.
            disableAd();
        }

        if (resetTranslation && adContainer != null) {
            adContainer.setTranslationY(0);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setView(@NonNull View view) {
        super.setView(view);
        adContainer = (ViewGroup)getView();
        // Detect if there is a child which is of class BillboardAd
        if (adContainer.getChildCount() == 1) {
            View child = adContainer.getChildAt(0);
            if (child instanceof BillboardAd) {
                adView = (BillboardAd)child;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback exists before any load.
     */
    private BillboardAdHelper.Callback adListener = new BillboardAdHelper.Callback() {
        @Override
        public void onContentReady2() {
            // Notify listeners that the ad was resized
            checkAll(new ListenerPredicate<Listener>() {
                @Override
                public boolean test(Listener listener) {
                    listener.onAdResized(getPosition());
                    return true;
                }
            });
        }

        @Override
        public void onAdClosed() {
            checkAll(new ListenerPredicate<Listener>() {
                @Override
                public boolean test(Listener listener) {
                    listener.onAdDismissed(BillboardPresenter.this);
                    return true;
                }
            });
        }
    };
}
