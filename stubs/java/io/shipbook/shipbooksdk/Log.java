package io.shipbook.shipbooksdk;

/**
 * Stand-in for the ShipBook SDK's logger: each level goes to Android's log under the same tag.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
    public static void w(String tag, String msg) { android.util.Log.w(tag, msg); }
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }
    public static void v(String tag, String msg) { android.util.Log.v(tag, msg); }
}
