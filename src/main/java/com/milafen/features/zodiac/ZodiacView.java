/*
 * Lets the activity push sign lists to the view and receive chosen items back.
 */
package com.milafen.features.zodiac;

import app.data.ItemBundle;
import app.data.ZodiacList;
import base.BaseView;

interface ZodiacView extends BaseView {
    void showSigns(ZodiacList signs);

    interface ResultListener {
        void onResult(ItemBundle item);
    }
}
