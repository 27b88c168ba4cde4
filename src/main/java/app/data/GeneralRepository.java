/*
 * Loads the main menu, sends a refresh with an enabled flag, and loads general data, each through
 * a ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface GeneralRepository {
    ResultLiveData<MainMenuData> loadMainMenu();
    ResultLiveData<RefreshResult> refresh(boolean enabled);
    ResultLiveData<Void> loadGeneralData();
}
