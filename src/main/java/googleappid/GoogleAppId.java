package googleappid;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import n2.g_2;

public final class GoogleAppId {
   public static final String resolve(Context context, String id, String pkg) {
      g_2.i(context);
      Resources resources = context.getResources();
      // TextUtils.isEmpty treats null and "" alike; both fall back to the resolved package name.
      return ResourceLookup.findStringResource("google_app_id", resources, TextUtils.isEmpty(pkg) ? ResourceLookup.resolvePackageName(context) : pkg);
   }
}
