// Part of the stand-in for the app's backend server (see StubServer.java).
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the stand-in server. Params come from the query string, from a
 * form-urlencoded body, from a JSON object body (whatever its Content-Type says)
 * and from the fields of a multipart/form-data body; multipart file parts go to files().
 */
public class Request {
    private final String method;
    private final String path;
    private final String rawUri;
    private final int port;
    private final HttpExchange exchange;
    private final byte[] body;
    private JsonNode json;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Request(HttpExchange ex) throws IOException {
        this.exchange = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = StubServer.path(ex.getRequestURI());
        this.rawUri = StubServer.rawUri(ex.getRequestURI());
        String q = ex.getRequestURI().getRawQuery();
        this.port = ex.getLocalAddress().getPort();
        try (InputStream in = ex.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        parseForm(q);
        parseBody(header("Content-Type"));
    }

    private void parseBody(String type) throws IOException {
        if (body.length == 0) return;
        String ct = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/form-data")) {
            parseMultipart(type);
        } else if (text.startsWith("{")) {
            json = StubServer.MAPPER.readTree(text);
            json.fields().forEachRemaining(e ->
                    params.put(e.getKey(), e.getValue().isValueNode() ? e.getValue().asText() : e.getValue().toString()));
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text);
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private void parseMultipart(String type) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            Matcher nm = NAME.matcher(head);
            if (nm.find()) {
                if (FILENAME.matcher(head).find()) files.put(nm.group(1), data);
                else params.put(nm.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** HTTP method, upper case. */
    public String method() { return method; }
    /** Decoded path with repeated slashes collapsed, case kept. */
    public String path() { return path; }
    /** Raw path and query as sent on the request line. */
    public String rawUri() { return rawUri; }
    /** Local port the request came in on (8004, 8005 or 8021). */
    public int port() { return port; }
    /** Request header (case-insensitive name), null when absent. */
    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
    /** Param by exact name, null when absent. */
    public String param(String name) { return params.get(name); }
    /** Param by exact name, def when absent. */
    public String param(String name, String def) { return params.getOrDefault(name, def); }
    /** True when the param is present and not blank. */
    public boolean has(String name) { String v = params.get(name); return v != null && !v.trim().isEmpty(); }
    public Map<String, String> params() { return Collections.unmodifiableMap(params); }
    /** Multipart file parts by part name. */
    public Map<String, byte[]> files() { return Collections.unmodifiableMap(files); }
    public byte[] file(String name) { return files.get(name); }
    /** The body parsed as JSON when it was a JSON object, else null. */
    public JsonNode json() { return json; }
    public byte[] body() { return body; }
    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }
}
