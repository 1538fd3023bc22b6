// Stand-in for Firebase Realtime Database's object mapping: values and POJOs to the stored tree form and back.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {
    private Mapper() {
    }

    // Stored form: null, String, Boolean, Long, Double, or a TreeMap (in key order) of these; lists become "0", "1", ... keys.
    static Object plain(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        // Short and Byte are stored as longs here; Firebase refuses to serialize either.
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
        if (o instanceof Number) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Character) return o.toString();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        Map<String, Object> map = new TreeMap<>(LocalTree.KEYS);
        if (o instanceof Map) {
            // Non-string keys are turned into strings; Firebase rejects maps whose keys are not
            // strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) add(map, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) o) add(map, String.valueOf(i++), item);
        } else if (o.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(o); i++) add(map, String.valueOf(i), Array.get(o, i));
        } else {
            for (Method m : o.getClass().getMethods()) {
                String name = getterName(m);
                if (name == null || excluded(o.getClass(), m, name)) continue;
                try {
                    add(map, name, m.invoke(o));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Field f : o.getClass().getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Exclude.class)) continue;
                try {
                    add(map, f.getName(), f.get(o));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void add(Map<String, Object> map, String key, Object value) {
        Object v = plain(value);
        if (v != null) map.put(key, v);
    }

    private static String getterName(Method m) {
        String n = m.getName();
        if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.isBridge()
                || m.getReturnType() == void.class || n.equals("getClass")) return null;
        if (n.startsWith("get") && n.length() > 3) return decapitalize(n.substring(3));
        Class<?> r = m.getReturnType();
        if (n.startsWith("is") && n.length() > 2 && (r == boolean.class || r == Boolean.class)) return decapitalize(n.substring(2));
        return null;
    }

    private static String decapitalize(String s) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    private static boolean excluded(Class<?> c, Method getter, String name) {
        if (getter.isAnnotationPresent(Exclude.class)) return true;
        for (; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if ((f.getName().equals(name) || f.getName().equals(getter.getName())) && f.isAnnotationPresent(Exclude.class)) return true;
            }
        }
        return false;
    }

    // Plain form for getValue(): maps with dense integer keys become lists.
    static Object export(Object v) {
        if (!(v instanceof Map)) return v;
        Map<?, ?> map = (Map<?, ?>) v;
        int max = -1;
        for (Object k : map.keySet()) {
            Integer i = LocalTree.asInt((String) k);
            max = i == null || i < 0 ? Integer.MAX_VALUE : Math.max(max, i);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> e : map.entrySet()) list.set(Integer.parseInt((String) e.getKey()), export(e.getValue()));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), export(e.getValue()));
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object to(Object v, Type type) {
        Class<?> c = raw(type);
        if (v == null || c == Object.class) return export(v);
        if (c == String.class) {
            if (v instanceof Map) throw fail(v, c);
            // Any non-map value, such as a Long, becomes its toString(); Firebase throws when the
            // stored value is not a string.
            return v.toString();
        }
        if (c == Boolean.class || c == boolean.class) {
            if (!(v instanceof Boolean)) throw fail(v, c);
            return v;
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(v instanceof Number)) throw fail(v, c);
            Number n = (Number) v;
            if (c == Long.class || c == long.class) return n.longValue();
            // Narrows without a range check, so 3000000000 wraps to -1294967296; Firebase throws
            // when the value is outside the 32-bit range.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            // Short and byte targets are filled here; Firebase does not deserialize to either.
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
            throw fail(v, c);
        }
        if (c.isEnum()) return Enum.valueOf((Class) c, v.toString());
        if (Map.class.isAssignableFrom(c)) {
            if (!(v instanceof Map)) throw fail(v, c);
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), to(e.getValue(), arg(type, 1)));
            return out;
        }
        if (Collection.class.isAssignableFrom(c)) {
            if (!(v instanceof Map)) throw fail(v, c);
            List<Object> out = new ArrayList<>();
            for (Object item : ((Map<?, ?>) v).values()) out.add(to(item, arg(type, 0)));
            return out;
        }
        if (!(v instanceof Map)) throw fail(v, c);
        Object o;
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            o = k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) set(o, (String) e.getKey(), e.getValue());
        return o;
    }

    private static void set(Object o, String key, Object v) {
        try {
            for (Method m : o.getClass().getMethods()) {
                String n = m.getName();
                if (n.startsWith("set") && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                        && decapitalize(n.substring(3)).equals(key)) {
                    Object value = to(v, m.getGenericParameterTypes()[0]);
                    if (value != null || !m.getParameterTypes()[0].isPrimitive()) m.invoke(o, value);
                    return;
                }
            }
            Field f = o.getClass().getField(key);
            if (!Modifier.isStatic(f.getModifiers())) f.set(o, to(v, f.getGenericType()));
        } catch (NoSuchFieldException e) {
            // Keys without a setter or public field are skipped.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type arg(Type t, int i) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : Object.class;
    }

    private static IllegalStateException fail(Object v, Class<?> c) {
        // Failures surface as IllegalStateException, and a bad enum name as
        // IllegalArgumentException from Enum.valueOf; Firebase throws its DatabaseException
        // instead.
        return new IllegalStateException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }
}
