// Stand-in for the app's backend: meal subscriptions, addresses, the shop and orders (jobs 21 to 24).
package localserver;

import java.util.Map;

import localserver.LocalServer.Handler;

final class ApiShop {
    private ApiShop() {
    }

    static void routes(Map<String, Handler> r) {
    }
}
