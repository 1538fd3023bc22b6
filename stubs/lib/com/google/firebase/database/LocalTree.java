// Stand-in for the Realtime Database server: one in-memory JSON tree per process, shared by every FirebaseDatabase.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public final class LocalTree {
    static final Comparator<String> KEYS = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRand = new int[12];
    private static long lastTime;
    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root;

    private LocalTree() {
    }

    // Plain JSON values (Map, List, String, Long, Double, Boolean) at paths like "ClientOverview/123" or
    // "ClientOverview/123.json"; set(path, null) deletes, update writes "a/b" keys relative to path.
    public static synchronized Object get(String path) {
        return Mapper.export(node(norm(path)));
    }

    public static void set(String path, Object value) {
        Object plain = Mapper.plain(value);
        synchronized (LocalTree.class) {
            put(norm(path), plain);
            changed();
        }
    }

    public static void update(String path, Map<?, ?> values) {
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : values.entrySet()) {
            plain.put(norm(path + "/" + e.getKey()), Mapper.plain(e.getValue()));
        }
        synchronized (LocalTree.class) {
            for (Map.Entry<String, Object> e : plain.entrySet()) put(e.getKey(), e.getValue());
            changed();
        }
    }

    public static synchronized String newKey() {
        long now = Math.max(System.currentTimeMillis(), lastTime);
        if (now == lastTime) {
            int i = lastRand.length - 1;
            while (lastRand[i] == 63) lastRand[i--] = 0;
            lastRand[i]++;
        } else {
            lastTime = now;
            for (int i = 0; i < lastRand.length; i++) lastRand[i] = RANDOM.nextInt(64);
        }
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRand[i]);
        return new String(id);
    }

    static String norm(String path) {
        if (path.endsWith(".json")) path = path.substring(0, path.length() - 5);
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) b.append(b.length() == 0 ? "" : "/").append(s);
        }
        return b.toString();
    }

    static Integer asInt(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Object at(Object value, String path) {
        for (String s : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(s) : null;
        }
        return value;
    }

    private static Object node(String path) {
        // .info/connected always reads as true here, whereas Firebase reports the client's live
        // connection state.
        return path.equals(".info/connected") ? Boolean.TRUE : at(root, path);
    }

    private static void put(String path, Object value) {
        String[] keys = path.isEmpty() ? new String[0] : path.split("/");
        root = put(root, keys, 0, resolve(value, at(root, path)));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>(KEYS);
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, Object old) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        Object sv = map.get(".sv");
        if (sv != null && map.size() == 1) {
            // Uses the device clock at write time; Firebase fills in the server's time.
            if ("timestamp".equals(sv)) return System.currentTimeMillis();
            Object delta = sv instanceof Map ? ((Map<?, ?>) sv).get("increment") : null;
            if (!(delta instanceof Number)) return value;
            Number base = old instanceof Number ? (Number) old : 0L;
            if (base instanceof Long && delta instanceof Long) return (Long) base + (Long) delta;
            return Mapper.plain(base.doubleValue() + ((Number) delta).doubleValue());
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            e.setValue(resolve(e.getValue(), old instanceof Map ? ((Map<?, ?>) old).get(e.getKey()) : null));
        }
        return map;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>(KEYS);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Object query(Query q) {
        Object value = node(q.path);
        if (!(value instanceof Map) || (q.orderBy == null && q.limit <= 0)) return copy(value);
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (q.orderBy != null) {
            String by = norm(q.orderBy);
            entries.sort((x, y) -> {
                int c = compare(at(x.getValue(), by), at(y.getValue(), by));
                return c != 0 ? c : KEYS.compare(x.getKey(), y.getKey());
            });
        }
        if (q.limit > 0 && entries.size() > q.limit) entries = entries.subList(entries.size() - q.limit, entries.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) result.put(e.getKey(), copy(e.getValue()));
        return result;
    }

    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    static synchronized void listen(Query q, Object listener, boolean once) {
        Registration r = new Registration(q, listener, once);
        r.last = query(q);
        if (!once) registrations.add(r);
        deliver(r, null, r.last);
    }

    static synchronized void unlisten(String path, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(path));
    }

    private static synchronized boolean active(Registration r) {
        return r.once || registrations.contains(r);
    }

    private static void changed() {
        for (Registration r : registrations) {
            Object now = query(r.query);
            if (Objects.equals(now, r.last)) continue;
            Object old = r.last;
            r.last = now;
            deliver(r, old, now);
        }
    }

    private static void deliver(Registration r, Object old, Object now) {
        DatabaseReference ref = r.query.getRef();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!active(r)) return;
            if (r.listener instanceof ValueEventListener) {
                ((ValueEventListener) r.listener).onDataChange(new DataSnapshot(ref, now));
                return;
            }
            // Fires added, changed and removed only; onChildMoved is never called, though Firebase
            // calls it when a child's sort position changes.
            ChildEventListener l = (ChildEventListener) r.listener;
            Map<?, ?> before = old instanceof Map ? (Map<?, ?>) old : Collections.emptyMap();
            Map<?, ?> after = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
            for (Map.Entry<?, ?> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    l.onChildRemoved(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> e : after.entrySet()) {
                String key = (String) e.getKey();
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                if (!before.containsKey(key)) l.onChildAdded(snapshot, previous);
                else if (!Objects.equals(before.get(key), e.getValue())) l.onChildChanged(snapshot, previous);
                previous = key;
            }
        });
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        Object last;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
