package app.version;

import androidx.annotation.Nullable;

public final class VersionDetector {
    /**
     * Returns the runtime version string.
     *
     * @return runtime version or {@code null} if the class is unavailable
     */
    @Nullable
    public static String getRuntimeVersion() {
        // A missing class yields null instead of an error reaching the caller.
        try {
            return s7.d_2.f.toString();
        } catch (NoClassDefFoundError e) {
            // The runtime class may be missing
            return null;
        }
    }
}
