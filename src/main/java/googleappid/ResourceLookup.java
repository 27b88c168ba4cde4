package googleappid;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.google.android.gms.common.g_2;

/** Looks up Android resources by name and package.
  Resolves the package name for application resources if it exists.
 */
public final class ResourceLookup {
   /**
    * Falls back to the app's own package name when that resource id is not found.
    */
   public static final String resolvePackageName(Context context) {
      String resolved;

      try {
         resolved = context.getResources().getResourcePackageName(g_2.a);
      } catch (android.content.res.Resources.NotFoundException e) {
         resolved = context.getPackageName();
      }
      return resolved;
   }

   /**
    * Returns null when no string of that name exists or it cannot be read.
    */
   @Nullable
   public static final String findStringResource(String name, Resources resources, String defPackage) {
      String result = null;
      int resId = resources.getIdentifier(name, "string", defPackage);
      // getIdentifier returns 0 for an unknown name, so no lookup is tried.
      if (resId != 0) {
         try {
            result = resources.getString(resId);
         } catch (android.content.res.Resources.NotFoundException e) {
            return result;
         }
      }
      return result;
   }
}
