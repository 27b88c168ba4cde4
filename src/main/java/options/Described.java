/*
 * Declares one method returning a non-null description string.
 */
package options;

import androidx.annotation.NonNull;

public interface Described {
   @NonNull String getDescription();
}
