package com.milafen.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the news list, which scrolls vertically.
 */
public class VerticalLinearLayoutManager extends LinearLayoutManager {

    public VerticalLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
