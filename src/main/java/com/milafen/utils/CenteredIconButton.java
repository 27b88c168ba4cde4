/*
 * Draws the left icon and the text as one centred block. Gravity is forced to start so the
 * framework lays both out from the left padding, then onDraw shifts the canvas right by half of
 * the leftover width.
 */
package com.milafen.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that draws its left compound icon and its text together, centred in the button, rather
 * than the icon at the left edge.
 */
public class CenteredIconButton extends AppCompatButton {

    public CenteredIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getCompoundDrawables()[0];
        // The text is measured after its transformation, since that is what gets drawn.
        CharSequence text = getTransformationMethod() != null
                ? getTransformationMethod().getTransformation(getText(), this) : getText();
        float contentWidth = getPaint().measureText(text, 0, text.length());
        if (icon != null) {
            contentWidth += icon.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // Example: width 300, padding 20 on each side, text 100, icon 24 and icon padding 8 give
        // content 132 and free 128, so the drawing shifts 64 pixels. Wider content makes free
        // negative, and then no shift is made.
        float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
        canvas.save();
        canvas.translate(Math.max(0f, free / 2f), 0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
