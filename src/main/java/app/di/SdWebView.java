package app.di;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's base web view, inflated from layouts through the two-argument constructor.
 */
public class SdWebView extends WebView {

    public SdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
