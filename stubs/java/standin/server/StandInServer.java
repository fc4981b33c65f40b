/*
 * Stand-in server (stubs/): a small working replacement for the app's own server, which cannot be
 * had here. It listens on 127.0.0.1 only and answers the endpoints of ConstantUrl in the envelope
 * BaseResult reads ({"code":0,"retMsg":..,"dataObject":..}; code != 0 with a message on failure),
 * from what the app stored (kept in memory, one collection per record kind), from the request, or
 * from its data file (standin/server/data.json). Requests may be a JSON body or form/multipart
 * fields: both are merged into one map (snake_case keys as camelCase). Uploaded files are kept in a
 * temp dir and served back at absolute http://127.0.0.1:PORT/files/.. addresses.
 *
 * Start: main(port) (default 8765). Its own way, not called by the app, to set a business's review
 * state: setIndividualState(id, state) or POST /standin/individualState?id=..&state=..
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import fi.iki.elonen.NanoHTTPD;

@SuppressWarnings("unchecked")
public class StandInServer extends NanoHTTPD {

    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A failure the app shows: answered with code 1 and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One request: JSON body, form/multipart fields and query in one map; uploads as their URLs. */
    static class Req {
        String path, sid;
        final Map<String, String> params = new HashMap<>();
        final List<String> files = new ArrayList<>();

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        void put(String k, String v) {
            params.put(camel(k), v);
        }
    }

    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();

    private final Map<String, Object> data;
    private final File filesDir;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final AtomicInteger fileSeq = new AtomicInteger();
    private long seq;
    private String lastCaptcha;

    public StandInServer(int port) throws IOException {
        super("127.0.0.1", port);
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, new TypeToken<Map<String, Object>>() { }.getType());
        }
        filesDir = Files.createTempDirectory("standin-files").toFile();
        routes();
    }

    /** Starts a server on 127.0.0.1 on daemon threads; port 0 takes a free port. */
    public static StandInServer launch(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.start(SOCKET_READ_TIMEOUT, true);
        return s;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("stand-in server at " + s.baseUrl() + " (review state: POST " + s.baseUrl()
                + "standin/individualState?id=ID&state=STATE)");
    }

    // ---- Java API (tests, runs) ----

    public String baseUrl() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** Stores a record of a kind as the app's insert would (id, createTime generated) and returns it. */
    public synchronized Map<String, Object> add(String kind, Map<String, ?> fields) {
        Map<String, Object> m = new LinkedHashMap<>(fields);
        String id = String.valueOf(++seq);
        m.put("id", id);
        if (kind.equals("individual")) m.put("individualId", id);
        if (kind.equals("user")) m.put("userId", id);
        m.put("createTime", now());
        table(kind).add(m);
        return m;
    }

    /** The stored record (live) of a kind by id, or null. */
    public synchronized Map<String, Object> record(String kind, String id) {
        for (Map<String, Object> m : table(kind)) if (m.get("id").equals(id)) return m;
        return null;
    }

    /** The stored records of a kind, newest first. */
    public synchronized List<Map<String, Object>> records(String kind) {
        return query(kind, Collections.<String, Object>emptyMap());
    }

    /** Creates the account (or resets its password), the password hashed as the app sends it; returns the user as login answers it. */
    public synchronized Map<String, Object> addUser(String account, String password) {
        Map<String, Object> u = first(table("user"), "account", account);
        if (u == null) u = newUser(account, "");
        u.put("password", md5(password));
        return out("user", u);
    }

    /** Sets a business's review state: "0" in review, "1" approved, "2"/"-1" refused, "-2" deleted. */
    public synchronized Map<String, Object> setIndividualState(String id, String state) {
        Map<String, Object> b = get("individual", id);
        b.put("state", state);
        return out("individual", b);
    }

    /** The code of the captcha image served last. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The latest app version (live map of the data file's "version"). */
    public Map<String, Object> version() {
        return (Map<String, Object>) data.get("version");
    }

    // ---- endpoints ----

    private void routes() {
        // accounts
        on("api/appGetSecCode", r -> {
            String sid = r.sid != null ? r.sid : token();
            lastCaptcha = String.format("%04d", RND.nextInt(10000));
            captchas.put(sid, lastCaptcha);
            Response res = bytes("image/png", Png.captcha(lastCaptcha, 8));
            res.addHeader("Set-Cookie", "SID=" + sid + "; Path=/");
            return res;
        });
        on("api/appRegister", r -> {
            String code = captchas.get(r.sid);
            if (code == null || !code.equals(r.param("valideCode"))) throw new Fail("验证码错误");
            need(r, "account", "账号不能为空");
            need(r, "password", "密码不能为空");
            if (first(table("user"), "account", r.param("account")) != null) throw new Fail("该账号已注册");
            captchas.remove(r.sid);
            return out("user", newUser(r.param("account"), r.param("password")));
        });
        on("api/v2/appLogin", r -> {
            Map<String, Object> u = first(table("user"), "account", need(r, "account", "账号不能为空"));
            if (u == null) throw new Fail("账号不存在");
            if (!r.param("password").equals(u.get("password"))) throw new Fail("密码错误");
            return out("user", u);
        });
        on("api/v2/appGetUserInfo", r -> out("user", user(r)));
        on("api/updateNickName", r -> {
            Map<String, Object> u = user(r);
            u.put("nickName", need(r, "nickName", "昵称不能为空"));
            return out("user", u);
        });
        on("api/appUpdateImage", r -> {
            Map<String, Object> u = user(r);
            if (r.files.isEmpty()) throw new Fail("请选择头像");
            u.put("imageUrl", r.param(r.files.get(0)));
            return out("user", u);
        });
        on("api/appUpdatePwd", r -> {
            Map<String, Object> u = user(r);
            if (!r.param("oldPassword").equals(u.get("password"))) throw new Fail("原密码错误");
            u.put("password", need(r, "newPassword", "新密码不能为空"));
            return out("user", u);
        });
        on("api/appResetLoginName", r -> {
            Map<String, Object> u = user(r);
            Map<String, Object> o = first(table("user"), "account", need(r, "mobile", "手机号码不能为空"));
            if (o != null && o != u) throw new Fail("该手机号码已注册");
            u.put("account", r.param("mobile"));
            u.put("mobile", r.param("mobile"));
            return out("user", u);
        });
        on("api/updateRegistrationId", r -> {
            user(r).put("registrationId", r.param("registrationId"));
            return null;
        });
        on("api/queryVersion", r -> {
            Map<String, Object> v = out("version", version());
            v.put("hasUpdate", compare(String.valueOf(v.get("versionName")), r.param("version")) > 0);
            return v;
        });

        // businesses
        on("api/individualRegister", r -> {
            r.params.put("state", "0");
            return insert("individual", r);
        });
        on("api/appUpdateIndividual", r -> update("individual", r, "individualId"));
        on("api/appGetIndividual", r -> out("individual", get("individual", r.param("individualId"))));
        on("api/queryIndividualByUserId", r -> list("individual", r, "userId"));
        on("api/appGetIndividuals", r -> map("list", outAll("individual", query("individual", map("town", r.param("townId"))))));
        on("api/queryQrCode", r -> baseUrl() + "qrcode/" + get("individual", r.param("individualId")).get("id") + ".png");
        on("qrcode/", r -> bytes("image/png", Png.qr(baseUrl() + "api/appGetIndividual?individualId="
                + get("individual", r.path.replaceAll("^qrcode/|\\.png$", "")).get("id"), 8)));
        on("standin/individualState", r -> setIndividualState(r.param("id"), need(r, "state", "state?")));

        // reference data
        on("api/appGetDistrictTownMain", r -> districts());
        on("api/getEnumCodeLists", r -> {
            List<Object> l = new ArrayList<>();
            for (String cd : r.param("enumCds").split(","))
                if (enums().containsKey(cd.trim())) l.add(map("enumCd", cd.trim(), "enumTypes", enums().get(cd.trim())));
            return l;
        });
        on("api/getEnumCodeList", r -> enumList(r.param("enumCd")));
        on("api/queryIngredientEnum", r -> enumList("ingredient"));
        on("api/queryBanners", r -> outAll("banner", dataList("banners")));
        on("api/queryFoodPropls", r -> page(outAll("article", dataList("articles")), r));
        on("api/queryFoodProplDetails", r -> out("article", found(first(dataList("articles"), "id", r.param("id")))));
        on("api/getCameras", r -> {
            get("individual", r.param("individualId"));
            return page(outAll("camera", dataList("cameras")), r);
        });
        on("api/getPreviewURLs", r -> found(first(dataList("cameras"), "cameraIndexCode", r.param("cameraIndexCode"))).get("previewUrl"));

        // records: kind, insert, update, delete, details, then the list with the keys it filters by
        crud("commworker", "api/insertCommworker", "api/updateCommworker", "api/deleteCommworker", "api/getCommworkerDetails");
        on("api/getCommworkerList", r -> list("commworker", r, "individualId", "workerType"));
        crud("rcdata", "api/insertRCDataManage", "api/updateRCDataManage", "api/deleteRCDataManage", "api/getRCDataManageDetails");
        on("api/getRCDataManageList", r -> list("rcdata", r, "individualId"));
        crud("foodtest", "api/insertFoodTest", null, null, null);
        on("api/getFoodTestList", r -> list("foodtest", r, "individualId"));
        crud("foodsample", "foodSample/insert", null, null, null);
        on("foodSample/queryListByIndividualIdAndTime", this::foodSamples);
        crud("train", "train/insert", null, null, null);
        on("train/queryTrainByCon", r -> list("train", r, "individualId"));
        crud("tracesource", "api/insertTraceSource", null, null, null);
        on("api/queryTracingSourceList", r -> list("tracesource", r, "individualId"));
        crud("supplier", "api/inserrSupplier", "api/updateSupplier", "api/deleteSupplierById", "api/querySupplierById");
        on("api/querySupplierList", r -> list("supplier", r, "individualId"));
        crud("pcunit", "api/insertPCUnit", "api/udaptePCUnit", "api/deletePCUnit", "api/queryInfoById");
        on("api/queryPCUnitList", r -> list("pcunit", r, "individualId"));
        crud("disinfectdevice", "api/insertDisinfectDevice", "api/updateDisinfectDevice", "api/deleteDisinfectDevice", "api/queryDisinfectDeviceInfo");
        on("api/queryDisinfectDeviceByCon", r -> list("disinfectdevice", r, "individualId"));
        on("api/insertDisinfectRecord", r -> {
            get("disinfectdevice", r.param("deviceId"));
            return insert("disinfectrecord", r);
        });
        on("api/queryDisinfectRecordByCon", r -> list("disinfectrecord", r, "individualId", "timeStr"));
        on("api/insertTemMeasuring", r -> {
            get("commworker", r.param("workerId"));
            r.params.put("measuringTime", now());
            return insert("temmeasuring", r);
        });
        on("api/queryTemMeasurings", this::temMeasurings);
        crud("specialfood", "api/addSpecialFood", null, null, null);
        on("api/specialFoodList", r -> list("specialfood", r, "individualId"));

        // inspections (type: "1" 合格, "0" 已整改, "-1" 未整改, "-2" 待审核) and the business's replies
        on("api/pubCheckInfo", r -> {
            String type = need(r, "result", "请选择是否合格");
            r.params.put("type", type);
            r.params.put("processType", type);
            r.params.put("checkTypeName", r.param("checkName"));
            r.params.put("imageUrl", r.param("images").split(",")[0]);
            return insert("check", r);
        });
        on("api/checkDetail", r -> list("check", r, "individualId", "type"));
        on("api/queryRectifyCheckList", this::rectifyList);
        on("api/queryCheryById", r -> {
            Map<String, Object> c = out("check", get("check", r.param("id")));
            List<Object> reforms = outAll("reform", query("reform", map("checkId", c.get("id"))));
            Collections.reverse(reforms);
            c.put("reforms", reforms);
            return c;
        });
        on("api/addReformReply", r -> {
            Map<String, Object> c = get("check", r.param("checkId"));
            r.params.put("checkId", (String) c.get("id"));
            r.params.put("individualId", (String) c.get("individualId"));
            r.params.put("replyType", "1");
            r.params.put("reformImg", r.param("images"));
            Map<String, Object> reply = insert("reform", r);
            c.put("type", "-2");
            c.put("processType", "-2");
            return reply;
        });

        // messages and notices
        on("api/pubInformation", r -> {
            r.params.put("time", now());
            return insert("information", r);
        });
        on("api/getInformationList", r -> map("jlist", list("information", r, "individualId")));
        on("api/pubNotice", r -> {
            r.params.put("time", now());
            return insert("notice", r);
        });
        on("api/getNoticeList", r -> list("notice", r));

        // uploaded files and the data file's images
        on("files/", r -> {
            String name = r.path.substring("files/".length());
            File f = new File(filesDir, name);
            InputStream in = name.contains("/") || name.contains("..") ? null
                    : f.isFile() ? new FileInputStream(f) : StandInServer.class.getResourceAsStream("files/" + name);
            if (in == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain; charset=UTF-8", "没有该文件");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try (InputStream i = in) {
                for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            }
            return bytes(name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".gif") ? "image/gif" : "application/octet-stream", b.toByteArray());
        });
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void crud(String kind, String insert, String update, String delete, String details) {
        on(insert, r -> insert(kind, r));
        if (update != null) on(update, r -> update(kind, r, "id"));
        if (delete != null) on(delete, r -> {
            table(kind).remove(get(kind, r.param("id")));
            return null;
        });
        if (details != null) on(details, r -> out(kind, get(kind, r.param("id"))));
    }

    private Object foodSamples(Req r) {
        Map<String, Map<String, List<Object>>> months = new LinkedHashMap<>();
        for (Map<String, Object> s : query("foodsample", map("individualId", r.param("individualId")))) {
            String t = (String) s.get("createTime");
            months.computeIfAbsent(t.substring(0, 7), k -> new LinkedHashMap<>())
                    .computeIfAbsent(t.substring(0, 10), k -> new ArrayList<>()).add(out("foodsample", s));
        }
        List<Object> res = new ArrayList<>();
        months.forEach((month, days) -> {
            List<Object> l = new ArrayList<>();
            days.forEach((day, samples) -> l.add(map("date", day, "foodSamples", samples)));
            res.add(map("month", month, "monthDatas", l));
        });
        return res;
    }

    /** The business's workers, each with its readings of the day timeStr, oldest first. */
    private Object temMeasurings(Req r) {
        List<Object> res = new ArrayList<>();
        for (Map<String, Object> w : query("commworker", map("individualId", r.param("individualId")))) {
            List<Object> l = outAll("temmeasuring", query("temmeasuring", map("workerId", w.get("id"), "timeStr", r.param("timeStr"))));
            Collections.reverse(l);
            Map<String, Object> o = out("commworker", w);
            o.put("temMeasurings", l);
            res.add(o);
        }
        return res;
    }

    /** Failed inspections of one business, or with no individualId of all the user's businesses. */
    private Object rectifyList(Req r) {
        Set<Object> mine = new HashSet<>();
        for (Map<String, Object> b : query("individual", map("userId", r.param("userId")))) mine.add(b.get("id"));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : query("check", map("result", "-1", "individualId", r.param("individualId"))))
            if (!r.param("individualId").isEmpty() || mine.contains(c.get("individualId"))) l.add(c);
        return page(outAll("check", l), r);
    }

    // ---- generic store helpers ----

    private List<Map<String, Object>> table(String kind) {
        return db.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private Map<String, Object> insert(String kind, Req r) {
        String ind = r.param("individualId");
        if (!ind.isEmpty() && !kind.equals("individual")) get("individual", ind);
        Map<String, Object> m = new LinkedHashMap<>(r.params);
        m.remove("id");
        return out(kind, add(kind, m));
    }

    /** Changes the record named by idKey with the request's non-empty fields. */
    private Map<String, Object> update(String kind, Req r, String idKey) {
        Map<String, Object> m = get(kind, r.param(idKey));
        r.params.forEach((k, v) -> {
            if (!v.isEmpty() && !k.equals("id") && !k.equals(idKey)) m.put(k, v);
        });
        return out(kind, m);
    }

    private Map<String, Object> get(String kind, String id) {
        Map<String, Object> m = record(kind, id);
        if (m == null) throw new Fail(kind.equals("individual") ? "商户不存在" : "记录不存在");
        return m;
    }

    private Map<String, Object> user(Req r) {
        Map<String, Object> u = record("user", r.param("userId"));
        if (u == null) throw new Fail("用户不存在,请重新登录");
        return u;
    }

    private Map<String, Object> newUser(String account, String password) {
        return add("user", map("account", account, "mobile", account, "password", password, "nickName", "", "imageUrl", "", "token", token()));
    }

    /** Records of a kind matching every non-empty criterion (timeStr: createTime's day or month), newest first. */
    private List<Map<String, Object>> query(String kind, Map<String, ?> crit) {
        List<Map<String, Object>> l = new ArrayList<>();
        next:
        for (Map<String, Object> m : table(kind)) {
            for (Map.Entry<String, ?> c : crit.entrySet()) {
                String v = String.valueOf(c.getValue());
                if (c.getValue() == null || v.isEmpty()) continue;
                if (c.getKey().equals("timeStr") ? !String.valueOf(m.get("createTime")).startsWith(v) : !v.equals(String.valueOf(m.get(c.getKey()))))
                    continue next;
            }
            l.add(0, m);
        }
        return l;
    }

    /** A list endpoint: records filtered by the request's keys, paged by page and size, newest first. */
    private List<Object> list(String kind, Req r, String... keys) {
        Map<String, Object> crit = new HashMap<>();
        for (String k : keys) crit.put(k, r.param(k));
        return page(outAll(kind, query(kind, crit)), r);
    }

    private static List<Object> page(List<Object> l, Req r) {
        int size = num(r.param("size")), from = (Math.max(1, num(r.param("page"))) - 1) * size;
        if (size <= 0) return l;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    /** A record as answered: no password, names of its code fields, referenced names, absolute file URLs. */
    private Map<String, Object> out(String kind, Map<String, ?> rec) {
        Map<String, Object> o = new LinkedHashMap<>(rec);
        o.remove("password");
        Map<String, String> labels = (Map<String, String>) ((Map<String, Object>) data.get("labels")).get(kind);
        if (labels != null) labels.forEach((field, code) -> {
            Map<String, Object> e = entry(code, String.valueOf(rec.get(field)));
            if (e == null) return;
            o.put(field + "Name", e.get("enumLabel"));
            e.forEach((k, v) -> {
                if (!k.startsWith("enum")) o.putIfAbsent(k, v);
            });
        });
        ref(o, "supplierId", "supplier", "supplierName", "supplierName");
        ref(o, "deviceId", "disinfectdevice", "deviceName", "deviceName");
        ref(o, "workerId", "commworker", "name", "workerName");
        o.replaceAll((k, v) -> v instanceof String && ((String) v).startsWith("files/") ? baseUrl() + v : v);
        return o;
    }

    private void ref(Map<String, Object> o, String field, String kind, String from, String to) {
        Map<String, Object> t = o.containsKey(field) ? record(kind, String.valueOf(o.get(field))) : null;
        if (t != null) o.putIfAbsent(to, t.get(from));
    }

    private List<Object> outAll(String kind, List<? extends Map<String, ?>> l) {
        List<Object> res = new ArrayList<>();
        for (Map<String, ?> m : l) res.add(out(kind, m));
        return res;
    }

    // ---- reference data ----

    private Map<String, Object> enums() {
        return (Map<String, Object>) data.get("enums");
    }

    private List<Map<String, Object>> enumList(String code) {
        Object l = enums().get(code);
        return l == null ? new ArrayList<>() : (List<Map<String, Object>>) l;
    }

    private List<Map<String, Object>> dataList(String name) {
        return (List<Map<String, Object>>) data.get(name);
    }

    /** Districts, each town also naming its district. */
    private List<Object> districts() {
        List<Object> res = new ArrayList<>();
        for (Map<String, Object> d : dataList("districts")) {
            List<Object> towns = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) d.get("towns")) {
                Map<String, Object> c = new LinkedHashMap<>(t);
                c.put("districtId", d.get("districtId"));
                c.put("districtName", d.get("district"));
                towns.add(c);
            }
            Map<String, Object> c = new LinkedHashMap<>(d);
            c.put("towns", towns);
            res.add(c);
        }
        return res;
    }

    /** The enum entry of a code list for a value; "district" and "town" look in the districts. */
    private Map<String, Object> entry(String code, String value) {
        if (!code.equals("district") && !code.equals("town")) return first(enumList(code), "enumValue", value);
        for (Map<String, Object> d : dataList("districts")) {
            if (code.equals("district") && value.equals(d.get("districtId"))) return map("enumLabel", d.get("district"));
            Map<String, Object> t = first((List<Map<String, Object>>) d.get("towns"), "id", value);
            if (code.equals("town") && t != null) return map("enumLabel", t.get("townName"));
        }
        return null;
    }

    // ---- small helpers ----

    private static Map<String, Object> first(List<Map<String, Object>> l, String key, Object value) {
        for (Map<String, Object> m : l) if (String.valueOf(value).equals(String.valueOf(m.get(key)))) return m;
        return null;
    }

    private static Map<String, Object> found(Map<String, Object> m) {
        if (m == null) throw new Fail("记录不存在");
        return m;
    }

    private static String need(Req r, String key, String msg) {
        if (r.param(key).trim().isEmpty()) throw new Fail(msg);
        return r.param(key);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Compares dotted version names: positive when a is newer than b. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String token() {
        return Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String camel(String k) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : k.toCharArray()) {
            if (c == '_') up = b.length() > 0;
            else {
                b.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return b.toString();
    }

    // ---- HTTP ----

    @Override
    public Response serve(IHTTPSession s) {
        try {
            Req r = read(s);
            Route route = routes.get(r.path);
            if (route == null && r.path.indexOf('/') > 0) route = routes.get(r.path.substring(0, r.path.indexOf('/') + 1));
            if (route == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain; charset=UTF-8", "没有该接口: " + r.path);
            Object res;
            synchronized (this) {
                if (!r.param("userId").isEmpty()) user(r);
                res = route.run(r);
            }
            return res instanceof Response ? (Response) res : reply(0, "操作成功", res);
        } catch (Fail f) {
            return reply(1, f.getMessage(), null);
        } catch (Exception e) {
            return reply(500, "服务器异常: " + e, null);
        }
    }

    private Req read(IHTTPSession s) throws Exception {
        Req r = new Req();
        r.path = s.getUri().replaceFirst("^/+", "");
        r.sid = s.getCookies().read("SID");
        Map<String, String> files = new HashMap<>();
        String ct = s.getHeaders().getOrDefault("content-type", "");
        if (ct.startsWith("multipart/") || ct.startsWith("application/x-www-form-urlencoded")) {
            // without a charset NanoHTTPD would read the text fields as ASCII
            if (!ct.contains("charset")) s.getHeaders().put("content-type", ct + "; charset=UTF-8");
            s.parseBody(files);
        } else if (s.getHeaders().containsKey("content-length")) {
            byte[] b = new byte[Integer.parseInt(s.getHeaders().get("content-length").trim())];
            new DataInputStream(s.getInputStream()).readFully(b);
            String body = new String(b, StandardCharsets.UTF_8).trim();
            if (body.startsWith("{"))
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    if (!e.getValue().isJsonNull()) r.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        for (Map.Entry<String, List<String>> e : s.getParameters().entrySet())
            if (!e.getValue().isEmpty()) r.put(e.getKey(), e.getValue().get(0));
        // NanoHTTPD names the n-th file part (and its file name parameter) field+n, so a file field's
        // name is taken without trailing digits; files of one field are kept as one comma-separated value
        List<String> keys = new ArrayList<>(files.keySet());
        keys.sort(Comparator.comparingInt(k -> num(k.replaceAll("^.*?(\\d*)$", "$1"))));
        Map<String, List<String>> urls = new LinkedHashMap<>();
        for (String k : keys) {
            r.params.remove(camel(k));
            urls.computeIfAbsent(k.replaceAll("\\d+$", ""), x -> new ArrayList<>()).add(keep(new File(files.get(k))));
        }
        urls.forEach((k, v) -> {
            r.put(k, String.join(",", v));
            r.files.add(camel(k));
        });
        return r;
    }

    /** Keeps an uploaded file and answers its absolute address. */
    private String keep(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        String ext = b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' ? ".png"
                : b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? ".jpg"
                : b.length > 3 && b[0] == 'G' && b[1] == 'I' ? ".gif" : ".bin";
        String name = "u" + fileSeq.incrementAndGet() + ext;
        Files.write(new File(filesDir, name).toPath(), b);
        return baseUrl() + "files/" + name;
    }

    private static Response reply(int code, String msg, Object dataObject) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8",
                GSON.toJson(map("code", code, "retMsg", msg, "dataObject", dataObject)));
    }

    private static Response bytes(String mime, byte[] b) {
        return newFixedLengthResponse(Response.Status.OK, mime, new java.io.ByteArrayInputStream(b), b.length);
    }
}
