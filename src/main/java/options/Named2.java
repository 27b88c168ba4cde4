package options;

import androidx.annotation.NonNull;

public interface Named2 {
   /**
    * Implementations must never return null.
    */
   @NonNull String getName();
}
