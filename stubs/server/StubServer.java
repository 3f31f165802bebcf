package server;

// The stand-in for the app's backend server: an in-memory server that answers the
// app's requests on the host that the setting orange.server names, 127.0.0.1 by default (ports 8004, 8005, 8021) from a state loaded from
// stubs/server/data.json (system property "orange.data" overrides the path).

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final int[] PORTS = {8004, 8005, 8021};
    public static final ObjectMapper MAPPER = new ObjectMapper();

    static final String REALM = "digest.example";
    static final String DIGEST_USER = "DIGEST_USER";
    static final String DIGEST_PASSWORD = "DIGEST_PASSWORD";

    private static StubServer running;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> digestPaths = new HashSet<>();
    private final Set<String> nonces = Collections.synchronizedSet(new HashSet<>());
    private final List<HttpServer> servers = new ArrayList<>();
    private ObjectNode state;
    private byte[] placeholderPng;

    private StubServer() {
        reset();
        // Every area registers its routes here.
        UserApi.register(this);
        PayApi.register(this);
        NewsApi.register(this);
        CarApi.register(this);
        AccountApi.register(this);
        RentApi.register(this);
    }

    /** The loopback address that the app's server setting orange.server points at. */
    static String host() {
        return System.getProperty("orange.server", "127.0.0.1");
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        StubServer s = new StubServer();
        try {
            for (int port : PORTS) {
                HttpServer http = HttpServer.create(new InetSocketAddress(host(), port), 0);
                http.createContext("/", s::serve);
                http.start();
                s.servers.add(http);
            }
        } catch (IOException e) {
            s.servers.forEach(h -> h.stop(0));
            throw new UncheckedIOException("stub server: cannot listen", e);
        }
        running = s;
        return s;
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server listening on " + host() + " ports 8004, 8005, 8021");
    }

    /** Reloads the state from the data file. */
    public synchronized void reset() {
        File f = new File(System.getProperty("orange.data", "stubs/server/data.json"));
        try {
            state = (ObjectNode) MAPPER.readTree(f);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot read " + f.getAbsolutePath(), e);
        }
    }

    /** The in-memory state; handlers read and change it. */
    public synchronized ObjectNode state() { return state; }

    /** The state's array under this key, made empty where it is missing. */
    public synchronized ArrayNode array(String key) {
        JsonNode n = state.get(key);
        return n instanceof ArrayNode ? (ArrayNode) n : state.putArray(key);
    }

    /** Registers a route (path matched case-insensitively, repeated slashes collapsed, any port). */
    public synchronized void route(String path, Route handler) {
        routes.put(key(path), handler);
    }

    /** Registers a route that demands HTTP Digest authentication. */
    public synchronized void digestRoute(String path, Route handler) {
        route(path, handler);
        digestPaths.add(key(path));
    }

    // ---- answers ----

    public static ObjectNode ok(Object data) { return ok(data, ""); }

    public static ObjectNode ok(Object data, String msg) {
        ObjectNode n = MAPPER.createObjectNode();
        n.put("IsSuccess", "true");
        n.put("Msg", msg);
        n.set("Data", data instanceof JsonNode ? (JsonNode) data : MAPPER.valueToTree(data));
        return n;
    }

    public static ObjectNode fail(String msg) {
        ObjectNode n = MAPPER.createObjectNode();
        n.put("IsSuccess", "false");
        n.put("Msg", msg);
        return n;
    }

    /** A random hex string (tokens, nonces). */
    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- dispatch ----

    /** Raw path+query as on the request line; "//a/b" is parsed by java.net.URI as authority "a", so put it back. */
    static String rawUri(URI u) {
        String path = u.getRawPath() == null ? "" : u.getRawPath();
        if (u.getScheme() == null && u.getRawAuthority() != null) path = "//" + u.getRawAuthority() + path;
        return path + (u.getRawQuery() != null ? "?" + u.getRawQuery() : "");
    }

    /** Decoded path, repeated slashes collapsed, case kept. */
    static String path(URI u) {
        String raw = rawUri(u);
        int q = raw.indexOf('?');
        return URI.create(collapse(q < 0 ? raw : raw.substring(0, q))).getPath();
    }

    static String collapse(String path) {
        String p = path == null || path.isEmpty() ? "/" : path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static String key(String path) {
        return collapse(path).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        try {
            Request req = new Request(ex);
            String k = key(req.path());
            Route r;
            boolean digest;
            synchronized (this) {
                r = routes.get(k);
                digest = digestPaths.contains(k);
            }
            if (r != null && digest && !digestOk(ex)) {
                status = 401;
                ex.getResponseHeaders().set("WWW-Authenticate", "Digest realm=\"" + REALM + "\", qop=\"auth\", nonce=\""
                        + newNonce() + "\", opaque=\"" + randomHex(8) + "\"");
                send(ex, status, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(fail("unauthorized")));
            } else if (r != null) {
                Object answer;
                synchronized (this) {
                    answer = r.handle(req);
                }
                if (answer instanceof String) {
                    send(ex, status, (((String) answer).startsWith("<") ? "text/html" : "text/plain") + "; charset=UTF-8",
                            ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, status, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(answer));
                }
            } else if (req.method().equals("GET") && k.matches(".*\\.(png|jpe?g)$")) {
                send(ex, status, "image/png", placeholder());
            } else {
                status = 404;
                send(ex, status, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(fail("not found")));
            }
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            send(ex, status, "application/json; charset=UTF-8",
                    MAPPER.writeValueAsBytes(fail("server error: " + e)));
        } finally {
            System.err.println("[stub] " + ex.getRequestMethod() + " " + ex.getLocalAddress().getPort() + " "
                    + rawUri(ex.getRequestURI()) + " -> " + status);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized byte[] placeholder() throws IOException {
        if (placeholderPng == null) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xF5, 0x8A, 0x1F));
            g.fillRect(0, 0, 64, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }

    // ---- HTTP Digest (MD5, qop=auth) ----

    private static final Pattern DIGEST_FIELD = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))");

    private String newNonce() {
        String n = randomHex(16);
        nonces.add(n);
        return n;
    }

    private boolean digestOk(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Digest ", 0, 7)) return false;
        Map<String, String> f = new HashMap<>();
        Matcher m = DIGEST_FIELD.matcher(auth.substring(7));
        while (m.find()) f.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2) != null ? m.group(2) : m.group(3));
        String uri = f.get("uri");
        String raw = rawUri(ex.getRequestURI());
        if (uri == null || !(uri.equals(raw) || uri.replaceFirst("^[a-zA-Z]+://[^/]*", "").equals(raw))) return false;
        if (!DIGEST_USER.equals(f.get("username")) || !REALM.equals(f.get("realm"))) return false;
        if (!nonces.contains(f.get("nonce")) || !"auth".equals(f.get("qop"))) return false;
        String ha1 = md5(DIGEST_USER + ":" + REALM + ":" + state().path("digestPassword").asText(DIGEST_PASSWORD));
        String ha2 = md5(ex.getRequestMethod() + ":" + uri);
        String expected = md5(ha1 + ":" + f.get("nonce") + ":" + f.get("nc") + ":" + f.get("cnonce") + ":auth:" + ha2);
        return expected.equalsIgnoreCase(f.getOrDefault("response", ""));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
