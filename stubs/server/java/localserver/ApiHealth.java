// Stand-in for the app's backend: weight, progress, body composition, measurements, blood parameters and the health profile (jobs 8 to 12).
package localserver;

import java.util.Map;

import localserver.LocalServer.Handler;

final class ApiHealth {
    private ApiHealth() {
    }

    static void routes(Map<String, Handler> r) {
    }
}
