/*
 * Loads the menu list, made of currency items, through a ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface MainMenuRepository {
    ResultLiveData<MenuList> loadMainMenu();
}
