/* Stands in for the school's server: one request it received (method, path, parameters, stored files), as kept in its log. */
package schoolserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 服务器收到的一次请求：方法、路径、参数（查询串、表单或 multipart 的文本字段）和上传的文件。
 * 参数名按请求原样保存，取值时不分大小写；同名参数按顺序保留全部值。
 */
public final class ServerRequest {
    private final String method;
    private final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final Map<String, String> files = new LinkedHashMap<String, String>();
    private final Map<String, UploadedPart> parts = new LinkedHashMap<String, UploadedPart>();

    /** multipart 里的一个文件字段：原文件名和内容。 */
    static final class UploadedPart {
        final String fileName;
        final byte[] content;

        UploadedPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    ServerRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** GET 或 POST。 */
    public String method() {
        return method;
    }

    /** 请求的路径，例如 "/SApi/account/login" 或 "/upload/UploadFile"。 */
    public String path() {
        return path;
    }

    /** 接口路径：去掉 "/SApi" 前缀后的部分（根路径的请求原样返回）。 */
    public String apiPath() {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.equals("/sapi") || lower.startsWith("/sapi/")) {
            return path.substring(5);
        }
        return path;
    }

    /** 参数名 → 值；同名参数的多个值用逗号连接。 */
    public Map<String, String> params() {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            result.put(e.getKey(), join(e.getValue()));
        }
        return result;
    }

    /** 参数的值（参数名不分大小写），没有时为 null；同名参数的多个值用逗号连接。 */
    public String param(String name) {
        List<String> values = values(name);
        return values == null ? null : join(values);
    }

    /** 参数的全部值（参数名不分大小写），没有时为 null。 */
    public List<String> values(String name) {
        List<String> values = params.get(name);
        if (values != null) {
            return Collections.unmodifiableList(values);
        }
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return Collections.unmodifiableList(e.getValue());
            }
        }
        return null;
    }

    /** 是否带有这个参数（参数名不分大小写）。 */
    public boolean has(String name) {
        return values(name) != null;
    }

    /** 上传的文件：字段名 → 服务器上保存后的路径（相对服务器根，例如 "upload/1/3_a.png"）。 */
    public Map<String, String> files() {
        return Collections.unmodifiableMap(files);
    }

    Map<String, List<String>> rawParams() {
        return params;
    }

    Map<String, UploadedPart> parts() {
        return parts;
    }

    void addParam(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<String>();
            params.put(name, values);
        }
        values.add(value);
    }

    void addFile(String name, String storedPath) {
        files.put(name, storedPath);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(method).append(' ').append(path).append(' ').append(params());
        if (!files.isEmpty()) {
            sb.append(" files=").append(files);
        }
        return sb.toString();
    }

    private static String join(List<String> values) {
        if (values.size() == 1) {
            return values.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(v);
        }
        return sb.toString();
    }

    // ---- 解析 ----

    /** 解析 a=1&b=2 形式的串（查询串或表单正文）。 */
    void addUrlEncoded(String text, Charset charset) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            addParam(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
        }
    }

    /** 按 Content-Type 解析请求正文：表单或 multipart。 */
    void addBody(String contentType, byte[] body) throws IOException {
        if (body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        Charset charset = charsetOf(contentType);
        if (type.startsWith("multipart/")) {
            String boundary = attribute(contentType, "boundary");
            if (boundary == null) {
                throw new IOException("multipart 请求缺少 boundary");
            }
            addMultipart(body, boundary);
        } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded") || type.startsWith("text/plain")) {
            addUrlEncoded(new String(body, charset), charset);
        }
    }

    private void addMultipart(byte[] body, String boundary) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] lineDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new IOException("multipart 正文里没有分隔符");
        }
        while (true) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return;
            }
            pos = skipLineEnd(body, pos);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headerEnd < 0) {
                throw new IOException("multipart 分段缺少头部结尾");
            }
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int next = indexOf(body, lineDelimiter, contentStart);
            if (next < 0) {
                throw new IOException("multipart 分段没有结尾");
            }
            addPart(headers, body, contentStart, next);
            pos = next + 2;
        }
    }

    private void addPart(String headers, byte[] body, int start, int end) {
        String disposition = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            if (name.equalsIgnoreCase("Content-Disposition")) {
                disposition = line.substring(colon + 1).trim();
            } else if (name.equalsIgnoreCase("Content-Type")) {
                partType = line.substring(colon + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        String name = attribute(disposition, "name");
        if (name == null) {
            return;
        }
        String fileName = attribute(disposition, "filename");
        byte[] content = new byte[end - start];
        System.arraycopy(body, start, content, 0, content.length);
        if (fileName != null) {
            parts.put(name, new UploadedPart(fileName, content));
        } else {
            addParam(name, new String(content, charsetOf(partType)));
        }
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') {
            pos++;
        }
        if (pos < body.length && body[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** 头部里 name=value 或 name="value" 形式的属性。 */
    static String attribute(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    static Charset charsetOf(String contentType) {
        String name = attribute(contentType, "charset");
        if (name != null) {
            try {
                return Charset.forName(name);
            } catch (RuntimeException e) {
                // 不认识的字符集按 UTF-8 读
            }
        }
        return StandardCharsets.UTF_8;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
