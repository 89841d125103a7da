/* Stands in for the school's server: the data it serves (tables and one entry per API path) and the work each path does over it. */
package schoolserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 数据文件：{"tables": {名称: 任意 JSON}, "api": {接口路径: 条目}, "files": 文件目录, "uploadListModules": [1]}。
 * 每个接口条目说明这条路径回答什么（"data" 或 "table"，按请求参数过滤、分页、取单条或计数）
 * 以及先做哪些修改（"do"：add / update / save / delete / require / forbid）。格式见 README.md。
 */
final class SchoolData {
    static final String USERS = "users";
    private static final String[] PAGE_INDEX = {"pageIndex", "page", "pageNo", "pageNum"};
    private static final String[] PAGE_SIZE = {"pageSize", "rows", "limit"};

    private final JSONObject root;
    private final JSONObject tables;
    private final Map<String, JSONObject> api = new HashMap<String, JSONObject>();
    private final Path folder;
    /** 修改的 "from" 找到的项，供 "$from.字段" 取用。 */
    private static final ThreadLocal<JSONObject> FROM = new ThreadLocal<JSONObject>();
    /** "$map" 时当前的值，供 "$it" 取用。 */
    private static final ThreadLocal<Object> IT = new ThreadLocal<Object>();
    /** 这次请求里上一个修改的结果，供 "$result" 取用。 */
    private static final ThreadLocal<Object> LAST_RESULT = new ThreadLocal<Object>();
    /** 正在求字段的项（或对象），供 "$item.字段" 取用。 */
    private static final ThreadLocal<JSONObject> ITEM = new ThreadLocal<JSONObject>();
    /** "forEach"（和 "$map"）时这一轮的序号，供 "$each.参数" 取用。 */
    private static final ThreadLocal<Integer> EACH = new ThreadLocal<Integer>();

    /** 处理中的失败：提示信息和错误码，回答成 Succed=false。 */
    static final class Failure extends Exception {
        final int code;

