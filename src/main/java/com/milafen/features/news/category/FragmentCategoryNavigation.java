/*
 * Runs the side navigation panel of the category screen. It inflates a NavigationView, a category
 * list backed by CategoryNavigationAdapter, buttons for search, settings, close and the logo, and
 * a bottom navigation bar. Every click and menu selection is forwarded to the hosting activity,
 * cast to CategoryHost. The activity pushes data in through updateHeader and refreshMenu. The
 * adapter asks isCategorySelected back through the host to mark the current category.
 */
package com.milafen.features.news.category;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.headsgreen.srbijadanas.R;

import common.CategoryHost;
import decoration.SpacingItemDecoration;
import app.data.ItemBundle;
import app.data.MainMenuData;
import app.utils.AppUtils;

/**
 * One onNavigationItemSelected method serves both the side NavigationView and the bottom bar.
 */
public class FragmentCategoryNavigation extends Fragment implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener,
        CategoryNavigationAdapter.Listener {

    /**
     * Assigned in onCreateView; refreshMenu and updateHeader must not run before that.
     */
    private RecyclerView recyclerView;

    @Override
    public void onClick(View v) {
        // The logo acts as a shortcut that selects the home category.
        switch (v.getId()) {
            case R.id.btnSearch:
                getCategoryHost().onSearchClicked();
                break;
            case R.id.imgBtnSettings:
                getCategoryHost().onSettingsClicked();
                break;
            case R.id.imgBtnClose:
                getCategoryHost().onCloseClicked();
                break;
            case R.id.imgAppLogo:
                getCategoryHost().onCategorySelected(AppUtils.createHomeCategory(getContext()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_navigation, container, false);

        NavigationView rootView = root.findViewById(R.id.navigation);
        rootView.setNavigationItemSelectedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView = root.findViewById(R.id.rvNavigationMenuItems);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no items; updateHeader fills it once the menu arrives.
        recyclerView.setAdapter(new CategoryNavigationAdapter(null,
                null, this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(LinearLayoutManager.VERTICAL));

        ImageButton close = root.findViewById(R.id.imgBtnClose);
        close.setOnClickListener(this);

        ImageButton settings = root.findViewById(R.id.imgBtnSettings);
        settings.setOnClickListener(this);

        ImageView headerImage = root.findViewById(R.id.imgAppLogo);
        headerImage.setOnClickListener(this);

        Button searchButton = root.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(this);

        Drawable drawable = AppCompatResources.getDrawable(searchButton.getContext(),
                R.drawable.ic_menu_search);

        // Places the search icon on the left side of the button text at its intrinsic size.
        searchButton.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);

        BottomNavigationView bottomNavigationView = root.findViewById(R.id.bnavMenuFooter);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        return root;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The side and bottom menus share these ids, so the same item works from either.
        switch (item.getItemId()) {
            case R.id.action_weather_forecast:
                getCategoryHost().onWeatherClicked();
                break;
            case R.id.action_zodiac:
                getCategoryHost().onZodiacClicked();
                break;
            case R.id.action_currency_exchange:
                getCategoryHost().onCurrencyClicked();
        }

        // Returning false means the tapped item is not shown as selected, since each one opens
        // another screen.
        return false;
    }

    /**
     * Rebinds every row so the selection highlight follows the activity's current category.
     */
    void refreshMenu() {
        CategoryNavigationAdapter adapter = (CategoryNavigationAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null header or missing adapter leaves the list unchanged.
     */
    void updateHeader(MainMenuData newsHeader) {
        CategoryNavigationAdapter adapter = (CategoryNavigationAdapter) recyclerView.getAdapter();
        if (adapter != null && newsHeader != null) {
            adapter.updateItems(newsHeader.getItems(), newsHeader.getItemsByCategory());
        }
    }

    @Override
    public void onCategoryClick(ItemBundle bundle) {
        getCategoryHost().onCategorySelected(bundle);
    }

    @Override
    public boolean isCategorySelected(int categoryId) {
        return getCategoryHost().isCategorySelected(categoryId);
    }

    /**
     * The hosting activity must implement CategoryHost, or the cast throws.
     */
    public CategoryHost getCategoryHost() {
        return (CategoryHost) getActivity();
    }
}
