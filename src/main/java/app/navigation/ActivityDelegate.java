/*
 * Provides shared behaviour for an AppCompatActivity that also implements NavigationCallbacks:
 * toolbar and drawer setup, lifecycle logging, keyboard hiding, dialogs and permission handling.
 * The activity forwards its lifecycle, menu, permission, activity-result and dialog events here.
 * setToolbarId and setDrawerLayoutId must run before onViewCreated, because setupToolbar reads
 * those ids there. Outcomes go back to the activity through onRequestAccepted and
 * onRequestRejected, and the result of request 250 is reported under code 220.
 */
package app.navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbero.klar_app.aapp.DmgApp;

import app.dialog.DialogBuilder;
import app.dialog.ProgressDialogFragment;
import callbacks.NavigationCallbacks;
import config.AppConfig;
import ids.feed.Ids;
import ids.feed.StringIds;
import ids.feed.ToolbarIds;

import java.util.List;

public class ActivityDelegate {

    /**
     * Gets the InputMethodManager from the given context. Showing makes an implicit request for
     * the keyboard on the view; hiding closes it for the window the view belongs to, with no
     * flags.
     */
    public static void setKeyboardVisible(Context context, View view, boolean isVisible) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isVisible) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private final AppCompatActivity activity;

    /**
     * These resource ids stay 0 until set. findViewById returns null for an id that matches no
     * view, and the toolbar, title and drawer code treats null as absent.
     */
    @IdRes private int toolbarId;

    @IdRes private int titleViewId;

    @IdRes private int drawerLayoutId;

    @StyleRes private int themeResId;

    /**
     * True when onViewCreated received no saved state, meaning the screen was created fresh rather
     * than restored.
     */
    private boolean firstRun;

    /**
     * Set by setupToolbar when the drawer id resolves to a view. It decides whether the home
     * button opens the drawer or finishes the activity.
     */
    private boolean hasDrawer;

    /**
     * Saved and restored across recreation under the key used in saveState, and cleared whenever a
     * storage permission outcome is handled.
     */
    private boolean writeStoragePermissionChecking;

    public ActivityDelegate(AppCompatActivity act) {
        activity = act;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle hooks only log through the application's lifecycle logger, except onPause,
        // which also hides the keyboard.
        getApp().getLifecycleLogger().log(activity, "onCreate");
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar is set up on every view creation, including after a restore, because a
        // recreated activity has new views.
        setupToolbar();
        // A null bundle means a fresh start. onViewCreatedSimple always passes null, so it always
        // counts as a first run.
        if (savedInstanceState != null) {
            firstRun = false;
        } else {
            firstRun = true;
        }
    }

    public void onViewCreatedSimple(View view) {
        onViewCreated(view, null);
    }

    public void onResume() {
        getApp().getLifecycleLogger().log(activity, "onResume");
    }

    public void onPause() {
        getApp().getLifecycleLogger().log(activity, "onPause");
        hideKeyboard();
    }

    public void onDestroy() {
        getApp().getLifecycleLogger().log(activity, "onDestroy");
    }

    public void saveState(Bundle out) {
        out.putBoolean("write_ext_storage_permission_checking", writeStoragePermissionChecking);
    }

    public void restoreState(Bundle saved) {
        // Expects a non-null bundle; a missing key reads as false.
        writeStoragePermissionChecking = saved.getBoolean("write_ext_storage_permission_checking");
    }

    /**
     * The cast requires the activity to implement NavigationCallbacks, otherwise a
     * ClassCastException is thrown here.
     */
    private void onStoragePermissionDenied() {
        writeStoragePermissionChecking = false;
        ((NavigationCallbacks)activity).onRequestRejected(111);
    }

    private void onLocationPermissionGranted() {
        ((NavigationCallbacks)activity).onRequestAccepted(200);
    }

    private void onLocationPermissionDenied() {
        ((NavigationCallbacks)activity).onRequestRejected(200);
    }

    // Request code 111 is the storage permission, 200 the location permission.
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Returns true when the request code belongs to this delegate, and false otherwise so the
        // activity can handle it. The loops match by permission name, so array order and extra
        // entries do not matter: permissions [ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE] with
        // results [DENIED, GRANTED] find index 1 and report storage as accepted. Empty arrays
        // leave granted false and count as a denial.
        switch (requestCode) {
            case 111:
                boolean granted = false;
                for (int i=0; i<permissions.length; i++) {
                    if (permissions[i].compareTo(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }

                if (!granted) {
                    Toast.makeText(activity, getString(StringIds.storagePermissionDenied), Toast.LENGTH_SHORT).show();
                    onStoragePermissionDenied();
                } else  {
                    // A granted storage permission goes through onWritePermissionRationale, which
                    // clears the pending flag and sends onRequestAccepted(111).
                    onWritePermissionRationale();
                }

                return true;
            case 200:
                granted = false;
                for (int i=0; i<permissions.length; i++) {
                    if (permissions[i].compareTo(Manifest.permission.ACCESS_FINE_LOCATION) == 0
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }

                // A denial shows a short toast before onRequestRejected(200); a grant goes
                // straight to onRequestAccepted(200).
                if (!granted) {
                    Toast.makeText(activity, getString(StringIds.locationPermissionDenied), Toast.LENGTH_SHORT).show();
                }

                if (granted) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }

                return true;
            default:
                return false;
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 250 is handled. RESULT_OK maps to onRequestAccepted(220); any other
        // result code, including a cancel, maps to onRequestRejected(220).
        switch (requestCode) {
            case 250:
                if (resultCode == Activity.RESULT_OK) {
                    ((NavigationCallbacks)activity).onRequestAccepted(220);
                } else {
                    ((NavigationCallbacks)activity).onRequestRejected(220);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Protected, so a subclass may override what follows a storage grant. This version clears the
     * flag and reports acceptance at once.
     */
    protected void onWritePermissionRationale() {
        writeStoragePermissionChecking = false;
        ((NavigationCallbacks)activity).onRequestAccepted(111);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity when no drawer was found during setup and opens the
        // drawer otherwise. Other items return false and are left to the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!hasDrawer) {
                    activity.finish();
                } else {
                    openDrawer();
                }
                return true;
        }

        return false;
    }

    public void openDrawer() {
        // Does nothing when the drawer id matches no view. Otherwise the drawer opens from the
        // start edge, which follows the layout direction.
        DrawerLayout drawerLayout = activity.findViewById(drawerLayoutId);
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setToolbarTitle(String title) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        if (toolbar != null) {
            setTitle(toolbar, title);
        }
    }

    /**
     * A title TextView inside the toolbar takes precedence and is made visible; without one, the
     * toolbar's own title is set.
     */
    public void setTitle(Toolbar toolbar, String title) {
        TextView toolbarTitle = toolbar.findViewById(titleViewId);
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(title);
        } else {
            toolbar.setTitle(title);
        }
    }

    private void setNavigationIconDefault(Toolbar toolbar) {
        toolbar.setNavigationIcon(ToolbarIds.toolbarLayoutId);
    }

    /**
     * Does nothing when the toolbar id resolves to no view. Otherwise it installs the toolbar as
     * the support action bar, attaches a drawer toggle when a drawer exists, and chooses between
     * the custom title view and the built-in title.
     */
    private void setupToolbar() {
        Toolbar toolbar = activity.findViewById(toolbarId);
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);

            DrawerLayout drawerLayout = activity.findViewById(drawerLayoutId);
            hasDrawer = drawerLayout != null;

            if (hasDrawer) {
                // The toggle draws the drawer indicator on the toolbar, and the two strings serve
                // as its open and close descriptions. Opening or sliding the drawer hides the
                // keyboard.
                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                        activity, drawerLayout, toolbar, StringIds.drawerOpen, StringIds.drawerClose) {

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        hideKeyboard();
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float offset) {
                        hideKeyboard();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }

                };
                drawerLayout.addDrawerListener(drawerToggle);
                // Brings the indicator in line with the drawer's current open or closed state.
                drawerToggle.syncState();
            }

            TextView titleView = toolbar.findViewById(titleViewId);
            ActionBar actionBar = activity.getSupportActionBar();
            // The home icon shows only when there is no drawer. Exactly one of the custom view and
            // the built-in title is enabled, depending on whether the title view was found.
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(!hasDrawer);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowCustomEnabled(titleView != null);
                actionBar.setDisplayShowTitleEnabled(titleView == null);
            }

            // Uses the activity's own title as the initial toolbar text.
            setTitle(toolbar, activity.getTitle().toString());

            // Without a drawer the toolbar gets a fixed navigation icon. A tap on it arrives in
            // onOptionsItemSelected as android.R.id.home and finishes the activity.
            if (!hasDrawer)
                setNavigationIconDefault(toolbar);
        }
    }

    /**
     * Builds a cancelable dialog with the configured theme, type 0, the shared dialog id and
     * title, and the given message, then passes the builder to release on the object returned by
     * createStorage. themeResId stays 0 unless setDialogTheme was called.
     */
    public void showMessage(String msg) {
        DialogBuilder builder = new DialogBuilder(activity)
                .setTheme(themeResId)
                .setType(0)
                .setDialogId(Ids.dialogId)
                .setCancelable(true)
                .setTitleRes(StringIds.dialogTitle)
                .setMessage(msg);
        getAppComponent().createStorage().release(builder);
    }

    @NonNull
    public DmgApp getApp() {
        // Requires the application object to be a DmgApp; otherwise the cast throws a
        // ClassCastException.
        return (DmgApp) activity.getApplication();
    }

    public AppConfig getAppComponent() {
        return getApp().getSettings();
    }

    public String getString(@StringRes int resId) {
        return activity.getString(resId);
    }

    public void hideKeyboard() {
        // Acts only when some view has focus. It hides the keyboard for that view and then removes
        // its focus.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            setKeyboardVisible(activity, currentFocus, false);
            currentFocus.clearFocus();
        }
    }

    /**
     * The storage action is reported as a denial and the location action as a grant. Any other
     * type returns false so the caller can handle it.
     */
    public boolean onDialogAction(int type, Bundle args) {
        if (type == Ids.storagePermissionAction) {
            onStoragePermissionDenied();
            return true;
        } else if (type == Ids.locationPermissionAction) {
            onLocationPermissionGranted();
            return true;
        }

        return false;
    }

    /**
     * Gives the same results as onDialogAction for both known types and false for any other.
     */
    public boolean onDialogActionAlt(int type, Bundle args) {
        if (type == Ids.storagePermissionAction) {
            onStoragePermissionDenied();
            return true;
        } else if (type == Ids.locationPermissionAction) {
            onLocationPermissionGranted();
            return true;
        }

        return false;
    }

    /**
     * Starts the system permission request with the code that onRequestPermissionsResult later
     * matches: 111 for storage and 200 for location. The answer arrives later through that method,
     * not as a return value.
     */
    public boolean onRequestPermissionEvent(int type, Bundle extraData) {
        if (type == Ids.storagePermissionAction) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
            return true;
        } else if (type == Ids.locationPermissionAction) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
            return true;
        }

        return false;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    /**
     * The setters return this so calls can be chained after the constructor, for example
     * setToolbarId followed by setDrawerLayoutId.
     */
    public ActivityDelegate setToolbarId(@IdRes int toolbarId) {
        this.toolbarId = toolbarId;
        return this;
    }

    public ActivityDelegate setDrawerLayoutId(@IdRes int drawerLayoutId) {
        this.drawerLayoutId = drawerLayoutId;
        return this;
    }

    public ActivityDelegate setDialogTheme(@StyleRes int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    /**
     * Reports whether any fragment currently in the manager is a ProgressDialogFragment. An empty
     * or null list gives false.
     */
    public static boolean hasFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof ProgressDialogFragment) {
                    return true;
                }
            }
        }

        return false;
    }
}