        Failure(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    SchoolData(String json, Path folder) {
        this.root = JSON.parseObject(json, Feature.OrderedField);
        if (root == null) {
            throw new IllegalArgumentException("数据文件为空");
        }
        JSONObject t = root.getJSONObject("tables");
        if (t == null) {
            t = new JSONObject(true);
            root.put("tables", t);
        }
        this.tables = t;
        JSONObject entries = root.getJSONObject("api");
        if (entries != null) {
            for (Map.Entry<String, Object> e : entries.entrySet()) {
                if (!(e.getValue() instanceof JSONObject)) {
                    throw new IllegalArgumentException("接口 " + e.getKey() + " 的条目不是对象");
                }
                api.put(pathKey(e.getKey()), (JSONObject) e.getValue());
            }
        }
        this.folder = folder;
    }

    /** 路径比较用的形式：合并多余的斜杠、去掉结尾斜杠、转小写。 */
    static String pathKey(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    JSONObject entry(String apiPath) {
        return api.get(pathKey(apiPath));
    }

    /** 静态文件目录：数据里的 "files"（相对数据文件所在目录），没有时为数据文件所在目录。 */
    Path filesFolder() {
        String files = root.getString("files");
        if (files == null) {
            return folder;
        }
        Path p = folder == null ? Path.of(files) : folder.resolve(files);
        return p.normalize();
    }

    /** 回答文件列表（List&lt;UploadResult&gt;）而不是单个文件的上传模块。 */
    Set<Integer> uploadListModules() {
        Set<Integer> modules = new HashSet<Integer>();
        JSONArray list = root.getJSONArray("uploadListModules");
        if (list == null) {
            modules.add(1);
        } else {
            for (int i = 0; i < list.size(); i++) {
                modules.add(list.getIntValue(i));
            }
        }
        return modules;
    }

    String snapshot() {
        return JSON.toJSONString(root);
    }

    Object table(String name) {
        return tables.get(name);
    }

    // ---- 用户 ----

    private JSONArray users() {
        Object users = tables.get(USERS);
        return users instanceof JSONArray ? (JSONArray) users : new JSONArray();
    }

    JSONObject userByCode(String code) {
        for (Object o : users()) {
            if (o instanceof JSONObject && code.equals(((JSONObject) o).getString(field((JSONObject) o, "Code")))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    JSONObject userById(Object id) {
        for (Object o : users()) {
            if (o instanceof JSONObject && same(value((JSONObject) o, "Id"), String.valueOf(id))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static boolean passwordMatches(JSONObject user, String password) {
        Object stored = value(user, "Password");
        return stored != null && String.valueOf(stored).equals(password);
    }

    /** 回答给 App 的用户对象：去掉密码。 */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) copy(user);
        String passwordField = field(copy, "Password");
        if (passwordField != null) {
            copy.remove(passwordField);
        }
        return copy;
    }

    // ---- 接口 ----

    /** 按条目处理一次请求，返回 Data。 */
    Object call(JSONObject entry, ServerRequest req, JSONObject user) throws Failure {
        Object lastResult = null;
        Object ops = entry.get("do");
        LAST_RESULT.remove();
        try {
            if (ops instanceof JSONObject) {
                lastResult = runOp((JSONObject) ops, req, user);
            } else if (ops instanceof JSONArray) {
                for (Object op : (JSONArray) ops) {
                    lastResult = runOp((JSONObject) op, req, user);
                    LAST_RESULT.set(lastResult);
                }
            }
            return answer(entry, req, user, lastResult, ops != null);
        } finally {
            LAST_RESULT.remove();
            FROM.remove();
        }
    }

    private Object source(JSONObject entry) throws Failure {
        String tableName = entry.getString("table");
        if (tableName != null && tableName.startsWith("$")) {
            return resolve(tableName, null, null, null);
        }
        if (tableName != null) {
            if (tableName.contains(".") || tableName.contains(",")) {
                return nested(tableName);
            }
            if (!tables.containsKey(tableName)) {
                throw new Failure("数据里没有表 " + tableName, 0);
            }
            return tables.get(tableName);
        }
        return entry.get("data");
    }

    /** "表.字段.字段"（逗号分隔可列几个）：表里每项的这个子列表的项，逐层展开，合成一个列表。 */
    private JSONArray nested(String paths) {
        JSONArray result = new JSONArray();
        for (String path : paths.split(",")) {
            String[] names = path.trim().split("\\.");
            List<Object> level = new ArrayList<Object>();
            if (tables.get(names[0]) instanceof JSONArray) {
                level.addAll(tables.getJSONArray(names[0]));
            }
            for (int i = 1; i < names.length; i++) {
                List<Object> next = new ArrayList<Object>();
                for (Object o : level) {
                    Object sub = o instanceof JSONObject ? value((JSONObject) o, names[i]) : null;
                    if (sub instanceof JSONArray) {
                        next.addAll((JSONArray) sub);
                    }
                }
                level = next;
            }
            result.addAll(level);
        }
        return result;
    }

    private Object answer(JSONObject entry, ServerRequest req, JSONObject user, Object lastResult, boolean changed)
            throws Failure {
        boolean hasSource = entry.containsKey("table") || entry.containsKey("data");
        String kind = entry.getString("answer");
        Object source = hasSource ? source(entry) : null;
        if (kind == null) {
            if (changed && !hasSource) {
                kind = "none";
            } else if (source instanceof JSONArray) {
                kind = firstParam(req, PAGE_INDEX) != null ? "page" : "list";
            } else {
                kind = "data";
            }
        }
        switch (kind) {
            case "none":
                return null;
            case "true":
                return Boolean.TRUE;
            case "result":
                return select(entry, copy(lastResult));
            case "id":
                return lastResult instanceof JSONObject ? value((JSONObject) lastResult, "Id") : lastResult;
            case "user":
                if (user == null) {
                    throw new Failure("未登录", 0);
                }
                return select(entry, publicUser(user));
            case "data":
                return select(entry, copy(source));
            case "list":
            case "page":
                return copyList(sorted(entry, req, shaped(entry, req, user, filtered(entry, req, user, source, false))),
                        req, entry, kind.equals("page"));
            case "count":
                return shaped(entry, req, user, filtered(entry, req, user, source, false)).size();
            case "days":
            case "weeks": {
                // 参数（"key"，默认 date）所在月的每一天 {"Date": "yyyy-MM-dd"}（有 "span": n 时是从那天起的 n 天），
                // 或每一周（1–7 日、8–14 日……到月底）{"Name": "第k周", "From", "To"}，再按 "fields" 加字段；
                // "per" 子条目的列表里每项各一遍这些天，每天带上这项的字段
                String key = entry.containsKey("key") ? entry.getString("key") : "date";
                int span = entry.getIntValue("span");
                LocalDate asked = dayOf(req.param(key), true);
                LocalDate first = span > 0 ? asked : asked.withDayOfMonth(1);
                int step = kind.equals("weeks") ? 7 : 1;
                List<JSONObject> days = new ArrayList<JSONObject>();
                Object per = entry.containsKey("per") ? sub(entry.get("per"), req, user, null) : null;
                for (Object row : per instanceof List ? (List<?>) per : java.util.Collections.singletonList(new JSONObject())) {
                    for (LocalDate d = first; span > 0 ? d.isBefore(first.plusDays(span)) : d.getMonth() == first.getMonth();
                            d = d.plusDays(step)) {
                        JSONObject day = new JSONObject(true);
                        day.putAll((JSONObject) row);
                        if (step == 1) {
                            day.put("Date", d.toString());
                        } else {
                            day.put("Name", "第" + (d.getDayOfMonth() / 7 + 1) + "周");
                            day.put("From", d.toString());
                            day.put("To", (d.plusDays(6).getMonth() == first.getMonth() ? d.plusDays(6)
                                    : first.plusMonths(1).minusDays(1)).toString());
                        }
                        days.add(day);
                    }
                }
                return copyList(shaped(entry, req, user, days), req, entry, false);
            }
            case "sum":
            case "avg": {
                BigDecimal sum = BigDecimal.ZERO;
                List<JSONObject> items = filtered(entry, req, user, source, false);
                for (JSONObject item : items) {
                    JSONObject one = entry.containsKey("fields") ? (JSONObject) copy(item) : item;
                    addFields(entry, req, user, one, lastResult);
                    Object v = value(one, entry.getString("of"));
                    BigDecimal n = v instanceof JSONArray ? BigDecimal.valueOf(((JSONArray) v).size()) : number(v);
                    sum = n == null ? sum : sum.add(n);
                }
                if (kind.equals("sum")) {
                    return sum.stripTrailingZeros().scale() <= 0 ? (Object) sum.intValue() : sum;
                }
                return items.isEmpty() ? null : sum.divide(BigDecimal.valueOf(items.size()), 1, java.math.RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString();
            }
            case "exists":
                return !filtered(entry, req, user, source, false).isEmpty();
            case "counts":
                return counts(entry, req, user);
            case "position":
                return around(entry, req, user, source, false);
            case "neighbor":
                return around(entry, req, user, source, true);
            case "object":
                return object(entry, req, user, lastResult);
            case "item": {
                List<JSONObject> items = filtered(entry, req, user, source, true);
                if (items.isEmpty()) {
                    if (entry.containsKey("orElse")) {
                        return resolve(entry.get("orElse"), req, user, null);
                    }
                    if (entry.getBooleanValue("orNull")) {
                        return null;
                    }
                    String message = entry.getString("missing");
                    throw new Failure(message != null ? message : "数据不存在", 0);
                }
                JSONObject one = (JSONObject) copy(items.get(0));
                addFields(entry, req, user, one, lastResult);
                return select(entry, one);
            }
            default:
                throw new Failure("接口条目的 answer 无效: " + kind, 0);
        }
    }

    /**
     * "fields": {输出字段: 子条目或值}：每个子条目（和接口条目同样写法，不做修改）按同一请求求值，
     * 找不到数据时为 null；值按 $ 写法取。"base": "user" 时以登录用户为底子，否则条目的 "data" 是对象时作为底子。
     */
    private Object object(JSONObject entry, ServerRequest req, JSONObject user, Object lastResult) throws Failure {
        Object base = "user".equals(entry.getString("base")) && user != null ? publicUser(user) : entry.get("data");
        JSONObject result = base instanceof JSONObject ? (JSONObject) copy(base) : new JSONObject(true);
        addFields(entry, req, user, result, lastResult);
        return select(entry, result);
    }

    /**
     * "fields" 逐个求值放进 target（对象，或列表、单条回答的每一项），求值时 "$item.字段" 是 target（已放进的字段也在，
     * 用到别的字段的等它先求出）。
     * 子条目找不到数据时取它的 "default"（没有时为 null）；含 "$" 开头键的对象（"$rate" 等）和其余值按 $ 写法取。
     */
    private void addFields(JSONObject entry, ServerRequest req, JSONObject user, JSONObject target, Object lastResult) {
        JSONObject fields = entry.getJSONObject("fields");
        if (fields == null) {
            return;
        }
        JSONObject previous = ITEM.get();
        ITEM.set(target);
        try {
            Map<String, Object> pending = new LinkedHashMap<String, Object>(fields);
            while (!pending.isEmpty()) {
                Map.Entry<String, Object> f = pending.entrySet().iterator().next();
                for (Map.Entry<String, Object> one : pending.entrySet()) {
                    if (!usesField(one.getValue(), pending.keySet())) {
                        f = one;
                        break;
                    }
                }
                pending.remove(f.getKey());
                if (f.getValue() instanceof JSONObject && !isExpression((JSONObject) f.getValue())) {
                    JSONObject sub = (JSONObject) f.getValue();
                    Object v;
                    try {
                        v = answer(sub, req, user, lastResult, false);
                    } catch (Failure e) {
                        v = null;
                    }
                    target.put(f.getKey(), v == null ? copy(sub.get("default")) : v);
                } else {
                    target.put(f.getKey(), sub(f.getValue(), req, user, lastResult));
                }
            }
        } finally {
            ITEM.set(previous);
        }
    }

    /** 值里是否用到 "$item.名"（名为 names 之一），要等那个字段先求出。 */
    private static boolean usesField(Object spec, Set<String> names) {
        String text = JSON.toJSONString(spec);
        for (String name : names) {
            if (text.contains("\"$item." + name + "\"") || text.contains("\"$item." + name + ".")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExpression(JSONObject o) {
        for (String k : o.keySet()) {
            if (k.startsWith("$")) {
                return true;
            }
        }
        return false;
    }

    /** 子条目（不做修改地求值，找不到数据时为 null），或按 $ 写法取的值（键以 $ 开头的对象也是值）。 */
    private Object sub(Object spec, ServerRequest req, JSONObject user, Object lastResult) {
        if (spec instanceof JSONObject && ((JSONObject) spec).get("$percent") instanceof JSONArray) {
            // {"$percent": [部分, 全部]}：两个子条目（多为 count）之比，向下取整的百分数，如 "66%"
            JSONArray pair = ((JSONObject) spec).getJSONArray("$percent");
            BigDecimal part = number(sub(pair.get(0), req, user, lastResult));
            BigDecimal whole = number(sub(pair.get(1), req, user, lastResult));
            boolean none = part == null || whole == null || whole.signum() == 0;
            return (none ? 0 : part.multiply(BigDecimal.valueOf(100)).divide(whole, 0, java.math.RoundingMode.FLOOR)) + "%";
        }
        if (spec instanceof JSONObject && !((JSONObject) spec).keySet().stream().anyMatch(k -> k.startsWith("$"))) {
            try {
                return answer((JSONObject) spec, req, user, lastResult, false);
            } catch (Failure e) {
                return null;
            }
        }
        return resolve(spec, req, user, null);
    }

    /**
     * 列表的每项（副本）："join" 子条目找到的对象里这项没有的字段并入（其中 "$item.字段" 取这一项的字段），再按 "fields" 加字段；
     * "having": {字段: 值} 只留加完字段后相符的项。
     */
    private List<JSONObject> shaped(JSONObject entry, ServerRequest req, JSONObject user, List<JSONObject> items) {
        JSONObject join = entry.getJSONObject("join");
        JSONObject having = entry.getJSONObject("having");
        if (join == null && !entry.containsKey("fields") && having == null) {
            return items;
        }
        List<JSONObject> result = new ArrayList<JSONObject>();
        JSONObject previous = ITEM.get();
        try {
            for (JSONObject item : items) {
                ITEM.set(item);
                JSONObject copy = (JSONObject) copy(item);
                Object found = join == null ? null : sub(join, req, user, null);
                if (found instanceof JSONObject) {
                    for (Map.Entry<String, Object> e : ((JSONObject) found).entrySet()) {
                        if (field(copy, e.getKey()) == null) {
                            copy.put(e.getKey(), e.getValue());
                        }
                    }
                }
                addFields(entry, req, user, copy, null);
                if (having == null || matchesWhere(copy, having, req, user)) {
                    result.add(copy);
                }
            }
        } finally {
            ITEM.set(previous);
        }
        return result;
    }

    /** "select": 只回答对象的一个字段。 */
    private static Object select(JSONObject entry, Object data) {
        String selectField = entry.getString("select");
        if (selectField == null || !(data instanceof JSONObject)) {
            return data;
        }
        return value((JSONObject) data, selectField);
    }

    /**
     * "counts": {输出字段: {"table": 表（默认条目自己过滤后的列表）, "where": 条件, "mine": 字段}}，
     * 每个输出字段是符合条件的项数；"base": "user" 时以登录用户为底子，否则条目的 "data" 是对象时作为底子，其余字段照搬。
     */
    private Object counts(JSONObject entry, ServerRequest req, JSONObject user) throws Failure {
        JSONObject spec = entry.getJSONObject("counts");
        if (spec == null) {
            throw new Failure("answer 为 counts 的条目缺少 counts", 0);
        }
        Object base = "user".equals(entry.getString("base")) && user != null ? publicUser(user) : entry.get("data");
        JSONObject result = base instanceof JSONObject ? (JSONObject) copy(base) : new JSONObject(true);
        List<JSONObject> own = null;
        for (Map.Entry<String, Object> e : spec.entrySet()) {
            JSONObject countSpec = e.getValue() instanceof JSONObject ? (JSONObject) e.getValue() : new JSONObject();
            List<JSONObject> items;
            String tableName = countSpec.getString("table");
            if (tableName != null) {
                items = new ArrayList<JSONObject>();
                Object t = tables.get(tableName);
                if (t instanceof JSONArray) {
                    for (Object o : (JSONArray) t) {
                        if (o instanceof JSONObject) {
                            items.add((JSONObject) o);
                        }
                    }
                }
            } else {
                if (own == null) {
                    own = filtered(entry, req, user, entry.containsKey("table") ? source(entry) : null, false);
                }
                items = own;
            }
            JSONObject where = countSpec.getJSONObject("where");
            String mine = countSpec.getString("mine");
            int n = 0;
            for (JSONObject item : items) {
                if ((where == null || matchesWhere(item, where, req, user))
                        && (mine == null || user != null && same(value(item, mine), String.valueOf(value(user, "Id"))))) {
                    n++;
                }
            }
            result.put(e.getKey(), n);
        }
        return result;
    }

    /** "order": "Field" / "-Field", or a list of them, the one at the request's "order" (none or out of range: the first). */
    private static List<JSONObject> sorted(JSONObject entry, ServerRequest req, List<JSONObject> items) {
        String order = entry.getString("order");
        if (entry.get("order") instanceof JSONArray) {
            JSONArray orders = entry.getJSONArray("order");
            int picked = parseInt(req.param("order"), 0);
            order = orders.isEmpty() ? null : orders.getString(picked >= 0 && picked < orders.size() ? picked : 0);
        }
        if (order == null || order.isEmpty()) {
            return items;
        }
        final boolean descending = order.startsWith("-");
        final String orderField = descending ? order.substring(1) : order;
        List<JSONObject> result = new ArrayList<JSONObject>(items);
        Comparator<JSONObject> comparator = new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return compareValues(value(a, orderField), value(b, orderField));
            }
        };
        Collections.sort(result, descending ? comparator.reversed() : comparator);
        return result;
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        BigDecimal na = number(a);
        BigDecimal nb = number(b);
        if (na != null && nb != null) {
            return na.compareTo(nb);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** 列表按页取出（"each" 给出时每项换成它的这个字段）；page 为真时回答 PageList：{"List": 本页, "PageCount": 总页数}。 */
    private static Object copyList(List<JSONObject> items, ServerRequest req, JSONObject entry, boolean page) {
        String indexText = firstParam(req, PAGE_INDEX);
        String sizeText = firstParam(req, PAGE_SIZE);
        int size = parseInt(sizeText, entry.getIntValue("pageSize") > 0 ? entry.getIntValue("pageSize") : 10);
        if (size <= 0) {
            size = 10;
        }
        List<JSONObject> shown = items;
        if (indexText != null || page) {
            int index = Math.max(parseInt(indexText, 1), 1);
            int from = Math.min((index - 1) * size, items.size());
            int to = Math.min(from + size, items.size());
            shown = items.subList(from, to);
        }
        JSONArray list = new JSONArray();
        String each = entry.getString("each");
        for (JSONObject item : shown) {
            list.add(copy(each == null ? item : value(item, each)));
        }
        if (!page) {
            return list;
        }
        JSONObject pageList = new JSONObject(true);
        pageList.put("List", list);
        pageList.put("PageCount", (items.size() + size - 1) / size);
        return pageList;
    }

    // ---- 过滤 ----

    /**
     * 列表按请求过滤：条目的 "filter"（参数 → 字段或 {"field", "all": 表示不过滤的值, "default": 没有参数时用的值,
     * "value": 有参数时改用的比较值}，值相等）和 "like"（参数 → 字段，包含，不分大小写），
     * 以 Id / Code 结尾、列表项里有同名字段的参数（值为空、0、-1 时不过滤；以 Ids 结尾的取逗号分隔的任一值），
     * "mine"（字段等于登录用户的 Id），"where"（字段 → 值，值为列表时取其一，{"$has": 值} 时字段是含这个值的列表）。取单条时再加 "key"（默认 id）→ "field"（默认 Id）。
     */
    private List<JSONObject> filtered(JSONObject entry, ServerRequest req, JSONObject user, Object source,
                                      boolean single) throws Failure {
        return filtered(entry, req, user, source, single, single);
    }

    /** keyed 为真时 "key" 参数不参与自动过滤；single 为真时按它过滤。 */
    private List<JSONObject> filtered(JSONObject entry, ServerRequest req, JSONObject user, Object source,
                                      boolean single, boolean keyed) throws Failure {
        List<JSONObject> items = new ArrayList<JSONObject>();
        if (source instanceof JSONArray) {
            for (Object o : (JSONArray) source) {
                if (o instanceof JSONObject) {
                    items.add((JSONObject) o);
                }
            }
        } else if (source instanceof JSONObject) {
            items.add((JSONObject) source);
        } else if (source != null) {
            throw new Failure("这条路径的数据不是列表", 0);
        }
        Set<String> usedParams = new HashSet<String>();
        if (keyed) {
            String key = keyParam(entry);
            String keyValue = keyValue(key, req, user);
            if (single && keyValue != null && !keyValue.isEmpty()) {
                items = keep(items, keyField(entry), keyValue, false);
            }
            usedParams.add(key.toLowerCase(Locale.ROOT));
        }
        JSONObject filter = entry.getJSONObject("filter");
        if (filter != null) {
            for (Map.Entry<String, Object> f : filter.entrySet()) {
                usedParams.add(f.getKey().toLowerCase(Locale.ROOT));
                String fieldName;
                String all = null;
                Object fallback = null;
                if (f.getValue() instanceof JSONObject) {
                    fieldName = ((JSONObject) f.getValue()).getString("field");
                    all = ((JSONObject) f.getValue()).getString("all");
                    fallback = ((JSONObject) f.getValue()).get("default");
                } else {
                    fieldName = String.valueOf(f.getValue());
                }
                String v = keyValue(f.getKey(), req, user);
                if ((v == null || v.isEmpty()) && fallback != null) {
                    Object d = resolve(fallback, req, user, null);
                    v = d == null ? null : String.valueOf(d);
                }
                if (v != null && !v.isEmpty() && !v.equals(all) && f.getValue() instanceof JSONObject
                        && ((JSONObject) f.getValue()).containsKey("value")) {
                    Object d = resolve(((JSONObject) f.getValue()).get("value"), req, user, null);
                    v = d == null ? null : String.valueOf(d);
                }
                if (v == null || v.isEmpty() || v.equals(all)) {
                    continue;
                }
                items = keep(items, fieldName, v, false);
            }
        }
        JSONObject like = entry.getJSONObject("like");
        if (like != null) {
            for (Map.Entry<String, Object> f : like.entrySet()) {
                usedParams.add(f.getKey().toLowerCase(Locale.ROOT));
                String v = req.param(f.getKey());
                if (v == null || v.trim().isEmpty()) {
                    continue;
                }
                String needle = v.trim().toLowerCase(Locale.ROOT);
                List<JSONObject> kept = new ArrayList<JSONObject>();
                for (JSONObject item : items) {
                    for (String fieldName : String.valueOf(f.getValue()).split(",")) {
                        Object fv = value(item, fieldName.trim());
                        if (fv != null && String.valueOf(fv).toLowerCase(Locale.ROOT).contains(needle)) {
                            kept.add(item);
                            break;
                        }
                    }
                }
                items = kept;
            }
        }
        if (!Boolean.FALSE.equals(entry.getBoolean("auto"))) {
            for (Map.Entry<String, List<String>> p : req.rawParams().entrySet()) {
                String name = p.getKey();
                String lower = name.toLowerCase(Locale.ROOT);
                if (usedParams.contains(lower) || lower.length() <= 3) {
                    continue;
                }
                String v = req.param(name);
                if (v == null || v.isEmpty() || v.equals("0") || v.equals("-1") || v.equals("null")) {
                    continue;
                }
                String fieldName;
                boolean anyOf = false;
                if (lower.endsWith("ids") && lower.length() > 4) {
                    fieldName = name.substring(0, name.length() - 1);
                    anyOf = true;
                } else if (lower.endsWith("id") || (lower.endsWith("code") && lower.length() > 4)) {
                    fieldName = name;
                } else {
                    continue;
                }
                if (!anyHas(items, fieldName)) {
                    continue;
                }
                items = keep(items, fieldName, v, anyOf);
            }
        }
        String mine = entry.getString("mine");
        if (mine != null) {
            if (user == null) {
                throw new Failure("未登录", 0);
            }
            items = keep(items, mine, String.valueOf(value(user, "Id")), false);
        }
        JSONObject where = entry.getJSONObject("where");
        if (where != null) {
            List<JSONObject> kept = new ArrayList<JSONObject>();
            for (JSONObject item : items) {
                if (matchesWhere(item, where, req, user)) {
                    kept.add(item);
                }
            }
            items = kept;
        }
        return items;
    }

    private static String keyParam(JSONObject entry) {
        return entry.containsKey("key") ? entry.getString("key") : "id";
    }

    private static String keyField(JSONObject entry) {
        return entry.containsKey("field") ? entry.getString("field") : "Id";
    }

    /**
     * "position"：key 参数所指的项在列表里是第几个，回答 {"CurrentCount": 序号, "QuestionCount": 总数}
     * （字段名可由 "positionFields": {"current", "total"} 改）；"neighbor"：它的下一项（"step": 1）或上一项（-1），
     * "stepParam" 给出时按这个参数为 true / false 取下一项 / 上一项。
     */
    private Object around(JSONObject entry, ServerRequest req, JSONObject user, Object source, boolean neighbor)
            throws Failure {
        List<JSONObject> items = sorted(entry, req, filtered(entry, req, user, source, false, true));
        String keyValue = keyValue(keyParam(entry), req, user);
        String field = keyField(entry);
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (keyValue != null && same(value(items.get(i), field), keyValue)) {
                index = i;
                break;
            }
        }
        if (!neighbor) {
            JSONObject names = entry.getJSONObject("positionFields");
            JSONObject result = new JSONObject(true);
            result.put(names != null && names.containsKey("current") ? names.getString("current") : "CurrentCount", index + 1);
            result.put(names != null && names.containsKey("total") ? names.getString("total") : "QuestionCount", items.size());
            return result;
        }
        int step = entry.containsKey("step") ? entry.getIntValue("step") : 1;
        String stepParam = entry.getString("stepParam");
        if (stepParam != null) {
            String v = req.param(stepParam);
            step = v != null && (v.equalsIgnoreCase("false") || v.equals("0")) ? -1 : 1;
        }
        int target = index < 0 ? -1 : index + step;
        if (target < 0 || target >= items.size()) {
            String message = entry.getString("missing");
            throw new Failure(message != null ? message : (step > 0 ? "已经是最后一项" : "已经是第一项"), 0);
        }
        return select(entry, copy(items.get(target)));
    }

    private static boolean matchesWhere(JSONObject item, JSONObject where, ServerRequest req, JSONObject user) {
        for (Map.Entry<String, Object> w : where.entrySet()) {
            Object expected = resolve(w.getValue(), req, user, null);
            if (w.getValue() instanceof String && ((String) w.getValue()).startsWith("$param.")
                    && (expected == null || "".equals(expected))) {
                continue;
            }
            Object actual = value(item, w.getKey());
            if (expected instanceof JSONObject && (((JSONObject) expected).containsKey("$from")
                    || ((JSONObject) expected).containsKey("$to"))) {
                // 日期在 $from 到 $to 之间（按天比，含两端；空的一端不限）
                LocalDate day = dayOf(actual, false);
                LocalDate from = dayOf(((JSONObject) expected).get("$from"), false);
                LocalDate to = dayOf(((JSONObject) expected).get("$to"), false);
                if (day == null || from != null && day.isBefore(from) || to != null && day.isAfter(to)) {
                    return false;
                }
            } else if (expected instanceof JSONObject && !((JSONObject) expected).containsKey("$has")) {
                if (!compares(actual, (JSONObject) expected)) {
                    return false;
                }
            } else if (expected instanceof JSONObject) {
                Object wanted = ((JSONObject) expected).get("$has");
                boolean has = false;
                if (actual instanceof JSONArray) {
                    for (Object one : (JSONArray) actual) {
                        has |= wanted != null && same(one, String.valueOf(wanted));
                    }
                }
                if (!has) {
                    return false;
                }
            } else if (expected instanceof JSONArray) {
                boolean any = false;
                for (Object one : (JSONArray) expected) {
                    any |= one == null ? actual == null : same(actual, String.valueOf(one));
                }
                if (!any) {
                    return false;
                }
            } else if (expected == null ? actual != null : !same(actual, String.valueOf(expected))) {
                return false;
            }
        }
        return true;
    }

    /**
     * {"$gt" | "$gte" | "$lt" | "$lte": 值}：和值比大小（数字按数值；文本只比到值的长度，一天、一个月含其中的时刻）；
     * 值为空时不比。
     */
    private static boolean compares(Object actual, JSONObject expected) {
        for (Map.Entry<String, Object> c : expected.entrySet()) {
            Object bound = c.getValue();
            if (!c.getKey().startsWith("$gt") && !c.getKey().startsWith("$lt") || bound == null || "".equals(bound)) {
                continue;
            }
            Object a = actual;
            if (number(a) == null || number(bound) == null) {
                String text = String.valueOf(bound);
                a = actual == null ? null : String.valueOf(actual).substring(0, Math.min(text.length(), String.valueOf(actual).length()));
                bound = text;
            }
            int order = actual == null ? -1 : compareValues(a, bound);
            boolean ok = c.getKey().startsWith("$gt") ? order > 0 : order < 0;
            if (!(ok || order == 0 && c.getKey().endsWith("e"))) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyHas(List<JSONObject> items, String fieldName) {
        for (JSONObject item : items) {
            if (field(item, fieldName) != null) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> keep(List<JSONObject> items, String fieldName, String v, boolean anyOf) {
        List<JSONObject> kept = new ArrayList<JSONObject>();
        for (JSONObject item : items) {
            Object fv = value(item, fieldName);
            if (anyOf || v.indexOf(',') >= 0 && !(fv instanceof String && ((String) fv).indexOf(',') >= 0)) {
                for (String one : v.split(",")) {
                    if (same(fv, one.trim())) {
                        kept.add(item);
                        break;
                    }
                }
            } else if (same(fv, v)) {
                kept.add(item);
            }
        }
        return kept;
    }

    // ---- 修改 ----

    /**
     * 一个修改：{"op": add | update | save | delete | require | forbid, "table": 表, "match": {参数或 $表达式: 字段},
     * "where": {字段: 值}, "set": {字段: 值}, "params": 是否抄入请求参数（默认是）, "message"/"code": 失败时的回答}。
     * 有 "into" 时改的是匹配项（按 match，再按 "parentWhere"）的子列表 into，子列表里的项按 "itemMatch" 找。
     * "if": {参数或 $表达式: 值（null 为没有这个参数）} 不全相符时跳过这个修改。
     */
    private Object runOp(JSONObject op, ServerRequest req, JSONObject user) throws Failure {
        String kind = op.getString("op");
        String tableName = op.getString("table");
        if (kind == null || tableName == null) {
            throw new Failure("接口条目的 do 需要 op 和 table", 0);
        }
        String forEach = op.getString("forEach");
        if (forEach != null && EACH.get() == null) {
            Object last = null;
            for (int k = 0; k < eachValues(req, forEach).size(); k++) {
                EACH.set(k);
                try {
                    last = runOp(op, req, user);
                    LAST_RESULT.set(last);
                } finally {
                    EACH.remove();
                }
            }
            return last;
        }
        JSONObject condition = op.getJSONObject("if");
        if (condition != null) {
            for (Map.Entry<String, Object> c : condition.entrySet()) {
                String v = keyValue(c.getKey(), req, user);
                String expected = String.valueOf(c.getValue());
                if (c.getValue() == null ? v != null
                        : v == null || !(v.equalsIgnoreCase(expected) || same(c.getValue(), v))) {
                    return LAST_RESULT.get();
                }
            }
        }
        // add 以外的修改也可有 "from"：找到的项只供 "$from.字段" 取用（add 在 add() 里找）
        FROM.set(op.containsKey("from") && !kind.equals("add") ? fromItem(op.getJSONObject("from"), req, user) : null);
        Object table = tables.get(tableName);
        if (table == null) {
            table = new JSONArray();
            tables.put(tableName, table);
        }
        String into = op.getString("into");
        JSONObject itemMatch;
        JSONObject where;
        List<Object> targets = new ArrayList<Object>();
        if (into != null) {
            for (JSONObject parent : find(table, matchOf(op), op.getJSONObject("parentWhere"), req, user)) {
                String name = field(parent, into);
                if (name == null || !(parent.get(name) instanceof JSONArray)) {
                    name = name == null ? into : name;
                    parent.put(name, new JSONArray());
                }
                targets.add(parent.getJSONArray(name));
            }
            itemMatch = op.containsKey("itemMatch") ? op.getJSONObject("itemMatch") : new JSONObject();
            where = op.getJSONObject("where");
            if (EACH.get() != null) {
                targets = EACH.get() < targets.size() ? targets.subList(EACH.get(), EACH.get() + 1) : new ArrayList<Object>();
            }
            if (targets.isEmpty()) {
                throw fail(op, "数据不存在");
            }
        } else {
            targets.add(table);
            itemMatch = matchOf(op);
            where = op.getJSONObject("where");
        }
        Object result = null;
        int count = 0;
        for (Object target : targets) {
            List<JSONObject> found = kind.equals("add") ? new ArrayList<JSONObject>()
                    : find(target, itemMatch, where, req, user);
            switch (kind) {
                case "add":
                    result = add(op, target, itemMatch, into != null, req, user);
                    break;
                case "save":
                    if (found.isEmpty()) {
                        result = add(op, target, itemMatch, into != null, req, user);
                        break;
                    }
                    // 找到了就和 update 一样
                case "update":
                    for (JSONObject item : found) {
                        update(op, item, itemMatch, req, user);
                    }
                    if (!found.isEmpty() && result == null) {
                        result = found.get(0);
                    }
                    break;
                case "delete":
                    if (target instanceof JSONArray) {
                        for (JSONObject item : found) {
                            if (removeIdentity((JSONArray) target, item)) {
                                count++;
                            }
                        }
                    }
                    result = count;
                    break;
                case "require":
                case "forbid":
                    if (found.isEmpty() == kind.equals("require")) {
                        throw fail(op, found.isEmpty() ? "数据不存在" : "数据已存在");
                    }
                    if (!found.isEmpty() && result == null) {
                        result = found.get(0);
                    }
                    break;
                default:
                    throw new Failure("接口条目的 op 无效: " + kind, 0);
            }
        }
        if (kind.equals("update") && result == null) {
            throw fail(op, "数据不存在");
        }
        return result;
    }

    private static Failure fail(JSONObject op, String fallback) {
        return new Failure(op.containsKey("message") ? op.getString("message") : fallback, op.getIntValue("code"));
    }

    private static boolean removeIdentity(JSONArray list, Object item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /** 列表里 match（参数或 $表达式 → 字段）和 where 都相符的项；目标是对象时就是这个对象。 */
    private static List<JSONObject> find(Object target, JSONObject match, JSONObject where, ServerRequest req,
                                         JSONObject user) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        if (target instanceof JSONObject) {
            found.add((JSONObject) target);
            return found;
        }
        for (Object o : (JSONArray) target) {
            if (!(o instanceof JSONObject)) {
                continue;
            }
            JSONObject item = (JSONObject) o;
            boolean ok = true;
            for (Map.Entry<String, Object> m : match.entrySet()) {
                String v = keyValue(m.getKey(), req, user);
                if (v == null || v.isEmpty() || !matchesKey(value(item, String.valueOf(m.getValue())), v)) {
                    ok = false;
                    break;
                }
            }
            if (ok && where != null) {
                ok = matchesWhere(item, where, req, user);
            }
            if (ok) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean matchesKey(Object fieldValue, String v) {
        if (same(fieldValue, v)) {
            return true;
        }
        for (String one : v.split(",")) {
            if (same(fieldValue, one.trim())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject matchOf(JSONObject op) {
        JSONObject match = op.getJSONObject("match");
        if (match == null) {
            match = new JSONObject(true);
            match.put("id", "Id");
        }
        return match;
    }

    /**
     * 新增一项：请求参数（按列表里已有字段的大小写），match 的键值，再加 "set"；没有 Id 时取最大 Id + 1。
     * 子列表（into）里新增时，用来找上级项的 match 参数不抄入。"from": {"table", "match", "where", "copy"} 时以那张表里找到的项
     * （去掉 Id）为底子（"copy": false 时只供 "$from.字段" 取值）。
     */
    private JSONObject add(JSONObject op, Object target, JSONObject keys, boolean child, ServerRequest req,
                           JSONObject user) throws Failure {
        if (!(target instanceof JSONArray)) {
            throw new Failure("表 " + op.getString("table") + " 不是列表", 0);
        }
        JSONArray list = (JSONArray) target;
        Set<String> skip = new HashSet<String>();
        if (child) {
            for (String k : matchOf(op).keySet()) {
                skip.add(k.toLowerCase(Locale.ROOT));
            }
        }
        JSONObject item = new JSONObject(true);
        JSONObject from = op.getJSONObject("from");
        if (from != null) {
            FROM.set(fromItem(from, req, user));
            if (!Boolean.FALSE.equals(from.getBoolean("copy"))) {
                item.putAll((JSONObject) copy(FROM.get()));
                String idField = field(item, "Id");
                if (idField != null) {
                    item.remove(idField);
                }
            }
        }
        if (!Boolean.FALSE.equals(op.getBoolean("params"))) {
            for (Map.Entry<String, Object> p : groupedParams(req).entrySet()) {
                if (skip.contains(p.getKey().toLowerCase(Locale.ROOT))) {
                    continue;
                }
                String name = knownField(list, p.getKey());
                if (name == null) {
                    name = Character.toUpperCase(p.getKey().charAt(0)) + p.getKey().substring(1);
                }
                item.put(name, convertNew(name, p.getValue(), likeValue(list, name)));
            }
        }
        if (child || op.containsKey("match")) {
            for (Map.Entry<String, Object> m : keys.entrySet()) {
                String v = keyValue(m.getKey(), req, user);
                String name = String.valueOf(m.getValue());
                if (v != null && !v.isEmpty()) {
                    String known = knownField(list, name);
                    name = known != null ? known : name;
                    item.put(name, convertNew(name, v, likeValue(list, name)));
                }
            }
        }
        try {
            applySet(op, item, req, user);
        } finally {
            FROM.remove();
        }
        String idField = field(item, "Id");
        Object id = idField == null ? null : item.get(idField);
        if (id == null || String.valueOf(id).isEmpty() || same(id, "0")) {
            item.put(idField == null ? "Id" : idField, nextId(list));
        }
        list.add(item);
        return item;
    }

    /** "from": {"table", "match", "where"}：那张表里找到的第一项；找不到时失败（"message"）。 */
    private JSONObject fromItem(JSONObject from, ServerRequest req, JSONObject user) throws Failure {
        Object source = tables.get(from.getString("table"));
        List<JSONObject> found = source == null ? new ArrayList<JSONObject>()
                : find(source, matchOf(from), from.getJSONObject("where"), req, user);
        if (found.isEmpty()) {
            throw fail(from, "数据不存在");
        }
        return found.get(0);
    }

    /** 改一项：请求参数里和项已有字段同名的（match 用的参数和 Id 除外），再加 "set"。 */
    private static void update(JSONObject op, JSONObject item, JSONObject keys, ServerRequest req, JSONObject user) {
        if (!Boolean.FALSE.equals(op.getBoolean("params"))) {
            Set<String> skip = new HashSet<String>();
            for (String k : keys.keySet()) {
                skip.add(k.toLowerCase(Locale.ROOT));
            }
            for (String k : matchOf(op).keySet()) {
                skip.add(k.toLowerCase(Locale.ROOT));
            }
            for (Map.Entry<String, Object> p : groupedParams(req).entrySet()) {
                String name = field(item, p.getKey());
                if (name == null || skip.contains(p.getKey().toLowerCase(Locale.ROOT)) || name.equalsIgnoreCase("Id")) {
                    continue;
                }
                item.put(name, convertLike(p.getValue(), item.get(name)));
            }
        }
        applySet(op, item, req, user);
    }

    private static void applySet(JSONObject op, JSONObject item, ServerRequest req, JSONObject user) {
        JSONObject set = op.getJSONObject("set");
        if (set == null) {
            return;
        }
        for (Map.Entry<String, Object> s : set.entrySet()) {
            JSONObject target = item;
            String key = s.getKey();
            while (field(target, key) == null && key.indexOf('.') > 0) {
                Object sub = value(target, key.substring(0, key.indexOf('.')));
                if (!(sub instanceof JSONObject)) {
                    break;
                }
                target = (JSONObject) sub;
                key = key.substring(key.indexOf('.') + 1);
            }
            String name = field(target, key);
            if (name == null) {
                name = key;
            }
            Object current = target.get(name);
            Object v = resolve(s.getValue(), req, user, current);
            target.put(name, v instanceof String ? convertNew(name, v, current) : v);
        }
    }

    private static long nextId(JSONArray list) {
        long max = 0;
        for (Object o : list) {
            if (o instanceof JSONObject) {
                BigDecimal n = number(value((JSONObject) o, "Id"));
                if (n != null && n.longValue() > max) {
                    max = n.longValue();
                }
            }
        }
        return max + 1;
    }

    /** 请求参数，"X[0]"、"X[1]"、"X[]" 合成列表 X；分页参数不算。 */
    private static Map<String, Object> groupedParams(ServerRequest req) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, List<String>> p : req.rawParams().entrySet()) {
            String name = p.getKey();
            if (isPageParam(name) || name.isEmpty()) {
                continue;
            }
            int bracket = name.indexOf('[');
            if (bracket > 0 && name.endsWith("]")) {
                String base = name.substring(0, bracket);
                Object list = result.get(base);
                if (!(list instanceof JSONArray)) {
                    list = new JSONArray();
                    result.put(base, list);
                }
                ((JSONArray) list).addAll(p.getValue());
            } else if (p.getValue().size() > 1) {
                result.put(name, new JSONArray(new ArrayList<Object>(p.getValue())));
            } else {
                result.put(name, p.getValue().get(0));
            }
        }
        return result;
    }

    /** 列表参数 X[0]、X[1]…（或逗号分隔的值）的全部值。 */
    private static JSONArray eachValues(ServerRequest req, String name) {
        Object values = groupedParams(req).get(paramName(req, name));
        if (values instanceof String) {
            return ((String) values).isEmpty() ? new JSONArray() : new JSONArray(new ArrayList<Object>(
                    java.util.Arrays.asList(((String) values).split(","))));
        }
        return values instanceof JSONArray ? (JSONArray) values : new JSONArray();
    }

    private static String paramName(ServerRequest req, String name) {
        for (String k : groupedParams(req).keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return name;
    }

    private static boolean isPageParam(String name) {
        for (String p : PAGE_INDEX) {
            if (p.equalsIgnoreCase(name)) {
                return true;
            }
        }
        for (String p : PAGE_SIZE) {
            if (p.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private static String knownField(JSONArray list, String name) {
        for (Object o : list) {
            if (o instanceof JSONObject) {
                String f = field((JSONObject) o, name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Object likeValue(JSONArray list, String name) {
        for (Object o : list) {
            if (o instanceof JSONObject && ((JSONObject) o).get(name) != null) {
                return ((JSONObject) o).get(name);
            }
        }
        return null;
    }

    // ---- 取值 ----

    /**
     * 值的写法：普通 JSON 原样；"$param.名" 请求参数，"$user.字段" 登录用户的字段，"$user" 登录用户，
     * "$result" / "$result.字段" 同一请求里上一个修改的结果（新增或改过的项），对象和列表里的值逐个按这些写法取；
     * "$from.字段" 修改的 "from" 找到的项的字段，
     * {"$map": 参数名, "to": 模板} 把参数 X[0]、X[1]…（或逗号分隔的值）逐个套进模板（模板里 "$it" 是当前值，
     * "$each.参数" 是同一序号的列表参数值），{"$find": 列表, "where", "select"} 列表里第一个相符的项（的字段），
     * "$now" 当前时间，"$today" 当天日期，"$inc" / "$dec" 原值加减一（"$inc:5" 加五），"$not" 原值取反，"$$..." 字面的 "$..."。
     */
    static Object resolve(Object spec, ServerRequest req, JSONObject user, Object current) {
        if (spec instanceof JSONObject) {
            JSONObject o = (JSONObject) spec;
            if (o.containsKey("$map")) {
                JSONArray result = new JSONArray();
                Object values = req == null ? null : eachValues(req, o.getString("$map"));
                if (values instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) values).size(); i++) {
                        Object previous = IT.get();
                        Integer previousEach = EACH.get();
                        IT.set(((JSONArray) values).get(i));
                        EACH.set(i);
                        try {
                            result.add(resolve(o.get("to"), req, user, null));
                        } finally {
                            IT.set(previous);
                            EACH.set(previousEach);
                        }
                    }
                }
                return result;
            }
            if (o.containsKey("$date")) {
                LocalDate day = dayOf(resolve(o.get("$date"), req, user, null), true);
                return day.plusDays(o.getLongValue("add")).toString();
            }
            if (o.containsKey("$since")) {
                Object time = resolve(o.get("$since"), req, user, null);
                try {
                    LocalDateTime start = LocalDateTime.parse(String.valueOf(time).replace(' ', 'T'));
                    return Duration.between(start, LocalDateTime.now()).getSeconds();
                } catch (DateTimeParseException e) {
                    return null;
                }
            }
            if (o.containsKey("$find")) {
                // {"$find": 列表, "where": 条件, "select": 字段}：列表里第一个相符的项（或它的这个字段），没有时 null
                Object list = resolve(o.get("$find"), req, user, null);
                for (Object one : list instanceof JSONArray ? (JSONArray) list : new JSONArray()) {
                    if (one instanceof JSONObject && (!o.containsKey("where") || matchesWhere((JSONObject) one, o.getJSONObject("where"), req, user))) {
                        return o.containsKey("select") ? copy(value((JSONObject) one, o.getString("select"))) : copy(one);
                    }
                }
                return null;
            }
            String op = o.size() == 1 ? o.keySet().iterator().next() : "";
            if (op.equals("$div") || op.equals("$rate") || op.equals("$sub") || op.equals("$min")
                    || op.equals("$add")) {
                JSONArray args = (JSONArray) resolve(o.get(op), req, user, null);
                BigDecimal a = number(args.get(0)) == null ? BigDecimal.ZERO : number(args.get(0));
                BigDecimal b = number(args.get(1)) == null ? BigDecimal.ZERO : number(args.get(1));
                if (op.equals("$sub") || op.equals("$min") || op.equals("$add")) {
                    return (op.equals("$sub") ? a.subtract(b) : op.equals("$min") ? a.min(b) : a.add(b)).longValue();
                }
                a = op.equals("$rate") ? a.multiply(BigDecimal.valueOf(100)) : a;
                long q = b.signum() == 0 ? 0 : a.divide(b, 0, op.equals("$rate") ? java.math.RoundingMode.HALF_UP
                        : java.math.RoundingMode.DOWN).longValue();
                return args.size() > 2 ? q + String.valueOf(args.get(2)) : (Object) q;
            }
            JSONObject result = new JSONObject(true);
            for (Map.Entry<String, Object> e : o.entrySet()) {
                result.put(e.getKey(), resolve(e.getValue(), req, user, null));
            }
            return result;
        }
        if (spec instanceof JSONArray) {
            JSONArray result = new JSONArray();
            for (Object v : (JSONArray) spec) {
                result.add(resolve(v, req, user, null));
            }
            return result;
        }
        if (!(spec instanceof String)) {
            return spec;
        }
        String s = (String) spec;
        if (s.equals("$it")) {
            return IT.get();
        }
        if (!s.startsWith("$")) {
            return s;
        }
        if (s.startsWith("$$")) {
            return s.substring(1);
        }
        if (s.startsWith("$param.")) {
            return req == null ? null : req.param(s.substring(7));
        }
        if (s.equals("$user")) {
            return user == null ? null : publicUser(user);
        }
        if (s.startsWith("$user.")) {
            return user == null ? null : copy(value(user, s.substring(6)));
        }
        if (s.equals("$result")) {
            return copy(LAST_RESULT.get());
        }
        if (s.startsWith("$item.")) {
            JSONObject item = ITEM.get();
            return item == null ? null : copy(value(item, s.substring(6)));
        }
        if (s.startsWith("$result.")) {
            Object last = LAST_RESULT.get();
            return last instanceof JSONObject ? copy(value((JSONObject) last, s.substring(8))) : null;
        }
        if (s.startsWith("$each.")) {
            JSONArray values = req == null || EACH.get() == null ? new JSONArray() : eachValues(req, s.substring(6));
            return EACH.get() != null && EACH.get() < values.size() ? values.get(EACH.get()) : null;
        }
        if (s.equals("$month")) {
            return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date());
        }
        if (s.startsWith("$from.")) {
            JSONObject from = FROM.get();
            return from == null ? null : copy(value(from, s.substring(6)));
        }
        if (s.equals("$now")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        }
        if (s.equals("$today")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        }
        if (s.equals("$inc") || s.equals("$dec") || s.startsWith("$inc:") || s.startsWith("$dec:")) {
            BigDecimal n = number(current);
            long base = n == null ? 0 : n.longValue();
            String by = s.length() > 5 ? s.substring(5).trim() : "1";
            BigDecimal stepNumber = number(by.startsWith("$") ? resolve(by, req, user, null) : by);
            long step = stepNumber == null ? 0 : stepNumber.longValue();
            return s.startsWith("$inc") ? base + step : base - step;
        }
        if (s.equals("$not")) {
            return !(Boolean.TRUE.equals(current) || "true".equals(current) || same(current, "1"));
        }
        return s;
    }

    /** 值开头的日期（年-月-日，月日可不补零）；没有时 today 为真给今天，否则 null。 */
    static LocalDate dayOf(Object v, boolean today) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})")
                .matcher(v == null ? "" : String.valueOf(v).trim());
        if (m.find()) {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        return today ? LocalDate.now() : null;
    }

    /** match / key 里的键：参数名（不分大小写），或 $ 开头的表达式。 */
    private static String keyValue(String key, ServerRequest req, JSONObject user) {
        if (key.startsWith("$")) {
            Object v = resolve(key, req, user, null);
            return v == null ? null : String.valueOf(v);
        }
        return req.param(key);
    }

    /** 对象里不分大小写地找字段名。 */
    static String field(JSONObject item, String name) {
        if (item.containsKey(name)) {
            return name;
        }
        for (String k : item.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return null;
    }

    /** 字段值；"A.B" 取子对象 A 的字段 B。 */
    static Object value(JSONObject item, String name) {
        String f = field(item, name);
        if (f == null && name.indexOf('.') > 0) {
            Object sub = value(item, name.substring(0, name.indexOf('.')));
            return sub instanceof JSONObject ? value((JSONObject) sub, name.substring(name.indexOf('.') + 1)) : null;
        }
        return f == null ? null : item.get(f);
    }

    /** 字段值和请求里的文本是否相同：数字按数值比，布尔值也认 1 / 0。 */
    static boolean same(Object fieldValue, String text) {
        if (fieldValue == null) {
            return text == null || text.equals("null");
        }
        if (fieldValue instanceof Boolean) {
            boolean b = (Boolean) fieldValue;
            return b ? (text.equalsIgnoreCase("true") || text.equals("1")) : (text.equalsIgnoreCase("false") || text.equals("0"));
        }
        if (fieldValue instanceof Number) {
            BigDecimal a = number(fieldValue);
            BigDecimal b = number(text);
            return b != null && a.compareTo(b) == 0;
        }
        return String.valueOf(fieldValue).equals(text);
    }

    private static BigDecimal number(Object o) {
        if (o instanceof BigDecimal) {
            return (BigDecimal) o;
        }
        if (o instanceof Number) {
            return new BigDecimal(o.toString());
        }
        if (o instanceof String) {
            try {
                return new BigDecimal(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** 字段的新值：有原值时按它的类型转换，否则以 Id 结尾的整数文本转成数字，"true" / "false" 转成布尔值。 */
    private static Object convertNew(String name, Object v, Object like) {
        if (like == null && v instanceof String) {
            String s = (String) v;
            if (name.toLowerCase(Locale.ROOT).endsWith("id") && s.matches("-?\\d{1,18}")) {
                long l = Long.parseLong(s);
                return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
            }
            if (s.equals("true") || s.equals("false")) {
                return Boolean.valueOf(s);
            }
        }
        return convertLike(v, like);
    }

    /** 请求里的文本按同字段已有值的类型转换（数字、布尔）；转换不了时保留文本。 */
    private static Object convertLike(Object v, Object like) {
        if (!(v instanceof String) || like == null) {
            return v;
        }
        String s = (String) v;
        if (like instanceof Boolean) {
            if (s.equalsIgnoreCase("true") || s.equals("1")) {
                return Boolean.TRUE;
            }
            if (s.equalsIgnoreCase("false") || s.equals("0")) {
                return Boolean.FALSE;
            }
            return s;
        }
        if (like instanceof Number) {
            BigDecimal n = number(s);
            if (n == null) {
                return s;
            }
            if (like instanceof Integer || like instanceof Long) {
                try {
                    long l = n.longValueExact();
                    return l == (int) l ? Integer.valueOf((int) l) : Long.valueOf(l);
                } catch (ArithmeticException e) {
                    return n;
                }
            }
            return n;
        }
        return s;
    }

    private static String firstParam(ServerRequest req, String[] names) {
        for (String name : names) {
            String v = req.param(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Object copy(Object o) {
        if (o instanceof JSONObject || o instanceof JSONArray) {
            return JSON.parse(JSON.toJSONString(o), Feature.OrderedField);
        }
        return o;
    }
}
