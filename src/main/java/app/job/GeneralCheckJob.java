/*
 * Refreshes the general app data: the main menu, the stored css and the version checks. It reads
 * the menu from the local database and goes to the network only when that cache is empty or stale.
 * execute is called repeatedly with a growing attempt number: the start notice goes out only on
 * attempt 1, and errors reach the user only when attempt equals maxAttempts. Every failed attempt
 * ends by throwing so the caller can retry. buildMenu flattens the nested server menu into one
 * list, which replaces the stored rows.
 */
package app.job;

import android.content.Context;

import com.headsgreen.srbijadanas.R;
import com.talbero.klar_reporting.DmgException;
import com.milafen.database.SdDatabase;
import com.milafen.exceptions.SdException;
import com.milafen.networking.model.REGeneral;
import com.milafen.networking.model.REKillSwitchAndroid;
import com.milafen.networking.model.REMainMenuItem;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.article.db.MainMenuDao;
import app.factory.ModelFactory;
import app.glide.ScheduledTask;
import app.status.ErrorHandler;
import app.status.RequestResult;
import app.utils.AppUtils;
import config.AppConfig;
import app.model.ArticleOrigin;
import model.MainMenuItem;
import errors.ErrorCode;
import app.handler.BaseStatusHandler;
import network.ConnectivityChecker;
import version.AppVersion;

public class GeneralCheckJob extends ErrorHandler<Void> {

    private final SdDatabase database;
    private final ApiService settings;
    /**
     * Not final: execute replaces it with the result of resolveFor, so a later attempt starts from
     * the already resolved task.
     */
    private ScheduledTask mainMenuRepository;

    GeneralCheckJob(BaseStatusHandler<RequestResult<Void>> statusHandler, SdDatabase database,
                    ApiService settings, ScheduledTask mainMenuRepository) {
        super(statusHandler, R.id.job_general_check);
        this.database = database;
        this.settings = settings;
        this.mainMenuRepository = mainMenuRepository;
    }

    /**
     * Walks the server menu depth first, appending each non-null item and then its submenu to one
     * flat list, so every child follows its parent. The tid given to the factory is the index
     * within the current level. Children get the server tid of their parent as parentId, and
     * top-level items get -1. Example: [A{sub:[B]}, C] gives A(0,-1), B(0,A.tid), C(1,-1). A null
     * array returns root unchanged, which is null on the first call.
     */
    private List<MainMenuItem> buildMenu(REMainMenuItem[] menuItemList, List<MainMenuItem> root, int parentId) {
        if (menuItemList != null) {
            if(root == null) {
                // The capacity allows three items per top-level entry to cover submenus; the list
                // grows past it if needed.
                root = new ArrayList<>(menuItemList.length * 3);
            }
            for (int tid = 0; tid < menuItemList.length; tid++) {
                REMainMenuItem item = menuItemList[tid];
                if (item != null) {
                    MainMenuItem menuItem = ModelFactory.menuItem(item, tid, parentId);
                    root.add(menuItem);
                    buildMenu(item.getSubmenu(), root, item.getTid());
                }
            }
        }
        return root;
    }

