/*
 * Inflates the zodiac layout and sets up its vertical sign list, then forwards a chosen item to
 * the registered result listeners. As a ZodiacView it lets the activity push sign lists into the
 * adapter.
 */
package com.milafen.features.zodiac;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headsgreen.srbijadanas.R;
import app.data.ItemBundle;
import app.data.ZodiacList;
import decoration.SpacingItemDecoration;
import app.resources.ResourceUtils;
import app.ui.BaseListenerView;
import callback.FragmentCallbacks;
import callback.ViewBinder;

public class ZodiacContentView extends BaseListenerView<ZodiacView.ResultListener>
        implements ZodiacView, ZodiacAdapter.ItemListener, FragmentCallbacks {
    private final ZodiacAdapter signAdapter;

    ZodiacContentView(LayoutInflater inflater, ViewGroup container) {

        setView(inflater.inflate(R.layout.activity_zodiac, container, false));
        new ViewBinder(getView()).addListener(this);

        RecyclerView rvArticles = findView(R.id.rvZodiacItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                rvArticles.getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with a null list, showing zero rows until showSigns supplies data.
        signAdapter = new ZodiacAdapter(null, this);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes skip resizing it.
        rvArticles.setHasFixedSize(true);
        rvArticles.setLayoutManager(layoutManager);
        rvArticles.setAdapter(signAdapter);
        // With no item animator, notifyDataSetChanged redraws without change animations.
        rvArticles.setItemAnimator(null);
        // The spacing between rows comes from the small margin dimension, truncated to whole
        // pixels.
        int spacing = (int) ResourceUtils.getDimensionCompat(R.dimen.
                dim_margin_small, getContext());
        rvArticles.addItemDecoration(new SpacingItemDecoration(spacing));
    }

    @Override
    public void showSigns(ZodiacList signs) {
        // The signs argument must not be null. The list inside it may be, and the adapter shows
        // that as empty.
        signAdapter.updateSigns(signs.getSigns());
    }
    @Override
    public void setActionState(int type, FragmentManager manager, boolean visible,
                                String message) {

    }

    @Override
    public void onResult(final ItemBundle item) {
        // Passes the item to each listener that checkAll visits. The predicate returns true after
        // every call.
        checkAll(new ListenerPredicate<ResultListener>() {
            @Override
            public boolean test(ResultListener listener) {
                listener.onResult(item);
                return true;
            }
        });
    }
}
