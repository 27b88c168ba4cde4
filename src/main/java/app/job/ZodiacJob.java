/*
 * Returns the zodiac entries from the local database. It first replaces them with a fresh server
 * copy when the table is empty or its oldest row is older than the cache window. The refresh
 * deletes every row and inserts the converted items, and the result is read back from the DAO.
 * Failures go to the status handler as a failed notice plus an empty-data finish, and the method
 * then returns null.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.networking.model.REZodiac;
import com.milafen.networking.model.REZodiacItem;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.article.db.ZodiacDao;
import app.data.ZodiacList;
import app.factory.ModelFactory;
import app.handler.BaseStatusHandler;
import model.Zodiac;
import network.ConnectivityChecker;
import app.status.ErrorHandler;
import app.status.RequestResult;

public class ZodiacJob extends ErrorHandler<ZodiacList> {

    private final ApiService settings;
    private final SdDatabase database;

    ZodiacJob(BaseStatusHandler<RequestResult<ZodiacList>> statusHandler, SdDatabase database, ApiService settings) {
        super(statusHandler, R.id.job_get_zodiac_data);
        this.database = database;
        this.settings = settings;
    }

    @Override
    public ZodiacList execute(int jobId, int itemId) throws InterruptedException {

        Context context = getContext();
        ZodiacDao zodiacDao = database.zodiacDao();
        ZodiacList result = null;
        List<Zodiac> zodiacs;
        REZodiac remoteZodiac;
        REZodiacItem remoteZodiacItem;
        Zodiac zodiac;
        boolean tobeUpdated;
        long oldestTimestamp;
        int i;

        try {
            notifyStarted(R.string.loading_zodiac_data);

            // Select zodiacs
            zodiacs = zodiacDao.getAll();
            // Check if data is out of sync
            tobeUpdated = zodiacs == null || zodiacs.size() == 0;

            // Rows stamped 2000 and 5000, a current time of 10000 and a window of 6000 give 10000
            // − 2000 = 8000 > 6000, so the table is reloaded.
            if (zodiacs != null) {
                // Find oldest timestamp in cached zodiac list
                oldestTimestamp = Long.MAX_VALUE;
                i = 0;
                while (i < zodiacs.size()) {
                    zodiac = zodiacs.get(i);
                    oldestTimestamp = Math.min(oldestTimestamp, zodiac.getTimestamp());
                    i++;
                }
                // Check if it's time to resync
                tobeUpdated |= (Math.abs(System.currentTimeMillis() - oldestTimestamp) > settings.getZodiacCacheMillis());
            }
            // Update zodiac data
            if (tobeUpdated) {
                // Verify connection to proceed
                ConnectivityChecker.checkConnection(context);
                // Load from remote source
                remoteZodiac = settings.getZodiac();
                // Fill in cache
                if (remoteZodiac != null && remoteZodiac.getItems() != null) {
                    zodiacs = new ArrayList<>(remoteZodiac.getItems().size());
                    i = 0;
                    while (i < remoteZodiac.getItems().size()) {
                        remoteZodiacItem = remoteZodiac.getItems().get(i);
                        if (remoteZodiacItem != null) {
                            // i is the position in the server list and still counts skipped null
                            // items, so positions can have gaps.
                            zodiac = ModelFactory.zodiacItem(remoteZodiacItem, i);
                            zodiacs.add(zodiac);
                        }
                        i++;
                    }
                }
                // Write zodiac data to database
                zodiacDao.deleteAll();
                // With a null server answer, zodiacs is still the list read above, so the old rows
                // are written back after the delete.
                zodiacDao.insertAll(zodiacs);
            }
            // Prepare result

            zodiacs = zodiacDao.getAll();
            result = new ZodiacList(zodiacs);
        } catch (Exception e) {
            notifyFailed(R.string.loading_zodiac_data_failed, e);
            // The finally block still runs before this return and sends the empty-data finish, so
            // the caller gets null and no exception.
            return result;
        } finally {
            // Detect broken message sequence
            if (result == null && isRunning()) {
                // Unexpected ending
                notifyFinished(R.string.loading_data_empty, null);
            }
        }

        // Only the success path gets here, so this finish notice carries the reloaded list.
        if (isRunning()) {
            notifyFinished(R.string.loading_data_finished, result);
        }
        return result;
    }
}
