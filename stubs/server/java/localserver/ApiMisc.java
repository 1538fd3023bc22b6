// Stand-in for the app's backend: fitness devices, water and sleep, reminders, documents, health feed, transformation, notes, refer and clinic info (jobs 25 to 27, 29 to 34).
package localserver;

import java.util.Map;

import localserver.LocalServer.Handler;

final class ApiMisc {
    private ApiMisc() {
    }

    static void routes(Map<String, Handler> r) {
    }
}
