/*
 * Carries the enabled flag back as the outcome of GeneralRepository.refresh.
 */
package app.data;

public class RefreshResult {
    private final boolean enabled;

    public RefreshResult(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
