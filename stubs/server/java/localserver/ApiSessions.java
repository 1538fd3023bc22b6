// Stand-in for the app's backend: appointments, sessions, programs, bundles and payment records.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.Store.Clinic;
import localserver.Store.Dietitian;
import localserver.Store.Payment;
import localserver.Store.Program;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import static localserver.Api.need;
import static localserver.Api.num;
import static localserver.Api.number;
import static localserver.Api.res;
import static localserver.Api.toInt;

final class ApiSessions {
    private static final Store S = LocalServer.store();
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    // Dietitians take bookings from 09:00 to 18:00 UTC.
    private static final int OPEN = 9 * 60, CLOSE = 18 * 60;
    // Sessions on offer: id, name, minutes, price, tax %, the ways it can be held.
    private static final Object[][] SERVICES = {{1, "Diet Consultation", 30, 500.0, 18.0, "Call;Video Call"},
            {2, "Fitness Assessment", 45, 800.0, 18.0, "Video Call;In Person"}};
    // Sessions a paid program includes: program id -> {service id, count}...
    private static final Map<Integer, int[][]> INCLUDED = Map.of(1, new int[][]{{1, 2}}, 2, new int[][]{{1, 4}, {2, 1}});
    // Bundles, listed with the programs (ids apart from theirs): id, name, price, {service id, count}, {item, cost}.
    private static final Object[][] BUNDLES = {{11, "Fit Start Bundle", 1499.0, new int[][]{{1, 2}, {2, 1}}, new Object[][]{{"Recipe book", 199.0}}},
            {12, "Consult Pack", 999.0, new int[][]{{1, 3}}, new Object[][]{}}};

