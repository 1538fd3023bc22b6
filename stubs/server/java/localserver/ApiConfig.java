// Stand-in for the Firebase backends behind the app's Remote Config: Installations issues each app install an id
// and auth token; Remote Config's fetch answers the project's parameters as the Store holds them, to a known installation.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.LocalServer.Status;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import static localserver.Api.need;

final class ApiConfig {
    private static final Store S = LocalServer.store();
    static final String INSTALLATIONS = "firebaseinstallations.googleapis.com", REMOTE_CONFIG = "firebaseremoteconfig.googleapis.com";
    // Firebase's side: auth token -> installation id, for as long as the process runs (the app keeps its install across a server reset).
    private static final Map<String, String> ISSUED = new HashMap<>();

    private ApiConfig() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("v1/projects/", ApiConfig::project);
    }

    // v1/projects/{project id}/installations and v1/projects/{project number}/namespaces/{namespace}:fetch
    static Object project(Call c) throws Exception {
        need(c, "POST");
        String[] p = c.rest.split("/");
        if (c.host.equals(INSTALLATIONS) && p.length == 2 && p[1].equals("installations")) return install(c);
        if (c.host.equals(REMOTE_CONFIG) && p.length == 3 && p[1].equals("namespaces") && p[2].endsWith(":fetch")) return fetch(c);
        throw new Status(404, "no such path: " + c.path);
    }

    // Body {fid, appId, authVersion, sdkVersion}; the answer names the installation and gives its refresh and auth tokens.
    static Object install(Call c) throws Exception {
        String fid = c.param("fid"), appId = c.param("appId");
        if (fid.isEmpty() || appId.isEmpty()) throw new Status(400, "fid and appId are required.");
        String token = Store.hex(24);
        ISSUED.put(token, fid);
        return new JSONObject().put("name", "projects/" + c.rest.split("/")[0] + "/installations/" + fid).put("fid", fid)
                .put("refreshToken", Store.hex(24)).put("authToken", new JSONObject().put("token", token).put("expiresIn", "604800s"));
    }

    // Body {appInstanceId, appInstanceIdToken, appId, ...}: the installation's id and token must be ones issued here.
    static Object fetch(Call c) throws Exception {
        String fid = ISSUED.get(c.param("appInstanceIdToken"));
        if (fid == null || !fid.equals(c.param("appInstanceId"))) throw new Status(401, "Invalid installation token.");
        return new JSONObject().put("entries", new JSONObject(S.remoteConfig)).put("state", "UPDATE").put("experimentDescriptions", new JSONArray());
    }
}
