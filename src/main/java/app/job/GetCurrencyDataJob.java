/*
 * Returns the currency list from the local database, refreshing it from the network when the
 * stored rows are missing or older than the source's cache window. After any refresh the list is
 * read back from the database, so the result is what is actually stored. Failures are reported
 * through the status handler and the method then returns null. A finished notice follows in both
 * cases while the job is running.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.networking.model.RECurrency;
import com.milafen.networking.model.RECurrencyData;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.article.db.CurrencyDao;
import app.data.MenuList;
import app.factory.ModelFactory;
import app.status.ErrorHandler;
import app.status.RequestResult;
import model.Currency;
import app.handler.BaseStatusHandler;
import network.ConnectivityChecker;

public class GetCurrencyDataJob extends ErrorHandler<MenuList> {

    private final SdDatabase database;
    private final ApiService dataSource;

    GetCurrencyDataJob(BaseStatusHandler<RequestResult<MenuList>> statusHandler, SdDatabase database,
                       ApiService dataSource) {
        super(statusHandler, R.id.job_get_currency_data);
        this.database = database;
        this.dataSource = dataSource;
    }

    @Override
    public MenuList execute(int attempt, int maxAttempts) throws InterruptedException {
        Context context = getContext();
        final CurrencyDao dao = database.currencyDao();
        MenuList menuList = null;
        try {
            notifyStarted(R.string.loading_currency_data);
            List<Currency> currencyItemList = dao.getAllCurrencies();
            // An empty table forces a load; otherwise the oldest row's timestamp is compared with
            // getCurrencyCacheMillis. Example: with a 3600000 ms window, an oldest row that is
            // 4000000 ms old triggers a reload even if newer rows exist.
            boolean shouldLoadFromNetwork = currencyItemList == null || currencyItemList.size() == 0;
            if(currencyItemList != null) {
                long minRemoteTss = Long.MAX_VALUE;
                for (Currency item : currencyItemList) {
                    minRemoteTss = Math.min(minRemoteTss, item.getTimestamp());
                }
                shouldLoadFromNetwork |= Math.abs(System.currentTimeMillis() - minRemoteTss) >
                        dataSource.getCurrencyCacheMillis();
            }
            if(shouldLoadFromNetwork) {
                //check network connectivity
                ConnectivityChecker.checkConnection(context);
                RECurrencyData currencyResponseData = dataSource.getCurrencyData();
                if (currencyResponseData != null && currencyResponseData.getItems() != null) {
                    // Null entries are skipped, but tid keeps counting, so the index given to the
                    // factory is the position in the server list, with gaps where the nulls were.
                    currencyItemList = new ArrayList<>(currencyResponseData.getItems().size());
                    for (int tid = 0; tid < currencyResponseData.getItems().size(); tid++) {
                        RECurrency currency = currencyResponseData.getItems().get(tid);
                        if (currency != null) {
                            Currency item = ModelFactory.currencyItem(currency, tid);
                            currencyItemList.add(item);
                        }
                    }
                }
                // If the response or its items were null, currencyItemList still holds the rows
                // read earlier, and those are what gets reinserted.
                dao.deleteAll();
                dao.insertCurrencies(currencyItemList);
            }
            // The list is read back instead of returning the in-memory one, so the result matches
            // the stored rows.
            final List<Currency> currencyList = dao.getAllCurrencies();
            menuList = new MenuList(currencyList);
        } catch (Exception e) {
            notifyFailed(R.string.loading_currency_data_failed, e);
        } finally {
            if(isRunning()) {
                // menuList is null only when an exception was thrown, and then the empty message
                // is chosen.
                notifyFinished(menuList != null ?
                        R.string.loading_data_finished : R.string.loading_data_empty, menuList);
            }
        }

        return menuList;
    }
}
