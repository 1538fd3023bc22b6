// Stand-in for the app's backend: the diet plan, workouts and the daily diary.
package localserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONObject;

import static localserver.Api.need;
import static localserver.Api.res;
import static localserver.Api.toInt;

final class ApiDiet {
    static final String[] DAYS = {"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};
    // The exercise catalogue: id, name, video link.
    static final String[][] EXERCISES = {{"1", "Brisk Walking", ""}, {"2", "Jogging", ""}, {"3", "Cycling", ""},
            {"4", "Skipping", ""}, {"5", "Squats", "https://www.youtube.com/watch?v=aclHkVaku9U"}, {"6", "Push Ups", ""},
            {"7", "Plank", ""}, {"8", "Lunges", ""}, {"9", "Surya Namaskar", ""}, {"10", "Swimming", ""}, {"11", "Crunches", ""},
            {"12", "Stretching", ""}, {"13", "Burpees", ""}, {"14", "Stair Climbing", ""}};
    // The food catalogue: id, name, calories, protein, carbs, fats, fibre per 100 g, then measure name=grams pairs.
    static final Object[][] FOODS = {{1, "Poha", 130, 2.6, 27, 1.2, 1.5, "BOWL=150", "CUP=100"},
            {2, "Idli", 146, 4.5, 30, 0.4, 1.2, "PIECE=40", "PLATE=120"}, {3, "Brown Rice", 112, 2.3, 24, 0.8, 1.8, "BOWL=150"},
            {4, "Dal Tadka", 116, 6.8, 15, 3.2, 4, "BOWL=150", "KATORI=100"}, {5, "Chapati", 297, 9.6, 46, 7.5, 4.9, "PIECE=40"},
            {6, "Paneer Tikka", 260, 15, 7, 19, 1, "PIECE=30", "PLATE=150"}, {7, "Apple", 52, 0.3, 14, 0.2, 2.4, "PIECE=180"},
            {8, "Banana", 89, 1.1, 23, 0.3, 2.6, "PIECE=120"}, {9, "Curd", 61, 3.5, 4.7, 3.3, 0, "CUP=200", "KATORI=100"},
            {10, "Oats Porridge", 71, 2.5, 12, 1.5, 1.7, "BOWL=200"}, {11, "Egg Bhurji", 185, 12, 3, 14, 0.5, "PLATE=120"},
            {12, "Vegetable Upma", 145, 3.6, 22, 4.8, 2.2, "BOWL=150"}};

    private static final Store S = LocalServer.store();

    private ApiDiet() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("diet/v1/get_plan_data/", ApiDiet::planData);
        r.put("dieter/v1/user_activity/", ApiDiet::userActivity);
        r.put("diet/v2/diet_diary/", ApiDiet::diary);
        r.put("home/v1/activities/", ApiDiet::exercises);
        r.put("dieter/v1/exercise_list/", ApiDiet::exercises);
        r.put("home/v1/activity_units/", ApiDiet::units);
        r.put("dieter/v1/diet_save_and_get/", c -> dayLog(c, "diet"));
        r.put("dieter/v1/workout_save_and_get/", c -> dayLog(c, "workout"));
        r.put("dieter/v1/get_food_data/", ApiDiet::foods);
        r.put("dieter/v1/get_food_detail/", ApiDiet::food);
        r.put("payments/v1/cyop/package_dates/", ApiDiet::dietDates);
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s, Store.DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static JSONObject onDate(List<JSONObject> l, String date) {
        for (JSONObject o : l) if (o.optString("date").equals(date)) return o;
        return null;
    }

    static JSONObject copy(JSONObject o) throws Exception {
        return new JSONObject(o.toString());
    }

    // The plans the dietitian assigned (records "plans": id, name, description, start_date, end_date, merge, notes,
    // notes_title, data[{label, type, seq, value}]): all, one (plan_id) without the item values, or one item (sequence).
    static Object planData(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        String id = c.param("plan_id");
        List<JSONObject> plans = u.records("plans");
        if (!c.param("date").isEmpty()) return dayDiet(plans, date(c.param("date")));
        if (id.isEmpty()) {
            JSONArray all = new JSONArray();
            for (JSONObject p : plans) all.put(outline(p));
            return res(1, "Success").put("data", all);
        }
        JSONObject plan = null;
        for (JSONObject p : plans) if (p.optString("id").equals(id)) plan = p;
        if (plan == null) return res(0, "Plan not found");
        if (c.param("sequence").isEmpty()) return res(1, "Success").put("data", outline(plan));
        JSONArray items = plan.getJSONArray("data");
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            if (it.optString("seq").equals(c.param("sequence"))) {
                return res(1, "Success").put("data", new JSONObject().put("label", it.getString("label")).put("value", it.optString("value")));
            }
        }
        return res(0, "Item not found");
    }

