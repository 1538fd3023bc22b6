// Stand-in for the app's own backend: one method per path, each answer built from the request and the Store.
package localserver;

import com.google.firebase.database.LocalTree;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.LocalServer.Status;
import localserver.Store.Clinic;
import localserver.Store.Dietitian;
import localserver.Store.Payment;
import localserver.Store.Program;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the local backend's sign-in, profile, dashboard, referral, artefact, weight and document
 * requests, and gathers the other route tables into one path-to-handler map. A handler reads
 * parameters and headers from the Call, mostly checks the HTTP method with need and resolves the
 * caller with c.auth(), then reads and changes the shared Store S. It returns a JSONObject whose
 * res is 1 on success, 0 with a msg for a refused request, or 2 when verifyOtp asks the user to
 * pick an account. Protocol failures are thrown as Status with an HTTP code such as 401, 405 or
 * 429. Sign-in runs requestOtp, then verifyOtp, optionally verifyOtp again with switch=1, then
 * saveSignUp.
 */
final class Api {
    private static final Store S = LocalServer.store();

    private Api() {
    }

    /**
     * The other modules register first, so a path that one of them also puts into r is replaced by
     * the handler set here, since Map.put keeps the last value.
     */
    static void routes(Map<String, Handler> r) {
        ApiDiet.routes(r);
        ApiHealth.routes(r);
        ApiChat.routes(r);
        ApiSessions.routes(r);
        ApiShop.routes(r);
        ApiMisc.routes(r);
        ApiConfig.routes(r);
        r.put("home/v1/country/", Api::country);
        // Both sign-in paths share requestOtp; the flag selects e-mail delivery and the extra
        // e-mail check.
        r.put("dieter/v1/request_otp_new/", c -> requestOtp(c, false));
        r.put("dieter/v1/email_login/", c -> requestOtp(c, true));
        r.put("dieter/v1/verify_otp/", Api::verifyOtp);
        r.put("dieter/v1/access_controls/", Api::accessControls);
        r.put("dieter/v1/apply_referral/", Api::applyReferral);
        r.put("dieter/v1/save_signup_info/", Api::saveSignUp);
        r.put("dieter/v1/save_token/", Api::saveToken);
        r.put("dieter/v1/client_validation/", Api::clientValidation);
        r.put("dashboard/v1/", Api::dashboard);
        r.put("home/v1/get_artefact/", Api::artefacts);
        r.put("dieter/v1/get_offers/", Api::offers);
        r.put("dieter/v1/update_weight/", Api::updateWeight);
        r.put("dieter/v1/user_document/", Api::documents);
    }

    /**
     * res is an outcome code inside the JSON body, separate from the HTTP status, which is set
     * only by throwing Status; callers chain put on the returned object to add data.
     */
    static JSONObject res(int res, String msg) throws JSONException {
        return new JSONObject().put("res", res).put("msg", msg);
    }

    /**
     * Throws instead of returning, so the handler stops at once with HTTP 405; the comparison is
     * case-sensitive, so "post" does not match "POST".
     */
    static void need(Call c, String method) {
        if (!c.method.equals(method)) throw new Status(405, "Method \"" + c.method + "\" not allowed.");
    }

    /**
     * Any parse failure, including an empty or null string, gives -1, which the weight checks and
     * paging below treat as invalid or absent: " 72.5 " gives 72.5, while "" and "abc" give -1.
     */
    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Truncates toward zero, so "3.9" gives 3 and a bad string gives -1; values beyond the int
     * range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    static int toInt(String s) {
        return (int) number(s);
    }

    /**
     * At most two decimals, trailing zeros dropped, half-even rounding: 72.0 gives "72", 72.5
     * gives "72.5", 72.456 gives "72.46"; the separator follows the default locale.
     */
    static String num(double d) {
        return new DecimalFormat("0.##").format(d);
    }

    // ---- sign-in and sign-up

    static Object country(Call c) throws Exception {
        need(c, "GET");
        if (c.param("action").equals("1")) return res(1, "Success").put("data", new JSONArray(S.countries.values()));
        if (!c.param("action").equals("2")) return res(0, "Invalid action");
        // Action 2 answers res 0 when S.cities holds no list for the id; a non-numeric country_id
        // is looked up as -1.
        List<JSONObject> cities = S.cities.get(toInt(c.param("country_id")));
        return cities == null ? res(0, "No cities found") : res(1, "Success").put("data", new JSONArray(cities));
    }

