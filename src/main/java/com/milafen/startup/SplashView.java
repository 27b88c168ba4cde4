/*
 * View contract for the splash screen: BaseView plus a callback for the result of the general
 * check.
 */
package com.milafen.startup;

import base.BaseView;

interface SplashView extends BaseView {
    void onGeneralCheckResult(boolean checkResult);
}
