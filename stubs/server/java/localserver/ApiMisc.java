// Stand-in for the app's backend: fitness devices, water and sleep, reminders, documents, health feed, transformation, notes, refer and clinic info.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.LocalServer.Status;
import localserver.Store.Clinic;
import localserver.Store.Dietitian;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static localserver.Api.need;
import static localserver.Api.res;
import static localserver.Api.toInt;

/**
 * Answers a fitness tracker's and an activity site's OAuth and data endpoints, and the app's goal,
 * note, gallery, document, referral and clinic paths, using in-memory token maps and per-user
 * records in the shared store. routes registers each handler by path and wraps the tracker and
 * activity-site handlers in on, so they answer only on their host. It also wraps the diary handler
 * already registered, so that only action 2 is handled here.
 */
final class ApiMisc {
    private static final Store S = LocalServer.store();
    static final String FITBIT_WEB = "www.fitbit.com", FITBIT_API = "api.fitbit.com", STRAVA = "www.strava.com";
    // Fitbit's side: authorization codes and tokens, each naming the app user whose device account it opens.
    private static final Map<String, Integer> FITBIT_CODES = new HashMap<>(), FITBIT_ACCESS = new HashMap<>(), FITBIT_REFRESH = new HashMap<>();
    // Goal tags of savegoalinfo: 1 calories, 2 water, 3 steps.
    private static final String[] GOALS = {"", "cal_goal", "water_goal", "step_goal"};
    private static final String[] RECALL = {"earlymorning", "breakfast", "midmorningmeal", "lunch", "evening", "lateevening", "dinner", "postdinner"};