    // The pre-login Authorization must be the key the database holds; the code goes out by SMS or e-mail (the console here).
    static Object requestOtp(Call c, boolean byEmail) throws Exception {
        need(c, "POST");
        // The key is read on every call, so a change in the database takes effect at once; with no
        // key stored, every request fails with 401.
        Object key = LocalTree.get(Store.KEY_PATH);
        if (key == null || !key.toString().equals(c.header("Authorization"))) throw new Status(401, "Invalid application key.");
        String mobile = c.param("mobile"), email = c.param("email");
        // The number must carry a code and a hyphen with 6 to 14 digits after it: "+1-5550100"
        // passes, "5550100" fails.
        if (!mobile.matches("\\+?\\d{1,4}-\\d{6,14}")) return res(0, "Please enter a valid mobile number");
        if (byEmail && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return res(0, "Please enter a valid email");
        // same is taken before any user is created, so a brand-new number reports
        // multiple_account_status 0.
        List<User> same = S.usersWith(mobile);
        User u = null;
        // With no break, the last user whose e-mail matches ignoring case is kept, even if that
        // user's mobile differs from the one sent.
        if (byEmail) for (User x : S.users.values()) if (x.email.equalsIgnoreCase(email)) u = x;
        // Otherwise the first account on that mobile is reused; a user is created only when none
        // exists.
        if (u == null) u = same.isEmpty() ? S.newUser(mobile) : same.get(0);
        if (u.country.isEmpty()) u.country = c.param("country");
        // The code is only stored here and applied in verifyOtp once the OTP is confirmed; a later
        // request with a code overwrites it.
        if (!c.param("ref_code").isEmpty()) u.pendingRef = c.param("ref_code");
        // A null from sendOtp is taken as the daily limit being reached and ends the request with
        // 429.
        if (S.sendOtp(u, byEmail ? email : mobile) == null) throw new Status(429, "Maximum requests passed for today");
        // status is 1 until verifyOtp marks the terms accepted; otp is always empty in the answer.
        JSONObject o = res(1, "OTP sent").put("id", u.id).put("status", u.tncAccepted ? 0 : 1).put("otp", "")
                .put("multiple_account_status", same.size() > 1 ? 1 : 0);
        // The e-mail variant also tells whether the account already holds an address.
        return byEmail ? o.put("email", !u.email.isEmpty()) : o;
    }

    // otp checks the code and issues a token; switch=1 moves to another account of the same number once it is verified.
    static Object verifyOtp(Call c) throws Exception {
        need(c, "POST");
        User u = S.user(toInt(c.param("userId")));
        if (u == null) return res(0, "User not found");
        long now = System.currentTimeMillis();
        // The code-less switch is allowed while u.switchUntil is still ahead, as set by an earlier
        // verify that listed accounts, or when the User-Agent "DietApp/<token>" names a user with
        // the same mobile.
        if (c.param("otp").isEmpty() && c.param("switch").equals("1")) {
            // String.valueOf turns a missing header into "null", which lacks the prefix, so the
            // empty string is looked up as the token.
            String agent = String.valueOf(c.header("User-Agent"));
            User from = S.byToken(agent.startsWith("DietApp/") ? agent.substring(8) : "");
            if (u.switchUntil < now && (from == null || !from.mobile.equals(u.mobile))) return res(0, "Please verify the OTP first");
        } else {
            // A consumed code or one past its window fails before any comparison.
            if (u.otp == null || u.otpUntil < now) return res(0, "OTP expired, please request a new one");
            if (!u.otp.equals(c.param("otp"))) return res(0, "Invalid OTP");
            // Clearing otp makes the code single-use, so a replay after success hits the expired
            // branch.
            u.otp = null;
            u.tncAccepted = true;
            u.timezone = c.param("timezone");
            if (c.param("email").contains("@")) u.email = c.param("email");
            // The referral held since requestOtp is applied once and then cleared, whether or not
            // applyCode accepts it.
            if (!u.pendingRef.isEmpty()) S.applyCode(u, u.pendingRef);
            u.pendingRef = "";
            // The list is keyed on the phone parameter, and shown only when it equals u.mobile and
            // more than one account shares it.
            List<User> same = S.usersWith(c.param("phone"));
            if (same.size() > 1 && u.mobile.equals(c.param("phone"))) {
                JSONArray users = new JSONArray();
                for (User x : same) {
                    // Each listed account gets a window of Store.OTP_LIFE_MS, so the follow-up
                    // call with switch=1 and no otp succeeds for whichever id is picked.
                    x.switchUntil = now + Store.OTP_LIFE_MS;
                    users.put(new JSONObject().put("id", String.valueOf(x.id)).put("first_name", x.firstName)
                            .put("last_name", x.lastName).put("image", x.photo).put("email", x.email).put("custom_id", x.customId));
                }
                // No token is issued here and the OTP is already consumed, so the client must go
                // on through the switch branch.
                return res(2, "Choose an account").put("data", new JSONObject().put("users", users));
            }
        }
        // Closing the window stops a second code-less switch into this account after it gets a
        // session.
        u.switchUntil = 0;
        return res(1, "Success").put("data", session(u, S.issueToken(u)));
    }

    /**
     * Dietitian details appear only when u.dietitianId names a known dietitian, and
     * dietitian_status is 1 exactly then; the clinic name comes from S.clinics by that dietitian's
     * clinicId.
     */
    static JSONObject session(User u, String token) throws JSONException {
        JSONObject o = new JSONObject().put("token", token).put("gender", u.gender).put("user", new JSONObject()
                .put("userId", u.id).put("phone", u.mobile).put("user_code", u.code).put("photo", u.photo).put("email", u.email)
                .put("name", u.name()).put("basic_info", u.basicInfo).put("custom_id", u.customId));
        Dietitian d = S.dietitians.get(u.dietitianId);
        o.put("dietitian_status", d == null ? 0 : 1);
        if (d != null) {
            o.put("dietitian", new JSONObject().put("name", d.name).put("photo", d.photo).put("dietitianId", d.id).put("phone", d.phone)
                    .put("clinic", S.clinics.get(d.clinicId).name).put("email", d.email).put("clinicId", String.valueOf(d.clinicId)).put("exp", d.exp));
        }
        return o;
    }

    // Every flag is sent: true only for keys the user was granted or holds through a paid program that runs today.
    static Object accessControls(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Set<String> access = S.access(u);
        JSONObject controls = new JSONObject();
        for (String k : Store.ACCESS) {
            // A key of the form "Group.Name" is nested one level under its group: "Freeze.View"
            // becomes controls.Freeze.View, and each group object is made once and shared by its
            // keys.
            String[] p = k.split("\\.");
            if (!controls.has(p[0])) controls.put(p[0], new JSONObject());
            controls.getJSONObject(p[0]).put(p[1], access.contains(k));
        }
        // This needs at least one Freeze key in Store.ACCESS, or getJSONObject throws; Number
        // holds the freeze days only when Freeze.View is granted, else 0.
        controls.getJSONObject("Freeze").put("Number", access.contains("Freeze.View") ? S.freezeDays(u) : 0);
        Clinic cl = S.clinicOf(u);
        // data is a one-element array holding the controls; units and feature flags come from the
        // user's clinic.
        return res(1, "Success").put("data", new JSONArray().put(controls))
                .put("defaults", new JSONObject().put("height", new JSONObject().put("value", cl.heightUnit))
                        .put("weight", new JSONObject().put("value", cl.weightUnit)))
                .put("feature", new JSONObject(cl.features));
    }

    static Object applyReferral(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        return S.applyCode(u, c.param("code")) ? res(1, "Referral code applied") : res(0, "Invalid referral code");
    }

    static Object saveSignUp(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        // Parsed before the field check but tested after it, so a missing field is reported first;
        // weight is not in the required list, and an empty value fails the range check as -1.
        double weight = number(c.param("weight"));
        for (String f : new String[]{"first_name", "gender", "goal", "height", "city"}) {
            if (c.param(f).isEmpty()) return res(0, "Please fill all the details to continue");
        }
        // The bounds are exclusive: 0 and 400 fail, 0.5 and 399.9 pass.
        if (weight <= 0 || weight >= 400) return res(0, "Please enter a valid weight");
        String dc = c.param("dietitianCode"), ref = c.param("ref_code");
        Dietitian d = dc.isEmpty() ? null : S.dietitianByCode(dc);
        if (!dc.isEmpty() && d == null) return res(0, "Invalid dietitian code");
        User referrer = S.user(u.referredBy);
        Dietitian mine = S.dietitians.get(u.dietitianId);
        // && binds tighter than ||, so the code counts as known when it matches the referrer's
        // code or the current dietitian's code, ignoring case, and then skips applyCode.
        boolean known = referrer != null && referrer.code.equalsIgnoreCase(ref) || mine != null && mine.code.equalsIgnoreCase(ref);
        // An unknown code is rejected before any field of u is set here.
        if (!ref.isEmpty() && !known && !S.applyCode(u, ref)) return res(0, "Invalid referral code");
        if (d != null) u.dietitianId = d.id;
        // A user still without a dietitian gets the first key of S.dietitians in its map order;
        // this needs at least one dietitian, or next() throws NoSuchElementException.
        if (u.dietitianId == 0) u.dietitianId = S.dietitians.keySet().iterator().next();
        u.firstName = c.param("first_name");
        u.lastName = c.param("last_name");
        u.gender = c.param("gender");
        u.goal = c.param("goal");
        u.height = c.param("height");
        u.city = c.param("city");
        u.state = c.param("state");
        // An empty country keeps the one set at requestOtp.
        if (!c.param("country").isEmpty()) u.country = c.param("country");
        u.basicInfo = true;
        addWeight(u, weight);
        // The request's own token is reused rather than a new one issued, and is also copied into
        // the answer's user object.
        JSONObject data = session(u, c.token);
        data.getJSONObject("user").put("token", c.token);
        return res(1, "Profile saved").put("data", data);
    }

    static Object saveToken(Call c) throws Exception {
        need(c, "POST");
        c.auth().fcmToken = c.param("token");
        return res(1, "Token saved");
    }

    static Object clientValidation(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (!c.param("action").equals("1")) return res(0, "Invalid action");
        Clinic cl = S.clinicOf(u);
        // With no serviceable cities listed, any non-empty city is valid; otherwise the city must
        // be contained as an equal string, so case matters.
        boolean valid = !u.city.isEmpty() && (cl.serviceableCities.isEmpty() || cl.serviceableCities.contains(u.city));
        return res(1, "Success").put("valid", valid ? 1 : 0);
    }

    // ---- home dashboard

    static Object dashboard(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Dietitian d = S.dietitians.get(u.dietitianId);
        if (d == null) return res(0, "No dietitian is assigned to you yet");
        // dietitianId is optional; when sent it must equal the assigned one, and a non-numeric
        // value counts as -1 and fails.
        if (!c.param("dietitianId").isEmpty() && toInt(c.param("dietitianId")) != d.id) return res(0, "This dietitian is not yours");
        Clinic cl = S.clinics.get(d.clinicId);
        List<JSONObject> w = u.records("weight");
        // addWeight keeps the list in date order, so the first entry is the start weight and the
        // last the current one; with none, both fields are empty.
        JSONObject last = w.isEmpty() ? new JSONObject() : w.get(w.size() - 1);
        String now = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        JSONArray sessions = new JSONArray(), offers = new JSONArray(), pending = new JSONArray(), programs = new JSONArray();
        // Ends are compared as text against the current UTC time in "yyyy-MM-dd HH:mm", which
        // orders correctly only for ends stored in that same fixed-width form; a session without
        // an end gives "" and is dropped.
        for (JSONObject s : u.records("sessions")) if (s.optString("end").compareTo(now) >= 0) sessions.put(s);
        for (JSONObject o : cl.offers) {
            // An offer stays listed through its expiry day, since only a date strictly before
            // today drops it; today uses the system time zone, not UTC.
            if (!LocalDate.parse(o.getString("exp_date"), Store.DATE).isBefore(LocalDate.now())) offers.put(o);
        }
        for (Payment p : S.paymentsOf(u.id)) {
            if (!"pending".equals(p.status)) continue;
            Program pr = S.programs.get(p.programId);
            // total is amount + tax - discount, formatted by num: 1000, 180 and 100 give "1080".
            pending.put(new JSONObject().put("id", String.valueOf(p.id)).put("program_id", String.valueOf(p.programId))
                    .put("name", pr.name).put("duration", pr.days + " days").put("amount", num(p.amount)).put("tax", num(p.tax))
                    .put("discount", num(p.discount)).put("currency", p.currency).put("total", num(p.amount + p.tax - p.discount))
                    .put("partial", p.partial));
        }
        for (Program p : S.programs.values()) {
            if (p.clinicId == cl.id) programs.put(new JSONObject().put("id", p.id).put("name", p.name).put("image", p.image));
        }
        JSONObject data = new JSONObject().put("goals", new JSONObject(u.goals))
                .put("start_weight", w.isEmpty() ? "" : w.get(0).getString("weight"))
                .put("c_weight", last.optString("weight")).put("updated_date", last.optString("date"))
                .put("t_weight", targetWeight(u)).put("testimonials", new JSONArray(cl.testimonials)).put("sessions", sessions)
                .put("referral_code", u.code).put("refer_offers", referOffers(u, cl)).put("offers", offers)
                .put("tag", S.tag(u)).put("referrals_count", S.referrals(u).size()).put("active_referrals", S.activeReferrals(u))
                .put("pending_payments", pending).put("programs", programs).put("mealplan", ApiShop.dashboardMealPlans(cl));
        return res(1, "Success").put("data", data);
    }

    // The target the dietitian set, else the weight at BMI 22 for the user's height ("feet-inches").
    static String targetWeight(User u) {
        if (!u.targetWeight.isEmpty()) return u.targetWeight;
        String[] h = u.height.split("-");
        // Feet times 12 plus inches: "5-7" gives 67 inches, or 1.7018 m, and 22 × 1.7018² ≈ 63.7,
        // returned as "63.7"; "6" alone gives 72 inches and "73.6".
        double inches = number(h[0]) * 12 + (h.length > 1 ? number(h[1]) : 0);
        // A zero, missing or unparsable feet part gives ""; an unparsable inch part counts as -1.
        if (number(h[0]) <= 0 || inches <= 0) return "";
        double m = inches * 0.0254;
        return new DecimalFormat("0.#").format(22 * m * m);
    }

    // One weight a day: today's entry replaces an earlier one of the same day; entries stay in date order.
    static void addWeight(User u, double kg) throws JSONException {
        List<JSONObject> w = u.records("weight");
        String today = Store.today();
        // Replacing by date keeps at most one entry a day, so two updates on one day leave only
        // the later weight.
        w.removeIf(o -> today.equals(o.optString("date")));
        w.add(new JSONObject().put("date", today).put("weight", num(kg)));
        // Every stored date must parse with Store.DATE, or LocalDate.parse throws and the weight
        // is not saved in order.
        w.sort(Comparator.comparing(o -> LocalDate.parse(o.optString("date"), Store.DATE)));
    }

    static JSONArray referOffers(User u, Clinic cl) throws JSONException {
        JSONArray a = new JSONArray();
        int active = S.activeReferrals(u);
        for (JSONObject o : cl.referOffers) {
            // Each offer is copied through its JSON text before the flags are added, so the
            // clinic's stored offers stay unchanged; ref_req 3 with 2 active referrals gives
            // is_eligible false.
            a.put(new JSONObject(o.toString()).put("is_eligible", active >= o.getInt("ref_req")).put("redeemed", u.redeemed.contains(o.getInt("id"))));
        }
        return a;
    }

    // artefactType 0 or absent: every type; page: 10 a page from 1, absent: all.
    static Object artefacts(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        String type = c.param("artefactType"), category = c.param("artefactCategory");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : S.clinicOf(u).artefacts) {
            if ((type.isEmpty() || type.equals("0") || type.equals(o.optString("type")))
                    && (category.isEmpty() || category.equals(o.optString("category")))) l.add(o);
        }
        int page = toInt(c.param("page"));
        // Both ends are clipped to the list size: with 23 matches, page 3 gives items 20 to 22 and
        // page 4 an empty list; page 0, absent or non-numeric (-1) keeps every match.
        if (page > 0) l = l.subList(Math.min(l.size(), (page - 1) * 10), Math.min(l.size(), page * 10));
        return res(1, "Success").put("data", new JSONArray(l));
    }

