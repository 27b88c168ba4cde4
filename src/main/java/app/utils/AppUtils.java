/*
 * Static helpers used across the app, with no shared state. They check the install source, strip
 * the configured server prefix from URLs, and show, update or hide one progress dialog fragment.
 * They also build several fixed dialogs, format dates and elapsed time, and turn a zoom code into
 * a webview font size. The rest build placeholder records and menu categories keyed by fixed
 * negative ids. The id predicates and the category factories use the same ids, so a category made
 * here passes its matching check.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.headsgreen.srbijadanas.R;
import app.dialog.DialogBuilder;
import app.dialog.ProgressDialogFragment;
import app.data.ItemBundle;
import app.glide.ScheduledTask;
import model.ArticleDetail;
import model.ArticleHeader;
import model.Currency;
import model.MainMenuItem;
import app.navigation.ActivityDelegate;
import com.milafen.config.SdActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AppUtils {

    /**
     * Returns true only when mgr.isRetryEnabled() is true and the installer package reported by
     * PackageManager equals com.android.vending, ignoring case. A null or empty installer gives
     * false. The installer lookup runs even when the flag is false.
     */
    public static boolean isInstalledFromPlayStore(Context context, ScheduledTask mgr){
        final PackageManager pkgManager = context.getPackageManager();
        String installer = pkgManager.getInstallerPackageName(context.getPackageName());
        return mgr.isRetryEnabled() && !TextUtils.isEmpty(installer) && "com.android.vending".equalsIgnoreCase(installer);
    }

    public static String stripUrlPrefix(Context ctx, String url){
        if(!TextUtils.isEmpty(url)){
            String val = ctx.getString(R.string.comm_scheme)+"://"+ctx.getString(R.string.comm_host);
            // The colon is added only when the port resource is non-empty; otherwise the prefix
            // ends at the host.
            if(!TextUtils.isEmpty(ctx.getString(R.string.comm_port))){
                val += ":"+ctx.getString(R.string.comm_port);
            } else {
                val += ctx.getString(R.string.comm_port);
            }
            url = url.replace(val, "");
        }
        // A loop rather than one replaceFirst, so any number of leading slashes is removed.
        while(url != null && url.startsWith("/")){
            url = url.replaceFirst("/","");
        }
        return url;
    }

    /**
     * Works on the single progress dialog fragment tagged "DialogProgress" in fm. It returns the
     * instance found on entry, so the result is null right after a new dialog is created; calling
     * again returns the shown one.
     */
    public static ProgressDialogFragment updateProgressDialog(Context context, int min, FragmentManager fm, boolean show,
                                                              String message){
        ProgressDialogFragment dlg = ProgressDialogFragment.findInstance(fm, "DialogProgress", min);
        if(show){ //Time to display a progress dialog
            if(dlg == null){ //Progress dialog was not initialized before
                // A new dialog is added only when ActivityDelegate.hasFragment(fm) is false;
                // otherwise show=true does nothing.
                if(!ActivityDelegate.hasFragment(fm)){
                    FragmentTransaction ft = fm.beginTransaction();
                    ProgressDialogFragment.showProgress(R.style.SdProgressDialogTheme, null, message, ft, min);
                }
            } else { //Updating the message of current progress dialog
                // The message is updated only once the fragment has created its Dialog; before
                // that the new message is dropped.
                if(dlg.getDialog() != null){  //If dialog was previously initialized
                    dlg.updateMessage(message);
                }
            }
        } else { //Time to hide previously displayed progress dialog
            if(dlg != null){ //If previously initialized
                // Dismisses at once and again 2000 ms later on a Handler bound to the calling
                // thread's looper. Any exception from the delayed dismiss is caught and printed.
                final ProgressDialogFragment debug = dlg;
                dlg.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            debug.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2*1000);
            }
        }
        return dlg;
    }

    /**
     * The dialog helpers differ only in type, button labels, id and text: type 0 dialogs here set
     * no button labels, type 3 ones set both positive and negative labels.
     */
    public static void showNoInternetDialog(AppCompatActivity activity){
        new DialogBuilder(activity)
                .setTheme(R.style.SdDialogTheme)
                .setType(0)
                .setDialogId(R.id.dlg_no_internet)
                .setTitleRes(R.string.dlg_title_info)
                .setMessageRes(R.string.dlg_no_internet)
                .createDialog();
    }

    /**
     * Each call builds a new Currency with fixed id -333, stamped with the current time.
     */
    public static Currency createDefaultCurrency(){
        return new Currency(-333, "RSD", "1 Dinar",
                "Srbija", 1, System.currentTimeMillis());
    }

    public static void showSettingsDialog(SdActivity activity){
        new DialogBuilder(activity)
                .setTheme(R.style.SdDialogTheme)
                .setType(3)
                .setPositiveTextRes(R.string.dlg_yes)
                .setNegativeTextRes(R.string.dlg_no)
                .setDialogId(R.id.dlg_settings)
                .setTitleRes(R.string.dlg_title_settings)
                .setMessageRes(R.string.push_notifications_setting_alert)
                .createDialog();
    }

    public static void showKillSwitchDialog(SdActivity activity){
        new DialogBuilder(activity)
                .setTheme(R.style.SdDialogTheme)
                .setType(3)
                .setPositiveTextRes(R.string.download_from_play_store)
                .setNegativeTextRes(R.string.dlg_cancel)
                .setDialogId(R.id.dlg_kill_switch)
                .setTitleRes(R.string.dlg_title_info)
                .setMessageRes(R.string.kill_switch_warning)
                .createDialog();
    }

    /**
     * Moves the calendar to 23:59:59.999 of the day it already holds, in its own time zone; date
     * fields stay as they are.
     */
    public static void setEndOfDay(Calendar calendar){
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Each call returns a new formatter; SimpleDateFormat is not thread-safe, so one instance
     * should not be shared across threads. Locale.US keeps the output independent of the device
     * locale.
     */
    public static SimpleDateFormat createDateFormat(){
        return new SimpleDateFormat("dd.MM.yyyy.", Locale.US);
    }

    public static SimpleDateFormat createTimeFormat(){
        return new SimpleDateFormat("HH:mm", Locale.US);
    }

    /**
     * With the two formatters above the result reads day.month.year. | hours:minutes for the same
     * instant.
     */
    public static String formatDateAndTime(long timemillis, SimpleDateFormat df, SimpleDateFormat tf){
        return df.format(timemillis)+" | "+tf.format(timemillis);
    }

    public static void showAlertDialog(SdActivity activity, String msg){
        new DialogBuilder(activity)
                .setTheme(R.style.SdDialogTheme)
                .setType(0)
                .setDialogId(R.id.dialog_default_alert)
                .setTitleRes(R.string.dlg_title_info)
                .setMessage(msg)
                .createDialog();
    }

    /**
     * Placeholder record: text fields are single spaces, one field is "unknown", all three
     * timestamps are the current time, references are null and every flag is false.
     * newDefaultRecordDetailed fills an ArticleHeader the same way, with an extra leading 0 and a
     * trailing 0.
     */
    public static ArticleDetail newDefaultRecord(){
        return new ArticleDetail(0, 0,
                " ",  0, " ",
                " ",  "unknown", System.currentTimeMillis(),
                System.currentTimeMillis(), System.currentTimeMillis(), null,
                null, null,
                "", " ", " ",
                false, false, false,
                false, false, false,
                false, null, null, " ");
    }

    public static ArticleHeader newDefaultRecordDetailed(){
        return new ArticleHeader(0, 0,  0,
                " ",  0, " ",
                " ",  "unknown", System.currentTimeMillis(),
                System.currentTimeMillis(), System.currentTimeMillis(), null,
                null, null, "", " ",

                " ", false, false, false,
                false, false, false, false,
                null, null, 0);
    }

    /*Returns the font size in dp for the content text for webview container*/
    public static int getFontSizeForZoom(Context ctx, int mods){
        // Pixel sizes are divided by screen density to get dp. For example, font_webview 48 px,
        // step 6 px and density 3 give 14 for 100, 16 for 200 and 18 for 300. Any other mods value
        // gets the 200 size, and the result is truncated to int.
        float size = 0;
        switch(mods){
            case 100: //Reduced font size
                size = ctx.getResources().getDimensionPixelSize(R.dimen.font_webview)
                        - ctx.getResources().getDimensionPixelSize(R.dimen.font_webview_step);
                size /= ctx.getResources().getDisplayMetrics().density;
                break;
            case 200: //Default font size
                size = ctx.getResources().getDimensionPixelSize(R.dimen.font_webview);
                size /= ctx.getResources().getDisplayMetrics().density;
                break;
            case 300: //Increased font size
                size = ctx.getResources().getDimensionPixelSize(R.dimen.font_webview)
                        + ctx.getResources().getDimensionPixelSize(R.dimen.font_webview_step);
                size /= ctx.getResources().getDisplayMetrics().density;
                break;
            default:
                size = ctx.getResources().getDimensionPixelSize(R.dimen.font_webview);
                size /= ctx.getResources().getDisplayMetrics().density;
        }
        return (int)size;
    }

    /*Formats the time elapsed since the given moment and moves the calendar to the end of that day*/
    public static String getTimeAgo(Context ctx, Calendar calendar, long timemillis){
        // The gap is measured before the calendar is overwritten below, so this order matters. A
        // 90-minute gap (5,400,000 ms) gives hours 1 and mins 30 and picks the hours string. A
        // 45-minute gap gives hours 0 and the minutes string. A timemillis later than the calendar
        // gives negative minutes with the minutes string.
        double minutes = (double)(calendar.getTimeInMillis()-timemillis)/60000.0;
        int hours = (int)(minutes/60.0);
        int mins = (int)(minutes%60.0);
        calendar.clear();
        calendar.setTimeInMillis(timemillis);
        setEndOfDay(calendar);
        return hours < 1 ? ctx.getString(R.string.time_minutes_ago, Integer.valueOf(mins))
                : ctx.getString(R.string.time_hours_ago, Integer.valueOf(hours), Integer.valueOf(mins));
    }

    /**
     * A null argument throws NullPointerException; getClassNameOf just delegates here.
     */
    public static String getClassName(Object o){
        return o.getClass().getName();
    }

    public static String getClassNameOf(Object o){
        return getClassName(o);
    }

    public static boolean isKillSwitchItem(ArticleHeader d){
        return d.getTypeId() == -666;
    }

    public static boolean isBookmarkedId(long id){
        return id == -444;
    }

    /**
     * False only for -999 and -555, so 0 and every category id built below (-777, -444, -333,
     * -222) counts as regular.
     */
    public static boolean isRegularId(long id){
        return id != -999 && id != -555;
    }

    public static boolean isZeroId(long id){
        return id == 0;
    }

    /**
     * Matches the id createFindCategory assigns; isBookmarkedId and isZeroId likewise match
     * createBookmarkedCategory and createHomeCategory.
     */
    public static boolean isFindId(long id){
        return id == -777;
    }

    /**
     * Each category factory wraps a new MainMenuItem in an ItemBundle. The item gets a fixed id, a
     * localized title, a fixed number (980, 960, 940, 900, or -1 for home), the current time and
     * -1.
     */
    public static ItemBundle createFindCategory(Context context){
        MainMenuItem mnu = new MainMenuItem(-777,
                context.getString(R.string.find), 980,
                System.currentTimeMillis(), -1);
        return new ItemBundle(mnu);
    }

    public static ItemBundle createPopularCategory(Context context){
        MainMenuItem mnu = new MainMenuItem(-333,
                context.getString(R.string.popular), 940,
                System.currentTimeMillis(), -1);
        return new ItemBundle(mnu);
    }

    public static ItemBundle createNewestCategory(Context context){
        MainMenuItem mnu = new MainMenuItem(-222,
                context.getString(R.string.newest), 900,
                System.currentTimeMillis(), -1);
        return new ItemBundle(mnu);
    }

    public static ItemBundle createBookmarkedCategory(Context context){
        MainMenuItem mnu = new MainMenuItem(-444,
                context.getString(R.string.bookmarked), 960,
                System.currentTimeMillis(), -1);
        return new ItemBundle(mnu);
    }

    public static ItemBundle createHomeCategory(Context context){
        MainMenuItem home = new MainMenuItem(0, context.getString(R.string.home_page), -1,
                System.currentTimeMillis(), -1);
        return new ItemBundle(home);
    }
}
