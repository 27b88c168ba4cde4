/*
 * Callbacks for page load start and finish, errors, URL changes, and opening a URL or package
 * elsewhere.
 */
package app.di;

public interface BrowserCallback {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onError(String description);

    void onUrlChanged(String url);

    void openInTwitter(String url);

    void openPackageOrFallback(String packageName);
}
