/*
 * Reports whether the device has an active network that is both available and connected, using the
 * platform ConnectivityManager. getInstance always returns the one shared instance and also stores
 * the given context in a static field. The last result is kept in connected.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {

    private static ConnectivityChecker instance = new ConnectivityChecker();
    static Context appContext;
    boolean connected = false;
    ConnectivityManager connectivityManager;

    public ConnectivityChecker() {
    }

    public static ConnectivityChecker getInstance(Context ctx) {
        appContext = ctx;
        return instance;
    }


    public boolean isNetworkAvailable(final Context context) {
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();

            // A null NetworkInfo means there is no active network, which gives false.
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();

            return connected;


        } catch (Exception e) {
            System.out
                    .println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Reached only after an exception, so it returns the result of the previous successful
        // check, or false if there has been none.
        return connected;

    }
}
