/* Stands in for the school's server: a small HTTP server on 127.0.0.1:8008 that answers the app's API over a JSON data file. */
package schoolserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 学校服务器的替身。"/SApi/..." 是接口：每个回答都是 {"Succed","Message","Code","Data"}；
 * "/account/login" 按数据里 users 表的 Code / Password 登录并发会话 Cookie，"/account/logout" 结束会话；
 * 其它接口按数据文件里同名路径（不分大小写）的条目回答，没有会话时回答 "未授权"（条目 "public" 为真的除外）。
 * 根路径 "upload/UploadFile" 保存上传的文件（字段 Filedata、Module）并回答它的路径，之后按这个路径提供下载；
 * 其它根路径先找数据里的接口条目（条目 "/a/b/{id}" 回答 "/a/b/5"，最后一段作参数 id），再找上传的文件和数据目录里的文件。
 * 条目有 "page" 时回答 HTML 页面：模板按回答的数据填写（见 fill）。
 * HTTP 在这里自己读写：JDK 的 com.sun.net.httpserver 会把回答头名改成 "Set-cookie"，而 App 按 "Set-Cookie" 原样比较。
 */
public final class SchoolServer {
    /** The loopback address it answers on (system property school.server.host; the hosts file maps the school's names to it). */
    public static final String HOST = System.getProperty("school.server.host", "127.0.0.1");
    public static final int PORT = 8008;
    public static final String SESSION_COOKIE = "SessionId";
    public static final String UNAUTHORIZED = "未授权";

    private final SchoolData data;
    private final ServerSocket socket;
    private final Thread acceptor;
    private final ExecutorService executor;
    private final Path uploadFolder;
    private final Map<String, Object> sessions = new ConcurrentHashMap<String, Object>();
    private final List<ServerRequest> log = Collections.synchronizedList(new ArrayList<ServerRequest>());
    private final Object lock = new Object();
    private int uploadCount;

