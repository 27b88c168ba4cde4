package app.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The stored article and push settings: the article template (the css the server sends), the
 * font size (100 smaller, 200 default, 300 larger), the push registration id and the push mode
 * (-1 off, 0 not chosen, 1 on). Kept in SharedPreferences; save() replaces all four values.
 */
public class ArticleOrigin {
    private static final String PREFS_NAME = "ARTICLE_ORIGIN";
    private static final String PREFS_CATEGORY = "PREFS_CATEGORY";
    private static final String PREFS_FONT_SIZE = "PREFS_FONT_SIZE";
    private static final String PREFS_REGISTRATION_ID = "PREFS_REGISTRATION_ID";
    private static final String PREFS_PUSH_MODE = "PREFS_PUSH_MODE";

    private final String category;
    private final int fontSize;
    private final String registrationId;
    private final int pushMode;

    public ArticleOrigin(String category, int fontSize, String registrationId, int pushMode) {
        this.category = category;
        this.fontSize = fontSize;
        this.registrationId = registrationId;
        this.pushMode = pushMode;
    }

    /**
     * The values used before anything is saved: no template, default font size, no registration
     * and no push mode chosen.
     */
    @NonNull
    public static ArticleOrigin createDefault() {
        return new ArticleOrigin("", 200, "", 0);
    }

    /**
     * Returns the saved settings, or null when nothing has been saved yet.
     */
    @Nullable
    public static ArticleOrigin load(@NonNull Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        if (!prefs.contains(PREFS_FONT_SIZE)) {
            return null;
        }
        return new ArticleOrigin(prefs.getString(PREFS_CATEGORY, ""),
                prefs.getInt(PREFS_FONT_SIZE, 200),
                prefs.getString(PREFS_REGISTRATION_ID, ""),
                prefs.getInt(PREFS_PUSH_MODE, 0));
    }

    /**
     * Like load(), but gives the default settings when nothing has been saved yet.
     */
    @NonNull
    public static ArticleOrigin fromContext(@NonNull Context context) {
        ArticleOrigin origin = load(context);
        return origin != null ? origin : createDefault();
    }

    /**
     * commit() blocks until the values are written.
     */
    public static void save(@NonNull Context context, String category, int fontSize, String registrationId, int pushMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putString(PREFS_CATEGORY, category);
        editor.putInt(PREFS_FONT_SIZE, fontSize);
        editor.putString(PREFS_REGISTRATION_ID, registrationId);
        editor.putInt(PREFS_PUSH_MODE, pushMode);
        editor.commit();
    }

    public String getCategory() {
        return category;
    }

    /**
     * The article template, the same value as getCategory().
     */
    public String getTemplate() {
        return category;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The same value as getFontSize().
     */
    public int getZoom() {
        return fontSize;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getPushMode() {
        return pushMode;
    }

    /**
     * The same value as getPushMode().
     */
    public int getId() {
        return pushMode;
    }

    /**
     * Push is on unless the push mode is -1.
     */
    public boolean isEnabled() {
        return pushMode != -1;
    }

    /**
     * The settings hold one push switch for every source, so a source is enabled when push is.
     */
    public boolean isSourceEnabled(int sourceId) {
        return isEnabled();
    }
}
