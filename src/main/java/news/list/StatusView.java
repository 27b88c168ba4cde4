/*
 * Adds a single-line search box in front of the given list view and sends submitted text to the
 * listeners. The constructor builds the box and inserts it into the view's parent. setLoading
 * shows or hides it, and onEditorAction sends trimmed, non-empty text to each listener.
 */
package news.list;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.headsgreen.srbijadanas.R;

import app.ui.BaseListenerView;

/**
 * Search box of the news list, shown while the list is in its searching state. It sits above the
 * given list container (in the container's parent); a submitted text goes to the listeners.
 */
public class StatusView extends BaseListenerView<JobResultListener>
        implements TextView.OnEditorActionListener
{
    private final EditText searchBox;

    public StatusView(View view)
    {
        searchBox = new EditText(view.getContext());
        searchBox.setId(R.id.etSearch);
        searchBox.setSingleLine(true);
        searchBox.setHint(R.string.find);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setOnEditorActionListener(this);
        setView(searchBox);

        // When the view has no ViewGroup parent, the box is created but not inserted anywhere
        // here.
        if (view.getParent() instanceof ViewGroup)
        {
            ViewGroup parent = (ViewGroup) view.getParent();
            // Inserting at the view's own index pushes the view one place down, so the box appears
            // just before it.
            parent.addView(searchBox, parent.indexOfChild(view), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLoading(boolean loading)
    {
        // GONE rather than INVISIBLE, so the hidden box takes no space above the list.
        searchBox.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Trimming turns "  news " into "news"; text that is only spaces becomes empty and is not
        // sent.
        final String text = v.getText().toString().trim();
        // Returning false leaves other editor actions, and an empty search, to the default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(text))
            return false;

        checkAll(new BaseListenerView.ListenerPredicate<JobResultListener>() {
                @Override
                public boolean test(JobResultListener listener)
                {
                    listener.onTagClick(text);
                    return true;
                }
            });
        return true;
    }
}
