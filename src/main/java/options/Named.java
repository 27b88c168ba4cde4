/*
 * Declares one method returning a non-null name string.
 */
package options;

import androidx.annotation.NonNull;

public interface Named {
   @NonNull String getName();
}
