package injection;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.GeneralRepository;
import app.status.ResultLiveData;

/**
 * As a ViewModel it outlives configuration changes, so the general check runs once per splash and
 * its result is delivered again to a recreated activity. The splash start time and the check flag
 * are also kept in the saved state.
 */
public class SplashViewModel extends ViewModel {
    private GeneralRepository repository;
    private ResultLiveData<Void> configState;
    private boolean generalCheckDone;
    private long lastSplashTime;

    /**
     * The first call starts the general check through the repository; later calls return the same
     * LiveData. repository must already be set, which SplashModule does.
     */
    public ResultLiveData<Void> getConfigState() {
        if (configState == null) {
            configState = repository.loadGeneralData();
        }
        return configState;
    }

    /**
     * Ready once the general check has finished.
     */
    public boolean isReady() {
        return generalCheckDone;
    }

    public void setGeneralCheckDone(boolean generalCheckDone) {
        this.generalCheckDone = generalCheckDone;
    }

    public long getLastSplashTime() {
        return lastSplashTime;
    }

    public void setLastSplashTime(long lastSplashTime) {
        this.lastSplashTime = lastSplashTime;
    }

    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            generalCheckDone = savedState.getBoolean("general_check_done", generalCheckDone);
            lastSplashTime = savedState.getLong("last_splash_time", lastSplashTime);
        }
    }

    public void saveState(Bundle bundle) {
        bundle.putBoolean("general_check_done", generalCheckDone);
        bundle.putLong("last_splash_time", lastSplashTime);
    }

    public void setRepository(GeneralRepository repository) {
        this.repository = repository;
    }
}