    // ?date: the meals of the DIET item (its value, a JSON array of meals) of the plan that covers the day.
    static Object dayDiet(List<JSONObject> plans, LocalDate day) throws Exception {
        if (day == null) return res(0, "Invalid date");
        for (JSONObject p : plans) {
            LocalDate from = date(p.optString("start_date")), to = date(p.optString("end_date"));
            if (from == null || to == null || day.isBefore(from) || day.isAfter(to)) continue;
            JSONArray items = p.getJSONArray("data");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                if (!it.optString("type").equalsIgnoreCase("DIET")) continue;
                String meals = it.optString("value").trim();
                return res(1, "Success").put("notes", p.optString("notes")).put("data", meals.isEmpty() ? new JSONArray() : new JSONArray(meals));
            }
        }
        return res(0, "No diet plan for this day");
    }

    static JSONObject outline(JSONObject plan) throws Exception {
        JSONObject o = copy(plan);
        o.put("merge", plan.optBoolean("merge", false)).put("notes", plan.optString("notes")).put("notes_title", plan.optString("notes_title", "null"))
                .put("description", plan.optString("description"));
        JSONArray items = o.getJSONArray("data");
        for (int i = 0; i < items.length(); i++) items.getJSONObject(i).remove("value");
        return o;
    }

    // The week the dietitian set (records "activities": day MON..SUN, activity, pk, note, url, count, unit, reps_count, reps).
    static Object userActivity(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        if (u.records("activities").isEmpty()) return res(0, "No activities assigned yet");
        JSONObject week = new JSONObject();
        for (String d : DAYS) week.put(d, new JSONArray());
        for (JSONObject a : u.records("activities")) {
            JSONObject o = copy(a);
            o.remove("day");
            week.getJSONArray(a.getString("day")).put(o);
        }
        return res(1, "Success").put("data", week);
    }

    // GET ?date: the fields a diary asks for, and that day's diary when saved; POST raw: the whole day's diary, replaced.
    static Object diary(Call c) throws Exception {
        User u = c.auth();
        List<JSONObject> days = u.records("diary");
        if (c.method.equals("GET")) {
            JSONArray fields = new JSONArray().put(new JSONObject().put("label", "How do you feel today?").put("name", "summary")
                    .put("req", false).put("type", "textarea").put("default", "").put("placeholder", "How do you feel today?").put("tag", "1"))
                    .put(new JSONObject().put("label", "Energy level (1-10)").put("name", "energy").put("req", false).put("type", "number")
                            .put("default", "").put("placeholder", "").put("tag", "1"));
            JSONObject day = onDate(days, c.param("date"));
            JSONObject o = day == null ? res(0, "Diary not stored yet") : res(1, "Success").put("data", day);
            return o.put("default_dynamic", fields);
        }
        need(c, "POST");
        JSONObject f = c.fields();
        LocalDate d = date(f.optString("date"));
        if (d == null) return res(0, "Invalid date");
        if (d.isAfter(LocalDate.now())) return res(0, "You can't fill the diary for a future date");
        JSONArray workout = f.optJSONArray("workout");
        JSONObject dynamic = f.optJSONObject("dynamic_data");
        String energy = dynamic == null ? "" : dynamic.optString("energy").trim();
        if (!energy.isEmpty() && !(Api.number(energy) >= 1 && Api.number(energy) <= 10)) return res(0, "Energy level must be from 1 to 10");
        JSONObject day = new JSONObject().put("date", f.getString("date")).put("workout", workout == null ? new JSONArray() : workout)
                .put("dynamic_data", dynamic == null ? new JSONObject() : dynamic);
        for (String k : new String[]{"steps", "cal", "water", "sleep"}) day.put(k, f.optString(k));
        days.removeIf(o -> o.optString("date").equals(day.optString("date")));
        days.add(day);
        return res(1, "Diary saved");
    }

    // page from 1, 10 a page; search matches a part of the name.
    static Object exercises(Call c) throws Exception {
        need(c, "GET");
        c.auth();
        String q = c.param("search").toLowerCase(Locale.ROOT);
        List<JSONObject> l = new ArrayList<>();
        for (String[] e : EXERCISES) {
            if (e[1].toLowerCase(Locale.ROOT).contains(q)) l.add(new JSONObject().put("id", e[0]).put("name", e[1]).put("url", e[2]));
        }
        int page = Math.max(1, toInt(c.param("page")));
        if ((page - 1) * 10 >= l.size() && page > 1) return res(0, "No more activities");
        return res(1, "Success").put("data", new JSONArray(l.subList((page - 1) * 10, Math.min(l.size(), page * 10))));
    }

    static Object units(Call c) throws Exception {
        need(c, "GET");
        c.auth();
        return res(1, "Success").put("data", new JSONObject().put("units", new JSONArray().put("Minutes").put("Seconds").put("Reps").put("Km"))
                .put("sub_units", new JSONArray().put("Sets").put("Circuit")));
    }

    // The user's own day plan (diet: meals with fooddata; workout: exercises): GET ?date reads it, POST raw {date, key, stats}
    // saves it for a day that has come; a duration entry is read back as a count with no unit.
    static Object dayLog(Call c, String kind) throws Exception {
        User u = c.auth();
        List<JSONObject> days = u.records(kind);
        if (c.method.equals("GET")) {
            JSONObject day = onDate(days, c.param("date"));
            if (day == null) return kind.equals("diet") ? res(1, "Success").put("data", new JSONArray()) : res(0, "No data found for this day");
            return res(1, "Success").put("data", day.getJSONArray("key")).put("stats", day.getJSONObject("stats"));
        }
        need(c, "POST");
        JSONObject f = c.fields();
        LocalDate d = date(f.optString("date"));
        if (d == null) return res(0, "Invalid date");
        if (d.isAfter(LocalDate.now())) return res(0, "You can't plan for a future date");
        JSONArray key = f.optJSONArray("key");
        if (key == null || key.length() == 0) return res(0, "Nothing to save");
        if (kind.equals("workout")) {
            for (int i = 0; i < key.length(); i++) {
                JSONObject w = key.getJSONObject(i);
                if (w.has("duration")) {
                    w.put("count", w.remove("duration")).put("unit", "").put("reps_count", "").put("reps", "");
                }
            }
        }
        days.removeIf(o -> o.optString("date").equals(f.optString("date")));
        JSONObject stats = f.optJSONObject("stats");
        days.add(new JSONObject().put("date", f.getString("date")).put("key", key).put("stats", stats == null ? new JSONObject() : stats));
        return res(1, kind.equals("diet") ? "Diet saved" : "Workout saved");
    }

    static Object foods(Call c) throws Exception {
        need(c, "GET");
        c.auth();
        String q = c.param("search").toLowerCase(Locale.ROOT);
        List<JSONObject> l = new ArrayList<>();
        for (Object[] f : FOODS) {
            if (((String) f[1]).toLowerCase(Locale.ROOT).contains(q)) l.add(new JSONObject().put("id", f[0]).put("food_name", f[1]).put("has_recipe", false));
        }
        int page = Math.max(1, toInt(c.param("page")));
        List<JSONObject> part = l.subList(Math.min(l.size(), (page - 1) * 10), Math.min(l.size(), page * 10));
        return res(part.isEmpty() ? 0 : 1, part.isEmpty() ? "No food found" : "Success").put("data", new JSONArray(part))
                .put("next_page", l.size() > page * 10);
    }

    // get_food_detail/<id>/: macros per 100 g and the measures with their grams.
    static Object food(Call c) throws Exception {
        need(c, "GET");
        c.auth();
        int id = toInt(c.rest.replace("/", ""));
        for (Object[] f : FOODS) {
            if ((Integer) f[0] != id) continue;
            JSONArray measures = new JSONArray();
            for (int i = 7; i < f.length; i++) {
                String[] m = ((String) f[i]).split("=");
                measures.put(new JSONObject().put("id", i - 6).put("name", m[0]).put("weight", Double.parseDouble(m[1])));
            }
            measures.put(new JSONObject().put("id", f.length - 6).put("name", "GRAM").put("weight", 1));
            return res(1, "Success").put("data", new JSONObject().put("food", new JSONObject().put("id", id).put("name", f[1])
                    .put("calories", f[2]).put("protein", f[3]).put("carbs", f[4]).put("fats", f[5]).put("fibre", f[6])
                    .put("measure_weight", new JSONArray().put(measures))));
        }
        return res(0, "Food not found");
    }

    // The days of the month of {date} that hold a saved diet.
    static Object dietDates(Call c) throws Exception {
        need(c, "POST");
        User u = c.auth();
        LocalDate d = date(c.param("date"));
        if (d == null) return res(0, "Invalid date");
        JSONArray dates = new JSONArray();
        for (JSONObject o : u.records("diet")) {
            LocalDate x = date(o.optString("date"));
            if (x != null && x.getYear() == d.getYear() && x.getMonth() == d.getMonth()) dates.put(o.getString("date"));
        }
        return res(1, "Success").put("diet_dates", dates);
    }
}