    // GET lists the referral offers with the user's standing; POST {offerId} redeems one the user qualifies for.
    static Object offers(Call c) throws Exception {
        User u = c.auth();
        Clinic cl = S.clinicOf(u);
        // GET answers before need, so any other method must be POST or gets 405.
        if (c.method.equals("GET")) return res(1, "Success").put("data", referOffers(u, cl));
        need(c, "POST");
        int id = toInt(c.param("offerId"));
        // The list is rebuilt on each call, so the checks below see current referral counts and
        // redemptions.
        JSONArray all = referOffers(u, cl);
        for (int i = 0; i < all.length(); i++) {
            JSONObject offer = all.getJSONObject(i);
            if (offer.getInt("id") != id) continue;
            // The checks run only once the id matches, in the order access, already redeemed,
            // eligibility; an unknown id gets "Offer not found" even without access.
            if (!S.access(u).contains("Offers.Apply")) return res(0, "Offers are not available on your plan");
            if (offer.getBoolean("redeemed")) return res(0, "You have already redeemed this offer");
            if (!offer.getBoolean("is_eligible")) return res(0, "Refer " + offer.getInt("ref_req") + " friends who join a plan to redeem this offer");
            // Redemption only records the id on the user.
            u.redeemed.add(id);
            return res(1, "Offer redeemed");
        }
        return res(0, "Offer not found");
    }

