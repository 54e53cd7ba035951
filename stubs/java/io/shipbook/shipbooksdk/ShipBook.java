package io.shipbook.shipbooksdk;

import android.app.Application;

/**
 * Stand-in for the ShipBook remote-logging SDK, which no registry here serves: there is no log
 * service here, so start() has nothing to connect to; Log writes to Android's log.
 */
public final class ShipBook {
    private ShipBook() {
    }

    public static void start(Application application, String appId, String appKey) {
    }
}
