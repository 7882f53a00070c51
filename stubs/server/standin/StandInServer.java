// Stand-in for the shop's server, used by the tests and the start command: a small HTTP/1.1 server
// on 127.0.0.1:80 (stubs/hosts maps the app's hosts there) that answers /app.php from an in-memory
// store seeded from stubs/data.txt, and serves placeholder images, the HTML pages and the apk.
// Plain sockets, because the JDK's com.sun.net.httpserver refuses the app's "//Uploads/..." paths.
package standin;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final Store STORE = new Store();
    private static ServerSocket server;
    private static boolean seeded;
    /** A route key ("m/c/a", lower case) that a test has set to fail: it is answered with status 500 and {"code":500}. */
    public static volatile String down;
    /** The same with a plain-text body, as a proxy in front of the server answers. */
    public static volatile String downAsText;

    private StandInServer() {
    }

    /** Starts the server once; when port 80 is taken, a stand-in is assumed to listen there already. */
    public static synchronized void start() {
        if (!seeded) reset();
        if (server != null) return;
        try {
            ServerSocket ss = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            pool.execute(() -> {
                while (true) {
                    try {
                        Socket c = ss.accept();
                        pool.execute(() -> serve(c));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            server = ss;
        } catch (BindException e) {
            // already served by another stand-in (e.g. the start command's)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reseeds the store from stubs/data.txt (relative to the working directory, the project root). */
    public static synchronized void reset() {
        try {
            STORE.load(Paths.get("stubs", "data.txt"));
            seeded = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Store store() {
        return STORE;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) throw new IllegalStateException("port 80 is already in use");
        System.out.println("stand-in server listening on 127.0.0.1:80");
        Thread.currentThread().join();
    }

    // ---- HTTP -------------------------------------------------------------------------------

    /** A request's parameters (query string and body) and uploaded files (name -> {filename, size}). */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String[]> files = new HashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    /** A non-JSON answer. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body>" + body + "</body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One connection: requests are answered in turn while the client keeps it open. */
    private static void serve(Socket c) {
        try (Socket sock = c) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            OutputStream out = sock.getOutputStream();
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                byte[] body;
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    ByteArrayOutputStream bo = new ByteArrayOutputStream();
                    for (int n; (n = Integer.parseInt(readLine(in).replaceAll(";.*", "").trim(), 16)) > 0; readLine(in)) {
                        byte[] chunk = new byte[n];
                        in.readFully(chunk);
                        bo.write(chunk);
                    }
                    while (!readLine(in).isEmpty()) ; // trailers
                    body = bo.toByteArray();
                } else {
                    body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
                    in.readFully(body);
                }
                Object[] answer = answer(request.length > 1 ? request[1] : "/", headers.get("content-type"), body);
                byte[] bytes = (byte[]) answer[2];
                String head = "HTTP/1.1 " + answer[0] + (answer[0].equals(200) ? " OK" : " Error") + "\r\nContent-Type: " + answer[1]
                        + "\r\nContent-Length: " + bytes.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!request[0].equals("HEAD")) out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) return bo.size() == 0 ? null : bo.toString("ISO-8859-1");
            if (b != '\r') bo.write(b);
        }
        return bo.toString("ISO-8859-1");
    }

    /** {status, content type, body} for a request target such as "/app.php?m=..." or "//Uploads/a.jpg". */
    private static Object[] answer(String target, String contentType, byte[] body) throws IOException {
        int status = 200;
        Object answer;
        try {
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("^/+", "/");
            Req req = new Req();
            parseForm(q < 0 ? null : target.substring(q + 1), req);
            String type = String.valueOf(contentType).toLowerCase(Locale.ROOT);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), req);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), req);
            }
            if (path.startsWith("/Uploads/")) {
                answer = new Raw("image/png", png(path));
            } else if (path.equals("/Public/App/app.apk")) {
                answer = new Raw("application/vnd.android.package-archive",
                        "PK\3\4stand-in apk".getBytes(StandardCharsets.ISO_8859_1));
            } else if (path.equals("/app.php")) {
                String key = (req.get("m") + "/" + req.get("c") + "/" + req.get("a")).toLowerCase(Locale.ROOT);
                Routes.Route route = Routes.ROUTES.get(key);
                if (key.equals(down)) {
                    status = 500;
                    answer = Routes.code(500);
                } else if (key.equals(downAsText)) {
                    status = 500;
                    answer = new Raw("text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
                } else if (route == null) {
                    status = 404;
                    answer = Routes.code(404);
                } else {
                    synchronized (STORE) {
                        answer = route.answer(req, STORE);
                    }
                    if (answer == null) {
                        status = 404;
                        answer = Routes.code(404);
                    }
                }
            } else {
                status = 404;
                answer = Routes.code(404);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = Routes.code(500);
        }
        byte[] out;
        String type;
        if (answer instanceof Raw) {
            out = ((Raw) answer).body;
            type = ((Raw) answer).type;
        } else {
            out = json(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        return new Object[]{status, type, out};
    }


    private static void parseForm(String s, Req req) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!k.isEmpty()) req.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become parameters, file parts are kept as {filename, size}. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) continue;
            String utf8 = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (head.contains("filename=\"")) {
                String file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                req.files.put(name, new String[]{file, String.valueOf(data.length())});
            } else {
                req.p.put(name, utf8);
            }
        }
    }

    // ---- placeholder image ------------------------------------------------------------------

    private static final Color[] COLOURS = {new Color(0xE8453C), new Color(0x3C8DE8), new Color(0x4CAF50),
            new Color(0xFF9800), new Color(0x9C27B0), new Color(0x607D8B)};
    private static final Map<Integer, byte[]> PNGS = new HashMap<>();

    /** A small solid PNG, its colour chosen by the path so that different images look different. */
    private static synchronized byte[] png(String path) throws IOException {
        int i = Math.floorMod(path.hashCode(), COLOURS.length);
        byte[] b = PNGS.get(i);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, COLOURS[i].getRGB());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            PNGS.put(i, b = bo.toByteArray());
        }
        return b;
    }

    // ---- JSON -------------------------------------------------------------------------------

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) {
                sb.append(sep);
                write(sb, e);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
