// Stand-in for the app's servers: one HTTPS server on 127.0.0.1:443 in the test JVM, routed by Host and path.
package localserver;

import com.google.firebase.database.LocalTree;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public final class LocalServer {
    public static final String KEYSTORE = System.getProperty("localserver.keystore", "stubs/server/server.p12");
    public static final String PASSWORD = "localserver";
    private static final String OWNER = "localserver-owner";
    static final Set<String> API_HOSTS = Set.of("api.dietapp.example", "api.service.example", "api.fitbit.com", "www.fitbit.com", "www.strava.com",
            ApiConfig.INSTALLATIONS, ApiConfig.REMOTE_CONFIG);
    static final Set<String> DB_HOSTS = Set.of("ediet-app.firebaseio.example", "chat-db.example", "chat-database.example",
            "chat-project.firebaseio.example", "your-project-id.firebaseio.com", "your_project_id.firebaseio.com", "notifications.example", "policies-db.example",
            "policies-store.example", "realtime-db.example");
    static final String STATIC_HOST = "static.example";

    private static final Store STORE = new Store();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static Thread owner;
    private static byte[] image;

    static {
        Api.routes(ROUTES);
    }

    private LocalServer() {
    }

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    // Thrown by a handler to answer with a bare HTTP status (401 makes Volley raise AuthFailureError).
    public static final class Status extends RuntimeException {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static Store store() {
        return STORE;
    }

    // Idempotent. A server that another class loader (another Robolectric sandbox) started is stopped first: one port, one owner.
    public static synchronized void start() {
        if (owner != null && owner.isAlive()) return;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals(OWNER)) stopOwner(t);
        }
        HttpServer s;
        ServerSocket front;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            String ip = System.getProperty("localserver.ip", "127.0.0.1");
            s = HttpServer.create(new InetSocketAddress(ip, 0), 50);
            front = ssl.getServerSocketFactory().createServerSocket(443, 50, java.net.InetAddress.getByName(ip));
        } catch (Exception e) {
            throw new IllegalStateException("local server did not start", e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", LocalServer::exchange);
        pool.execute(() -> accept(front, s.getAddress(), pool));
        // Started from a daemon thread, the server's own threads are daemons too; an interrupt stops it.
        owner = new Thread(() -> {
            s.start();
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                close(front);
                s.stop(0);
                pool.shutdownNow();
            }
        }, OWNER);
        owner.setDaemon(true);
        owner.start();
        HttpsURLConnection.setDefaultHostnameVerifier(LocalServer::wildcardNamed);
        if (LocalTree.get(Store.KEY_PATH) == null) STORE.seedKey();
    }

    // Asked by the JDK only for a host name its own check refused: it refuses names with "_" (the code names
    // YOUR_PROJECT_ID.firebaseio.com) before matching them. Such a name passes when the certificate names its domain's wildcard.
    private static boolean wildcardNamed(String host, SSLSession session) {
        try {
            String wildcard = "*." + host.substring(host.indexOf('.') + 1).toLowerCase();
            for (List<?> name : ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames()) {
                if (Integer.valueOf(2).equals(name.get(0)) && wildcard.equals(name.get(1))) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static synchronized void stop() {
        if (owner != null) stopOwner(owner);
        owner = null;
    }

    // The TLS front on 443: a database REST client sends quotes and braces unencoded in its query (a real server takes
    // them; the JDK's HTTP server refuses such a request line), so each request line is re-encoded and handed on, one
    // request per connection, to the HTTP server behind it.
    private static void accept(ServerSocket front, InetSocketAddress back, ExecutorService pool) {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client, back, pool));
            } catch (Exception e) {
                close(front);
            }
        }
    }

    private static void relay(Socket client, InetSocketAddress back, ExecutorService pool) {
        try (Socket server = new Socket(back.getAddress(), back.getPort()); client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            StringBuilder out = new StringBuilder();
            for (char ch : lines[0].toCharArray()) out.append("\"{}|^`<>\\".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
            out.append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) out.append(lines[i]).append("\r\n");
            }
            out.append("Connection: close\r\n\r\n");
            OutputStream up = server.getOutputStream();
            up.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            up.flush();
            pool.execute(() -> {
                try {
                    in.transferTo(up);
                } catch (Exception ignored) {
                    // the exchange ended
                }
            });
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static void close(ServerSocket socket) {
        try {
            socket.close();
        } catch (Exception ignored) {
            // already closed
        }
    }

    private static void stopOwner(Thread t) {
        t.interrupt();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void exchange(HttpExchange ex) {
        int status = 200;
        Object out;
        try {
            Call c = new Call(ex);
            if (API_HOSTS.contains(c.host)) out = api(c);
            else if (DB_HOSTS.contains(c.host)) out = Db.handle(c);
            else if (STATIC_HOST.equals(c.host) && c.method.equals("GET")) out = image();
            else throw new Status(404, "no such host here: " + c.host);
        } catch (Status s) {
            status = s.code;
            out = "{\"detail\":" + JSONObject.quote(s.getMessage()) + "}";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "{\"detail\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        try {
            // JSON as such a server sends it: org.json writes each "/" as \/, which is undone here (an escaped backslash stays).
            byte[] body = out instanceof byte[] ? (byte[]) out
                    : String.valueOf(out).replaceAll("(?<!\\\\)((?:\\\\\\\\)*)\\\\/", "$1/").getBytes(StandardCharsets.UTF_8);
            String type = body.length > 4 && new String(body, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF") ? "application/pdf" : "image/jpeg";
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? type : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            ex.close();
        }
    }

    // Longest registered path that starts the request path wins; what follows it is Call.rest.
    private static Object api(Call c) throws Exception {
        String p = c.path.endsWith("/") ? c.path : c.path + "/";
        while (!p.isEmpty()) {
            Handler h = ROUTES.get(p);
            if (h != null) {
                c.rest = c.path.length() > p.length() ? c.path.substring(p.length()) : "";
                synchronized (STORE) {
                    return h.handle(c);
                }
            }
            int cut = p.lastIndexOf('/', p.length() - 2);
            p = cut < 0 ? "" : p.substring(0, cut + 1);
        }
        throw new Status(404, "no such path: " + c.path);
    }

    private static byte[] image() {
        if (image == null) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, 0x4CAF50 + (i % 64) * 2);
                ImageIO.write(img, "jpg", b);
            } catch (Exception e) {
                b.reset();
                b.writeBytes(new byte[4096]);
            }
            image = b.toByteArray();
        }
        return image;
    }

    // One request: method, host, path (no leading slash), query and body fields, and the signed-in user where required.
    public static final class Call {
        public final String method, host, path, body;
        public final Map<String, String> query;
        final HttpExchange ex;
        public String rest = "", token;
        public Store.User user;
        private JSONObject fields;

        Call(HttpExchange ex) throws Exception {
            this.ex = ex;
            String m = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            method = (m != null ? m : ex.getRequestMethod()).toUpperCase();
            String h = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = (h.contains(":") ? h.substring(0, h.indexOf(':')) : h).toLowerCase();
            path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            query = form(ex.getRequestURI().getRawQuery());
            // Firebase Installations sends its body gzipped.
            boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
            try (InputStream in = gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        // A JSON body as it came, or a form body as a JSON object of strings.
        public JSONObject fields() throws Exception {
            if (fields == null) {
                String t = body.trim();
                fields = t.startsWith("{") ? new JSONObject(t) : new JSONObject(form(body));
            }
            return fields;
        }

        // A query or body field as text, "" when absent.
        public String param(String name) throws Exception {
            String q = query.get(name);
            if (q != null) return q;
            Object v = fields().opt(name);
            return v == null || v == JSONObject.NULL ? "" : v.toString().trim();
        }

        // The user of the "Authorization: token <t>" header; a missing or unknown token is refused with 401.
        public Store.User auth() {
            String a = header("Authorization");
            token = a != null && a.startsWith("token ") ? a.substring(6).trim() : "";
            user = STORE.byToken(token);
            if (user == null) throw new Status(401, "Invalid token.");
            return user;
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // Realtime Database REST: <path>.json on the database hosts, read and written in the tree the firebase-database stand-in holds.
    static final class Db {
        /**
         * Security rules are not applied here: the auth or access_token query value is ignored and
         * every path can be read and written, whereas the Realtime Database checks each REST
         * request against the database's rules. The shallow and print query options are ignored as
         * well, so print=silent still gets the full body with 200 instead of the database's empty
         * 204 answer.
         */
        static Object handle(Call c) throws Exception {
            String path = URLDecoder.decode(c.path, StandardCharsets.UTF_8).replaceFirst("\\.json$", "");
            switch (c.method) {
                case "GET":
                    return json(query(LocalTree.get(path), c.query));
                case "PUT":
                    // Keys are stored as the body names them; the Realtime Database refuses a
                    // write whose keys hold ".", "#", "$", "[" or "]" with 400, a check this stub
                    // does not make.
                    LocalTree.set(path, plain(parse(c.body)));
                    return json(LocalTree.get(path));
                case "POST":
                    String key = LocalTree.newKey();
                    LocalTree.set(path + "/" + key, plain(parse(c.body)));
                    return new JSONObject().put("name", key);
                case "PATCH":
                    Object v = plain(parse(c.body));
                    if (!(v instanceof Map)) throw new Status(400, "Invalid data; couldn't parse JSON object.");
                    LocalTree.update(path, (Map<?, ?>) v);
                    return c.body;
                case "DELETE":
                    LocalTree.set(path, null);
                    return "null";
                default:
                    throw new Status(405, "Method not allowed");
            }
        }

        static Object parse(String text) throws Exception {
            return text.trim().isEmpty() ? null : new JSONTokener(text).nextValue();
        }

        static Object plain(Object v) throws Exception {
            if (v == null || v == JSONObject.NULL) return null;
            if (v instanceof JSONObject) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                    String k = it.next();
                    m.put(k, plain(((JSONObject) v).get(k)));
                }
                return m;
            }
            if (v instanceof JSONArray) {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < ((JSONArray) v).length(); i++) l.add(plain(((JSONArray) v).get(i)));
                return l;
            }
            return v;
        }

        static String json(Object v) {
            if (v == null) return "null";
            if (v instanceof String) return JSONObject.quote((String) v);
            return v instanceof Map || v instanceof List ? JSONObject.wrap(v).toString() : String.valueOf(v);
        }

        // orderBy ("$key", "$value" or a child path) with startAt/startAfter/endAt/endBefore/equalTo and limitToFirst/Last.
        @SuppressWarnings("unchecked")
        static Object query(Object value, Map<String, String> q) throws Exception {
            String by = q.get("orderBy");
            // Without orderBy, any startAt, endAt, equalTo or limit parameter is silently ignored
            // and the whole value comes back, whereas the Realtime Database answers such a request
            // with 400 ("orderBy must be defined when other query parameters are defined").
            // Ordering by a child path also works here with no ".indexOn" rule; the database
            // refuses that query with an "Index not defined" error.
            if (by == null || !(value instanceof Map)) return value;
            by = (String) parse(by);
            List<Map.Entry<String, Object>> list = new ArrayList<>(((Map<String, Object>) value).entrySet());
            final String order = by;
            list.sort((a, b) -> {
                int r = cmp(sortValue(a, order), sortValue(b, order));
                return r != 0 ? r : a.getKey().compareTo(b.getKey());
            });
            List<Map.Entry<String, Object>> kept = new ArrayList<>();
            for (Map.Entry<String, Object> e : list) {
                Object s = sortValue(e, order);
                if (q.containsKey("equalTo") && cmp(s, plain(parse(q.get("equalTo")))) != 0) continue;
                if (q.containsKey("startAt") && cmp(s, plain(parse(q.get("startAt")))) < 0) continue;
                if (q.containsKey("startAfter") && cmp(s, plain(parse(q.get("startAfter")))) <= 0) continue;
                if (q.containsKey("endAt") && cmp(s, plain(parse(q.get("endAt")))) > 0) continue;
                if (q.containsKey("endBefore") && cmp(s, plain(parse(q.get("endBefore")))) >= 0) continue;
                kept.add(e);
            }
            if (q.containsKey("limitToFirst")) kept = kept.subList(0, Math.min(kept.size(), Integer.parseInt(q.get("limitToFirst"))));
            if (q.containsKey("limitToLast")) kept = kept.subList(Math.max(0, kept.size() - Integer.parseInt(q.get("limitToLast"))), kept.size());
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : kept) out.put(e.getKey(), e.getValue());
            return out;
        }

        static Object sortValue(Map.Entry<String, Object> e, String by) {
            // Keys compare as plain strings here, so "10" sorts before "9"; the Realtime Database
            // puts keys that parse as 32-bit integers first, in numeric order, ahead of the other
            // keys.
            if (by.equals("$key")) return e.getKey();
            if (by.equals("$value")) return e.getValue();
            Object v = e.getValue();
            for (String s : by.split("/")) v = v instanceof Map ? ((Map<?, ?>) v).get(s) : null;
            return v;
        }

        // Realtime Database order: null, false, true, numbers, strings, objects.
        static int cmp(Object a, Object b) {
            int r = Integer.compare(rank(a), rank(b));
            if (r != 0) return r;
            if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
            return a instanceof String ? ((String) a).compareTo((String) b) : 0;
        }

        static int rank(Object v) {
            if (v == null) return 0;
            if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
            return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
        }
    }
}