    static Object updateWeight(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        double kg = number(c.param("weight"));
        // Same exclusive bounds as at sign-up; the entry replaces any earlier weight of today.
        if (kg <= 0 || kg >= 400) return res(0, "Please enter a valid weight");
        addWeight(u, kg);
        return res(1, "Weight updated");
    }

    // The clinic's documents with the user's consent; POST {documentId, confirmation, sign} records it (a signature where age_18).
    static Object documents(Call c) throws Exception {
        User u = c.auth();
        List<JSONObject> signed = u.records("documents");
        String id = c.param("documentId");
        JSONObject doc = null;
        JSONArray list = new JSONArray();
        for (JSONObject d : S.clinicOf(u).documents) {
            JSONObject mine = null;
            // With no break, the last stored entry for a document id wins.
            for (JSONObject s : signed) if (s.getString("documentId").equals(d.optString("id"))) mine = s;
            // The clinic's document is copied before the user's state is added, so the shared list
            // stays unchanged.
            JSONObject o = new JSONObject(d.toString()).put("confirmation", mine != null)
                    .put("signtimestamp", mine == null ? "" : mine.getString("signtimestamp"));
            if (o.optString("id").equals(id)) doc = o;
            list.put(new JSONObject().put("id", o.get("id")).put("document_name", o.get("document_name"))
                    .put("confirmation", mine != null).put("signtimestamp", o.get("signtimestamp")).put("timestamp", o.optString("timestamp")));
        }
        // GET with no documentId lists summaries; GET with a matching one returns the full copy.
        if (c.method.equals("GET") && id.isEmpty()) return res(1, "Success").put("data", list);
        // A POST without a matching documentId also ends here, before the method check.
        if (doc == null) return res(0, "Document not found");
        if (c.method.equals("GET")) return res(1, "Success").put("data", doc);
        need(c, "POST");
        // confirmation must be the exact text "true".
        if (!c.param("confirmation").equals("true")) return res(0, "Please agree to the document");
        if (doc.optBoolean("age_18") && c.param("sign").isEmpty()) return res(0, "Please add your signature");
        // Any earlier entry for the document is replaced, so each keeps one; the time uses the
        // system zone in "dd-MM-yyyy HH:mm", unlike the UTC form of sessions.
        signed.removeIf(s -> s.optString("documentId").equals(id));
        signed.add(new JSONObject().put("documentId", id).put("sign", c.param("sign"))
                .put("signtimestamp", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"))));
        return res(1, "Document saved");
    }
}
