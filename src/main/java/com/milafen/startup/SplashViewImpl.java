/*
 * Splash screen view that inflates the splash layout without attaching it to a parent and routes
 * progress updates for the general check job to onGeneralCheckResult.
 */
package com.milafen.startup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.headsgreen.srbijadanas.R;

import app.ui.BaseListenerView;

class SplashViewImpl extends BaseListenerView<Object> implements SplashView {

    SplashViewImpl(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_splash, container, false);
        setView(rootView);
    }

    @Override
    public void onGeneralCheckResult(boolean checkResult) {

    }

    @Override
    public void setActionState(int id, FragmentManager fragManager, boolean showProgress, String requestName) {
        // Only the general check job is routed, with showProgress passed as the check result;
        // every other id is ignored.
        if (id == R.id.job_general_check) {
            onGeneralCheckResult(showProgress);
        }
    }
}
