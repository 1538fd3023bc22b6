// Stand-in for the app's backend: meal subscriptions, addresses, the shop and orders.
package localserver;

import localserver.LocalServer.Call;
import localserver.LocalServer.Handler;
import localserver.Store.Clinic;
import localserver.Store.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static localserver.Api.need;
import static localserver.Api.num;
import static localserver.Api.number;
import static localserver.Api.res;

/**
 * Serves the shop, address, meal-subscription and payment-gateway routes, which routes() registers
 * by path, with every answer built on res(code, message). Most handlers authenticate the call,
 * then fetch the clinic's Shop catalogue, which shop() seeds on first use and caches per Clinic.
 * Per-user state lives in the user's record lists, such as cart, orders, addresses and
 * meal_subscriptions. A shop order moves in a set order: a cart request with
 * update_shipping_charges=1 creates or refreshes one Draft order; availability turns that draft
 * into a Placed order and empties the cart; orderPaid then marks it Paid. If another handler
 * already holds payments/v2/payment_type/ when routes() runs, that handler is wrapped so its
 * successful answers gain the cod flag; otherwise paymentType is used.
 */
final class ApiShop {
    private static final Store S = LocalServer.store();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final int PAGE = 10;
    // Each clinic's catalogue; a reset store has new Clinic objects and so a fresh catalogue.
    private static final Map<Clinic, Shop> SHOPS = new WeakHashMap<>();