    private SchoolServer(String json, Path folder, int port) throws IOException {
        this.data = new SchoolData(json, folder);
        this.socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
        this.uploadFolder = Files.createTempDirectory("school-server-upload");
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        this.acceptor = new Thread(this::acceptLoop, "school-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** 用 JSON 文本里的数据在 127.0.0.1:8008 启动；"files" 若给出，按当前目录解析。 */
    public static SchoolServer start(String json) throws IOException {
        return new SchoolServer(json, null, PORT);
    }

    /** 用数据文件启动；静态文件目录相对数据文件所在目录。 */
    public static SchoolServer start(Path dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new SchoolServer(json, dataFile.toAbsolutePath().getParent(), PORT);
    }

    /** 停止监听，删除上传的文件。 */
    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // 已经关闭
        }
        executor.shutdownNow();
        try {
            acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        deleteTree(uploadFolder);
    }

    /** 收到的全部请求，按到达顺序。 */
    public List<ServerRequest> requests() {
        synchronized (log) {
            return new ArrayList<ServerRequest>(log);
        }
    }

    /** 收到的某个接口（或根路径）的请求，路径不分大小写，例如 "/account/login"。 */
    public List<ServerRequest> requests(String apiPath) {
        String key = SchoolData.pathKey(apiPath);
        List<ServerRequest> result = new ArrayList<ServerRequest>();
        for (ServerRequest r : requests()) {
            if (SchoolData.pathKey(r.apiPath()).equals(key)) {
                result.add(r);
            }
        }
        return result;
    }

    public void clearRequests() {
        log.clear();
    }

    /** 当前的全部数据（副本），和数据文件同一格式。 */
    public JSONObject data() {
        synchronized (lock) {
            return JSON.parseObject(data.snapshot(), Feature.OrderedField);
        }
    }

    /** 当前某张表的数据（副本）：通常是 JSONArray。 */
    public Object table(String name) {
        synchronized (lock) {
            return SchoolData.copy(data.table(name));
        }
    }

    /** 保存上传文件的临时目录。 */
    public Path uploadFolder() {
        return uploadFolder;
    }

    /** 服务器根地址，例如 "http://127.0.0.1:8008/"。 */
    public String rootUrl() {
        return "http://" + HOST + ":" + socket.getLocalPort() + "/";
    }

    /** 单独运行：java schoolserver.SchoolServer [数据文件]，默认 stubs/school-server/school.json。 */
    public static void main(String[] args) throws IOException {
        Path file = Path.of(args.length > 0 ? args[0] : "stubs/school-server/school.json");
        SchoolServer server = start(file);
        System.out.println("学校服务器替身已启动: " + server.rootUrl() + "  数据: " + file.toAbsolutePath());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        try {
            server.acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- 请求处理 ----

    private void acceptLoop() {
        while (!socket.isClosed()) {
            final Socket connection;
            try {
                connection = socket.accept();
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
                continue;
            }
            try {
                executor.execute(() -> serve(connection));
            } catch (RuntimeException e) {
                closeQuietly(connection);
                return;
            }
        }
    }

    private void serve(Socket connection) {
        try (Socket c = connection) {
            c.setSoTimeout(30000);
            OutputStream out = c.getOutputStream();
            Exchange ex = Exchange.read(new BufferedInputStream(c.getInputStream()), out);
            if (ex != null) {
                handle(ex);
            }
            out.flush();
        } catch (IOException e) {
            // 客户端断开：这次请求作废
        }
    }

    private static void closeQuietly(Socket connection) {
        try {
            connection.close();
        } catch (IOException e) {
            // 已经关闭
        }
    }

    private void handle(Exchange ex) throws IOException {
        try {
            String target = ex.target;
            int question = target.indexOf('?');
            String rawPath = question < 0 ? target : target.substring(0, question);
            String rawQuery = question < 0 ? null : target.substring(question + 1);
            if (rawPath.startsWith("http://") || rawPath.startsWith("https://")) {
                int slash = rawPath.indexOf('/', rawPath.indexOf("//") + 2);
                rawPath = slash < 0 ? "/" : rawPath.substring(slash);
            }
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8)
                    .replaceAll("/{2,}", "/");
            ServerRequest req = new ServerRequest(ex.method, path);
            req.addUrlEncoded(rawQuery, StandardCharsets.UTF_8);
            try {
                req.addBody(ex.header("Content-Type"), ex.body);
            } catch (IOException | IllegalArgumentException e) {
                log.add(req);
                sendJson(ex, 400, failure("请求格式错误: " + e.getMessage(), 0));
                return;
            }
            synchronized (lock) {
                storeFiles(req);
                log.add(req);
                route(ex, req);
            }
        } catch (RuntimeException e) {
            if (!ex.sent) {
                sendJson(ex, 500, failure("服务器内部错误: " + e, 0));
            }
        }
    }

    private void route(Exchange ex, ServerRequest req) throws IOException {
        String lower = req.path().toLowerCase(Locale.ROOT);
        String withId = req.path().replaceAll("/[^/]+$", "/{id}");
        if (lower.equals("/sapi") || lower.startsWith("/sapi/")) {
            api(ex, req, req.apiPath());
        } else if (SchoolData.pathKey(req.path()).equals("/upload/uploadfile")) {
            if (sessionUser(ex) == null) {
                sendJson(ex, 200, failure(UNAUTHORIZED, 401));
            } else {
                upload(ex, req);
            }
        } else if (data.entry(req.path()) != null) {
            api(ex, req, req.path());
        } else if (data.entry(withId) != null) {
            req.addParam("id", req.path().substring(req.path().lastIndexOf('/') + 1));
            api(ex, req, withId);
        } else if (!serveFile(ex, req.path())) {
            sendJson(ex, 404, failure("找不到: " + req.path(), 0));
        }
    }

    private void api(Exchange ex, ServerRequest req, String apiPath) throws IOException {
        String key = SchoolData.pathKey(apiPath);
        JSONObject user = sessionUser(ex);
        if (key.equals("/account/login")) {
            login(ex, req);
            return;
        }
        if (key.equals("/account/logout")) {
            String token = sessionToken(ex);
            if (token != null) {
                sessions.remove(token);
            }
            sendJson(ex, 200, success(null, "已退出"));
            return;
        }
        JSONObject entry = data.entry(apiPath);
        if (entry == null) {
            sendJson(ex, 200, failure("接口不存在: " + apiPath, 404));
            return;
        }
        if (user == null && !entry.getBooleanValue("public")) {
            sendJson(ex, 200, failure(UNAUTHORIZED, 401));
            return;
        }
        try {
            Object result = data.call(entry, req, user);
            if (entry.containsKey("page")) {
                ex.send(200, "text/html; charset=utf-8", fill(entry.getString("page"), result).getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(ex, 200, success(result, entry.getString("message")));
        } catch (SchoolData.Failure f) {
            sendJson(ex, 200, failure(f.getMessage(), f.code));
        }
    }

    private void login(Exchange ex, ServerRequest req) throws IOException {
        String code = req.param("username");
        String password = req.param("password");
        if (code == null || code.trim().isEmpty()) {
            sendJson(ex, 200, failure("请输入帐号", 0));
            return;
        }
        if (password == null || password.isEmpty()) {
            sendJson(ex, 200, failure("请输入密码", 0));
            return;
        }
        JSONObject user = data.userByCode(code.trim());
        if (user == null) {
            sendJson(ex, 200, failure("帐号不存在", 0));
            return;
        }
        if (!SchoolData.passwordMatches(user, password)) {
            sendJson(ex, 200, failure("密码错误", 0));
            return;
        }
        JSONObject entry = data.entry("/account/login");
        if (entry != null && entry.containsKey("do")) {
            try {
                data.call(entry, req, user);
            } catch (SchoolData.Failure f) {
                sendJson(ex, 200, failure(f.getMessage(), f.code));
                return;
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, SchoolData.value(user, "Id"));
        ex.addResponseHeader("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/");
        sendJson(ex, 200, success(SchoolData.publicUser(user), "登录成功"));
    }

    /** 请求的 Cookie 头里找会话（App 把 Set-Cookie 整段原样放回 Cookie 头）。 */
    private String sessionToken(Exchange ex) {
        List<String> cookies = ex.headers("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String piece : header.split("[;,]")) {
                String p = piece.trim();
                int eq = p.indexOf('=');
                if (eq > 0 && p.substring(0, eq).trim().equals(SESSION_COOKIE)) {
                    String token = p.substring(eq + 1).trim();
                    if (sessions.containsKey(token)) {
                        return token;
                    }
                }
            }
        }
        return null;
    }

    private JSONObject sessionUser(Exchange ex) {
        String token = sessionToken(ex);
        return token == null ? null : data.userById(sessions.get(token));
    }

    // ---- 上传和文件 ----

    /** 请求里的文件都存到临时目录，参数里记下保存后的路径。 */
    private void storeFiles(ServerRequest req) throws IOException {
        String module = req.param("Module");
        if (module == null || !module.matches("\\d{1,9}")) {
            module = "0";
        }
        for (Map.Entry<String, ServerRequest.UploadedPart> part : req.parts().entrySet()) {
            uploadCount++;
            String stored = "upload/" + module + "/" + uploadCount + "_" + safeName(part.getValue().fileName);
            Path target = uploadFolder.resolve(stored);
            Files.createDirectories(target.getParent());
            Files.write(target, part.getValue().content);
            req.addFile(part.getKey(), stored);
            req.addParam(part.getKey(), stored);
        }
    }

    /** 回答 UploadResult：{"Name","Ext","Path"}；uploadListModules 里的模块回答它的列表。 */
    private void upload(Exchange ex, ServerRequest req) throws IOException {
        ServerRequest.UploadedPart part = null;
        String stored = null;
        for (Map.Entry<String, ServerRequest.UploadedPart> p : req.parts().entrySet()) {
            if (p.getKey().equalsIgnoreCase("Filedata")) {
                part = p.getValue();
                stored = req.files().get(p.getKey());
            }
        }
        if (part == null) {
            sendJson(ex, 200, failure("没有上传文件", 0));
            return;
        }
        String name = part.fileName;
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        name = name.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        JSONObject result = new JSONObject(true);
        result.put("Name", name);
        result.put("Ext", dot < 0 ? "" : name.substring(dot + 1));
        result.put("Path", stored);
        int module = -1;
        try {
            module = Integer.parseInt(String.valueOf(req.param("Module")).trim());
        } catch (NumberFormatException e) {
            // 没有模块号：回答单个文件
        }
        Object answer = result;
        if (data.uploadListModules().contains(module)) {
            JSONArray list = new JSONArray();
            list.add(result);
            answer = list;
        }
        sendJson(ex, 200, success(answer, "上传成功"));
    }

    private static String safeName(String fileName) {
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return safe.isEmpty() || safe.startsWith(".") ? "file" + safe : safe;
    }

    private boolean serveFile(Exchange ex, String path) throws IOException {
        if (!ex.method.equals("GET") && !ex.method.equals("HEAD")) {
            return false;
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        if (relative.isEmpty()) {
            return false;
        }
        Path[] roots = {uploadFolder, data.filesFolder()};
        for (Path root : roots) {
            if (root == null) {
                continue;
            }
            Path base = root.toAbsolutePath().normalize();
            Path file = base.resolve(relative).normalize();
            if (!file.startsWith(base)) {
                continue;
            }
            if (Files.isDirectory(file)) {
                file = file.resolve("index.html");
            }
            if (Files.isRegularFile(file)) {
                byte[] content = Files.readAllBytes(file);
                String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                if (type == null) {
                    type = file.toString().endsWith(".json") ? "application/json" : "application/octet-stream";
                }
                if (type.startsWith("text/") || type.equals("application/json")) {
                    type += "; charset=utf-8";
                }
                ex.send(200, type, content);
                return true;
            }
        }
        return false;
    }

    // ---- 回答 ----

    private static JSONObject success(Object result, String message) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("Succed", true);
        envelope.put("Message", message == null ? "" : message);
        envelope.put("Code", 0);
        envelope.put("Data", result);
        return envelope;
    }

    private static JSONObject failure(String message, int code) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("Succed", false);
        envelope.put("Message", message);
        envelope.put("Code", code);
        envelope.put("Data", null);
        return envelope;
    }

    private static final Pattern SECTION = Pattern.compile("\\{\\{#([\\w.]+(?:=[\\w.-]*)?)}}(.*?)\\{\\{/\\1}}", Pattern.DOTALL);
    private static final Pattern FIELD = Pattern.compile("\\{\\{(&?)([\\w.]+)}}");

    /**
     * 页面模板：{{字段}} 换成数据里这个字段的值（HTML 转义），{{&字段}} 原样放入（字段本身是 HTML）；
     * {{#字段}}...{{/字段}} 对列表的每一项各填一遍，对象按它填一遍，其它非空、非 false 的值按原数据填一遍；
     * {{#字段=值}}...{{/字段=值}} 字段等于这个值时按原数据填一遍。
     */
    private static String fill(String template, Object data) {
        StringBuilder out = new StringBuilder();
        Matcher section = SECTION.matcher(template);
        int last = 0;
        while (section.find()) {
            out.append(fields(template.substring(last, section.start()), data));
            String[] name = section.group(1).split("=", 2);
            Object v = data instanceof JSONObject ? SchoolData.value((JSONObject) data, name[0]) : null;
            v = name.length > 1 ? SchoolData.same(v, name[1]) : v;
            List<?> items = v instanceof List ? (List<?>) v : v == null || Boolean.FALSE.equals(v) || "".equals(v)
                    ? Collections.emptyList() : Collections.singletonList(v instanceof JSONObject ? v : data);
            for (Object item : items) {
                out.append(fill(section.group(2), item));
            }
            last = section.end();
        }
        return out.append(fields(template.substring(last), data)).toString();
    }

    private static String fields(String text, Object data) {
        Matcher field = FIELD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (field.find()) {
            Object v = data instanceof JSONObject ? SchoolData.value((JSONObject) data, field.group(2)) : null;
            String s = v == null ? "" : String.valueOf(v);
            if (field.group(1).isEmpty()) {
                s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
            }
            field.appendReplacement(out, Matcher.quoteReplacement(s));
        }
        field.appendTail(out);
        return out.toString();
    }

    private static void sendJson(Exchange ex, int status, JSONObject envelope) throws IOException {
        byte[] body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.send(status, "application/json; charset=utf-8", body);
    }

    private static void deleteTree(Path root) {
        try (java.util.stream.Stream<Path> walk = Files.walk(root)) {
            List<Path> paths = new ArrayList<Path>();
            walk.forEach(paths::add);
            Collections.reverse(paths);
            for (Path p : paths) {
                Files.deleteIfExists(p);
            }
        } catch (IOException e) {
            // 临时目录删不掉时留给系统清理
        }
    }

    /** 一次 HTTP/1.1 请求和它的回答；每个连接只处理一次请求，回答后关闭。 */
    private static final class Exchange {
        final String method;
        final String target;
        final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
        final List<String[]> responseHeaders = new ArrayList<String[]>();
        final OutputStream out;
        byte[] body = new byte[0];
        boolean sent;

        private Exchange(String method, String target, OutputStream out) {
            this.method = method;
            this.target = target;
            this.out = out;
        }

        static Exchange read(InputStream in, OutputStream out) throws IOException {
            String head = readHead(in);
            if (head == null) {
                return null;
            }
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            if (requestLine.length < 2) {
                throw new IOException("请求行无效: " + lines[0]);
            }
            Exchange ex = new Exchange(requestLine[0].toUpperCase(Locale.ROOT), requestLine[1], out);
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    ex.headers.computeIfAbsent(name, k -> new ArrayList<String>())
                            .add(lines[i].substring(colon + 1).trim());
                }
            }
            String expect = ex.header("Expect");
            if (expect != null && expect.equalsIgnoreCase("100-continue")) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            String encoding = ex.header("Transfer-Encoding");
            String length = ex.header("Content-Length");
            if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("chunked")) {
                ex.body = readChunked(in);
            } else if (length != null) {
                int n = Integer.parseInt(length.trim());
                ex.body = in.readNBytes(n);
                if (ex.body.length < n) {
                    throw new IOException("请求正文不完整");
                }
            }
            return ex;
        }

        private static String readHead(InputStream in) throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last = 0;
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                last = (last << 8) | b;
                if (last == 0x0D0A0D0A) {
                    byte[] bytes = head.toByteArray();
                    return new String(bytes, 0, bytes.length - 4, StandardCharsets.UTF_8);
                }
                if (head.size() > 65536) {
                    throw new IOException("请求头太长");
                }
            }
            return null;
        }

        private static byte[] readChunked(InputStream in) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                int semicolon = sizeLine.indexOf(';');
                int size = Integer.parseInt((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
                if (size == 0) {
                    while (!readLine(in).isEmpty()) {
                        // 跳过结尾的头
                    }
                    return body.toByteArray();
                }
                byte[] chunk = in.readNBytes(size);
                if (chunk.length < size) {
                    throw new IOException("分块正文不完整");
                }
                body.write(chunk);
                readLine(in);
            }
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0 && b != '\n') {
                if (b != '\r') {
                    line.write(b);
                }
            }
            if (b < 0 && line.size() == 0) {
                throw new IOException("连接已断开");
            }
            return line.toString(StandardCharsets.ISO_8859_1);
        }

        String header(String name) {
            List<String> values = headers(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> headers(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** 回答头按给出的大小写原样发出（App 按 "Set-Cookie" 原样比较）。 */
        void addResponseHeader(String name, String value) {
            responseHeaders.add(new String[]{name, value});
        }

        void send(int status, String contentType, byte[] content) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
            head.append("Content-Type: ").append(contentType).append("\r\n");
            head.append("Content-Length: ").append(content.length).append("\r\n");
            head.append("Connection: close\r\n");
            for (String[] h : responseHeaders) {
                head.append(h[0]).append(": ").append(h[1]).append("\r\n");
            }
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (!method.equals("HEAD")) {
                out.write(content);
            }
            out.flush();
            sent = true;
        }

        private static String reason(int status) {
            switch (status) {
                case 200:
                    return "OK";
                case 400:
                    return "Bad Request";
                case 404:
                    return "Not Found";
                default:
                    return "Internal Server Error";
            }
        }
    }
}