    @Override
    public Void execute(int attempt, int maxAttempts) throws InterruptedException {
        // Holds the caught exception so that the finally block and the rethrow below can tell
        // success from failure.
        Exception e = null;
        final MainMenuDao dao = database.mainMenuDao();
        List<MainMenuItem> root = null;
        final Context context = getContext();
        try {
            final boolean firstInitialization = attempt == 1;
            if (firstInitialization){
                notifyStarted(R.string.loading_general_data);
            }
            mainMenuRepository = mainMenuRepository.resolveFor(getContext());
            // A code of zero or less makes the job save the current version code and name with an
            // empty last value, then resolve again.
            if (mainMenuRepository.getCode() <= 0) {
                AppConfig.saveConfig(getContext(), AppVersion.getVersionCode(getContext()),
                        AppVersion.getVersionName(getContext()), "");
                mainMenuRepository = mainMenuRepository.resolveFor(getContext());
            }
            // Computed before any network work; a true value later clears the Glide disk cache and
            // is passed to the push registration.
            boolean hasLimitsChanged = mainMenuRepository.isBelowLimit(getContext());

            final int maxVersionRead = AppVersion.getVersionCode(getContext());
            root = dao.getAllMenuItems();
            boolean shouldLoadFromNetwork =  root == null || root.size() == 0;
            if(root != null) {
                // The oldest stored timestamp decides staleness, so one old row reloads the whole
                // menu; Math.abs treats future timestamps the same way. Example: with a 60000 ms
                // window, rows stamped now-10000 and now-70000 give a difference of 70000, which
                // forces a reload.
                long minRemoteTss = Long.MAX_VALUE;
                for (MainMenuItem item : root) {
                    minRemoteTss = Math.min(minRemoteTss, item.getTimestamp());
                }
                shouldLoadFromNetwork |= Math.abs(System.currentTimeMillis() - minRemoteTss) >
                        settings.getGeneralCacheMillis();
            }
            if(shouldLoadFromNetwork) {
                //check network connectivity
                ConnectivityChecker.checkConnection(context);
                REGeneral response = settings.getGeneral();
                if(response != null && response.getKillswitch() != null){
                    //check for killswitch
                    REKillSwitchAndroid android = response.getKillswitch().getAndroid();
                    boolean proceedWithLoading = true;
                    if(android != null){
                        // A server minimum version above this build's version code throws an
                        // SdException coded KILL_SWITCH before anything is written, so the stored
                        // menu stays as it was and the catch blocks below handle it.
                        if (android.getMvr() > maxVersionRead) {
                            proceedWithLoading = false;
                        }
                    }
                    if (!proceedWithLoading){
                        final String message = "App does not meet the minimum requirements" +
                                " for using web services API! You need to update app.";
                        throw new SdException(getContext(), AppUtils.getClassNameOf(this),
                                message, ErrorCode.KILL_SWITCH, R.string.kill_switch_warning);
                    }
                }
                if (response != null) {
                    // Without a response, root keeps the rows read from the database, and those
                    // are written back after the delete.
                    root = buildMenu(response.getMenu(), null, -1);
                }
                // The table is cleared before the insert so that the stored menu is exactly the
                // new list, with no leftover rows from an older tree.
                dao.deleteAll();
                dao.insertMenuItems(root);
                if(response != null) {
                    // Runs the push registration inline on this thread as attempt 1. Its handler
                    // is a no-op, so its notices go nowhere; it gets the force flag true, the
                    // limits flag computed above and action 0.
                    new PushRegistrationJob(BaseStatusHandler.noOp(),
                            true, hasLimitsChanged, 0).execute(1, 0);
                    AppConfig.saveConfig(context, AppVersion.getVersionCode(context),
                            AppVersion.getVersionName(context), "");
                    ArticleOrigin option = ArticleOrigin.load(context);
                    // Only the css comes from the server; saved font size, push registration and
                    // push mode are kept, or defaults when nothing is saved.
                    if (option == null) option = ArticleOrigin.createDefault();
                    ArticleOrigin.save(context, response.getCss(),
                            option.getFontSize(), option.getRegistrationId(), option.getPushMode());
                }
            }
            if (hasLimitsChanged) {
                com.bumptech.glide.Glide.get(getContext())
                        .clearDiskCache();
            }
        } catch (DmgException ex) {
            e = ex;
            ex.printStackTrace();
            // Errors are shown to the user only on the last attempt.
            if(attempt == maxAttempts) {
                showError(ex, R.string.loading_general_data_failed);
            }
        } catch (Exception ex) {
            e = ex;
            ex.printStackTrace();
            if(attempt == maxAttempts) {
                notifyFailed(R.string.loading_general_data_failed, ex);
            }
        } finally {
            // Finished is sent only for a check that succeeded: a failed attempt is retried, and
            // a failed last attempt has reported its failure.
            if(isRunning() && e == null){
                notifyFinished(root != null ? R.string.loading_data_finished : R.string.loading_data_empty, null);
            }
        }

        // Any failure is rethrown after the notices so that the caller sees the attempt as failed.
        if (e != null){
            throw new RuntimeException("Error occured");
        }
        return null;
    }
}
