/*
 * Stand-in for the service's backend server, which cannot be had here: a small HTTP server on this
 * machine with in-memory state, answering only the calls the app makes. Every answer is the
 * envelope {code, message, data}; code 0 is success. The logged-in customer comes as the
 * "customerId" header. Known users and the reference lists come from backend/data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {
    private static final String[] CERT_TEXTS = {"account", "bankMobile", "bankName", "paybankNo", "bankbranchName",
            "bankOpenProv", "bankOpenCity", "realName", "idCard", "mobile", "holdPath", "frontPath", "backPath",
            "expiryDateBegin", "expiryDateEnd", "address", "mccName", "mccCode", "kposBankOpenPermitPath",
            "kposBankFrontPath"};
    private static final String PHONE = "1[3-9]\\d{9}";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<String, JsonObject> usersById = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<Request, Object>> calls = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** What a call is given. */
    static class Request {
        final Map<String, String> form = new HashMap<>();
        JsonObject user;
        String host;
        byte[] body;

        String get(String key) {
            String value = form.get(key);
            return value == null ? "" : value;
        }
    }

    /** An answer that is a web page rather than the envelope. */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** Thrown by a call to answer with the server's message. */
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public BackendServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject cert = new JsonObject();
            for (String key : CERT_TEXTS) {
                cert.addProperty(key, "");
            }
            cert.addProperty("realName", user.get("userName").getAsString());
            cert.addProperty("idCard", user.get("idCard").getAsString());
            cert.addProperty("mobile", user.get("mobile").getAsString());
            cert.addProperty("examineState", user.get("examineState").getAsInt());
            cert.addProperty("isPublicAcc", 0);
            if (user.has("cert")) {
                user.getAsJsonObject("cert").entrySet().forEach(e -> cert.add(e.getKey(), e.getValue()));
            }
            user.add("cert", cert);
            user.add("creditCards", new JsonArray());
            usersByMobile.put(user.get("mobile").getAsString(), user);
            usersById.put(user.get("customerId").getAsString(), user);
        }
        calls.put("/user/login", this::login);
        calls.put("/merchant/certification", r -> r.user.get("cert"));
        calls.put("/upload", this::upload);
        calls.put("/merchant/authInfo", this::authInfo);
        calls.put("/auth/person", r -> new Page("<h3>个人信息授权协议</h3><p>" + r.get("name") + " " + r.get("idCard")
                + " 授权本平台查验本人身份信息。</p><a href=\"agree?idCard=" + r.get("idCard") + "\">同意并授权</a>"));
        calls.put("/auth/record", r -> new Page("<h3>授权记录</h3><p>" + r.get("name") + "</p><p>" + r.get("idCard")
                + "</p><p>" + r.get("time") + "</p>"));
        calls.put("/sms/code", this::smsCode);
        calls.put("/merchant/account", this::account);
        calls.put("/banks", r -> {
            JsonArray banks = new JsonArray();
            for (JsonElement name : data.getAsJsonArray("banks")) {
                JsonObject bank = new JsonObject();
                bank.add("bankName", name);
                banks.add(bank);
            }
            return banks;
        });
        calls.put("/bank/branches", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement branch : data.getAsJsonArray("branches")) {
                JsonObject b = branch.getAsJsonObject();
                if (b.get("cityCode").getAsString().equals(r.get("city_code"))
                        && b.get("bankName").getAsString().equals(r.get("bank_name"))) {
                    found.add(b);
                }
            }
            return found;
        });
        calls.put("/areas", r -> {
            JsonObject areas = new JsonObject();
            areas.add("result", data.get("areas"));
            return areas;
        });
        calls.put("/mcc", r -> data.get("mcc"));
        calls.put("/merchant/basic", this::basic);
        calls.put("/user/mine", this::mine);
        calls.put("/service", r -> new Page("<h3>在线客服</h3><p>客服电话 " + data.get("telePhone400").getAsString() + "</p>"));
        calls.put("/terminal", r -> {
            JsonObject terminal = terminalOf(r.user);
            if (terminal == null) {
                throw new Refused("暂无绑定设备");
            }
            JsonObject answer = terminal.deepCopy();
            answer.addProperty("customerNo", "M" + r.user.get("customerId").getAsString());
            JsonElement authInfo = r.user.getAsJsonObject("cert").get("authInfo");
            answer.addProperty("customerName", authInfo == null || authInfo.isJsonNull() ? r.user.get("userName").getAsString()
                    : authInfo.getAsJsonObject().get("mercFullName").getAsString());
            return answer;
        });
        calls.put("/terminal/bind", this::bindTerminal);
        calls.put("/news", r -> data.get("news"));
        calls.put("/card/settle", this::cards);
        calls.put("/card/credit/code", this::smsCode);
        calls.put("/card/credit", this::creditCard);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last sent to a phone, as the person would read it on the phone. */
    public synchronized String smsCodeOf(String phone) {
        return smsCodes.get(phone);
    }

    private Object login(Request r) {
        JsonObject user = usersByMobile.get(r.get("mobile"));
        if (user == null || !user.get("password").getAsString().equals(r.get("password"))) {
            throw new Refused("手机号或密码错误");
        }
        JsonObject session = new JsonObject();
        for (String key : new String[]{"customerId", "userName", "idCard", "examineState"}) {
            session.add(key, user.get(key));
        }
        return session;
    }

    private Object upload(Request r) {
        if (r.body == null || r.body.length == 0) {
            throw new Refused("图片为空");
        }
        String path = r.get("subPath") + "/" + r.user.get("customerId").getAsString() + "_" + r.get("type") + "_"
                + files.size() + ".jpg";
        files.put(path, r.body);
        String[] slots = {"pospFrontPath", "pospBackPath", "pospHoldPath"};
        int type = r.get("type").matches("[123]") ? Integer.parseInt(r.get("type")) : 0;
        if ("idImg".equals(r.get("subPath")) && type > 0) {
            r.user.getAsJsonObject("cert").addProperty(slots[type - 1], path);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("imgPath", path);
        return answer;
    }

    private Object authInfo(Request r) {
        for (String key : new String[]{"realName", "idCard", "address", "expiryDateBegin", "expiryDateEnd"}) {
            if (r.get(key).isEmpty()) {
                throw new Refused("请填写完整的身份信息");
            }
        }
        for (String key : new String[]{"frontPath", "backPath", "holdPath"}) {
            if (r.get(key).isEmpty()) {
                throw new Refused("请先上传身份证照片");
            }
        }
        JsonObject cert = r.user.getAsJsonObject("cert");
        for (String key : new String[]{"realName", "idCard", "address", "expiryDateBegin", "expiryDateEnd", "frontPath",
                "backPath", "holdPath"}) {
            cert.addProperty(key, r.get(key));
        }
        r.user.addProperty("userName", r.get("realName"));
        r.user.addProperty("idCard", r.get("idCard"));
        return new JsonObject();
    }

    private Object smsCode(Request r) {
        if (!r.get("phone").matches(PHONE)) {
            throw new Refused("手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(r.get("phone"), code);
        System.out.println("[backend] SMS code for " + r.get("phone") + ": " + code);
        return new JsonObject();
    }

    private Object account(Request r) {
        if (!r.get("account").matches("\\d{12,19}")) {
            throw new Refused("银行卡号有误");
        }
        if (!r.get("bankMobile").matches(PHONE)) {
            throw new Refused("手机号格式错误");
        }
        if (!r.get("smsCode").equals(smsCodes.get(r.get("bankMobile")))) {
            throw new Refused("验证码错误");
        }
        if (r.get("holderName").isEmpty() || r.get("idCard").isEmpty()) {
            throw new Refused("请先完成身份信息");
        }
        if (!files.containsKey(r.get("imagePath"))) {
            throw new Refused("请上传银行卡照片");
        }
        JsonObject cert = r.user.getAsJsonObject("cert");
        for (String key : new String[]{"account", "bankMobile", "bankbranchName", "paybankNo"}) {
            cert.addProperty(key, r.get(key));
        }
        cert.addProperty("kposBankFrontPath", r.get("imagePath"));
        // The bank and the region follow from the branch: its bank, its city and the province holding that city.
        for (JsonElement branch : data.getAsJsonArray("branches")) {
            JsonObject b = branch.getAsJsonObject();
            if (b.get("paybankNo").getAsString().equals(r.get("paybankNo"))) {
                cert.add("bankName", b.get("bankName"));
                cert.add("bankOpenCity", b.get("cityCode"));
                for (JsonElement province : data.getAsJsonArray("areas")) {
                    for (JsonElement city : province.getAsJsonObject().getAsJsonArray("cityList")) {
                        if (city.getAsJsonObject().get("cityId").equals(b.get("cityCode"))) {
                            cert.add("bankOpenProv", province.getAsJsonObject().get("provinceId"));
                        }
                    }
                }
            }
        }
        smsCodes.remove(r.get("bankMobile"));
        return new JsonObject();
    }

    private Object basic(Request r) {
        String mccName = null;
        for (JsonElement mcc : data.getAsJsonArray("mcc")) {
            if (mcc.getAsJsonObject().get("mccCode").getAsString().equals(r.get("mccCode"))) {
                mccName = mcc.getAsJsonObject().get("mccName").getAsString();
            }
        }
        if (mccName == null) {
            throw new Refused("MCC码无效");
        }
        if (r.get("mercAddress").isEmpty() || r.get("mercFullName").isEmpty() || r.get("merShortName").isEmpty()) {
            throw new Refused("请填写完整的商户信息");
        }
        if (!files.containsKey(r.get("businessElcContractPath"))) {
            throw new Refused("请进行电子签名");
        }
        JsonObject cert = r.user.getAsJsonObject("cert");
        JsonObject authInfo = new JsonObject();
        for (String key : new String[]{"mercAddress", "mercFullName", "merShortName", "businessElcContractPath"}) {
            authInfo.addProperty(key, r.get(key));
        }
        authInfo.addProperty("mercAreaId", r.get("areaId"));
        cert.add("authInfo", authInfo);
        cert.addProperty("mccCode", r.get("mccCode"));
        cert.addProperty("mccName", mccName);
        cert.addProperty("examineState", 2);
        r.user.addProperty("examineState", 2);
        return JsonNull.INSTANCE;
    }

    private JsonObject terminalOf(JsonObject user) {
        for (JsonElement terminal : data.getAsJsonArray("terminals")) {
            if (terminal.getAsJsonObject().get("customerId").equals(user.get("customerId"))) {
                return terminal.getAsJsonObject();
            }
        }
        return null;
    }

    private Object mine(Request r) {
        JsonObject cert = r.user.getAsJsonObject("cert");
        int examineState = r.user.get("examineState").getAsInt();
        JsonObject mine = new JsonObject();
        mine.add("realName", r.user.get("userName"));
        mine.add("mobile", r.user.get("mobile"));
        mine.addProperty("authState", examineState == 1 ? 3 : 0);
        mine.addProperty("pendIncome", r.user.has("pendIncome") ? r.user.get("pendIncome").getAsDouble() : 0);
        mine.add("telePhone400", data.get("telePhone400"));
        mine.addProperty("bindState", terminalOf(r.user) == null ? 0 : 1);
        mine.addProperty("examineState", examineState);
        mine.addProperty("customerNo", "M" + r.user.get("customerId").getAsString());
        mine.addProperty("customerOnlineService", "http://" + r.host + "/service");
        if (cert.has("authInfo") && !cert.get("authInfo").isJsonNull()) {
            mine.add("mercFullName", cert.getAsJsonObject("authInfo").get("mercFullName"));
        }
        return mine;
    }

    private Object bindTerminal(Request r) {
        for (JsonElement element : data.getAsJsonArray("terminals")) {
            JsonObject terminal = element.getAsJsonObject();
            if (terminal.get("bindSN").getAsString().equalsIgnoreCase(r.get("tusn").trim())) {
                if (!terminal.get("customerId").isJsonNull()) {
                    throw new Refused("该设备已被绑定");
                }
                terminal.add("customerId", r.user.get("customerId"));
                return new JsonObject();
            }
        }
        throw new Refused("TUSN号不存在");
    }

    private Object cards(Request r) {
        JsonObject cert = r.user.getAsJsonObject("cert");
        JsonArray cards = new JsonArray();
        if (!cert.get("account").getAsString().isEmpty()) {
            JsonObject settle = new JsonObject();
            settle.add("bankName", cert.get("bankName"));
            settle.add("cardNo", cert.get("account"));
            cards.add(settle);
        }
        cards.addAll(r.user.getAsJsonArray("creditCards"));
        JsonObject answer = new JsonObject();
        answer.add("bankList", cards);
        return answer;
    }

    private Object creditCard(Request r) {
        if (!r.get("cardNo").matches("\\d{15,19}")) {
            throw new Refused("信用卡号有误");
        }
        if (!r.get("phone").matches(PHONE)) {
            throw new Refused("手机号格式错误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankName", "信用卡");
        card.addProperty("cardNo", r.get("cardNo"));
        r.user.getAsJsonArray("creditCards").add(card);
        return new JsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        parse(exchange.getRequestURI().getRawQuery(), request.form);
        request.body = readAll(exchange.getRequestBody());
        request.host = exchange.getRequestHeaders().getFirst("Host");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.form);
        }
        request.user = usersById.get(exchange.getRequestHeaders().getFirst("customerId"));
        Function<Request, Object> call = calls.get(exchange.getRequestURI().getPath());
        JsonObject answer = new JsonObject();
        int status = 200;
        if (call == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("message", "no such call");
        } else {
            try {
                Object result;
                synchronized (this) {
                    if (request.user == null && !exchange.getRequestURI().getPath().matches("/(user/login|auth/.*|service)")) {
                        throw new Refused("请先登录");
                    }
                    result = call.apply(request);
                }
                if (result instanceof Page) {
                    send(exchange, 200, "text/html; charset=utf-8", ("<html><body>" + ((Page) result).html
                            + "</body></html>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.addProperty("code", 0);
                answer.addProperty("message", "ok");
                answer.add("data", gson.toJsonTree(result));
            } catch (Refused refused) {
                answer.addProperty("code", 1);
                answer.addProperty("message", refused.getMessage());
            }
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println("Backend stand-in on http://127.0.0.1:" + new BackendServer(port).port() + "/");
    }
}
