/*
 * Base activity for the app's MVC screens. It re-runs the onViewChanged hook whenever a view is
 * attached or set. It keeps a resumed flag in step with onResume and onPause, and a flag so a page
 * view is tracked once per content. On create it may send an audience page-view event. On demand
 * it asks for notification permission when a saved article origin exists and notifications are
 * off.
 */
package com.milafen.config;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;
import com.headsgreen.srbijadanas.R;
import com.talbero.klar_app.activities.ActivityMvc;
import com.milafen.startup.MilaFen;

import app.ui.BaseListenerView;

import app.model.ArticleOrigin;

public abstract class SdActivity<ViewInterfaceType,  ViewType extends BaseListenerView<ListenerType>, ListenerType>
    extends ActivityMvc<ViewInterfaceType, ViewType, ListenerType>
{
  /*
   * Notification permission.
   */
  private final ActivityResultLauncher<String> permissionLauncher;

  /**
   * The launcher is registered during construction because the activity result API only allows
   * registration before the activity is started.
   */
  public SdActivity()
  {
    permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onPermissionResult(isGranted));
  }

  /**
   * For Android 13+: Check if POST_NOTIFICATIONS permission is granted and request it if necessary.
   */
  private void requestNotificationPermission() {
    // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions nothing is
    // requested.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        // The request is launched only when the system reports that no rationale is due. That is
        // the case before the first request and after a permanent denial, where the system returns
        // denied without showing a dialog.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
          permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
      }
    }
  }

  /**
   * Check if notifications are enabled for the app.
   */
  private boolean areNotificationsEnabled() {
    // Reflects the app-level notification switch in system settings, which also covers users on
    // versions before API 33.
    return NotificationManagerCompat.from(this).areNotificationsEnabled();
  }

  /**
   * Handle result from permission request.
   */
  private static void onPermissionResult(Boolean isGranted) {
    // The result is only unboxed; there is no further handling.
    isGranted.booleanValue();
  }

  @Override
  public void onPositiveClick(int which, Bundle answer)
  {
    super.onPositiveClick(which, answer);

    // `which` is the id of the dialog whose positive button was pressed. The superclass handles
    // the click first.
    switch (which)
    {
      // These dialogs finish the activity.
      case R.id.dlg_no_internet:
      // Falls through, so both dialog ids end in finish().
      case R.id.dlg_resource_not_found:
        finish();
        break;

      default:
        // Nothing to do in base class
        break;
    }
  }

  @Override
  public ActivityMvc<ViewInterfaceType, ViewType, ListenerType> attachViewWithState(ViewType view, Bundle state, ListenerType listener)
  {
    // The hook runs after the superclass has attached the view, so overrides see the new view.
    ActivityMvc<ViewInterfaceType, ViewType, ListenerType> ret = super.attachViewWithState(view, state, listener);
    onViewChanged();
    return ret;
  }

  @Override
  public void init()
  {
    // Tells the screen setup which toolbar and drawer layout ids to use and which theme to give
    // dialogs.
    getScreenSetup().setToolbarId(R.id.toolbar).setDrawerLayoutId(R.id.drawer_layout).setDialogTheme(R.style.SdDialogTheme);
  }

  @Override
  public ActivityMvc<ViewInterfaceType, ViewType, ListenerType> attachView(ViewType view, ListenerType listener)
  {
    ActivityMvc<ViewInterfaceType, ViewType, ListenerType> ret = super.attachView(view, listener);
    onViewChanged();
    return ret;
  }

  /**
   * Nothing happens unless an article origin has been saved with an id other than -1. Even then,
   * the permission flow runs only when notifications are currently disabled.
   */
  public void requestNotificationPermissionIfNeeded() {
    ArticleOrigin origin = ArticleOrigin.load(getApplicationContext());

    if (origin != null && origin.getId() != -1) {
      // Request only when notifications are disabled
      if (!areNotificationsEnabled()) {
        requestNotificationPermission();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Guards against a delegate that is not ready and a missing MilaFen instance before reading
    // settings.
    if (isDelegateReady() && getMilaFen() != null) {
      if (getMilaFen().getSettings().isAudienceTrackingEnabled(this)) {
        AudienceEvent pageevent = new AudienceEvent(this);
        // Sends one full page view per activity creation, tagged with the subclass's screen name.
        pageevent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
        pageevent.addExtraParameter("Activity", getScreenName());
        pageevent.sendEvent();
      }
    }
  }

  /**
   * Starts false, so isPaused() reports true until the first onResume.
   */
  private boolean resumed = false;

  protected boolean isPaused() {
    return !resumed;
  }


  @Override
  protected void onPause()
  {
    super.onPause();

    // Runs after super.onPause(), so the flag changes only once the platform pause has finished.
    markPaused();
  }

  /**
   * Subclasses may call markPaused and markResumed to change the flag outside the lifecycle
   * callbacks.
   */
  protected void markPaused() {
    resumed = false;
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    markResumed();
  }

  protected void markResumed() {
    resumed = true;
  }


  /**
   * Override to hook in updates when view is changed.
   */
  protected void onViewChanged()
  {

  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    // Setting content by view also triggers the hook, just as attaching a view does.
    onViewChanged();
  }

  /**
   * Used as the "Activity" parameter of the page-view event.
   */
  public abstract String getScreenName();

  /**
   * The page view of the current content is tracked once: refreshView marks it tracked (subclasses
   * send their tracking first, when canRefresh), resetView starts new content.
   */
  private boolean viewTracked;

  protected boolean canRefresh()
  {
    return !viewTracked;
  }

  public void refreshView()
  {
    viewTracked = true;
  }

  protected void resetView()
  {
    viewTracked = false;
  }

  /**
   * Looked up on every call rather than stored, so a caller can get null, as the check in onCreate
   * allows.
   */
  public MilaFen getMilaFen()
  {
    return MilaFen.getInstance();
  }
}
