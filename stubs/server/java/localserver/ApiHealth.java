// Stand-in for the app's backend: weight, progress, body composition, measurements, blood parameters and the health profile.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ApiHealth {
    private static final Store S = LocalServer.store();
    // The clinic's extra fields: on a progress entry, on a body analysis, and on the measurements form.
    static final String PROGRESS_FIELDS = "[{name:'waist',label:'Waist (in.)',type:'number',req:false,tag:'1',default:''},"
            + "{name:'energy',label:'Energy level',type:'text',req:false,tag:'1',default:'',options:'Low,Normal,High'}]";
    static final String BCA_FIELDS = "[{name:'visceral_fat',label:'Visceral fat',type:'number',req:false,tag:'1',default:''},"
            + "{name:'muscle_mass',label:'Muscle mass (kg)',type:'number',req:false,tag:'1',default:''}]";
    static final String[] MEASURES = {"arms", "chest", "waist", "hip", "thigh", "abd"};
    // Blood tests the clinic records: group, name, unit, normal low and high.
    static final Object[][] TESTS = {{"Blood Sugar", "Fasting Blood Sugar", "mg/dL", 70, 100}, {"Blood Sugar", "HbA1c", "%", 4, 5.7},
            {"Lipid Profile", "Total Cholesterol", "mg/dL", 125, 200}, {"Lipid Profile", "Triglycerides", "mg/dL", 0, 150},
            {"Thyroid", "TSH", "mIU/L", 0.4, 4}, {"Blood Count", "Hemoglobin", "g/dL", 12, 17.5}};
    static final String[] DISEASES = {"Diabetes", "Hypertension", "Thyroid", "PCOS", "Cholesterol", "OTHERS"};
    static final String[] DURATIONS = {"Less than 6 months", "6 months - 1 year", "1 - 5 years", "More than 5 years"};
    static final String[] SEVERITIES = {"Mild", "Moderate", "Severe"};

    private ApiHealth() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("dieter/v1/get_progress/", ApiHealth::progress);
        r.put("dieter/v1/save_bca/", ApiHealth::saveBca);
        r.put("dieter/v1/get_bca/", ApiHealth::bca);
        r.put("dieter/v1/get_inbody_link/", ApiHealth::inbodyLink);
        r.put("dieter/v1/get_measurement_info/", ApiHealth::measurements);
        r.put("dieter/v1/save_measurement_info/", ApiHealth::saveMeasurements);
        r.put("dieter/v1/get_blood_data/", ApiHealth::blood);
        r.put("dieter/v1/get_user_bmi/", ApiHealth::userBmi);
        r.put("dieter/v1/get_basic_info/", ApiHealth::basicInfo);
        r.put("dieter/v1/save_basic_info/", ApiHealth::saveBasicInfo);
        r.put("dieter/v1/get_food_info/", ApiHealth::foodInfo);
        r.put("dieter/v1/save_food_info/", ApiHealth::saveFoodInfo);
        r.put("dieter/v1/get_medical_info/", ApiHealth::medicalInfo);
        r.put("dieter/v1/save_medical_info/", ApiHealth::saveMedicalInfo);
        r.put("dieter/v1/get_disease_info/", ApiHealth::diseaseInfo);
        r.put("dieter/v1/save_disease_info/", ApiHealth::saveDiseaseInfo);
    }

    // One stored object per user and kind (profile forms), created empty.
    static JSONObject one(User u, String kind) {
        List<JSONObject> l = u.records(kind);
        if (l.isEmpty()) l.add(new JSONObject());
        return l.get(0);
    }

    static JSONArray fields(String json, JSONObject values) throws JSONException {
        JSONArray a = new JSONArray(json);
        for (int i = 0; i < a.length(); i++) {
            JSONObject f = a.getJSONObject(i);
            f.put("val", values == null ? "" : values.optString(f.getString("name")));
        }
        return a;
    }

    // Height "feet-inches" in metres, 0 when unknown.
    static double metres(User u) {
        String[] h = u.height.split("-");
        double inches = Api.number(h[0]) * 12 + (h.length > 1 ? Api.number(h[1]) : 0);
        return Api.number(h[0]) <= 0 || inches <= 0 ? 0 : inches * 0.0254;
    }

    static String bmi(User u, double kg) {
        double m = metres(u);
        return m <= 0 || kg <= 0 ? "0" : new DecimalFormat("0.##").format(kg / (m * m));
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim(), Store.DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String currentWeight(User u) {
        List<JSONObject> w = u.records("weight");
        return w.isEmpty() ? "0" : w.get(w.size() - 1).optString("weight", "0");
    }

    // ---- weight and progress

    // {flag 1: lifetime, else the last 30 days; label: a number field of the progress entries instead of weight}.
    static Object progress(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        String label = c.param("label");
        LocalDate from = c.param("flag").equals("1") ? LocalDate.MIN : LocalDate.now().minusDays(29);
        List<JSONObject> w = u.records("weight");
        JSONArray data = new JSONArray();
        LocalDate first = null;
        List<JSONObject> source = label.isEmpty() ? w : u.records("progress");
        for (JSONObject o : source) {
            LocalDate d = date(o.optString("date"));
            String v = label.isEmpty() ? o.optString("weight") : o.optString(label);
            if (d == null || d.isBefore(from) || Api.number(v) < 0 || v.isEmpty()) continue;
            if (first == null) first = d;
            data.put(new JSONObject().put("day", ChronoUnit.DAYS.between(first, d) + 1).put("weight", v).put("date", o.optString("date")));
        }
        String start = w.isEmpty() ? "0" : w.get(0).optString("weight"), current = currentWeight(u);
        String ideal = Api.targetWeight(u);
        JSONObject med = new JSONObject().put("current_weight", current).put("start_weight", start)
                .put("current_bmi", bmi(u, Api.number(current))).put("ideal_bmi", "22")
                .put("ideal_weight", ideal.isEmpty() ? current : ideal);
        return Api.res(1, "Success").put("data", data).put("med_data", med).put("fields", fields(PROGRESS_FIELDS, null));
    }

    // flag 1: a progress entry (also today's weight); else a body analysis. Form or raw JSON.
    static Object saveBca(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        boolean progress = c.param("flag").equals("1");
        double kg = Api.number(c.param("weight"));
        if (kg <= 0 || kg >= 400) return Api.res(0, "Please enter a valid weight");
        LocalDate d = date(c.param("date"));
        if (d == null || d.isAfter(LocalDate.now())) return Api.res(0, "Please select a valid date");
        JSONObject e = new JSONObject().put("date", d.format(Store.DATE)).put("weight", Api.num(kg))
                .put("deviation", c.param("deviation")).put("note", c.param("note")).put("bmr", c.param("bmr")).put("bf", c.param("bf"))
                .put("bmi", c.param("bmi").isEmpty() ? bmi(u, kg) : c.param("bmi")).put("inbody", "false");
        JSONArray f = new JSONArray(progress ? PROGRESS_FIELDS : BCA_FIELDS);
        for (int i = 0; i < f.length(); i++) {
            JSONObject field = f.getJSONObject(i);
            String v = c.param(field.getString("name"));
            if (field.getBoolean("req") && v.isEmpty()) return Api.res(0, "Please fill " + field.getString("label"));
            if (field.getString("type").equals("number") && !v.isEmpty() && Api.number(v) < 0) return Api.res(0, "Please enter a valid " + field.getString("label"));
            e.put(field.getString("name"), v);
        }
        u.records(progress ? "progress" : "bca").add(e);
        if (progress && d.equals(LocalDate.now())) Api.addWeight(u, kg);
        return Api.res(1, progress ? "Progress saved" : "Body analysis saved");
    }

    // Entries newest first, with the field definitions (d_m_data).
    static Object bca(Call c) throws Exception {
        Api.need(c, "GET");
        User u = c.auth();
        boolean progress = c.param("flag").equals("1");
        JSONArray data = new JSONArray();
        List<JSONObject> l = new ArrayList<>(u.records(progress ? "progress" : "bca"));
        Collections.reverse(l);
        l.sort((a, b) -> date(b.optString("date")).compareTo(date(a.optString("date"))));
        for (JSONObject o : l) data.put(o);
        return Api.res(1, "Success").put("data", data).put("d_m_data", new JSONArray(progress ? PROGRESS_FIELDS : BCA_FIELDS));
    }

    static Object inbodyLink(Call c) throws Exception {
        Api.need(c, "GET");
        for (JSONObject o : c.auth().records("bca")) {
            if (o.optString("date").equals(c.param("date")) && !o.optString("link").isEmpty()) return Api.res(1, "Success").put("link", o.getString("link"));
        }
        return Api.res(0, "No analysis report for this date");
    }

    // ---- body measurements (stored as sent, in inches)

    static Object measurements(Call c) throws Exception {
        Api.need(c, "GET");
        return Api.res(1, "Success").put("data", new JSONArray(c.auth().records("measurements")));
    }

    static Object saveMeasurements(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONObject e = new JSONObject().put("date", Store.today());
        int filled = 0;
        for (Iterator<String> it = c.fields().keys(); it.hasNext(); ) {
            String k = it.next(), v = c.param(k);
            if (!v.isEmpty() && (Api.number(v) <= 0 || Api.number(v) > 160)) return Api.res(0, "Please enter valid measurements");
            if (!v.isEmpty()) filled++;
            e.put(k, v);
        }
        if (filled == 0) return Api.res(0, "Please fill some data");
        for (String k : MEASURES) if (!e.has(k)) e.put(k, "");
        u.records("measurements").add(e);
        return Api.res(1, "Measurements saved");
    }

    // ---- blood parameters: action=1 the tests; date= one day; start_date/end_date a range; else every day. POST {date, data{test: value}}.

    static Object blood(Call c) throws Exception {
        User u = c.auth();
        List<JSONObject> stored = u.records("blood");
        if (c.method.equals("POST")) {
            LocalDate d = date(c.param("date"));
            if (d == null || d.isAfter(LocalDate.now())) return Api.res(0, "Please select a valid date");
            JSONObject data = c.fields().optJSONObject("data");
            if (data == null) return Api.res(0, "Please enter at least 1 value to save!");
            List<JSONObject> add = new ArrayList<>();
            List<String> cleared = new ArrayList<>();
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String name = it.next(), v = data.optString(name).trim();
                Object[] t = test(name);
                if (t == null) return Api.res(0, "Unknown test: " + name);
                cleared.add(name);
                if (v.isEmpty()) continue;
                double x = Api.number(v);
                if (x < 0) return Api.res(0, "Please enter a valid value for " + name);
                double lo = ((Number) t[3]).doubleValue(), hi = ((Number) t[4]).doubleValue();
                add.add(new JSONObject().put("date", d.format(Store.DATE)).put("group", t[0]).put("test", name).put("val", v)
                        .put("unit", t[2]).put("remark", x < lo ? "Low" : x > hi ? "High" : "Normal"));
            }
            if (add.isEmpty()) return Api.res(0, "Please enter at least 1 value to save!");
            stored.removeIf(o -> o.optString("date").equals(d.format(Store.DATE)) && cleared.contains(o.optString("test")));
            stored.addAll(add);
            for (int i = 0; i < stored.size(); i++) stored.get(i).put("id", String.valueOf(i + 1));
            return Api.res(1, "Data Saved!");
        }
        Api.need(c, "GET");
        if (c.param("action").equals("1")) {
            JSONArray tests = new JSONArray();
            for (Object[] t : TESTS) tests.put(new JSONObject().put("name", t[1]).put("group", t[0]).put("unit", t[2]));
            return Api.res(1, "Success").put("data", tests);
        }
        LocalDate from = date(c.param("start_date")), to = date(c.param("end_date")), only = date(c.param("date"));
        if (!c.param("date").isEmpty() && only == null) return Api.res(0, "Invalid date");
        List<JSONObject> l = new ArrayList<>(stored);
        l.sort((a, b) -> date(a.optString("date")).compareTo(date(b.optString("date"))));
        JSONObject data = new JSONObject();
        for (JSONObject o : l) {
            LocalDate d = date(o.optString("date"));
            if (only != null && !d.equals(only) || from != null && d.isBefore(from) || to != null && d.isAfter(to)) continue;
            if (!data.has(o.getString("date"))) data.put(o.getString("date"), new JSONArray());
            data.getJSONArray(o.getString("date")).put(o);
        }
        return Api.res(1, "Success").put("data", data);
    }

    static Object[] test(String name) {
        for (Object[] t : TESTS) if (t[1].equals(name)) return t;
        return null;
    }

    static Object userBmi(Call c) throws Exception {
        Api.need(c, "GET");
        User u = c.auth();
        String w = currentWeight(u), ideal = Api.targetWeight(u);
        if (metres(u) <= 0 || Api.number(w) <= 0) return Api.res(0, "Please add your height and weight first");
        return Api.res(1, "Success").put("response", new JSONObject().put("currentbmi", bmi(u, Api.number(w))).put("currentweight", w)
                .put("idealweight", ideal).put("idealbmi", "22"));
    }

    // ---- health profile forms

    static Object basicInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONObject p = one(u, "basic");
        int dash = u.mobile.indexOf('-');
        JSONObject d = new JSONObject().put("firstname", u.firstName).put("lastname", u.lastName).put("email", u.email)
                .put("countrycode", dash < 0 ? "" : (u.mobile.startsWith("+") ? "" : "+") + u.mobile.substring(0, dash))
                .put("phone", u.mobile.substring(dash + 1)).put("country", p.optString("country", countryName(u.country)))
                .put("city", u.city).put("state", u.state).put("gender", u.gender).put("dob", p.optString("dob"))
                .put("weight", currentWeight(u)).put("height", u.height).put("pincode", p.optString("pincode"))
                .put("address1", p.optString("address1"));
        JSONArray extra = new JSONArray().put(new JSONObject().put("name", "marital_status").put("label", "Marital Status")
                .put("val", p.optString("marital_status")).put("default", "")).put(new JSONObject().put("name", "job_profile")
                .put("label", "Job Profile").put("val", p.optString("job_profile")).put("default", ""));
        return Api.res(1, "Success").put("data", d).put("d_p_data", extra);
    }

    static String countryName(String id) {
        JSONObject c = S.countries.get(Api.toInt(id));
        return c == null ? id : c.optString("name");
    }

    static Object saveBasicInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        for (String f : new String[]{"firstname", "email", "gender", "dob", "weight", "height"}) {
            if (c.param(f).isEmpty()) return Api.res(0, "Please fill all the data to proceed!");
        }
        if (!c.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Api.res(0, "Please enter valid email!");
        LocalDate dob = date(c.param("dob"));
        if (dob == null || Period.between(dob, LocalDate.now()).getYears() < 5) return Api.res(0, "Please enter a valid date of birth");
        double kg = Api.number(c.param("weight"));
        if (kg <= 0 || kg >= 400) return Api.res(0, "Please enter a valid weight");
        String[] h = c.param("height").split("-");
        if (Api.number(h[0]) <= 0) return Api.res(0, "Please enter a valid height");
        u.firstName = c.param("firstname");
        u.lastName = c.param("lastname");
        u.email = c.param("email");
        u.gender = c.param("gender");
        u.height = c.param("height");
        u.city = c.param("city");
        u.state = c.param("state");
        JSONObject p = one(u, "basic");
        for (String f : new String[]{"dob", "country", "marital_status", "job_profile", "address1", "pincode"}) p.put(f, c.param(f));
        if (!Api.num(kg).equals(currentWeight(u))) Api.addWeight(u, kg);
        u.basicInfo = true;
        return Api.res(1, "Basic info saved");
    }

    static final String[] NON_VEG = {"Chicken", "Fish", "Egg", "Mutton", "Prawns"};
    static final String[] FOOD_TYPES = {"Vegetarian", "Non Vegetarian", "Eggetarian", "Vegan"};
    static final String[] CUISINES = {"North Indian", "South Indian", "Chinese", "Continental", "Italian"};
    static final String[] ALLERGIES = {"Peanuts", "Lactose", "Gluten", "Soy", "Shellfish"};

    // Lists sent as JSON text ("[..]") or as a JSON array; kept as arrays of names.
    static JSONArray list(Call c, String name) throws Exception {
        Object v = c.fields().opt(name);
        if (v instanceof JSONArray) return (JSONArray) v;
        String s = v == null ? "" : v.toString().trim();
        if (s.startsWith("[")) return new JSONArray(s);
        JSONArray a = new JSONArray();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) a.put(x.trim());
        return a;
    }

    static Object foodInfo(Call c) throws Exception {
        Api.need(c, "POST");
        JSONObject f = one(c.auth(), "food");
        JSONObject d = new JSONObject().put("pref", f.optString("pref", "N.A")).put("ng_list", new JSONArray(NON_VEG))
                .put("food_type_list", new JSONArray(FOOD_TYPES)).put("cuisine_list", new JSONArray(CUISINES))
                .put("allergies_list", new JSONArray(ALLERGIES));
        for (String k : new String[]{"foodlike", "fooddislike", "fastdays", "nonvegavoiddays", "ng_pref", "cusine", "allergies"}) {
            d.put(k, f.has(k) ? f.getJSONArray(k) : new JSONArray());
        }
        for (String k : new String[]{"eat_out_freq", "smoke_freq", "alcohol_freq"}) d.put(k, f.optString(k, "0"));
        for (String k : new String[]{"eatsouts", "harddrinks", "smoke"}) d.put(k, f.optString(k, "N.A"));
        return Api.res(1, "Success").put("data", d.put("d_p_data", new JSONArray()));
    }

    static Object saveFoodInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        String pref = c.param("preference");
        boolean known = false;
        for (String t : FOOD_TYPES) known |= t.equalsIgnoreCase(pref);
        if (!known) return Api.res(0, "Please select your food preference");
        for (String k : new String[]{"eat_out_freq", "smoke_freq", "alcohol_freq"}) {
            if (!c.param(k).isEmpty() && (Api.number(c.param(k)) < 0 || Api.number(c.param(k)) > 20)) return Api.res(0, "Please select a valid frequency");
        }
        JSONObject f = one(u, "food");
        f.put("pref", pref).put("ng_pref", pref.equalsIgnoreCase("Non Vegetarian") ? list(c, "ng_list") : new JSONArray())
                .put("cusine", list(c, "cusine")).put("allergies", list(c, "allergies")).put("foodlike", list(c, "likes"))
                .put("fooddislike", list(c, "dislikes")).put("fastdays", list(c, "fastdays")).put("nonvegavoiddays", list(c, "nonvegavoiddays"));
        for (String k : new String[]{"eat_out_freq", "smoke_freq", "alcohol_freq", "eatsouts", "harddrinks", "smoke"}) f.put(k, c.param(k));
        return Api.res(1, "Food info saved");
    }

    // {action 1}: the report files only; else the whole medical form with its choices.
    static Object medicalInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONObject m = one(u, "medical");
        JSONArray files = m.has("med_files") ? m.getJSONArray("med_files") : new JSONArray();
        if (c.param("action").equals("1")) return Api.res(1, "Success").put("data", files);
        JSONArray d = new JSONArray(), urls = new JSONArray();
        for (int i = 0; i < DISEASES.length; i++) d.put(new JSONObject().put("id", i == DISEASES.length - 1 ? 0 : i + 1).put("name", DISEASES[i]));
        for (int i = 0; i < files.length(); i++) urls.put(files.getJSONObject(i).optString("url"));
        JSONObject o = new JSONObject().put("d_list", d).put("pa_list", new JSONArray(new String[]{"Sedentary", "Lightly Active", "Moderately Active", "Very Active"}))
                .put("report", urls).put("report_json", files).put("disease", diseases(u, true)).put("any_medical", m.optString("any_medical", "No"));
        for (String k : new String[]{"bloodgroup", "physicalactivity", "medication", "familyhistory", "mensturalhistory"}) o.put(k, m.optString(k, "N.A"));
        for (String k : new String[]{"pregnant", "lactating"}) o.put(k, m.optString(k, "No"));
        return Api.res(1, "Success").put("data", o).put("p_med_data", new JSONArray());
    }

    // The user's diseases {id, name, duration, severity}; "others" as id 0 with its free-text name when asked.
    static JSONArray diseases(User u, boolean withOther) throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject o : u.records("diseases")) if (withOther || o.optInt("id") != 0) a.put(o);
        return a;
    }

    static Object saveMedicalInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONObject m = one(u, "medical");
        JSONArray files = list(c, "med_files");
        for (int i = 0; i < files.length(); i++) {
            if (!(files.get(i) instanceof JSONObject) || files.getJSONObject(i).optString("url").isEmpty()) return Api.res(0, "Invalid report file");
        }
        if (c.param("action").equals("1")) {
            m.put("med_files", files);
            return Api.res(1, "Reports saved");
        }
        for (String f : new String[]{"bloodgroup", "physicalactivity", "pregnant", "lactating", "any_medical"}) {
            if (c.param(f).isEmpty()) return Api.res(0, "Please fill all the information to continue");
        }
        JSONArray chosen = list(c, "disease");
        List<JSONObject> kept = new ArrayList<>();
        for (int i = 0; i < chosen.length(); i++) {
            JSONObject o = chosen.getJSONObject(i);
            int id = o.optInt("id", -1);
            if (id < 0 || id >= DISEASES.length) return Api.res(0, "Unknown disease");
            String name = id == 0 ? c.param("others_name") : DISEASES[id - 1];
            if (id == 0 && name.isEmpty()) name = "OTHERS";
            JSONObject old = null;
            for (JSONObject x : u.records("diseases")) if (x.optInt("id") == id) old = x;
            kept.add(new JSONObject().put("id", id).put("name", name)
                    .put("duration", id == 0 ? c.param("others_duration") : old == null ? "" : old.optString("duration"))
                    .put("severity", old == null ? "" : old.optString("severity")));
        }
        u.records("diseases").clear();
        u.records("diseases").addAll(kept);
        for (String k : new String[]{"bloodgroup", "physicalactivity", "pregnant", "lactating", "any_medical", "medication",
                "familyhistory", "mensturalhistory"}) m.put(k, c.param(k));
        m.put("med_files", files);
        return Api.res(1, "Medical info saved");
    }

    static Object diseaseInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONArray options = new JSONArray();
        for (int i = 1; i < DISEASES.length; i++) {
            options.put(new JSONObject().put("id", String.valueOf(i)).put("data", new JSONObject()
                    .put("duration", new JSONArray(DURATIONS)).put("severity", new JSONArray(SEVERITIES))));
        }
        JSONArray mine = new JSONArray();
        for (JSONObject o : u.records("diseases")) mine.put(new JSONObject(o.toString()).put("id", o.optString("id")));
        return Api.res(1, "Success").put("data", new JSONObject().put("disease", mine).put("data", options));
    }

    // Duration and severity of diseases the user has chosen in the medical form.
    static Object saveDiseaseInfo(Call c) throws Exception {
        Api.need(c, "POST");
        User u = c.auth();
        JSONArray a = list(c, "diseasedetails");
        List<String> durations = List.of(DURATIONS), severities = List.of(SEVERITIES);
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            JSONObject mine = null;
            for (JSONObject x : u.records("diseases")) if (x.optString("id").equals(o.optString("id")) && x.optInt("id") != 0) mine = x;
            if (mine == null) return Api.res(0, "Please add " + o.optString("name") + " in your medical info first");
            if (!durations.contains(o.optString("duration"))) return Api.res(0, "Please select duration of all diseases!");
            if (!o.optString("severity").isEmpty() && !severities.contains(o.optString("severity"))) return Api.res(0, "Invalid severity");
        }
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            for (JSONObject x : u.records("diseases")) {
                if (x.optString("id").equals(o.optString("id"))) x.put("duration", o.optString("duration")).put("severity", o.optString("severity"));
            }
        }
        return Api.res(1, "Disease details saved");
    }
}
