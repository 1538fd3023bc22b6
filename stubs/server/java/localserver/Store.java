// Stand-in server's data, in memory: clinic catalogue, users, sessions, OTPs, payments and per-user records.
package localserver;

import com.google.firebase.database.LocalTree;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    // Where the app reads the pre-login Authorization value when Remote Config gives none.
    public static final String KEY_PATH = "auth/HTTP_AUTHORIZATION";
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    public static final DateTimeFormatter CHAT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final int OTP_PER_DAY = 10;
    public static final long OTP_LIFE_MS = 10 * 60 * 1000;
    // Access keys a program or a grant can give: section.flag of the access_controls answer.
    public static final List<String> ACCESS = Arrays.asList("Chat.View", "Chat.Video", "Refer.View", "Offers.View",
            "Offers.Apply", "Package.View", "Package.Price", "Payment.History", "Progress.TargetWeight", "Exercise.View",
            "Appointment.History", "Appointment.Book", "Appointment.Reschedule", "Freeze.View");

    private static final SecureRandom RANDOM = new SecureRandom();

    public static final class User {
        public int id, dietitianId, referredBy, otpCount;
        public String mobile, email = "", country = "", firstName = "", lastName = "", gender = "", goal = "",
                height = "", targetWeight = "", city = "", state = "", photo = "", code, customId = "", timezone = "",
                fcmToken = "", pendingRef = "", otp;
        public boolean basicInfo, tncAccepted;
        public long otpUntil, switchUntil;
        public LocalDate otpDay;
        public final Set<String> grants = new HashSet<>();
        public final Set<Integer> redeemed = new HashSet<>();
        public final Map<String, String> goals = new LinkedHashMap<>();
        // Lists kept per user by later endpoints ("weight": {date, weight}, "sessions", ...), newest last.
        public final Map<String, List<JSONObject>> records = new HashMap<>();

        public List<JSONObject> records(String kind) {
            return records.computeIfAbsent(kind, k -> new ArrayList<>());
        }

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    public static final class Dietitian {
        public int id, clinicId;
        public String name, code, phone, email, photo, exp;
    }

    public static final class Clinic {
        public int id;
        public String name, heightUnit = "feet&inches", weightUnit = "kgs";
        // Plans the clinic may still sell through the app; check_credits answers has_credits from it.
        public int credits = 5;
        // Feature switches sent as access_controls.feature (shop, group_chat, session, zocomeals, new_chat, bloodparameters, zm_flag).
        public final Map<String, Object> features = new LinkedHashMap<>();
        public final Set<String> serviceableCities = new HashSet<>();
        public final List<JSONObject> offers = new ArrayList<>(), referOffers = new ArrayList<>(),
                testimonials = new ArrayList<>(), artefacts = new ArrayList<>(), documents = new ArrayList<>();
    }

    public static final class Program {
        public int id, clinicId, days, freezeDays;
        public String name, image, currency = "INR";
        public double price;
        public final Set<String> grants = new HashSet<>();
    }

    // A chat group a dietitian runs for some of the clinic's clients; members and messages live under GroupChat/{id} of the database tree.
    public static final class Group {
        public String id, name, image;
        public int dietitianId;
    }

    public static final class Payment {
        public int id, userId, programId;
        public double amount, tax, discount;
        public String status, currency = "INR";
        public boolean partial;
        public int frozenDays;
        public LocalDate start, end;

        public boolean activeOn(LocalDate day) {
            return "paid".equals(status) && !day.isBefore(start) && !day.isAfter(end);
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<Integer, Dietitian> dietitians = new LinkedHashMap<>();
    public final Map<Integer, Clinic> clinics = new LinkedHashMap<>();
    public final Map<Integer, Program> programs = new LinkedHashMap<>();
    public final List<Payment> payments = new ArrayList<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    // Country id -> {id, name, code}; cities as {city, state}.
    public final Map<Integer, JSONObject> countries = new LinkedHashMap<>();
    public final Map<Integer, List<JSONObject>> cities = new HashMap<>();
    // The app's Firebase project: Remote Config parameters (name -> value) that a fetch answers.
    public final Map<String, String> remoteConfig = new LinkedHashMap<>();
    private int nextId = 1000;

    Store() {
        reset();
    }

    // Empties the store, seeds the clinic catalogue again and sets a new pre-login key in the database tree.
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        dietitians.clear();
        clinics.clear();
        programs.clear();
        payments.clear();
        groups.clear();
        countries.clear();
        cities.clear();
        remoteConfig.clear();
        try {
            seed();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        seedKey();
    }

    public synchronized String seedKey() {
        String key = "key " + hex(16);
        LocalTree.set(KEY_PATH, key);
        remoteConfig.put("header", key);
        return key;
    }

    // ---- test hooks

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized List<User> usersWith(String mobile) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.mobile.equals(mobile)) l.add(u);
        return l;
    }

    // The code last sent to this user (by SMS or e-mail), null once used.
    public synchronized String otp(int userId) {
        User u = users.get(userId);
        return u == null ? null : u.otp;
    }

    public synchronized void grant(int userId, String... keys) {
        users.get(userId).grants.addAll(Arrays.asList(keys));
    }

    // A paid purchase of the program from today for its length; its access keys apply while it runs.
    public synchronized Payment recordPayment(int userId, int programId) {
        Program p = programs.get(programId);
        Payment pay = newPayment(userId, p, "paid");
        pay.amount = p.price;
        return pay;
    }

    public synchronized Payment newPayment(int userId, Program p, String status) {
        Payment pay = new Payment();
        pay.id = ++nextId;
        pay.userId = userId;
        pay.programId = p.id;
        pay.status = status;
        pay.currency = p.currency;
        pay.start = LocalDate.now();
        pay.end = pay.start.plusDays(p.days - 1);
        payments.add(pay);
        return pay;
    }

    // The group's dietitian adds a client: a member (role "1") in the group's tree and the group's row in the client's chat list.
    public synchronized void addMember(String groupId, int userId) {
        Group g = groups.get(groupId);
        User u = users.get(userId);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("name", u.name());
        member.put("role", "1");
        LocalTree.set("GroupChat/" + g.id + "/Users/" + u.id, member);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("message", dietitians.get(g.dietitianId).name + " added you");
        row.put("timestamp", ZonedDateTime.now(ZoneOffset.UTC).format(CHAT_TIME));
        row.put("read", "false");
        row.put("id", String.valueOf(g.dietitianId));
        row.put("name", g.name);
        row.put("image", g.image);
        row.put("flag", "2");
        row.put("group_id", g.id);
        LocalTree.set("ClientOverview/" + u.id + "/" + g.id, row);
    }

    // ---- rules

    public synchronized User newUser(String mobile) {
        User u = new User();
        u.id = ++nextId;
        u.mobile = mobile;
        do u.code = "U" + hex(3).toUpperCase(); while (byCode(u.code) != null);
        u.goals.put("cal_goal", "2000");
        u.goals.put("water_goal", "8");
        u.goals.put("step_goal", "10000");
        users.put(u.id, u);
        return u;
    }

    // A fresh 6-digit code for the user, counted against the daily limit; null when the limit is reached.
    public synchronized String sendOtp(User u, String to) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.otpDay)) {
            u.otpDay = today;
            u.otpCount = 0;
        }
        if (++u.otpCount > OTP_PER_DAY) return null;
        u.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        u.otpUntil = System.currentTimeMillis() + OTP_LIFE_MS;
        System.out.println("[localserver] OTP for " + to + ": " + u.otp);
        return u.otp;
    }

    public synchronized int newId() {
        return ++nextId;
    }

    public synchronized String issueToken(User u) {
        String t = hex(20);
        tokens.put(t, u.id);
        return t;
    }

    public synchronized User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public synchronized User byCode(String code) {
        for (User u : users.values()) if (u.code.equalsIgnoreCase(code)) return u;
        return null;
    }

    public synchronized Dietitian dietitianByCode(String code) {
        for (Dietitian d : dietitians.values()) if (d.code.equalsIgnoreCase(code)) return d;
        return null;
    }

    public synchronized Clinic clinicOf(User u) {
        Dietitian d = dietitians.get(u.dietitianId);
        return d != null ? clinics.get(d.clinicId) : clinics.values().iterator().next();
    }

    // A dietitian's code assigns that dietitian; another user's code records the referral (once) and, with no dietitian yet, theirs.
    public synchronized boolean applyCode(User u, String code) {
        if (code == null || code.trim().isEmpty()) return false;
        Dietitian d = dietitianByCode(code.trim());
        if (d != null) {
            u.dietitianId = d.id;
            return true;
        }
        User r = byCode(code.trim());
        if (r == null || r == u || u.referredBy != 0) return false;
        u.referredBy = r.id;
        if (u.dietitianId == 0) u.dietitianId = r.dietitianId;
        return true;
    }

    public synchronized List<Payment> paymentsOf(int userId) {
        List<Payment> l = new ArrayList<>();
        for (Payment p : payments) if (p.userId == userId) l.add(p);
        return l;
    }

    // Granted keys plus those of every program the user has paid for and that runs today.
    public synchronized Set<String> access(User u) {
        Set<String> s = new HashSet<>(u.grants);
        for (Payment p : paymentsOf(u.id)) if (p.activeOn(LocalDate.now())) s.addAll(programs.get(p.programId).grants);
        return s;
    }

    public synchronized int freezeDays(User u) {
        int days = 0;
        for (Payment p : paymentsOf(u.id)) {
            if (p.activeOn(LocalDate.now())) days = Math.max(days, programs.get(p.programId).freezeDays - p.frozenDays);
        }
        return days;
    }

    // Client status: 1 never bought, 2 a paid program runs today, 3 bought before.
    public synchronized int tag(User u) {
        int tag = 1;
        for (Payment p : paymentsOf(u.id)) {
            if (p.activeOn(LocalDate.now())) return 2;
            if ("paid".equals(p.status)) tag = 3;
        }
        return tag;
    }

    public synchronized List<User> referrals(User u) {
        List<User> l = new ArrayList<>();
        for (User r : users.values()) if (r.referredBy == u.id) l.add(r);
        return l;
    }

    public synchronized int activeReferrals(User u) {
        int n = 0;
        for (User r : referrals(u)) if (tag(r) != 1) n++;
        return n;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public static String today() {
        return LocalDate.now().format(DATE);
    }

    // ---- the clinic catalogue a fresh server holds

    private void seed() throws Exception {
        Object[][] c = {{101, "India", 91, "Pune;Maharashtra", "Mumbai;Maharashtra", "Bengaluru;Karnataka", "New Delhi;Delhi"},
                {231, "United States", 1, "New York;New York", "Austin;Texas"}, {38, "Canada", 1, "Toronto;Ontario"},
                {230, "United Kingdom", 44, "London;England"}, {229, "United Arab Emirates", 971, "Dubai;Dubai"},
                {13, "Australia", 61, "Sydney;New South Wales"}};
        for (Object[] row : c) {
            int id = (Integer) row[0];
            countries.put(id, new JSONObject().put("id", id).put("name", row[1]).put("code", row[2]));
            List<JSONObject> l = new ArrayList<>();
            for (int i = 3; i < row.length; i++) {
                String[] cs = ((String) row[i]).split(";");
                l.add(new JSONObject().put("city", cs[0]).put("state", cs[1]));
            }
            cities.put(id, l);
        }
        Clinic cl = new Clinic();
        cl.id = 1;
        cl.name = "Green Leaf Nutrition";
        for (String f : new String[]{"bloodparameters", "shop", "group_chat", "session", "zocomeals", "new_chat"}) cl.features.put(f, false);
        cl.features.put("zm_flag", 0);
        clinics.put(cl.id, cl);
        Dietitian d = new Dietitian();
        d.id = 1;
        d.clinicId = 1;
        d.name = "Asha Rao";
        d.code = "GREENLEAF";
        d.phone = "+91-9000000001";
        d.email = "asha@clinic.example";
        d.photo = "https://static.example/profile/dietitian_1.jpg";
        d.exp = "8";
        dietitians.put(d.id, d);
        program(1, "Weight Loss - 1 Month", 30, 4999, 7, "Chat.View", "Chat.Video", "Exercise.View", "Progress.TargetWeight",
                "Payment.History", "Appointment.History", "Appointment.Book", "Appointment.Reschedule", "Freeze.View",
                "Package.View", "Package.Price", "Refer.View", "Offers.View", "Offers.Apply");
        program(2, "Diabetes Care - 3 Months", 90, 11999, 15, "Chat.View", "Exercise.View", "Progress.TargetWeight",
                "Payment.History", "Appointment.History", "Appointment.Book", "Freeze.View", "Package.View", "Package.Price",
                "Refer.View", "Offers.View", "Offers.Apply");
        cl.offers.add(new JSONObject().put("id", 1).put("name", "Welcome offer").put("content", "10% off your first plan")
                .put("code", "WELCOME10").put("program_id", "1").put("offer_type", 1).put("promo_type", 1).put("discount", "10")
                .put("exp_date", LocalDate.now().plusDays(30).format(DATE)).put("image", "https://static.example/offers/welcome.jpg"));
        cl.referOffers.add(new JSONObject().put("id", 1).put("name", "Free consultation").put("details",
                "Three friends who join a plan earn you a free consultation").put("type_no", 1).put("amount", "500")
                .put("ref_req", 3).put("image_url", "https://static.example/offers/refer.jpg"));
        cl.testimonials.add(new JSONObject().put("user", "Meera").put("image", "https://static.example/profile/meera.jpg")
                .put("title", "Lost 6 kg").put("description", "Three months plan").put("content", "Simple meals and weekly calls kept me going."));
        cl.artefacts.add(new JSONObject().put("id", 1).put("type", "1").put("category", "1").put("title", "Eating for steady energy")
                .put("link", "https://static.example/blogs/steady-energy").put("imagelink", "https://static.example/blogs/steady-energy.jpg")
                .put("author", d.name).put("description", "Why regular meals beat long gaps."));
        cl.artefacts.add(new JSONObject().put("id", 2).put("type", "1").put("category", "2").put("title", "Reading a food label")
                .put("link", "https://static.example/blogs/food-label").put("imagelink", "https://static.example/blogs/food-label.jpg")
                .put("author", d.name).put("description", "Serving size first, then sugar and salt."));
        group("G1", "Weight Loss Circle", d);
        group("G2", "Healthy Breakfast Club", d);
        cl.documents.add(new JSONObject().put("id", 1).put("document_name", "Consent Form").put("age_18", true).put("agree", true)
                .put("booking", true).put("description", "<p>I agree to follow the plan under my dietitian's guidance.</p>").put("timestamp", today()));
        cl.documents.add(new JSONObject().put("id", 2).put("document_name", "Privacy Policy").put("age_18", false).put("agree", true)
                .put("description", "<p>Your health records are shared only with your dietitian.</p>").put("timestamp", today()));
    }

    // A new group of the dietitian: its tree holds its id (creation time) and the dietitian as its only member; no messages yet.
    private void group(String id, String name, Dietitian d) {
        Group g = new Group();
        g.id = id;
        g.name = name;
        g.image = "https://static.example/groups/" + id + ".jpg";
        g.dietitianId = d.id;
        groups.put(id, g);
        Map<String, Object> member = new LinkedHashMap<>(), users = new LinkedHashMap<>(), tree = new LinkedHashMap<>();
        member.put("name", d.name);
        member.put("role", "2");
        users.put(String.valueOf(d.id), member);
        tree.put("id", String.valueOf(System.currentTimeMillis()));
        tree.put("Users", users);
        LocalTree.set("GroupChat/" + id, tree);
    }

    private void program(int id, String name, int days, double price, int freezeDays, String... grants) {
        Program p = new Program();
        p.id = id;
        p.clinicId = 1;
        p.name = name;
        p.days = days;
        p.price = price;
        p.freezeDays = freezeDays;
        p.image = "https://static.example/programs/" + id + ".jpg";
        p.grants.addAll(Arrays.asList(grants));
        programs.put(id, p);
    }
}
