package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the push / ad server of the SDK in com.beltetec.* (service, framework, data), which
 * can't be had: a small working replacement on the JDK's HTTP server, bound to loopback on a free
 * port. It is test code (plain JDK, nothing from src/main).
 * <ul>
 * <li>POST (any path) speaks the SDK's binary push protocol: a 68-byte big-endian request header
 * (messageType at offset 54, transactionId at 60, total length at 64), then optionally an int16
 * item count and items (id int16, type int16, payload length int32, payload). The answer is an
 * 18-byte header (protocol, length incl. header, messageType, flag, transactionId, returnCode 0),
 * an int16 count and one type-1 item holding UTF-8 XML.
 * <ul>
 * <li>messageType 0x00010001 (push info) is answered with the tasks given to {@link #addTask}:
 * {@code <tasks needrun="1"><task type="N">record</task>...</tasks>}, where a record is the stored
 * form of the SDK's task (what InfoCommonResponse subclasses' toStringResponse() give).</li>
 * <li>any other type (0x00010004 is the ad report, source "6" a finished download) is recorded in
 * {@link #reports()} from its {@code <req>} XML and answered {@code <resp><ispop>1</ispop></resp>}.</li>
 * </ul></li>
 * <li>GET serves what {@link #addFile} was given: downloads with Range (206 + Content-Range,
 * 416 past the end), ad images and landing pages. {@link #setSlowDown} paces the bytes so a test
 * can pause a download half-way.</li>
 * </ul>
 * Requests may also arrive through the JVM's proxy setting (absolute URIs); the host is ignored.
 */
public class PushServer {
    public static final int MSG_PUSH_INFO = 0x00010001;

    private HttpServer http;
    private final Map<Integer, String> tasks = Collections.synchronizedMap(new LinkedHashMap<Integer, String>());
    private volatile boolean needRun = true;
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    private final Map<String, String> types = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private volatile int pushInfoRequests = 0;
    private volatile long slowDownMillis = 0;

    /** Starts on 127.0.0.1 and a free port. */
    public PushServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public void stop() {
        if (http != null)
            http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base address, "http://127.0.0.1:port/"; the push endpoint and file root. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Address of a file given to addFile. */
    public String fileUrl(String name) {
        return url() + name;
    }

    /** The latest task of this type (1-7) that the next push-info answer carries. */
    public void addTask(int type, String record) {
        tasks.put(type, record);
    }

    public void clearTasks() {
        tasks.clear();
    }

    /** The needrun flag of the push-info answer (default true). */
    public void setNeedRun(boolean needRun) {
        this.needRun = needRun;
    }

    /** Serves content at /name; the content type follows the extension (.png, .jpg, .html, else binary). */
    public void addFile(String name, byte[] content) {
        files.put(name, content);
        String lower = name.toLowerCase();
        types.put(name, lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") ? "image/jpeg"
                : lower.endsWith(".html") || lower.endsWith(".htm") ? "text/html; charset=utf-8" : "application/octet-stream");
    }

    /** Sleeps this long after each 16 KB of a file body (0 = full speed). */
    public void setSlowDown(long millisPer16k) {
        this.slowDownMillis = millisPer16k;
    }

    /** Reports received (fields of the request XML plus "messagetype"), oldest first. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<Map<String, String>>(reports);
        }
    }

    public int pushInfoRequests() {
        return pushInfoRequests;
    }

    /** "GET /name Range: ..." of every file request, oldest first ("-" when there was no Range). */
    public List<String> fileRequests() {
        synchronized (ranges) {
            return new ArrayList<String>(ranges);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod()))
                handlePush(exchange);
            else
                handleFile(exchange);
        } catch (IOException e) {
            // client went away (paused or cancelled download)
        } finally {
            exchange.close();
        }
    }

    private void handlePush(HttpExchange exchange) throws IOException {
        byte[] request = readAll(exchange.getRequestBody());
        if (request.length < 68) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        DataInputStream header = new DataInputStream(new ByteArrayInputStream(request));
        header.skipBytes(54);
        int messageType = header.readInt();
        header.readShort();
        int transactionId = header.readInt();
        String xml = firstXmlItem(request);

        String answer;
        if (messageType == MSG_PUSH_INFO) {
            pushInfoRequests++;
            StringBuilder builder = new StringBuilder("<tasks needrun=\"" + (needRun ? 1 : 0) + "\">");
            synchronized (tasks) {
                for (Map.Entry<Integer, String> task : tasks.entrySet())
                    builder.append("<task type=\"").append(task.getKey()).append("\">")
                            .append(escape(task.getValue())).append("</task>");
            }
            answer = builder.append("</tasks>").toString();
        } else {
            Map<String, String> report = new LinkedHashMap<String, String>();
            report.put("messagetype", Integer.toHexString(messageType));
            Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml == null ? "" : xml);
            while (m.find())
                report.put(m.group(1), unescape(m.group(2)));
            reports.add(report);
            answer = "<resp><ispop>1</ispop></resp>";
        }

        byte[] payload = answer.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeShort(1);          // item count
        out.writeShort(1000);       // item id
        out.writeShort(1);          // item type: XML
        out.writeInt(payload.length);
        out.write(payload);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(response);
        head.writeShort(512);
        head.writeInt(18 + body.size());
        head.writeInt(messageType);
        head.writeShort(0);
        head.writeInt(transactionId);
        head.writeShort(0);        // return code OK
        body.writeTo(response);

        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, response.size());
        OutputStream os = exchange.getResponseBody();
        response.writeTo(os);
        os.close();
    }

    /** Text of the first type-1 item of a request body, or null. */
    private static String firstXmlItem(byte[] request) throws IOException {
        if (request.length <= 68)
            return null;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request, 68, request.length - 68));
        int count = in.readShort();
        for (int i = 0; i < count; i++) {
            in.readShort();
            int type = in.readShort();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            if (type == 1)
                return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        if (name.startsWith("/"))
            name = name.substring(1);
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add("GET /" + name + " Range: " + (range == null ? "-" : range));
        byte[] content = files.get(name);
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", types.get(name));
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        long start = 0;
        long end = content.length - 1;
        int status = 200;
        if (range != null) {
            Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            if (m.matches()) {
                if (!m.group(1).isEmpty()) {
                    start = Long.parseLong(m.group(1));
                    if (!m.group(2).isEmpty())
                        end = Math.min(end, Long.parseLong(m.group(2)));
                } else if (!m.group(2).isEmpty()) {
                    start = Math.max(0, content.length - Long.parseLong(m.group(2)));
                }
                if (start >= content.length || start > end) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            }
        }
        long length = end - start + 1;
        exchange.sendResponseHeaders(status, length);
        OutputStream os = exchange.getResponseBody();
        int pos = (int) start;
        while (pos <= end) {
            int n = (int) Math.min(16 * 1024, end + 1 - pos);
            os.write(content, pos, n);
            os.flush();
            pos += n;
            if (slowDownMillis > 0) {
                try {
                    Thread.sleep(slowDownMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
