package app.version;

/**
 * Provides the application version information.
 * <h2>Component</h2>
 * <p>
 * <b>Component</b>: {@link LibraryVersionInfo#component()}
 * <p>
 * <b>Requires</b>: {@link LibraryVersion}
 */
public interface VersionInfo {
    /**
     * Returns the full version information for the app.
     *
     * @return full version information
     */
    String describe();
}
