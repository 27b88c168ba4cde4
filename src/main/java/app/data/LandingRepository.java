/*
 * Loads landing page state for a LandingRequest through a ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface LandingRepository {
    ResultLiveData<PageState> loadLanding(LandingRequest source);
}
