// Stand-in for the app's backend: chat, group chat, video-call notices and notifications (jobs 13, 14, 17, 28).
package localserver;

import java.util.Map;

import localserver.LocalServer.Handler;

final class ApiChat {
    private ApiChat() {
    }

    static void routes(Map<String, Handler> r) {
    }
}
