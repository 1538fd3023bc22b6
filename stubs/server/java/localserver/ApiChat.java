// Stand-in for the app's backend: chat, group chat, video-call notices and notifications.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.Store.Dietitian;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ApiChat {
    private static final Store S = LocalServer.store();

    private ApiChat() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("dieter/v1/get_dietitians/", ApiChat::dietitians);
        r.put("dieter/v1/zoco_upload/", ApiChat::upload);
        r.put("dieter/v1/send_notification/", ApiChat::toDietitian);
        r.put("dietitians/v1/send_notification_web/", ApiChat::toDietitian);
        r.put("dieter/v1/open_notification/", ApiChat::toGroup);
        r.put("dieter/v1/get_notifications/", ApiChat::notifications);
    }

    // The clinic's dietitians as {id, name}.
    static Object dietitians(Call c) throws Exception {
        Api.need(c, "GET");
        User u = c.auth();
        JSONArray a = new JSONArray();
        for (Dietitian d : S.dietitians.values()) {
            if (d.clinicId == S.clinicOf(u).id) a.put(new JSONObject().put("id", String.valueOf(d.id)).put("name", d.name));
        }
        return Api.res(1, "Success").put("data", a);
    }

    // Multipart {uploadType, Image=file}: the file is kept under the user's "uploads" and its address returned.
    static Object upload(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        Map<String, String> fields = new HashMap<>();
        Map<String, Integer> sizes = new HashMap<>();
        multipart(c, fields, sizes);
        if (!sizes.containsKey("Image") || sizes.get("Image") == 0) return Api.res(0, "Please select a file");
        if (fields.get("uploadType") == null) return Api.res(0, "Invalid upload type");
        String url = "https://static.example/uploads/" + u.id + "/" + Store.hex(6) + "_" + fields.get("Image");
        u.records("uploads").add(new JSONObject().put("uploadType", fields.get("uploadType")).put("name", fields.get("Image"))
                .put("size", sizes.get("Image")).put("url", url));
        return Api.res(1, "File uploaded").put("image_url", url);
    }

    // Parts of a multipart body: plain fields by name; for a file part its file name, and its length in sizes.
    static void multipart(Call c, Map<String, String> fields, Map<String, Integer> sizes) {
        String type = String.valueOf(c.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) throw new LocalServer.Status(400, "Multipart form expected");
        String body = new String(c.body.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(b + 9).trim())) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            fields.put(name, file != null ? file : value);
            if (file != null) sizes.put(name, value.length());
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    // A notice to the user's own dietitian (new chat message, call started or cut): {title, body, tag, dietitianId|userId, extra}.
    static Object toDietitian(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        String to = c.param("dietitianId").isEmpty() ? c.param("userId") : c.param("dietitianId");
        if (Api.toInt(to) != u.dietitianId) return Api.res(0, "This dietitian is not yours");
        if (c.param("title").isEmpty() || c.param("tag").isEmpty()) return Api.res(0, "Title and tag are required");
        JSONObject n = new JSONObject().put("to", u.dietitianId).put("title", c.param("title")).put("body", c.param("body"))
                .put("tag", c.param("tag")).put("at", stamp());
        Object extra = c.fields().opt("extra");
        if (extra != null) n.put("extra", extra instanceof JSONObject ? extra : new JSONObject(extra.toString()));
        u.records("notices").add(n);
        return Api.res(1, "Notification sent");
    }

    // {ids, payload}: the group message goes as a push to each listed member who is a user here.
    static Object toGroup(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONArray ids = c.fields().optJSONArray("ids");
        JSONObject payload = c.fields().optJSONObject("payload");
        if (ids == null || payload == null) return Api.res(0, "ids and payload are required");
        int sent = 0;
        for (int i = 0; i < ids.length(); i++) {
            User to = S.user(Api.toInt(ids.optString(i)));
            if (to == null || to == u) continue;
            push(to, payload);
            sent++;
        }
        return Api.res(1, "Sent to " + sent);
    }

    // The pushes sent to the user, newest first: {n_type, title, body, date, time} with the push's other fields.
    static Object notifications(Call c) throws Exception {
        Api.need(c, "GET");
        List<JSONObject> l = c.auth().records("notifications");
        JSONArray a = new JSONArray();
        for (int i = l.size() - 1; i >= 0; i--) a.put(l.get(i));
        return Api.res(1, "Success").put("data", a);
    }

    // A push the server sends to the user (as the dietitian's portal does): kept in the user's list and returned as the
    // FCM data map the device receives.
    public static Map<String, String> push(User u, JSONObject payload) throws Exception {
        synchronized (S) {
            ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
            JSONObject n = new JSONObject(payload.toString()).put("n_type", payload.optString("tag", "-1"))
                    .put("title", payload.optString("title")).put("body", payload.optString("data"))
                    .put("date", now.format(Store.DATE)).put("time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
            u.records("notifications").add(n);
            Map<String, String> data = new HashMap<>();
            for (Iterator<String> it = payload.keys(); it.hasNext(); ) {
                String k = it.next();
                data.put(k, payload.get(k).toString());
            }
            return data;
        }
    }

    private static String stamp() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
