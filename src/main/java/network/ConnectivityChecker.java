package network;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks that the device has a network connection before a request is made.
 */
public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /**
     * @throws NetworkErrorException when no network is connected
     */
    public static void checkConnection(Context context) throws NetworkErrorException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            throw new NetworkErrorException("No network connection");
        }
    }
}
