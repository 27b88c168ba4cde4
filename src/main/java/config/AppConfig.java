/*
 * Persists and restores an app configuration made of the base code and name plus a device code and
 * a last-clear time. saveConfig stores the base fields through BaseConfig.save and then stores the
 * device code in the private "APP_CONFIG" preferences. loadConfig reads the base fields through
 * the inherited load and reads the extra values from the same preferences. It then passes
 * everything to the subclass's createConfig, which is also where createWithEmptyCode ends.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.Releasable;
import app.callback.ResourceReleaser;

import config.base.BaseConfig;
import util.Logger;

public abstract class AppConfig extends BaseConfig {
   private final String deviceCode;
   private long lastClearTime;

   public AppConfig(String name, String deviceCode, int code) {
      super(code, name);
      this.deviceCode = deviceCode;
   }

   public static void saveConfig(@NonNull Context context, int configCode, String name, String deviceCode) {
      BaseConfig.save(context, configCode, name);

      SharedPreferences prefs = context.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("PREFS_DEVICE_CODE", deviceCode);
      // commit writes synchronously, so a loadConfig call right after this one already sees the
      // new device code.
      editor.commit();
   }

   @Nullable
   public AppConfig loadConfig(@NonNull Context context) {
      BaseConfig baseConfig = super.load(context);
      SharedPreferences prefs = context.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE);
      int code = baseConfig.getCode();
      String name = baseConfig.getName();
      // Missing keys fall back to an empty device code and a clear time of 0L.
      String deviceCode = prefs.getString("PREFS_DEVICE_CODE", "");
      long lastClearTime = prefs.getLong("PREFS_CLR", 0L);
      AppConfig config = this.createConfig(code, name, deviceCode);
      config.setLastClearTime(lastClearTime);
      return config;
   }

   @Override
   @NonNull
   public abstract Logger getSettings();

   public Releasable createStorage() {
      return new ResourceReleaser();
   }

   @Override
   public BaseConfig createWithEmptyCode(int configCode, String configName) {
      return this.createConfig(configCode, configName, "");
   }

   public abstract AppConfig createConfig(int configCode, String configName, String deviceCode);

   public void setLastClearTime(long lastClearTime) {
      this.lastClearTime = lastClearTime;
   }
}
