package common;

import app.data.ItemBundle;

/**
 * The activity hosting the category navigation drawer; the drawer hands each click to it.
 */
public interface CategoryHost {

    void onSearchClicked();

    void onSettingsClicked();

    void onCloseClicked();

    void onCategorySelected(ItemBundle category);

    void onWeatherClicked();

    void onZodiacClicked();

    void onCurrencyClicked();

    boolean isCategorySelected(int categoryId);
}