    private ApiSessions() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("appointment/v1/appointments/", ApiSessions::appointments);
        r.put("appointment/v1/appointment_options/", c -> {
            need(c, "POST");
            c.auth();
            return res(1, "Success").put("data", new JSONArray().put("Call").put("Video Call").put("In Person"));
        });
        r.put("appointment/v1/get_slots/", c -> slotList(c, 30, ""));
        r.put("appointment/v1/book_appointment/", ApiSessions::bookAppointment);
        r.put("appointment/v1/reschedule/", ApiSessions::reschedule);
        r.put("appointment/v1/session/", ApiSessions::session);
        r.put("appointment/v1/time_slots/", c -> {
            Object[] s = service(c.param("sessionId"));
            return slotList(c, s == null ? 30 : (Integer) s[2], c.param("bookingId"));
        });
        r.put("home/v2/programs/", ApiSessions::programs);
        r.put("home/v2/programs/tnc/", ApiSessions::terms);
        r.put("payments/v1/accept_tnc/", ApiSessions::acceptTerms);
        r.put("payments/v2/payment_type/", c -> {
            need(c, "GET");
            c.auth();
            return res(1, "Success").put("data", new JSONObject().put("tag", "1").put("key", "rzp_local_" + S.clinicOf(c.user).id)
                    .put("accountKey", "").put("validated_address", true));
        });
        r.put("payments/v1/razorpay_details/", c -> {
            need(c, "GET");
            c.auth();
            return res(1, "Success").put("data", new JSONObject().put("key", "rzp_local_" + S.clinicOf(c.user).id));
        });
        r.put("payments/v1/validate_promo/", ApiSessions::validatePromo);
        r.put("payments/v1/check_credits/", ApiSessions::checkCredits);
        r.put("payments/v4/save_payment/", c -> savePayment(c, false));
        r.put("payments/v1/pay_unpaid_payment/", c -> savePayment(c, false));
        r.put("payments/v1/save_installment_payment/", c -> savePayment(c, false));
        r.put("payments/v1/free_payment/", c -> savePayment(c, true));
        r.put("payments/v1/payment_failed/", ApiSessions::paymentFailed);
        r.put("payments/v1/transactions/", ApiSessions::transactions);
        r.put("payments/v1/extensible_plans/", ApiSessions::extensiblePlans);
        r.put("payments/v1/renew_info/", ApiSessions::renewInfo);
        r.put("payments/v1/freeze_package/", ApiSessions::freeze);
        r.put("home/v1/bundle_view/", ApiSessions::bundleView);
        r.put("payments/v1/save_bundle/", ApiSessions::saveBundle);
    }

    static Object denied() throws Exception {
        return res(0, "This is not part of your plan");
    }

    static boolean may(User u, String key) {
        return S.access(u).contains(key);
    }

    // ---- appointments

    static Object appointments(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (!may(u, "Appointment.History")) return denied();
        return res(1, "Success").put("data", new JSONArray(u.records("appointments")));
    }

    // Free and taken slots of the user's dietitian between start and end (UTC "dd-MM-yyyy HH:mm"), one every `minutes`.
    static Object slotList(Call c, int minutes, String except) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Dietitian d = S.dietitians.get(u.dietitianId);
        if (d == null || toInt(c.param("dietitianId")) != d.id) return res(0, "No dietitian is assigned to you yet");
        LocalDateTime from = time(c.param("start")), to = time(c.param("end"));
        if (from == null || to == null || to.isBefore(from)) return res(0, "Invalid date range");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        JSONArray a = new JSONArray();
        for (LocalDate day = from.toLocalDate(); !day.isAfter(to.toLocalDate()); day = day.plusDays(1)) {
            for (int m = OPEN; m + minutes <= CLOSE; m += minutes) {
                LocalDateTime t = day.atStartOfDay().plusMinutes(m);
                if (t.isBefore(from) || t.isAfter(to)) continue;
                boolean free = t.isAfter(now) && !taken(d.id, t, minutes, except);
                a.put(new JSONObject().put("slot", t.format(SLOT)).put("status", free ? 1 : 0));
            }
        }
        return res(1, "Success").put("data", a);
    }

    static LocalDateTime time(String s) {
        try {
            return LocalDateTime.parse(s.trim(), SLOT);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // A confirmed appointment or session of the dietitian overlaps [t, t+minutes); `except` is the booking being moved.
    static boolean taken(int dietitianId, LocalDateTime t, int minutes, String except) {
        for (User x : S.users.values()) {
            if (x.dietitianId != dietitianId) continue;
            for (String kind : new String[]{"appointments", "sessions"}) {
                for (JSONObject b : x.records(kind)) {
                    if (!"Confirmed".equals(b.optString("status")) || b.optString("id").equals(except)) continue;
                    LocalDateTime s = LocalDateTime.parse(b.optString("start"), STAMP), e = LocalDateTime.parse(b.optString("end"), STAMP);
                    if (t.isBefore(e) && t.plusMinutes(minutes).isAfter(s)) return true;
                }
            }
        }
        return false;
    }

    // The slot asked for, if it is one the dietitian offers, lies ahead and is free; else null.
    static LocalDateTime freeSlot(User u, String date, String time, int minutes, String except) {
        LocalDateTime t = time(date + " " + time);
        if (t == null) return null;
        int m = t.getHour() * 60 + t.getMinute();
        if (m < OPEN || m + minutes > CLOSE || (m - OPEN) % minutes != 0) return null;
        if (!t.isAfter(LocalDateTime.now(ZoneOffset.UTC)) || taken(u.dietitianId, t, minutes, except)) return null;
        return t;
    }

    static void place(JSONObject b, LocalDateTime t, int minutes) throws Exception {
        b.put("date", t.toLocalDate().format(Store.DATE)).put("time", t.toLocalTime().toString())
                .put("start", t.format(STAMP)).put("end", t.plusMinutes(minutes).format(STAMP));
    }

    static Object bookAppointment(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (!may(u, "Appointment.Book")) return denied();
        Dietitian d = S.dietitians.get(u.dietitianId);
        if (d == null || toInt(c.param("dietitianId")) != d.id) return res(0, "You can book only with your dietitian");
        String type = c.param("type");
        if (!type.matches("Call|Video Call|In Person")) return res(0, "Please select appointment type!");
        LocalDateTime t = freeSlot(u, c.param("date"), c.param("slots"), 30, "");
        if (t == null) return res(0, "This slot is not available, please pick another one");
        JSONObject a = new JSONObject().put("id", S.newId()).put("dietitian", d.name).put("type", type).put("status", "Confirmed")
                .put("note", c.param("note")).put("video_call", type.equals("Video Call")).put("room_id", type.equals("Video Call") ? "room-" + Store.hex(6) : "")
                .put("zoom_link", "");
        place(a, t, 30);
        u.records("appointments").add(a);
        return res(1, "Appointment booked");
    }

    static Object reschedule(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (!may(u, "Appointment.Reschedule")) return denied();
        for (JSONObject a : u.records("appointments")) {
            if (!a.optString("id").equals(c.param("appointId"))) continue;
            if (!"Confirmed".equals(a.optString("status"))) return res(0, "Only a confirmed appointment can be rescheduled");
            LocalDateTime t = freeSlot(u, c.param("date"), c.param("slots"), 30, a.optString("id"));
            if (t == null) return res(0, "This slot is not available, please pick another one");
            place(a, t, 30);
            return res(1, "Appointment rescheduled");
        }
        return res(0, "Appointment not found");
    }

    // ---- sessions

    static Object[] service(String id) {
        for (Object[] s : SERVICES) if (String.valueOf(s[0]).equals(id)) return s;
        return null;
    }

    static Object[] bundle(String id) {
        for (Object[] b : BUNDLES) if (String.valueOf(b[0]).equals(id)) return b;
        return null;
    }

    // Sessions of this service the user's paid programs and bundles include, less those booked against them.
    static int credits(User u, int serviceId) {
        int n = 0;
        for (Payment p : S.paymentsOf(u.id)) {
            if (!p.activeOn(LocalDate.now())) continue;
            for (int[] i : INCLUDED.getOrDefault(p.programId, new int[0][])) if (i[0] == serviceId) n += i[1];
        }
        for (JSONObject b : u.records("bundles")) {
            for (int[] i : (int[][]) bundle(b.optString("bundleId"))[3]) if (i[0] == serviceId) n += i[1];
        }
        for (JSONObject s : u.records("sessions")) {
            if (s.optInt("session_id") == serviceId && !s.optString("package").isEmpty() && "Confirmed".equals(s.optString("status"))) n--;
        }
        return Math.max(n, 0);
    }

    static String packageName(User u) {
        for (Payment p : S.paymentsOf(u.id)) if (p.activeOn(LocalDate.now())) return S.programs.get(p.programId).name;
        return u.records("bundles").isEmpty() ? "" : u.records("bundles").get(0).optString("name");
    }

    static Payment activePlan(User u) {
        for (Payment p : S.paymentsOf(u.id)) if (p.activeOn(LocalDate.now())) return p;
        return null;
    }

    static Object session(Call c) throws Exception {
        User u = c.auth();
        if (c.method.equals("POST")) return bookSession(c, u);
        need(c, "GET");
        switch (c.param("action")) {
            case "2": {
                JSONArray a = new JSONArray();
                for (Object[] s : SERVICES) {
                    double price = (Double) s[3];
                    a.put(new JSONObject().put("id", String.valueOf(s[0])).put("name", s[1]).put("banner", "https://static.example/sessions/" + s[0] + ".jpg")
                            .put("duration", String.valueOf(s[2])).put("total", num(price * (1 + (Double) s[4] / 100))).put("currency", "INR")
                            .put("count", credits(u, (Integer) s[0])));
                }
                return res(1, "Success").put("data", a);
            }
            case "3": {
                Object[] s = service(c.param("id"));
                if (s == null) return res(0, "Session not found");
                int count = credits(u, (Integer) s[0]);
                double price = (Double) s[3], tax = price * (Double) s[4] / 100;
                Payment plan = activePlan(u);
                JSONObject pkg = new JSONObject().put("status", count > 0).put("start", count > 0 && plan != null ? plan.start.format(Store.DATE) : "")
                        .put("end", count > 0 && plan != null ? plan.end.format(Store.DATE) : "");
                return res(1, "Success").put("data", new JSONObject().put("id", String.valueOf(s[0])).put("name", s[1])
                        .put("banner", "https://static.example/sessions/" + s[0] + ".jpg").put("duration", s[2])
                        .put("description", "<p>" + s[1] + " with your dietitian, " + s[2] + " minutes.</p>").put("count", String.valueOf(count))
                        .put("amount", num(price)).put("tax", num(tax)).put("total", num(price + tax)).put("currency", "INR").put("package", pkg)
                        .put("max_week", "0").put("max_month", "0").put("service_availability", new JSONArray(((String) s[5]).split(";"))));
            }
            case "4": {
                JSONArray a = new JSONArray();
                if (c.param("flag").equals("2")) {
                    for (JSONObject t : u.records("tasks")) a.put(t);
                } else {
                    for (JSONObject b : u.records("sessions")) a.put(b);
                }
                return res(1, "Success").put("data", a);
            }
            case "5": {
                Object[] s = service(c.param("sessionId"));
                if (s == null) return res(0, "Session not found");
                if (freeSlot(u, c.param("date"), c.param("time"), (Integer) s[2], "") == null) return res(0, "This slot is not available, please pick another one");
                return res(1, "Success").put("data", new JSONArray(((String) s[5]).split(";")));
            }
            case "6": {
                Object[] s = service(c.param("session_id"));
                if (s == null) return res(0, "Session not found");
                return res(1, "Success").put("data", new JSONObject().put("title", "Terms for " + s[1]).put("content",
                        "<p>Join on time; a session missed without 24 hours' notice counts as used.</p>"));
            }
            default:
                return res(0, "Invalid action");
        }
    }

    // A new booking uses a package credit, is free, or carries the payment id the gateway gave; bookingId moves an existing one.
    static Object bookSession(Call c, User u) throws Exception {
        if (!may(u, "Appointment.Book")) return denied();
        Object[] s = service(c.param("session_id"));
        if (s == null) return res(0, "Please select a session");
        int minutes = (Integer) s[2];
        String bookingId = c.param("bookingId").isEmpty() ? "0" : c.param("bookingId");
        String type = c.param("type");
        if (!((String) s[5]).contains(type) || type.isEmpty()) return res(0, "This session can't be booked as " + type);
        LocalDateTime t = freeSlot(u, c.param("date"), c.param("time"), minutes, bookingId);
        if (t == null) return res(0, "This slot is not available, please pick another one");
        if (!bookingId.equals("0")) {
            if (!may(u, "Appointment.Reschedule")) return denied();
            for (JSONObject b : u.records("sessions")) {
                if (b.optString("id").equals(bookingId) && "Confirmed".equals(b.optString("status"))) {
                    place(b, t, minutes);
                    return res(1, "Session rescheduled");
                }
            }
            return res(0, "Booking not found");
        }
        double price = (Double) s[3], tax = price * (Double) s[4] / 100;
        String pkg = "", paid = "0";
        if (credits(u, (Integer) s[0]) > 0) pkg = packageName(u);
        else if (c.param("transactionId").isEmpty() || c.param("transactionId").equals("0")) return res(0, "Please pay for this session to book it");
        else paid = num(price + tax);
        JSONObject b = new JSONObject().put("id", S.newId()).put("session_id", String.valueOf(s[0])).put("session", s[1]).put("package", pkg)
                .put("status", "Confirmed").put("notes", c.param("notes")).put("type", type).put("amount", paid).put("currency", "INR")
                .put("transactionId", c.param("transactionId")).put("vcType", "0").put("vcLink", "").put("show_room", type.equals("Video Call"));
        place(b, t, minutes);
        u.records("sessions").add(b);
        return res(1, "Session booked");
    }

    // ---- programs and checkout

    static Object programs(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (!may(u, "Package.View")) return denied();
        Clinic cl = S.clinicOf(u);
        boolean prices = may(u, "Package.Price");
        if (!c.param("p_id").isEmpty()) {
            Program p = S.programs.get(toInt(c.param("p_id")));
            if (p == null || p.clinicId != cl.id) return res(0, "Program not found");
            JSONArray durations = new JSONArray();
            if (prices) durations.put(duration(p));
            return res(1, "Success").put("data", new JSONObject().put("id", p.id).put("name", p.name).put("image", p.image)
                    .put("description", "<p>" + p.name + ": " + p.days + " days of plans, chat and reviews with your dietitian.</p>")
                    .put("durations", durations).put("testimonials", new JSONArray(cl.testimonials)));
        }
        JSONArray a = new JSONArray();
        for (Program p : S.programs.values()) {
            if (p.clinicId == cl.id) a.put(new JSONObject().put("id", p.id).put("name", p.name).put("image", p.image));
        }
        for (Object[] b : BUNDLES) {
            a.put(new JSONObject().put("id", b[0]).put("name", b[1]).put("image", "https://static.example/bundles/" + b[0] + ".jpg").put("is_bundle", true));
        }
        return res(1, "Success").put("data", a);
    }

    static JSONObject duration(Program p) throws Exception {
        return new JSONObject().put("id", p.id).put("plan", p.days % 30 == 0 ? p.days / 30 + (p.days >= 60 ? " Months" : " Month") : p.days + " Days")
                .put("duration", String.valueOf(p.days)).put("price", num(p.price)).put("currency", p.currency).put("discount", "0")
                .put("offer_discount", "0").put("has_discount", false).put("has_offer", false).put("best_price", false).put("name", p.name)
                .put("tax", "18").put("inclusive", true);
    }

    // Program terms (no flag): one text to accept; flag 2 (sessions) and 3 (bundles): the clinic's booking documents not yet signed.
    static Object terms(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (c.param("flag").equals("2") || c.param("flag").equals("3")) {
            JSONArray a = new JSONArray();
            for (JSONObject d : S.clinicOf(u).documents) {
                if (!d.optBoolean("booking")) continue;
                boolean signed = false;
                for (JSONObject s : u.records("documents")) signed |= s.optString("documentId").equals(d.optString("id"));
                if (!signed) a.put(new JSONObject().put("id", d.optString("id")).put("title", d.optString("document_name")));
            }
            return res(1, "Success").put("data", a);
        }
        Program p = S.programs.get(toInt(c.param("p_id")));
        if (p == null) return res(0, "Program not found");
        return res(1, "Success").put("data", new JSONObject().put("id", "tnc-" + p.id).put("title", "Terms of " + p.name)
                .put("content", "<p>The plan runs " + p.days + " days from payment and can be frozen for up to " + p.freezeDays + " days.</p>"));
    }

    static Object acceptTerms(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        Program p = S.programs.get(toInt(c.param("pkg_id")));
        if (p == null || !c.param("tnc_id").equals("tnc-" + p.id)) return res(0, "Terms not found");
        String id = c.param("tnc_id");
        u.records("tnc").removeIf(t -> t.optString("tnc_id").equals(id));
        u.records("tnc").add(new JSONObject().put("pkg_id", p.id).put("tnc_id", c.param("tnc_id")).put("date", Store.today()));
        return res(1, "Terms accepted");
    }

    static boolean acceptedTerms(User u, Program p) {
        for (JSONObject t : u.records("tnc")) if (t.optInt("pkg_id") == p.id) return true;
        return false;
    }

    // The clinic's offer by code, live and for this program: tag 2 takes claim as a percentage (the offers' promo_type 1), tag 1 as an amount.
    static JSONObject promo(User u, String code, Program p) {
        if (code.isEmpty() || p == null) return null;
        for (JSONObject o : S.clinicOf(u).offers) {
            if (!o.optString("code").equalsIgnoreCase(code.trim())) continue;
            if (LocalDate.parse(o.optString("exp_date"), Store.DATE).isBefore(LocalDate.now())) return null;
            if (!o.optString("program_id").isEmpty() && toInt(o.optString("program_id")) != p.id) return null;
            return o;
        }
        return null;
    }

    static double priceAfter(User u, Program p, String promoId) {
        double price = p.price;
        for (JSONObject o : S.clinicOf(u).offers) {
            if (!promoId.isEmpty() && o.optString("id").equals(promoId) && promo(u, o.optString("code"), p) != null) {
                double d = number(o.optString("discount"));
                price -= o.optInt("promo_type") == 1 ? price * d / 100 : d;
            }
        }
        return Math.max(price, 0);
    }

    static Object validatePromo(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (!may(u, "Offers.Apply")) return res(0, "Offers are not available on your plan");
        JSONObject o = promo(u, c.param("code"), S.programs.get(toInt(c.param("programId"))));
        if (o == null) return res(0, "Invalid or expired coupon code");
        return res(1, "Coupon applied").put("tag", o.optInt("promo_type") == 1 ? 2 : 1).put("claim", o.optString("discount")).put("promoId", o.optInt("id"));
    }

    // Program checkout: the terms must be accepted, the amount must be the program's price after the promo, and the clinic must
    // have a credit left; an unpaid order is opened (or the open one reused) for the gateway. Bundles (no programId): credits only.
    static Object checkCredits(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        Clinic cl = S.clinicOf(u);
        if (c.param("programId").isEmpty()) return res(1, "Success").put("has_credits", cl.credits > 0);
        Program p = S.programs.get(toInt(c.param("programId")));
        if (p == null || p.clinicId != cl.id) return res(0, "Program not found");
        if (!acceptedTerms(u, p)) return res(0, "Please accept the terms and conditions");
        double price = priceAfter(u, p, c.param("promoId"));
        if (Math.abs(number(c.param("amount")) - price) > 0.01) return res(0, "The price has changed, please try again");
        if (cl.credits <= 0) return res(1, "Success").put("has_credits", false);
        Payment pay = null;
        for (Payment x : S.paymentsOf(u.id)) if ("pending".equals(x.status) && x.programId == p.id) pay = x;
        if (pay == null) pay = S.newPayment(u.id, p, "pending");
        pay.amount = price;
        pay.discount = p.price - price;
        return res(1, "Success").put("has_credits", true).put("razorpay_order_id", "order_" + pay.id).put("validated_address", true);
    }

    // The app's report after the gateway's success: the open order (orderId) becomes paid from today; a free plan needs a price of 0.
    static Object savePayment(Call c, boolean free) throws Exception {
        need(c, "POST");
        User u = c.auth();
        Payment pay = null;
        for (Payment x : S.paymentsOf(u.id)) {
            if ("pending".equals(x.status) && (("order_" + x.id).equals(c.param("orderId")) || String.valueOf(x.id).equals(c.param("paymentId")))) pay = x;
        }
        if (free) {
            Program p = S.programs.get(toInt(c.param("programId")));
            if (p == null || priceAfter(u, p, c.param("promoId")) > 0) return res(0, "This plan is not free");
            for (Payment x : S.paymentsOf(u.id)) if ("pending".equals(x.status) && x.programId == p.id) pay = x;
        } else if (c.param("transactionId").isEmpty() && c.param("resp").isEmpty()) return res(0, "Payment not received");
        if (pay == null) return res(0, "No open order for this payment");
        Clinic cl = S.clinicOf(u);
        if (cl.credits <= 0) return res(0, "Your clinic can't take payments right now");
        cl.credits--;
        pay.status = "paid";
        pay.start = LocalDate.now();
        pay.end = pay.start.plusDays(S.programs.get(pay.programId).days - 1);
        return res(1, "Payment saved");
    }

    static Object paymentFailed(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        for (Payment x : S.paymentsOf(u.id)) {
            if ("pending".equals(x.status) && ("order_" + x.id).equals(c.param("orderId"))) x.status = "failed";
        }
        return res(1, "Noted");
    }

    // ---- payment history and plan management

    static Object transactions(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (!may(u, "Payment.History")) return denied();
        JSONArray a = new JSONArray();
        LocalDate today = LocalDate.now();
        for (Payment p : S.paymentsOf(u.id)) {
            Program pr = S.programs.get(p.programId);
            boolean paid = "paid".equals(p.status), active = p.activeOn(today);
            JSONArray sessions = new JSONArray();
            for (int[] i : INCLUDED.getOrDefault(p.programId, new int[0][])) {
                sessions.put(new JSONObject().put("id", String.valueOf(i[0])).put("name", service(String.valueOf(i[0]))[1]).put("count", i[1])
                        .put("completed", i[1] - (active ? credits(u, i[0]) : 0)));
            }
            a.put(new JSONObject().put("id", String.valueOf(p.id)).put("plan_id", String.valueOf(p.programId)).put("name", pr.name)
                    .put("duration", String.valueOf(ChronoUnit.DAYS.between(p.start, p.end) + 1)).put("start_date", p.start.format(Store.DATE))
                    .put("end_date", p.end.format(Store.DATE)).put("transaction_date", p.start.format(Store.DATE))
                    .put("total_amount", num(p.amount)).put("paid_amount", num(paid ? p.amount : 0)).put("cost", num(pr.price))
                    .put("tax", num(p.tax)).put("discount", num(p.discount)).put("currency", p.currency).put("mode", paid ? "online" : "-")
                    .put("payment_status", paid).put("status", paid ? 1 : "pending".equals(p.status) ? 4 : 2)
                    .put("extensible", active).put("renewable", paid && p.end.isBefore(today))
                    .put("freeze", active && pr.freezeDays - p.frozenDays > 0).put("partial_data", new JSONArray())
                    .put("sessiondetails", sessions).put("is_bundle", false));
        }
        if (a.length() == 0) return res(0, "No Payments yet!");
        return res(1, "Success").put("data", a);
    }

    static Payment ownPayment(User u, String id) {
        for (Payment p : S.paymentsOf(u.id)) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    static Object extensiblePlans(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Payment p = ownPayment(u, c.param("pid"));
        if (p == null || !p.activeOn(LocalDate.now())) return res(0, "Only a running plan can be extended");
        JSONArray a = new JSONArray();
        for (Program x : S.programs.values()) if (x.clinicId == S.programs.get(p.programId).clinicId) a.put(duration(x));
        return res(1, "Success").put("data", a);
    }

    static Object renewInfo(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Payment p = ownPayment(u, c.param("paymentId"));
        if (p == null || !"paid".equals(p.status) || !p.end.isBefore(LocalDate.now())) return res(0, "This plan can't be renewed yet");
        return res(1, "Success").put("data", duration(S.programs.get(p.programId)));
    }

    // Dates "dd-MM-yyyy": from today on, inside the plan, no longer than the freeze days left; the plan's end moves by the days frozen.
    static Object freeze(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (!may(u, "Freeze.View")) return denied();
        Payment p = ownPayment(u, c.param("payment_id"));
        if (p == null || !p.activeOn(LocalDate.now())) return res(0, "Only a running plan can be frozen");
        LocalDate from, to;
        try {
            from = LocalDate.parse(c.param("startdate"), Store.DATE);
            to = LocalDate.parse(c.param("enddate"), Store.DATE);
        } catch (RuntimeException e) {
            return res(0, "Please select start and end dates");
        }
        if (from.isBefore(LocalDate.now()) || to.isBefore(from) || to.isAfter(p.end)) return res(0, "Please pick dates within your plan, from today on");
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1, left = S.programs.get(p.programId).freezeDays - p.frozenDays;
        if (days > left) return res(0, "You can freeze for " + left + " more days only");
        p.frozenDays += days;
        p.end = p.end.plusDays(days);
        u.records("freezes").add(new JSONObject().put("payment_id", p.id).put("start", from.format(Store.DATE)).put("end", to.format(Store.DATE)).put("days", days));
        return res(1, "Package Freezed!");
    }

    // ---- bundles

    static Object bundleView(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        if (!may(u, "Package.View")) return denied();
        Object[] b = bundle(c.param("bundleId"));
        if (b == null) return res(0, "Bundle not found");
        JSONArray services = new JSONArray(), misc = new JSONArray();
        // The bundle's price, less its tax, shared among its parts by their list prices: the costs sum to the pre-tax price.
        double listed = 0, tax = 0;
        for (int[] i : (int[][]) b[3]) {
            listed += (Double) service(String.valueOf(i[0]))[3] * i[1];
            tax = (Double) service(String.valueOf(i[0]))[4];
        }
        for (Object[] m : (Object[][]) b[4]) listed += (Double) m[1];
        double share = (Double) b[2] / (1 + tax / 100) / listed;
        for (int[] i : (int[][]) b[3]) {
            Object[] s = service(String.valueOf(i[0]));
            double cost = (Double) s[3] * i[1] * share;
            services.put(new JSONObject().put("serviceid", String.valueOf(s[0])).put("servicename", s[1]).put("servicetype", "Session")
                    .put("imageurl", "https://static.example/sessions/" + s[0] + ".jpg").put("duration", String.valueOf(s[2]))
                    .put("cost", num(cost)).put("price", num(cost)).put("tax", num((Double) s[4])).put("inclusive", false));
        }
        for (Object[] m : (Object[][]) b[4]) misc.put(new JSONObject().put("item", m[0]).put("itemcost", num((Double) m[1] * share)));
        return res(1, "Success").put("data", new JSONObject().put("id", b[0]).put("name", b[1]).put("image", "https://static.example/bundles/" + b[0] + ".jpg")
                .put("has_price", may(u, "Package.Price")).put("price", num((Double) b[2])).put("currency", "INR")
                .put("description", "<p>" + b[1] + ": sessions with your dietitian at one price.</p>").put("services", services).put("misc_data", misc));
    }

    // The app's report after the gateway's success for a bundle: the amount must be the bundle's price.
    static Object saveBundle(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        Object[] b = bundle(c.param("bundleid"));
        if (b == null) return res(0, "Bundle not found");
        if (c.param("transactionId").isEmpty() && c.param("resp").isEmpty()) return res(0, "Payment not received");
        if (Math.abs(number(c.param("amount")) - (Double) b[2]) > 0.01) return res(0, "The price has changed, please try again");
        Clinic cl = S.clinicOf(u);
        if (cl.credits <= 0) return res(0, "Your clinic can't take payments right now");
        cl.credits--;
        u.records("bundles").add(new JSONObject().put("bundleId", String.valueOf(b[0])).put("name", b[1]).put("amount", num((Double) b[2]))
                .put("transactionId", c.param("transactionId")).put("date", Store.today()));
        return res(1, "Bundle purchased");
    }
}
