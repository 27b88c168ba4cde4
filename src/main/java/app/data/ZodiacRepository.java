/*
 * Loads the zodiac list through a ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface ZodiacRepository {
    ResultLiveData<ZodiacList> loadZodiac();
}
