package app.location2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Missing from the first commit: LocationTracker asks it whether the device has a network before it resolves an address. */
public class ConnectivityChecker {

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
