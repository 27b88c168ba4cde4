/*
 * Holds the Currency items that MainMenuRepository.loadMainMenu delivers.
 */
package app.data;

import java.util.List;

import model.Currency;

public class MenuList {
    private final List<Currency> items;

    public MenuList(List<Currency> items) {
        this.items = items;
    }

    public List<Currency> getItems() {
        return items;
    }
}
