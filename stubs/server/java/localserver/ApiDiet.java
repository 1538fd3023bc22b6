// Stand-in for the app's backend: the diet plan, workouts and the daily diary (jobs 4 to 7).
package localserver;

import java.util.Map;

import localserver.LocalServer.Handler;

final class ApiDiet {
    private ApiDiet() {
    }

    static void routes(Map<String, Handler> r) {
    }
}