    private ApiMisc() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("oauth2/authorize/", on(FITBIT_WEB, ApiMisc::fitbitAuthorize));
        r.put("oauth2/token/", on(FITBIT_API, ApiMisc::fitbitToken));
        r.put("1.1/oauth2/introspect/", on(FITBIT_API, ApiMisc::fitbitIntrospect));
        r.put("1/user/-/activities/date/", on(FITBIT_API, ApiMisc::fitbitDay));
        r.put("1/user/-/activities/steps/date/", on(FITBIT_API, fitbitSeries("steps", "steps")));
        r.put("1/user/-/activities/calories/date/", on(FITBIT_API, fitbitSeries("calories", "caloriesOut")));
        r.put("oauth/token/", on(STRAVA, ApiMisc::stravaToken));
        r.put("oauth/deauthorize/", on(STRAVA, ApiMisc::stravaDeauthorize));
        r.put("api/v3/athlete/activities/", on(STRAVA, ApiMisc::stravaActivities));
        r.put("dieter/v1/strava_access_token/", ApiMisc::stravaLink);
        Handler diary = r.get("diet/v2/diet_diary/");
        r.put("diet/v2/diet_diary/", c -> stravaDiary(c, diary));
        r.put("dieter/v1/goals/", ApiMisc::goals);
        r.put("dieter/v1/savegoalinfo/", ApiMisc::saveGoal);
        r.put("dieter/v1/getmealtimings/", ApiMisc::mealTimings);
        r.putIfAbsent("dietitians/v1/diet_recall/", ApiMisc::dietRecall);
        r.putIfAbsent("dieter/v1/send_notification/", ApiMisc::alertDietitian);
        r.putIfAbsent("dieter/v1/zoco_upload/", ApiMisc::upload);
        r.put("home/v1/blog_details/", ApiMisc::blogDetails);
        r.put("home/v1/testimonials/", ApiMisc::testimonials);
        r.put("dieter/v1/progress_gallery/", ApiMisc::gallery);
        r.put("dieter/v2/progress_gallery/", ApiMisc::galleryChange);
        r.put("dieter/v1/doc_pdf/", ApiMisc::documentPdf);
        r.put("dieter/v1/dieter_notes/", ApiMisc::dietitianNotes);
        r.put("dieter/v2/dieter_note/", ApiMisc::mealNotes);
        r.put("dieter/v1/prescription/", ApiMisc::prescriptions);
        r.put("dieter/v1/referred_details/", ApiMisc::referred);
        r.put("dietitians/v1/about/", ApiMisc::about);
        r.put("dieter/v1/guide_lines/", ApiMisc::guidelines);
        r.put("dieter/v1/feedback/", ApiMisc::feedback);
    }

    // A path that another host also serves answers only on its own host.
    static Handler on(String host, Handler h) {
        return c -> {
            if (!host.equals(c.host)) throw new Status(404, "no such path: " + c.path);
            return h.handle(c);
        };
    }

    // ---- Fitbit: the user signs in on the authorize page with the number of the account the device syncs to

    static Object fitbitAuthorize(Call c) throws Exception {
        need(c, "GET");
        String redirect = c.param("redirect_uri"), login = c.param("login");
        if (!c.param("response_type").equals("code") || c.param("client_id").isEmpty() || redirect.isEmpty()) {
            throw new Status(400, "invalid_request");
        }
        if (login.isEmpty() || c.param("approve").isEmpty()) return "{\"page\":\"Log in to Fitbit and allow access\",\"fields\":[\"login\",\"approve\"]}";
        User u = S.usersWith(login).stream().findFirst().orElse(null);
        if (u == null) throw new Status(401, "No Fitbit account for " + login);
        String answer = "error=access_denied";
        if (c.param("approve").equals("yes")) {
            answer = "code=" + Store.hex(12);
            FITBIT_CODES.put(answer.substring(5), u.id);
        }
        c.ex.getResponseHeaders().set("Location", redirect + "?" + answer + "#_=_");
        throw new Status(302, "Found");
    }

    static Object fitbitToken(Call c) throws Exception {
        need(c, "POST");
        String basic = String.valueOf(c.header("Authorization"));
        // Fitbit checks the client id and secret carried in this Basic header, while here any
        // non-empty value after "Basic " passes.
        if (!basic.startsWith("Basic ") || basic.length() < 7) throw new Status(401, "invalid_client");
        Integer id;
        if (c.param("grant_type").equals("authorization_code")) id = FITBIT_CODES.remove(c.param("code"));
        else if (c.param("grant_type").equals("refresh_token")) id = FITBIT_REFRESH.remove(c.param("refresh_token"));
        else throw new Status(400, "unsupported_grant_type");
        if (id == null) throw new Status(400, "invalid_grant");
        FITBIT_ACCESS.values().removeIf(id::equals);
        String access = Store.hex(20), refresh = Store.hex(20);
        FITBIT_ACCESS.put(access, id);
        FITBIT_REFRESH.put(refresh, id);
        // Fitbit also returns scope, and its user_id is Fitbit's own encoded id; here user_id is
        // "FB" plus the app user's number.
        return new JSONObject().put("access_token", access).put("refresh_token", refresh).put("expires_in", 28800)
                .put("token_type", "Bearer").put("user_id", "FB" + id);
    }

    static User fitbitUser(Call c) {
        String a = String.valueOf(c.header("Authorization"));
        Integer id = a.startsWith("Bearer ") ? FITBIT_ACCESS.get(a.substring(7)) : null;
        if (id == null) throw new Status(401, "invalid_token");
        return S.user(id);
    }

    static Object fitbitIntrospect(Call c) throws Exception {
        need(c, "POST");
        fitbitUser(c);
        Integer id = FITBIT_ACCESS.get(c.param("token"));
        // For an active token, Fitbit's introspection also gives fields such as client_id,
        // user_id, scope and exp, but this stub returns only active.
        return new JSONObject().put("active", id != null);
    }

    // {date}.json: the day's totals the device synced (records "fitbit": {date yyyy-MM-dd, steps, caloriesOut}).
    static Object fitbitDay(Call c) throws Exception {
        need(c, "GET");
        User u = fitbitUser(c);
        String date = c.rest.replaceFirst("\\.json$", "");
        int steps = 0, calories = 0;
        for (JSONObject o : u.records("fitbit")) {
            if (o.optString("date").equals(date)) {
                steps += o.optInt("steps");
                calories += o.optInt("caloriesOut");
            }
        }
        // Fitbit's daily summary carries many more fields, along with goals and activities, but
        // only steps and caloriesOut are filled here.
        return new JSONObject().put("summary", new JSONObject().put("steps", steps).put("caloriesOut", calories));
    }

    // {end}/{n}d.json: the daily series of the n days up to end ("today" or yyyy-MM-dd), from what the device synced.
    static Handler fitbitSeries(String name, String field) {
        return c -> {
            need(c, "GET");
            User u = fitbitUser(c);
            String[] p = c.rest.replaceFirst("\\.json$", "").split("/");
            java.time.LocalDate end = p[0].equals("today") ? java.time.LocalDate.now() : java.time.LocalDate.parse(p[0]);
            JSONArray days = new JSONArray();
            // Only periods written as a day count, such as 7d, parse here. Fitbit also accepts
            // forms such as 1w and 1m, which throw NumberFormatException in this stub.
            for (java.time.LocalDate d = end.minusDays(Integer.parseInt(p[1].replace("d", "")) - 1); !d.isAfter(end); d = d.plusDays(1)) {
                int value = 0;
                for (JSONObject o : u.records("fitbit")) {
                    if (o.optString("date").equals(d.toString())) value += o.optInt(field);
                }
                days.put(new JSONObject().put("dateTime", d.toString()).put("value", String.valueOf(value)));
            }
            return new JSONObject().put("activities-" + name, days);
        };
    }

    // ---- Strava: the link (records "strava": {access_token, refresh_token}) is made on the clinic's web page

    static JSONObject stravaLinkOf(User u) {
        List<JSONObject> l = u.records("strava");
        return l.isEmpty() ? null : l.get(0);
    }

    static User stravaUser(Call c) {
        String a = String.valueOf(c.header("Authorization"));
        String t = a.startsWith("Bearer ") ? a.substring(7) : "";
        for (User u : S.users.values()) {
            JSONObject link = stravaLinkOf(u);
            if (link != null && !t.isEmpty() && t.equals(link.optString("access_token")) && !link.optBoolean("expired")) return u;
        }
        throw new Status(401, "Authorization Error");
    }

    static Object stravaLink(Call c) throws Exception {
        User u = c.auth();
        JSONObject link = stravaLinkOf(u);
        if (c.method.equals("GET")) {
            if (link == null) return res(0, "Strava is not connected").put("access_token", "");
            return res(1, "Success").put("access_token", link.getString("access_token")).put("refresh_token", link.getString("refresh_token"))
                    .put("strava_id", "ediet-strava").put("strava_secret", "ediet-strava-secret");
        }
        need(c, "POST");
        if (c.param("deauthorize").equals("1")) {
            if (link == null) return res(0, "Strava is not connected");
            if (!link.optBoolean("revoked")) return res(0, "Revoke the access on Strava first");
            u.records("strava").clear();
            return res(1, "Strava disconnected");
        }
        if (c.param("token").isEmpty() || c.param("refresh_token").isEmpty()) return res(0, "Token missing");
        u.records("strava").clear();
        u.records("strava").add(new JSONObject().put("access_token", c.param("token")).put("refresh_token", c.param("refresh_token")));
        return res(1, "Token saved");
    }

    static Object stravaToken(Call c) throws Exception {
        need(c, "POST");
        if (!c.param("grant_type").equals("refresh_token") || !c.param("client_id").equals("ediet-strava")
                || !c.param("client_secret").equals("ediet-strava-secret")) throw new Status(400, "Bad Request");
        for (User u : S.users.values()) {
            JSONObject link = stravaLinkOf(u);
            if (link != null && link.optString("refresh_token").equals(c.param("refresh_token"))) {
                // The new pair is handed to the caller, who stores it with the app's server.
                link.put("expired", true);
                // Strava returns the existing access token unless it expires within an hour, and
                // it adds expires_at and token_type. Here a fresh pair always comes back and is
                // not stored, so stravaUser accepts it only after the app saves it through
                // stravaLink.
                return new JSONObject().put("access_token", Store.hex(20)).put("refresh_token", Store.hex(20)).put("expires_in", 21600);
            }
        }
        throw new Status(400, "Bad Request");
    }

    static Object stravaDeauthorize(Call c) throws Exception {
        need(c, "POST");
        // Strava also takes the token as an access_token parameter, but this stub reads only the
        // Bearer header.
        User u = stravaUser(c);
        JSONObject link = stravaLinkOf(u);
        link.put("revoked", true).put("expired", true);
        return new JSONObject().put("access_token", link.getString("access_token"));
    }

    // The athlete's activities (records "strava_activities", Strava's own fields) started between after and before, epoch seconds.
    static Object stravaActivities(Call c) throws Exception {
        need(c, "GET");
        User u = stravaUser(c);
        long after = (long) Api.number(c.param("after")), before = (long) Api.number(c.param("before"));
        // Strava uses 30 per page when per_page is omitted, while here the page size is at least 1
        // and otherwise follows toInt of the parameter.
        int per = Math.max(1, toInt(c.param("per_page"))), page = Math.max(1, toInt(c.param("page")));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : u.records("strava_activities")) {
            long t = java.time.LocalDateTime.parse(o.getString("start_date_local").replace("Z", ""))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
            // Strava filters after and before against the UTC start_date. This stub reads
            // start_date_local in the server's default zone, so results match Strava only when
            // that zone agrees with the activity's own offset.
            if ((after <= 0 || t > after) && (before <= 0 || t < before)) l.add(o);
        }
        l = l.subList(Math.min(l.size(), (page - 1) * per), Math.min(l.size(), page * per));
        return new JSONArray(l);
    }

    // action=2 of the diary: Strava activities saved per day and read back for a day; other actions go to the diary's own handler.
    static Object stravaDiary(Call c, Handler diary) throws Exception {
        if (!c.param("action").equals("2")) {
            if (diary == null) throw new Status(404, "no such path: " + c.path);
            return diary.handle(c);
        }
        User u = c.auth();
        List<JSONObject> saved = u.records("strava_days");
        if (c.method.equals("GET")) {
            JSONArray out = new JSONArray();
            for (JSONObject o : saved) if (o.getString("date").equals(c.param("date"))) out.put(o.getJSONObject("activity"));
            return out.length() == 0 ? res(0, "No activities found") : res(1, "Success").put("data", out);
        }
        need(c, "POST");
        JSONObject data = c.fields().optJSONObject("strava_data");
        if (data == null) return res(0, "No data");
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String date = it.next();
            JSONArray acts = data.getJSONArray(date);
            for (int i = 0; i < acts.length(); i++) {
                JSONObject a = new JSONObject(acts.getJSONObject(i).toString());
                a.put("type", a.optString("activity_type", "Walk"));
                saved.removeIf(o -> o.optJSONObject("activity").optString("id").equals(a.optString("id")));
                saved.add(new JSONObject().put("date", date).put("activity", a));
            }
        }
        return res(1, "Activities saved");
    }

    // ---- goals, meal timings, reminders

    static Object goals(Call c) throws Exception {
        need(c, "GET");
        return res(1, "Success").put("data", new JSONObject(c.auth().goals));
    }

    static Object saveGoal(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        int tag = toInt(c.param("tag"));
        double v = Api.number(c.param("value"));
        if (tag < 1 || tag > 3) return res(0, "Invalid goal");
        if (v <= 0) return res(0, "Please enter a valid goal");
        u.goals.put(GOALS[tag], Api.num(v));
        return res(1, "Goal saved");
    }

    // The meal times the dietitian set for the user (records "meal_timings": {mealname, mealtime "hh:mm a"}).
    static Object mealTimings(Call c) throws Exception {
        need(c, "GET");
        return res(1, "Success").put("data", new JSONArray(c.auth().records("meal_timings")));
    }

    static Object dietRecall(Call c) throws Exception {
        need(c, "GET");
        JSONObject recall = new JSONObject();
        for (JSONObject m : c.auth().records("meal_timings")) {
            String key = m.optString("mealname").toLowerCase().replaceAll("[^a-z]", "");
            for (String k : RECALL) if (k.equals(key)) recall.put(k, new JSONObject().put("time", m.optString("mealtime")));
        }
        return recall.length() == 0 ? res(0, "No diet recall yet") : res(1, "Success").put("recall_data", recall);
    }

    static Object alertDietitian(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (c.param("title").isEmpty()) return res(0, "Title missing");
        u.records("alerts").add(new JSONObject().put("title", c.param("title")).put("body", c.param("body")).put("tag", c.param("tag")));
        return res(1, "Notification sent");
    }

    // ---- health feed

    static Object blogDetails(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        for (JSONObject o : S.clinicOf(u).artefacts) {
            if (!o.optString("id").equals(c.param("id"))) continue;
            return res(1, "Success").put("data", new JSONObject().put("id", o.get("id")).put("title", o.getString("title"))
                    .put("content", o.optString("content", "<p>" + o.optString("description") + "</p>")).put("author", o.optString("author"))
                    .put("added_on", o.optString("added_on", Store.today())).put("web_url", o.optString("link"))
                    .put("image", o.optString("imagelink")));
        }
        return res(0, "Blog not found");
    }

    static Object testimonials(Call c) throws Exception {
        need(c, "GET");
        return res(1, "Success").put("data", new JSONArray(S.clinicOf(c.auth()).testimonials));
    }

    // ---- transformation gallery (records "gallery": {image, note, date}, oldest first)

    static Object gallery(Call c) throws Exception {
        need(c, "GET");
        return res(1, "Success").put("data", new JSONArray(c.auth().records("gallery")));
    }

    static Object galleryChange(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        List<JSONObject> l = u.records("gallery");
        String type = String.valueOf(c.header("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            if (!c.param("action").equals("1")) return res(0, "Invalid action");
            int i = toInt(c.param("index"));
            if (i < 0 || i >= l.size()) return res(0, "Image not found");
            l.remove(i);
            return res(1, "Image deleted");
        }
        Map<String, String> names = new HashMap<>();
        Map<String, byte[]> parts = multipart(c, names);
        byte[] image = parts.get("Image");
        if (image == null || image.length == 0) return res(0, "Please add an image");
        String note = parts.containsKey("note") ? new String(parts.get("note"), StandardCharsets.UTF_8) : "";
        l.add(new JSONObject().put("image", "https://static.example/gallery/" + u.id + "/" + names.get("Image")).put("note", note)
                .put("date", Store.today()).put("size", image.length));
        return res(1, "Image added");
    }

    // A file the app uploads (uploadType 5-1: a document signature); its address comes back as image_url.
    static Object upload(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        Map<String, String> names = new HashMap<>();
        Map<String, byte[]> parts = multipart(c, names);
        if (!parts.containsKey("Image") || parts.get("Image").length == 0) return res(0, "Please select a file");
        String url = "https://static.example/uploads/" + u.id + "/" + names.get("Image");
        u.records("uploads").add(new JSONObject().put("uploadType", new String(parts.getOrDefault("uploadType", new byte[0]), StandardCharsets.UTF_8))
                .put("url", url));
        return res(1, "File uploaded").put("image_url", url);
    }

    // Parts of a multipart/form-data body by field name; file names into names.
    static Map<String, byte[]> multipart(Call c, Map<String, String> names) {
        String type = c.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = c.body;
        Map<String, byte[]> out = new HashMap<>();
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(h);
            if (!m.find()) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            out.put(m.group(1), data.getBytes(StandardCharsets.UTF_8));
            if (m.group(3) != null) names.put(m.group(1), m.group(3));
        }
        return out;
    }

    // ---- documents: a signed one as a PDF of its name, its text, who agreed when, and the signature's address

    static Object documentPdf(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        String id = c.param("documentId");
        JSONObject doc = null, signed = null;
        for (JSONObject d : S.clinicOf(u).documents) if (d.optString("id").equals(id)) doc = d;
        for (JSONObject s : u.records("documents")) if (s.optString("documentId").equals(id)) signed = s;
        if (doc == null) throw new Status(404, "Document not found");
        if (signed == null) throw new Status(404, "Document not signed yet");
        List<String> lines = new ArrayList<>();
        lines.add(doc.getString("document_name"));
        lines.add(doc.optString("description").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        lines.add("Agreed by " + u.name() + " on " + signed.getString("signtimestamp"));
        if (!signed.optString("sign").isEmpty()) lines.add("Signature: " + signed.getString("sign"));
        return pdf(lines);
    }

    // One A4 page of text lines in Helvetica 12, with its cross-reference table.
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- notes and prescriptions (records "dietitian_notes": {id, title, date, desc}; "prescriptions": {id, title, date, link})

    static Object dietitianNotes(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        String search = c.param("search").toLowerCase(), id = c.param("id");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : u.records("dietitian_notes")) {
            if (!id.isEmpty() && !o.optString("id").equals(id)) continue;
            if (search.isEmpty() || o.optString("title").toLowerCase().contains(search) || o.optString("desc").toLowerCase().contains(search)) l.add(o);
        }
        int page = Math.max(1, toInt(c.param("page")));
        boolean next = l.size() > page * 10;
        l = l.subList(Math.min(l.size(), (page - 1) * 10), Math.min(l.size(), page * 10));
        return (l.isEmpty() ? res(0, "No notes found") : res(1, "Success")).put("data", new JSONArray(l)).put("has_next", next);
    }

    // The meals of the user's meal plan and the user's own note on each (action=2 reads, POST action=2 saves).
    static Object mealNotes(Call c) throws Exception {
        User u = c.auth();
        if (!c.param("action").equals("2")) return res(0, "Invalid action");
        JSONArray meals = new JSONArray();
        for (JSONObject m : u.records("meal_timings")) meals.put(m.optString("mealname"));
        List<JSONObject> l = u.records("meal_note");
        if (c.method.equals("GET")) {
            JSONObject note = l.isEmpty() ? new JSONObject().put("id", "").put("title", "").put("zm_notes", new JSONObject()) : l.get(0);
            return res(1, "Success").put("zm_meals_arr", meals).put("data", note);
        }
        need(c, "POST");
        JSONObject notes = c.fields().optJSONObject("zm_notes");
        if (c.param("title").isEmpty()) return res(0, "Please enter a title");
        if (notes == null || notes.length() == 0) return res(0, "Please add a note for at least one meal");
        for (Iterator<String> it = notes.keys(); it.hasNext(); ) {
            String k = it.next();
            boolean known = false;
            for (int i = 0; i < meals.length(); i++) known |= meals.getString(i).equals(k);
            if (!known) return res(0, k + " is not in your meal plan");
        }
        String id = l.isEmpty() ? String.valueOf(u.id) : l.get(0).getString("id");
        l.clear();
        l.add(new JSONObject().put("id", id).put("title", c.param("title")).put("zm_notes", notes).put("date", Store.today()));
        return res(1, "Note saved");
    }

    static Object prescriptions(Call c) throws Exception {
        need(c, "GET");
        List<JSONObject> l = c.auth().records("prescriptions");
        return l.isEmpty() ? res(0, "No prescriptions yet") : res(1, "Success").put("data", new JSONArray(l));
    }

    // ---- refer

    static Object referred(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (!S.access(u).contains("Refer.View")) return res(0, "Refer and earn is not available on your plan");
        JSONArray a = new JSONArray();
        for (User r : S.referrals(u)) {
            a.put(new JSONObject().put("name", r.name().isEmpty() ? r.mobile : r.name()).put("image", r.photo)
                    .put("date_joined", r.otpDay == null ? Store.today() : r.otpDay.format(Store.DATE))
                    .put("status", S.tag(r) == 1 ? "Joined" : "Active"));
        }
        return a.length() == 0 ? res(0, "No referrals yet") : res(1, "Success").put("data", a);
    }

    // ---- clinic info, guidelines, feedback

    static Object about(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Dietitian d = S.dietitians.get(toInt(c.param("dietitianId")));
        if (d == null || d.id != u.dietitianId) return res(0, "Dietitian not found");
        Clinic cl = S.clinics.get(d.clinicId);
        return res(1, "Success").put("d_data", new JSONObject().put("banner_url", "https://static.example/clinics/" + cl.id + ".jpg")
                .put("about_us", "<p>" + cl.name + ": " + d.name + " and team, " + d.exp + " years of diet coaching.</p>")
                .put("social_links", new JSONObject().put("WEBSITE", "https://clinic.example/" + cl.id))
                .put("show_d_profile", true).put("is_brand_practice", false).put("profile_pic_url", d.photo)
                .put("name", d.name).put("email", d.email).put("profession", "Dietitian")
                .put("accreditation", new JSONArray().put(d.exp + " years of practice")));
    }

    // The dietitian's guidelines for the user (records "guidelines": {id, title, content}).
    static Object guidelines(Call c) throws Exception {
        need(c, "GET");
        List<JSONObject> l = c.auth().records("guidelines");
        return l.isEmpty() ? res(0, "No guidelines yet") : res(1, "Success").put("data", new JSONArray(l));
    }

    static Object feedback(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        double rating = Api.number(c.param("rating"));
        if (rating < 1 || rating > 5) return res(0, "Please rate us");
        if (toInt(c.param("dietitianId")) != u.dietitianId) return res(0, "Dietitian not found");
        u.records("feedback").add(new JSONObject().put("rating", Api.num(rating)).put("feedback", c.param("feedback")).put("date", Store.today()));
        return res(1, "Thanks for your feedback");
    }
}