    private ApiShop() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("orders/v1/orders/", ApiShop::orders);
        r.put("dieter/v2/shipping_address/", ApiShop::addresses);
        r.put("dieter/v1/shipping_address/", ApiShop::profileAddress);
        r.put("zocomeal/v1/meal_plan/", ApiShop::mealPlan);
        r.put("zocomeal/v1/meal_plan_payments/", ApiShop::mealPayments);
        r.put("zocomeal/v1/menu_item/", ApiShop::menuItem);
        r.put("payments/v1/payumoney_hash/", ApiShop::payuHash);
        r.put("payments/v1/razor_route/", ApiShop::razorRoute);
        // The gateway answer of the payments routes, with whether this clinic's meal kitchen takes cash on delivery.
        Handler types = r.get("payments/v2/payment_type/");
        r.put("payments/v2/payment_type/", types == null ? ApiShop::paymentType : c -> {
            Object o = types.handle(c);
            return o instanceof JSONObject && ((JSONObject) o).optInt("res") == 1 ? ((JSONObject) o).put("cod", shop(S.clinicOf(c.user)).cod) : o;
        });
    }

    // ---- the clinic's catalogue

    static final class Shop {
        final Map<String, JSONObject> products = new LinkedHashMap<>();
        final List<JSONObject> coupons = new ArrayList<>();
        final List<String> banners = new ArrayList<>();
        double minimum = 500, shipping = 50, freeShippingFrom = 999;
        String routeId = "route_clinic_1";
        boolean cod = true;
        // Meal plans: categories hold plan ids; plans hold durations.
        final Map<String, JSONObject> mealCategories = new LinkedHashMap<>(), mealPlans = new LinkedHashMap<>();
        final Map<String, Set<String>> mealCities = new LinkedHashMap<>();
        final Map<String, String[]> menus = new LinkedHashMap<>();
        // The kitchen's dishes by id: meal (Lunch or Dinner), food_type, macros.
        final Map<String, JSONObject> menuItems = new LinkedHashMap<>();
        // The kitchen's PayU merchant salt, appended to the string the checkout hands over before hashing.
        String payuSalt = "payu_salt_kitchen_1";
        final List<JSONObject> mealCoupons = new ArrayList<>();
    }

    static synchronized Shop shop(Clinic cl) throws JSONException {
        Shop s = SHOPS.get(cl);
        if (s == null) SHOPS.put(cl, s = seed());
        return s;
    }

    private static Shop seed() throws JSONException {
        Shop s = new Shop();
        Object[][] p = {{"1", "Roasted Makhana 200 g", 249, 299, 2, "Snacks"}, {"2", "Green Tea, 25 bags", 199, 199, 30, "Beverages"},
                {"3", "Almond Butter 200 g", 450, 499, 1, "Spreads,Keto"}, {"4", "Flax Seeds 250 g", 120, 120, 0, "Seeds"},
                {"5", "Ragi Cookies 150 g", 180, 200, 25, "Snacks"}, {"6", "Dark Chocolate, no added sugar", 299, 349, 12, "Keto,Snacks"}};
        for (Object[] x : p) {
            String id = (String) x[0];
            s.products.put(id, new JSONObject().put("id", id).put("name", x[1]).put("price", (Integer) x[2])
                    .put("original_price", (Integer) x[3]).put("stock", (Integer) x[4]).put("tags", new JSONArray(((String) x[5]).split(",")))
                    .put("continue_selling", false).put("tax_percent", 5).put("currency", "INR")
                    .put("image", "https://static.example/shop/" + id + ".jpg")
                    .put("description", "<p>" + x[1] + ", packed fresh for the clinic's shop.</p>"));
        }
        s.banners.add("https://static.example/shop/banner_1.jpg");
        s.coupons.add(coupon("1", "Ten percent off", "FIT10", "10% off up to 100 INR on orders above 300 INR", "2", "10", "100", "300"));
        s.coupons.add(coupon("2", "Flat 50", "SAVE50", "50 INR off on orders above 600 INR", "1", "50", "50", "600"));
        s.coupons.add(coupon("3", "Flat 200", "BIG200", "200 INR off on orders above 2000 INR", "1", "200", "200", "2000"));
        s.mealCities.put("Pune", new LinkedHashSet<>(Arrays.asList("411", "Lunch Slot", "Dinner Slot")));
        s.mealCities.put("Mumbai", new LinkedHashSet<>(Arrays.asList("400", "Lunch Slot")));
        s.menus.put("Lunch", new String[]{"Dal, jeera rice and salad", "Rajma with brown rice", "Paneer wrap with greens"});
        s.menus.put("Dinner", new String[]{"Millet khichdi with curd", "Grilled tofu with vegetables", "Vegetable soup and roti"});
        Object[][] dishes = {{"301", "Lunch", "Dal, jeera rice and salad", "Veg", 430, 68, 14, 9, 8}, {"302", "Lunch", "Rajma with brown rice", "Veg", 460, 72, 17, 8, 11},
                {"303", "Lunch", "Paneer wrap with greens", "Veg", 410, 40, 22, 17, 6}, {"304", "Lunch", "Egg curry with brown rice", "Egg", 480, 55, 24, 16, 5},
                {"311", "Dinner", "Millet khichdi with curd", "Veg", 380, 58, 13, 9, 7}, {"312", "Dinner", "Grilled tofu with vegetables", "Vegan", 340, 22, 24, 15, 8},
                {"313", "Dinner", "Vegetable soup and roti", "Veg", 300, 45, 9, 8, 9}, {"314", "Dinner", "Grilled chicken with sauteed greens", "Non-veg", 390, 12, 42, 18, 5}};
        for (Object[] x : dishes) {
            s.menuItems.put((String) x[0], new JSONObject().put("id", x[0]).put("meal", x[1]).put("name", x[2]).put("food_type", x[3])
                    .put("cal", String.valueOf(x[4])).put("carbs", String.valueOf(x[5])).put("pro", String.valueOf(x[6]))
                    .put("fat", String.valueOf(x[7])).put("fibre", String.valueOf(x[8])).put("banner", "https://static.example/meals/dish_" + x[0] + ".jpg")
                    .put("notes", x[2] + ", cooked fresh in the clinic's kitchen for " + ((String) x[1]).toLowerCase() + "."));
        }
        s.mealCoupons.add(new JSONObject().put("coupon_id", "11").put("code", "MEAL10").put("discount_type", "2").put("discount_value", "10"));
        s.mealCategories.put("50", new JSONObject().put("id", 50).put("name", "Healthy Meal Plans").put("is_category", true)
                .put("image", "https://static.example/meals/50.jpg").put("description", "<p>Fresh meals delivered to your door.</p>")
                .put("plans", new JSONArray().put("166").put("167")));
        s.mealPlans.put("166", mealPlan("166", "Balanced Lunch & Dinner", "Veg", 120, 150, "Non-Veg", 160, 190));
        s.mealPlans.put("167", mealPlan("167", "Keto Lunch & Dinner", "Veg", 170, 180, "Egg", 190, 200));
        return s;
    }

    private static JSONObject coupon(String id, String name, String code, String desc, String type, String value, String max, String min)
            throws JSONException {
        return new JSONObject().put("id", id).put("name", name).put("code", code).put("description", desc).put("discount_type", type)
                .put("discount_value", value).put("max_discount_upto", max).put("min_order_value", min);
    }

    // Two durations (delivery days Monday to Saturday); a meal's price for a duration is its price per meal times the deliveries.
    private static JSONObject mealPlan(String id, String name, String t1, int lunch1, int dinner1, String t2, int lunch2, int dinner2)
            throws JSONException {
        JSONObject durations = new JSONObject();
        Object[][] d = {{"1", "1 Week", 6}, {"2", "4 Weeks", 24}};
        for (Object[] x : d) {
            int n = (Integer) x[2];
            JSONObject pricing = new JSONObject()
                    .put("Lunch", new JSONObject().put(t1, String.valueOf(lunch1 * n)).put(t2, String.valueOf(lunch2 * n)))
                    .put("Dinner", new JSONObject().put(t1, String.valueOf(dinner1 * n)).put(t2, String.valueOf(dinner2 * n)));
            durations.put((String) x[0], new JSONObject().put("id", x[0]).put("duration_name", x[1]).put("deliveries", n).put("days", "6")
                    .put("meals", new JSONArray().put("Lunch").put("Dinner")).put("mandatory_meals", new JSONArray().put("Lunch").put("Dinner"))
                    .put("meal_pricing", pricing).put("meal_types", new JSONArray().put(t1).put(t2))
                    .put("custom_criteria", new JSONObject().put("custom_criteria_arr", new JSONArray().put("Extra Protein"))
                            .put("custom_criteria_dict", new JSONObject().put("Extra Protein", new JSONObject().put("type", "percent").put("value", "10"))))
                    .put("delivery_arr", new JSONArray().put("Lunch Slot").put("Dinner Slot"))
                    .put("days_selected", new JSONArray(Arrays.asList("0", "1", "2", "3", "4", "5")))
                    .put("discount_data", new JSONObject().put("2", new JSONObject().put("excluded_meals", new JSONArray()).put("disc_val", "5")))
                    .put("tax", "5").put("currency", "INR"));
        }
        return new JSONObject().put("id", Integer.parseInt(id)).put("name", name).put("image", "https://static.example/meals/" + id + ".jpg")
                .put("description", "<p>" + name + ", cooked fresh each day.</p>").put("durations_data", durations);
    }

    // The dashboard's "mealplan" row: the clinic's meal categories while its meals feature is on.
    static JSONArray dashboardMealPlans(Clinic cl) throws JSONException {
        JSONArray a = new JSONArray();
        if (!Boolean.TRUE.equals(cl.features.get("zocomeals"))) return a;
        for (JSONObject c : shop(cl).mealCategories.values()) {
            a.put(new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name")).put("image", c.getString("image")).put("is_category", true));
        }
        return a;
    }

    private static JSONObject find(List<JSONObject> l, String key, String value) {
        for (JSONObject o : l) if (o.optString(key).equalsIgnoreCase(value)) return o;
        return null;
    }

    private static boolean contains(JSONArray a, String v) throws JSONException {
        for (int i = 0; i < a.length(); i++) if (a.getString(i).equals(v)) return true;
        return false;
    }

    private static int nextId(User u) {
        List<JSONObject> ids = u.records("next_id");
        if (ids.isEmpty()) ids.add(new JSONObject());
        JSONObject o = ids.get(0);
        int n = o.optInt("n", 0) + 1;
        try {
            o.put("n", n);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return u.id * 100 + n;
    }

    // ---- shop: orders/v1/orders/ multiplexed on action

    static Object orders(Call c) throws Exception {
        User u = c.auth();
        Shop s = shop(S.clinicOf(u));
        if (!Boolean.TRUE.equals(S.clinicOf(u).features.get("shop"))) return res(0, "The shop is not available for your clinic");
        String action = c.param("action");
        if (c.method.equals("GET")) {
            switch (action) {
                case "1": return products(c, u, s);
                case "2": return product(c, u, s);
                case "3": return cart(c, u, s);
                case "4": return shipTo(u);
                case "5": return c.param("order_id").isEmpty() ? orderList(u) : orderDetails(u, c.param("order_id"));
                case "6": return shoppingList(c, u, s);
                case "7": return availability(u, s, c.param("orderId"));
                case "8": return res(1, "Success").put("data", new JSONArray(s.coupons));
                default: return res(0, "Invalid action");
            }
        }
        need(c, "POST");
        switch (action) {
            case "1": return addToCart(c, u, s);
            case "2": return updateCart(u, s, c.param("productId"), (int) number(c.param("quantity")));
            case "3":
                String gone = c.param("productId");
                return u.records("cart").removeIf(o -> o.optString("id").equals(gone))
                        ? res(1, "Item removed from cart") : res(0, "This item is not in your cart");
            case "4": return saveShipTo(c, u);
            case "5": return orderPaid(c, u);
            case "6": return c.param("coupon_code").isEmpty() ? failedPayment(c, u) : applyCoupon(s, c.param("coupon_code"), number(c.param("cost")));
            default: return res(0, "Invalid action");
        }
    }

    private static JSONObject card(JSONObject p) throws JSONException {
        return new JSONObject().put("id", p.getString("id")).put("name", p.getString("name")).put("image", p.getString("image"))
                .put("status", p.getInt("stock") > 0 ? "Published" : "Out of Stock").put("continue_selling", p.getBoolean("continue_selling"))
                .put("price", num(p.getDouble("price"))).put("original_price", num(p.getDouble("original_price"))).put("currency", p.getString("currency"));
    }

    private static int cartCount(User u) {
        return u.records("cart").size();
    }

    // Products matching every word of the search and any of the comma-separated tags, ten a page.
    static Object products(Call c, User u, Shop s) throws Exception {
        String search = c.param("search").trim().toLowerCase();
        List<String> tags = new ArrayList<>();
        for (String t : c.param("tag").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim().toLowerCase());
        Set<String> allTags = new LinkedHashSet<>();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : s.products.values()) {
            JSONArray pt = p.getJSONArray("tags");
            boolean tagged = tags.isEmpty();
            for (int i = 0; i < pt.length(); i++) {
                allTags.add(pt.getString(i));
                if (tags.contains(pt.getString(i).toLowerCase())) tagged = true;
            }
            boolean match = true;
            for (String w : search.split("\\s+")) if (!w.isEmpty() && !p.getString("name").toLowerCase().contains(w)) match = false;
            if (tagged && match) found.add(p);
        }
        int page = Math.max(1, (int) number(c.param("page")));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) data.put(card(found.get(i)));
        return res(1, found.isEmpty() ? "No products found" : "Success").put("data", data).put("count", found.size())
                .put("order_currency", "INR").put("tags", new JSONArray(allTags)).put("banner", new JSONArray(s.banners))
                .put("cart_count", cartCount(u));
    }

    static Object product(Call c, User u, Shop s) throws Exception {
        JSONObject p = s.products.get(c.param("productId"));
        if (p == null) return res(0, "Product not found");
        JSONArray related = new JSONArray();
        for (JSONObject o : s.products.values()) {
            if (o == p) continue;
            JSONArray a = o.getJSONArray("tags"), b = p.getJSONArray("tags");
            for (int i = 0; i < a.length(); i++) {
                if (contains(b, a.getString(i))) {
                    related.put(card(o));
                    break;
                }
            }
        }
        JSONObject data = card(p).put("description", p.getString("description")).put("products", related)
                .put("image", new JSONArray().put(p.getString("image"))).put("cart_count", cartCount(u));
        return res(1, "Success").put("data", data);
    }

    private static double tax(JSONObject p) throws JSONException {
        return Math.round(p.getDouble("price") * p.getDouble("tax_percent")) / 100.0;
    }

    private static boolean inStock(JSONObject p, int quantity) throws JSONException {
        return p.getBoolean("continue_selling") || p.getInt("stock") >= quantity;
    }

    static Object addToCart(Call c, User u, Shop s) throws Exception {
        List<String> ids = new ArrayList<>();
        JSONArray many = c.fields().optJSONArray("productIds");
        if (many != null) for (int i = 0; i < many.length(); i++) ids.add(many.getString(i));
        else ids.add(c.param("productId"));
        int quantity = Math.max(1, (int) number(c.param("quantity")));
        for (String id : ids) {
            JSONObject p = s.products.get(id);
            if (p == null) return res(0, "Product not found");
            if (!inStock(p, quantity)) return res(0, p.getString("name") + " is out of stock");
        }
        for (String id : ids) {
            JSONObject line = find(u.records("cart"), "id", id);
            if (line == null) u.records("cart").add(new JSONObject().put("id", id).put("quantity", quantity));
        }
        return res(1, ids.size() > 1 ? "Items added to cart" : "Item added to cart").put("cart_count", cartCount(u));
    }

    static Object updateCart(User u, Shop s, String id, int quantity) throws Exception {
        JSONObject line = find(u.records("cart"), "id", id);
        JSONObject p = s.products.get(id);
        if (line == null || p == null) return res(0, "This item is not in your cart");
        if (quantity < 1 || quantity > 20) return res(0, "Quantity must be between 1 and 20");
        if (!inStock(p, quantity)) return res(0, "Only " + p.getInt("stock") + " of " + p.getString("name") + " left in stock");
        line.put("quantity", quantity);
        double total = (p.getDouble("price") + tax(p)) * quantity;
        return res(1, "Cart updated").put("data", new JSONObject().put("quantity", String.valueOf(quantity)).put("total", num(total))
                .put("currency", p.getString("currency")));
    }

    private static JSONObject line(JSONObject p, int quantity) throws JSONException {
        return new JSONObject().put("id", p.getString("id")).put("product", p.getString("name")).put("image", p.getString("image"))
                .put("rate", num(p.getDouble("price"))).put("tax", num(tax(p))).put("quantity", String.valueOf(quantity))
                .put("currency", p.getString("currency")).put("total", num((p.getDouble("price") + tax(p)) * quantity));
    }

    // The cart; with update_shipping_charges=1 (checkout) also the draft order it would become, with its charges.
    static Object cart(Call c, User u, Shop s) throws Exception {
        JSONArray data = new JSONArray();
        JSONObject status = new JSONObject();
        boolean out = false;
        double cost = 0, tax = 0;
        for (JSONObject l : u.records("cart")) {
            JSONObject p = s.products.get(l.getString("id"));
            int q = l.getInt("quantity");
            boolean lineOut = !inStock(p, q);
            out |= lineOut;
            status.put(p.getString("id"), new JSONObject().put("out_of_stock", lineOut));
            data.put(line(p, q));
            cost += p.getDouble("price") * q;
            tax += tax(p) * q;
        }
        JSONObject o = res(1, "Success").put("data", data).put("latest_status", status).put("out_of_stock", out);
        if (!c.param("update_shipping_charges").equals("1")) return o;
        if (data.length() == 0) return res(0, "Your cart is empty");
        double charges = cost + tax >= s.freeShippingFrom ? 0 : s.shipping;
        JSONObject draft = null;
        for (JSONObject x : u.records("orders")) if (x.getString("order_status").equals("Draft")) draft = x;
        if (draft == null) u.records("orders").add(draft = new JSONObject().put("id", String.valueOf(nextId(u))).put("order_status", "Draft"));
        draft.put("data", data).put("cost", num(cost)).put("tax", num(tax)).put("charges", num(charges)).put("packaging_charges", "0")
                .put("total_amount", num(cost + tax + charges)).put("currency", "INR").put("payment_status", "Pending");
        boolean enough = cost + tax >= s.minimum;
        return o.put("cost", num(cost)).put("tax", num(tax)).put("charges", num(charges)).put("packaging_charges", "0")
                .put("total_amount", num(cost + tax + charges)).put("order_currency", "INR").put("orderId", draft.getString("id"))
                .put("proceed", out ? 0 : 1).put("msg", out ? "Some products in your cart are out of stock" : enough ? "Success"
                        : "Add items worth " + num(s.minimum) + " INR to place an order");
    }

    // Before the gateway opens: stock, prices and the minimum are checked again; a draft that passes is placed, unpaid, and the cart emptied.
    static Object availability(User u, Shop s, String orderId) throws Exception {
        JSONObject order = find(u.records("orders"), "id", orderId);
        if (order == null) return res(0, "Order not found");
        boolean out = false, changed = false;
        double cost = 0, tax = 0;
        JSONArray lines = order.getJSONArray("data");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject l = lines.getJSONObject(i);
            JSONObject p = s.products.get(l.getString("id"));
            int q = l.getInt("quantity");
            out |= !inStock(p, q);
            changed |= !num(p.getDouble("price")).equals(l.getString("rate"));
            cost += p.getDouble("price") * q;
            tax += tax(p) * q;
        }
        boolean enough = cost + tax >= s.minimum;
        JSONObject o = res(1, "Success").put("out_of_stock", out).put("product_price_changed", changed)
                .put("shop_data", new JSONObject().put("minimum_amount_valid", enough).put("minimum_amount", num(s.minimum)));
        if (order.getString("order_status").equals("Draft") && !out && !changed && enough) {
            order.put("order_status", "Placed").put("timestamp", Store.today());
            u.records("cart").clear();
        }
        return o;
    }

    static Object applyCoupon(Shop s, String code, double cost) throws Exception {
        JSONObject cp = find(s.coupons, "code", code.trim());
        if (cp == null) return res(0, "Invalid coupon code");
        if (cost < number(cp.getString("min_order_value"))) {
            return res(0, "This coupon needs an order of at least " + cp.getString("min_order_value") + " INR");
        }
        return res(1, "Coupon applied").put("data", cp);
    }

    static Object failedPayment(Call c, User u) throws Exception {
        u.records("failed_payments").add(new JSONObject().put("date", Store.today()).put("data", c.param("data")));
        return res(1, "Noted");
    }

    // A payment report after a gateway success: the order named (or the latest placed, unpaid one) becomes paid.
    static Object orderPaid(Call c, User u) throws Exception {
        JSONObject order = null;
        for (JSONObject o : u.records("orders")) {
            boolean named = c.param("orderId").isEmpty() ? o.getString("order_status").equals("Placed") : o.getString("id").equals(c.param("orderId"));
            if (named && o.getString("payment_status").equals("Pending")) order = o;
        }
        if (order == null) return res(0, "No unpaid order found");
        if (c.param("transactionId").isEmpty() && c.param("resp").isEmpty()) return res(0, "Payment details are missing");
        order.put("payment_status", "Paid").put("transaction_id", c.param("transactionId")).put("paid_amount", c.param("amount"));
        if (c.fields().optJSONObject("coupon") != null) order.put("coupon", c.fields().getJSONObject("coupon"));
        return res(1, "Order placed successfully");
    }

    private static List<JSONObject> placed(User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : u.records("orders")) if (!o.optString("order_status").equals("Draft")) l.add(0, o);
        return l;
    }

    static Object orderList(User u) throws Exception {
        JSONArray a = new JSONArray();
        for (JSONObject o : placed(u)) a.put(new JSONObject(o.toString()).put("order_status", "Order " + o.getString("order_status")));
        return res(1, a.length() == 0 ? "No orders yet" : "Success").put("data", a);
    }

    static Object orderDetails(User u, String id) throws Exception {
        for (JSONObject o : placed(u)) {
            if (!o.getString("id").equals(id)) continue;
            return res(1, "Success").put("data", new JSONObject(o.toString()).put("order_status", "Order " + o.getString("order_status"))
                    .put("payment_link", "").put("delivery_details", new JSONObject().put("type", "0")));
        }
        return res(0, "Order not found");
    }

    static Object shipTo(User u) throws Exception {
        List<JSONObject> l = u.records("ship_to");
        if (l.isEmpty()) return res(0, "No shipping address yet");
        return res(1, "Success").put("data", l.get(0));
    }

    static Object saveShipTo(Call c, User u) throws Exception {
        for (String f : new String[]{"address1", "city", "country", "pincode", "phone"}) {
            if (c.param(f).isEmpty()) return res(0, "Please enter the complete address");
        }
        JSONObject a = new JSONObject().put("Address1", c.param("address1")).put("Address2", c.param("address2"))
                .put("Pincode", c.param("pincode")).put("City", c.param("city")).put("State", c.param("state"))
                .put("Country", c.param("country")).put("name", c.param("name")).put("phone", c.param("phone"))
                .put("country_code", c.param("country_code"));
        u.records("ship_to").clear();
        u.records("ship_to").add(a);
        for (JSONObject o : u.records("orders")) if (o.getString("order_status").equals("Draft")) o.put("ship_to", a);
        return res(1, "Shipping address saved");
    }

    // Products the shop sells for the foods of the user's diet plan (the "plan" records), by date.
    static Object shoppingList(Call c, User u, Shop s) throws Exception {
        JSONObject data = new JSONObject();
        int len = 0;
        for (JSONObject item : u.records("plan")) {
            if (!c.param("planId").isEmpty() && !item.optString("plan_id", c.param("planId")).equals(c.param("planId"))) continue;
            String food = item.optString("name").toLowerCase();
            JSONArray products = new JSONArray();
            for (JSONObject p : s.products.values()) {
                for (String w : p.getString("name").toLowerCase().split("[^a-z]+")) {
                    if (w.length() > 3 && food.contains(w)) {
                        products.put(new JSONObject().put("id", p.getString("id")).put("name", p.getString("name")));
                        break;
                    }
                }
            }
            if (products.length() == 0) continue;
            String date = item.optString("date", Store.today());
            if (!data.has(date)) data.put(date, new JSONArray());
            data.getJSONArray(date).put(new JSONObject().put("foodname", item.optString("name")).put("products", products));
            len++;
        }
        return res(1, "Success").put("data", data).put("len", len);
    }

    // ---- addresses

    private static JSONObject addressOut(User u, JSONObject a, Shop s) throws JSONException {
        JSONArray timings = new JSONArray();
        Set<String> city = s.mealCities.get(a.optString("city"));
        if (city != null && serviceable(s, a.optString("city"), a.optString("pin_code"), null)) {
            for (String t : city) if (!Character.isDigit(t.charAt(0))) timings.put(t);
        }
        return new JSONObject(a.toString()).put("serviceable_timings", timings);
    }

    static Object addresses(Call c) throws Exception {
        User u = c.auth();
        Shop s = shop(S.clinicOf(u));
        List<JSONObject> l = u.records("addresses");
        String action = c.param("action");
        if (c.method.equals("GET")) {
            if (!action.equals("1")) return res(0, "Invalid action");
            JSONArray a = new JSONArray();
            String id = c.param("address_id");
            for (JSONObject x : l) if (id.isEmpty() || x.getString("id").equals(id)) a.put(addressOut(u, x, s));
            if (!id.isEmpty() && a.length() == 0) return res(0, "Address not found");
            if (!id.isEmpty() && inUse(u, id)) return res(0, "This address is used by a running meal subscription");
            return res(1, a.length() == 0 ? "No addresses yet" : "Success").put("data", a);
        }
        need(c, "POST");
        if (action.equals("2")) {
            JSONObject a = find(l, "id", c.param("id"));
            if (a == null) return res(0, "Address not found");
            for (JSONObject x : l) x.put("default", x == a ? "1" : "0");
            return res(1, a.getString("address_name") + " is now your default address");
        }
        if (!action.equals("1")) return res(0, "Invalid action");
        if (!c.param("phone_num").matches("\\+\\d{1,4}-\\d{6,14}")) return res(0, "Please enter a valid phone number");
        if (!c.param("pin_code").matches("\\d{6}")) return res(0, "Please enter a valid 6 digit pin code");
        for (String f : new String[]{"address_name", "house_no", "street", "city", "country"}) {
            if (c.param(f).isEmpty()) return res(0, "Please fill all the address details");
        }
        JSONObject a;
        if (c.param("address_id").isEmpty()) {
            a = new JSONObject().put("id", String.valueOf(nextId(u))).put("default", l.isEmpty() ? "1" : "0");
            l.add(a);
        } else {
            a = find(l, "id", c.param("address_id"));
            if (a == null) return res(0, "Address not found");
            if (inUse(u, a.getString("id"))) return res(0, "This address is used by a running meal subscription");
        }
        for (String f : new String[]{"address_name", "address_type", "phone_num", "pin_code", "house_no", "street", "landmark", "country", "state", "city"}) {
            a.put(f, c.param(f));
        }
        return res(1, c.param("address_id").isEmpty() ? "Address added" : "Address updated");
    }

    private static boolean inUse(User u, String addressId) throws JSONException {
        for (JSONObject m : u.records("meal_subscriptions")) {
            if (LocalDate.parse(m.getString("end_date"), Store.DATE).isBefore(LocalDate.now())) continue;
            if (m.getJSONObject("delivery_data").toString().contains("\"" + addressId + "\"")) return true;
        }
        return false;
    }

    // The profile's one address per tag (1 shipping, 2 billing for card payments).
    static Object profileAddress(Call c) throws Exception {
        User u = c.auth();
        String tag = c.param("address_tag").isEmpty() ? "1" : c.param("address_tag");
        JSONObject found = find(u.records("profile_address"), "tag", tag);
        if (c.method.equals("GET")) {
            return found == null ? res(0, "No address saved yet") : res(1, "Success").put("data", found);
        }
        need(c, "POST");
        for (String f : new String[]{"address1", "city", "country", "pincode"}) {
            if (c.param(f).isEmpty()) return res(0, "Please fill all the address details");
        }
        if (found == null) u.records("profile_address").add(found = new JSONObject().put("tag", tag));
        found.put("Address1", c.param("address1")).put("Address2", c.param("address2")).put("City", c.param("city"))
                .put("State", c.param("state")).put("Pincode", c.param("pincode")).put("Country", c.param("country"));
        return res(1, "Address saved");
    }

    // ---- meal subscriptions

    static Object mealPlan(Call c) throws Exception {
        need(c, "GET");
        User u = c.auth();
        Clinic cl = S.clinicOf(u);
        if (!Boolean.TRUE.equals(cl.features.get("zocomeals"))) return res(0, "Meal plans are not available for your clinic");
        Shop s = shop(cl);
        String id = c.param("meal_plan_id");
        switch (c.param("action")) {
            case "1": {
                JSONObject p = s.mealPlans.get(id);
                return p == null ? res(0, "Meal plan not found") : res(1, "Success").put("data", p);
            }
            case "2": {
                JSONObject cat = s.mealCategories.get(id);
                if (cat == null) return res(0, "Meal plan not found");
                JSONArray plans = new JSONArray();
                JSONArray ids = cat.getJSONArray("plans");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject p = s.mealPlans.get(ids.getString(i));
                    JSONObject first = p.getJSONObject("durations_data").getJSONObject(p.getJSONObject("durations_data").keys().next());
                    JSONObject types = new JSONObject();
                    JSONArray mt = first.getJSONArray("meal_types");
                    for (int k = 0; k < mt.length(); k++) types.put(mt.getString(k), new JSONObject().put("visibility", 1));
                    plans.put(new JSONObject().put("id", p.get("id").toString()).put("name", p.getString("name")).put("image", p.getString("image"))
                            .put("first_duration", new JSONObject().put("pricing", first.getJSONObject("meal_pricing")).put("meal_type", types)));
                }
                return res(1, "Success").put("data", new JSONObject(cat.toString()).put("meal_plan_data", plans));
            }
            default:
                return res(0, "Invalid action");
        }
    }

    private static JSONObject duration(Shop s, String planId, String durationId) throws JSONException {
        JSONObject p = s.mealPlans.get(planId);
        return p == null ? null : p.getJSONObject("durations_data").optJSONObject(durationId);
    }

    // A city the kitchen serves, a pin code of that city and, when named, a delivery timing offered there.
    private static boolean serviceable(Shop s, String city, String pincode, String timing) {
        for (Map.Entry<String, Set<String>> e : s.mealCities.entrySet()) {
            if (!e.getKey().equalsIgnoreCase(city.trim())) continue;
            boolean pin = false;
            for (String t : e.getValue()) if (Character.isDigit(t.charAt(0)) && pincode.startsWith(t)) pin = true;
            return pin && (timing == null || e.getValue().contains(timing));
        }
        return false;
    }

    // The first delivery day: at least two days ahead, on a day the duration delivers.
    private static String startCheck(JSONObject d, LocalDate start) throws JSONException {
        LocalDate first = LocalDate.now().plusDays(2);
        if (start.isBefore(first)) return "The start date must be on or after " + first.format(ISO);
        if (start.isAfter(first.plusDays(15))) return "The start date must be within 15 days of " + first.format(ISO);
        if (!contains(d.getJSONArray("days_selected"), String.valueOf(start.getDayOfWeek().getValue() - 1))) {
            return "There are no deliveries on " + DAYS[start.getDayOfWeek().getValue() - 1];
        }
        return null;
    }

    static Object mealPayments(Call c) throws Exception {
        User u = c.auth();
        Shop s = shop(S.clinicOf(u));
        if (c.method.equals("POST")) return subscribe(c, u, s);
        need(c, "GET");
        switch (c.param("action")) {
            case "1": {
                JSONArray a = new JSONArray();
                List<JSONObject> l = u.records("meal_subscriptions");
                for (int i = l.size() - 1; i >= 0; i--) a.put(l.get(i));
                return res(1, a.length() == 0 ? "No meal plans yet" : "Success").put("data", a);
            }
            case "2":
                return serviceable(s, c.param("city"), c.param("pincode"), c.param("delivery"))
                        ? res(1, "We deliver " + c.param("delivery") + " here")
                        : res(0, "Sorry, " + c.param("delivery") + " delivery is not available at " + c.param("pincode") + ", " + c.param("city"));
            case "3": return deliveryLogs(u, s, c.param("mp_id"), Math.max(1, (int) number(c.param("page"))));
            case "4": {
                JSONObject d = duration(s, c.param("meal_plan_id"), c.param("duration_id"));
                if (d == null) return res(0, "Meal plan not found");
                LocalDate start;
                try {
                    start = LocalDate.parse(c.param("start_date"), ISO);
                } catch (RuntimeException e) {
                    return res(0, "Please choose a valid start date");
                }
                String why = startCheck(d, start);
                return why == null ? res(1, "Start date available") : res(0, why);
            }
            case "5": {
                JSONObject cp = find(s.mealCoupons, "code", c.param("code"));
                return cp == null || duration(s, c.param("meal_plan_id"), c.param("meal_plan_duration_id")) == null
                        ? res(0, "Invalid coupon code") : res(1, "Coupon applied").put("data", cp);
            }
            default:
                return res(0, "Invalid action");
        }
    }

    // The purchase: choices are priced again from the catalogue and must match the amount the app shows; every delivery needs a serviceable address.
    static Object subscribe(Call c, User u, Shop s) throws Exception {
        JSONObject f = c.fields();
        if (!f.optString("action").equals("1")) return res(0, "Invalid action");
        String planId = f.optString("meal_plan_id");
        JSONObject d = duration(s, planId, f.optString("duration_id"));
        if (d == null) return res(0, "Meal plan not found");
        JSONObject meals = f.optJSONObject("meals_data"), delivery = f.optJSONObject("delivery_data");
        if (meals == null || meals.length() == 0) return res(0, "Please select your meals");
        double amount = 0;
        for (Iterator<String> it = meals.keys(); it.hasNext(); ) {
            String meal = it.next();
            JSONObject prices = d.getJSONObject("meal_pricing").optJSONObject(meal);
            if (prices == null || !prices.has(meals.getString(meal))) return res(0, "Please select a meal type for " + meal);
            amount += prices.getDouble(meals.getString(meal));
        }
        double discount = 0;
        JSONObject disc = d.getJSONObject("discount_data").optJSONObject(String.valueOf(meals.length()));
        if (disc != null) discount = amount * number(disc.getString("disc_val")) / 100;
        double net = amount - discount, goal = 0;
        String criteria = f.optString("custom_criteria");
        if (!criteria.isEmpty()) {
            JSONObject g = d.getJSONObject("custom_criteria").getJSONObject("custom_criteria_dict").optJSONObject(criteria);
            if (g == null) return res(0, "Unknown add on");
            goal = g.getString("type").equals("percent") ? net * number(g.getString("value")) / 100 : number(g.getString("value"));
        }
        net += goal;
        double coupon = 0;
        if (!f.optString("code").isEmpty()) {
            JSONObject cp = find(s.mealCoupons, "code", f.optString("code"));
            if (cp == null) return res(0, "Invalid coupon code");
            coupon = cp.getString("discount_type").equals("2") ? net * number(cp.getString("discount_value")) / 100 : number(cp.getString("discount_value"));
        }
        double total = (net - coupon) * (1 + number(d.getString("tax")) / 100);
        if (Math.abs(total - number(f.optString("final_amount"))) > 0.1) return res(0, "The price has changed, please select your plan again");
        Set<String> served = new LinkedHashSet<>();
        if (delivery == null || delivery.length() == 0) return res(0, "Please choose delivery for your meals");
        for (Iterator<String> it = delivery.keys(); it.hasNext(); ) {
            String timing = it.next();
            JSONObject dd = delivery.getJSONObject(timing);
            for (int i = 0; i < dd.getJSONArray("meals").length(); i++) served.add(dd.getJSONArray("meals").getString(i));
            JSONArray days = d.getJSONArray("days_selected");
            for (int i = 0; i < days.length(); i++) {
                JSONObject a = find(u.records("addresses"), "id", dd.getJSONObject("address").optString(days.getString(i)));
                if (a == null) return res(0, "Please choose an address for every " + timing + " delivery day");
                if (!serviceable(s, a.getString("city"), a.getString("pin_code"), timing)) {
                    return res(0, timing + " delivery is not available at " + a.getString("pin_code"));
                }
            }
        }
        Set<String> chosen = new LinkedHashSet<>();
        for (Iterator<String> it = meals.keys(); it.hasNext(); ) chosen.add(it.next());
        if (!served.equals(chosen)) return res(0, "Please choose a delivery for every meal");
        String type = f.optString("payment_type");
        boolean paid = !f.optString("transactionId").isEmpty() || !f.optString("resp").isEmpty();
        if (type.equals("3") ? !s.cod : !paid) return res(0, "Payment not completed");
        LocalDate start = LocalDate.now().plusDays(2);
        if (f.optString("use_start_date").equals("1")) {
            start = LocalDate.parse(f.optString("start_date"), ISO);
            String why = startCheck(d, start);
            if (why != null) return res(0, why);
        }
        while (!contains(d.getJSONArray("days_selected"), String.valueOf(start.getDayOfWeek().getValue() - 1))) start = start.plusDays(1);
        List<String> dates = deliveryDates(d, start);
        JSONObject m = new JSONObject().put("id", String.valueOf(nextId(u))).put("meal_plan_id", planId)
                .put("meal_plan_name", s.mealPlans.get(planId).getString("name")).put("duration", d.getString("duration_name"))
                .put("start_date", start.format(Store.DATE)).put("end_date", LocalDate.parse(dates.get(dates.size() - 1), ISO).format(Store.DATE))
                .put("total_amount", num(total)).put("currency", d.getString("currency"))
                .put("custom_criteria", criteria.isEmpty() ? new JSONObject() : new JSONObject().put("name", criteria))
                .put("meals", meals).put("delivery_data", delivery).put("payment_status", type.equals("3") ? "Pending (COD)" : "Paid")
                .put("payment_type", type).put("no_of_meals", String.valueOf(meals.length()))
                .put("total_meals", String.valueOf(meals.length() * dates.size())).put("missed_count", "0").put("meals_delivered", "0")
                .put("transaction_id", f.optString("transactionId"));
        u.records("meal_subscriptions").add(m);
        return res(1, type.equals("3") ? "Your meal plan is booked, pay on delivery" : "Your meal plan is booked");
    }

    private static List<String> deliveryDates(JSONObject d, LocalDate start) throws JSONException {
        List<String> dates = new ArrayList<>();
        for (LocalDate day = start; dates.size() < d.getInt("deliveries"); day = day.plusDays(1)) {
            if (contains(d.getJSONArray("days_selected"), String.valueOf(day.getDayOfWeek().getValue() - 1))) dates.add(day.format(ISO));
        }
        return dates;
    }

    // Each delivery day of the subscription with its meals and the day's menu, ten days a page.
    static Object deliveryLogs(User u, Shop s, String id, int page) throws Exception {
        JSONObject m = find(u.records("meal_subscriptions"), "id", id);
        if (m == null) return res(0, "Meal plan not found");
        JSONObject d = duration(s, m.getString("meal_plan_id"), durationId(s, m));
        List<String> dates = deliveryDates(d, LocalDate.parse(m.getString("start_date"), Store.DATE));
        JSONArray a = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(dates.size(), page * PAGE); i++) {
            JSONArray meals = new JSONArray();
            for (Iterator<String> it = m.getJSONObject("meals").keys(); it.hasNext(); ) {
                String meal = it.next();
                String[] menu = s.menus.get(meal);
                meals.put(new JSONObject().put("mealname", meal + " (" + m.getJSONObject("meals").getString(meal) + ")")
                        .put("meal_food", menu == null ? meal : menu[i % menu.length]).put("meal_pause", "0"));
            }
            a.put(new JSONObject().put("date", LocalDate.parse(dates.get(i), ISO).format(Store.DATE)).put("data", meals));
        }
        return res(1, "Success").put("data", a).put("is_page", page * PAGE < dates.size());
    }

    private static String durationId(Shop s, JSONObject m) throws JSONException {
        JSONObject ds = s.mealPlans.get(m.getString("meal_plan_id")).getJSONObject("durations_data");
        for (Iterator<String> it = ds.keys(); it.hasNext(); ) {
            String k = it.next();
            if (ds.getJSONObject(k).getString("duration_name").equals(m.getString("duration"))) return k;
        }
        return null;
    }

    // action=1: one dish with the other dishes of the same meal, grouped by food type.
    static Object menuItem(Call c) throws Exception {
        need(c, "GET");
        Shop s = shop(S.clinicOf(c.auth()));
        if (!c.param("action").equals("1")) return res(0, "Invalid action");
        JSONObject dish = s.menuItems.get(c.param("id"));
        if (dish == null) return res(0, "Meal not found");
        JSONObject related = new JSONObject();
        for (JSONObject o : s.menuItems.values()) {
            if (o == dish || !o.getString("meal").equals(dish.getString("meal"))) continue;
            if (!related.has(o.getString("food_type"))) related.put(o.getString("food_type"), new JSONArray());
            related.getJSONArray(o.getString("food_type")).put(new JSONObject().put("id", o.getString("id")).put("name", o.getString("name"))
                    .put("banner", o.getString("banner")));
        }
        return res(1, "Success").put("data", new JSONObject(dish.toString()).put("related_meals", related));
    }

    // ---- gateways

    // PayU's dynamic hash: the string the checkout SDK built (key|txnid|amount|...) with the merchant salt appended, SHA-512 in lower-case hex.
    static Object payuHash(Call c) throws Exception {
        need(c, "POST");
        Shop s = shop(S.clinicOf(c.auth()));
        String data = c.param("hash_data");
        if (data.isEmpty()) return res(0, "hash_data missing");
        byte[] hash = MessageDigest.getInstance("SHA-512").digest((data + s.payuSalt).getBytes(StandardCharsets.UTF_8));
        return res(1, "Success").put("data", HexFormat.of().formatHex(hash));
    }

    static Object razorRoute(Call c) throws Exception {
        need(c, "GET");
        Shop s = shop(S.clinicOf(c.auth()));
        return s.routeId.isEmpty() ? res(0, "No payment route for this clinic") : res(1, "Success").put("route_id", s.routeId);
    }

    static Object paymentType(Call c) throws Exception {
        need(c, "GET");
        Clinic cl = S.clinicOf(c.auth());
        return res(1, "Success").put("data", new JSONObject().put("tag", "1").put("key", "rzp_test_clinic" + cl.id).put("accountKey", ""))
                .put("cod", shop(cl).cod);
    }
}
