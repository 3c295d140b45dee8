// Stands in for the merchant cloud that the app reaches through com.lorvovan.data.net.CloudApi
// (HTTP, {code, message, data} envelopes) and com.lorvovan.utils.MyWebJavaSocket (websocket with
// the terminal's "Authorization: Bearer <token>" header). Written from those callers; the state and
// rules live in Shop, seeded from stubs/server/seed.json (or the file named by -Dcloud.seed).
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public final class CloudServer {

    private final String seed;
    private Shop shop;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Ws ws;
    private final String baseUrl, wsUrl;

    /** Starts both servers; a port of 0 picks a free one. */
    public static CloudServer start(int httpPort, int wsPort) throws IOException, InterruptedException {
        return new CloudServer(httpPort, wsPort);
    }

    private CloudServer(int httpPort, int wsPort) throws IOException, InterruptedException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed = new String(Files.readAllBytes(Paths.get(System.getProperty("cloud.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8);
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        if (wsPort == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                wsPort = s.getLocalPort();
            }
        }
        ws = new Ws(wsPort);
        ws.start();
        ws.started.await(10, TimeUnit.SECONDS);
        wsUrl = "ws://127.0.0.1:" + wsPort + "/ws";
    }

    /** Forgets all that was done and starts again from the seed data. */
    public synchronized void reset() {
        shop = new Shop(JsonParser.parseString(seed).getAsJsonObject(), baseUrl);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        executor.shutdownNow();
        ws.stop(1000);
    }

    /** The last SMS code made for this phone (also printed to the log), or null. */
    public String lastSmsCode(String phone) {
        synchronized (this) {
            return shop.lastSmsCode(phone);
        }
    }

    /** A customer pays the shop's QR code: makes the trade and pushes it to connected terminals. Returns its tranNo. */
    public String payQr(String qrContent, String amount) {
        return Shop.str(qrPay(qrContent, amount, null), "tranNo");
    }

    /** Forgets every token, so the next request with one answers "401". */
    public void expireSessions() {
        synchronized (this) {
            shop.expireSessions();
        }
    }

    /** Changes one setting of the shop's config (merchConfig of seed.json), as the cloud's admin would. */
    public void setConfig(String key, String value) {
        synchronized (this) {
            shop.config.addProperty(key, value);
        }
    }

    /** Publishes a new version of the app as the newest one, as the cloud's admin would. */
    public void setLatestVersion(String version) {
        synchronized (this) {
            shop.latestVersion.addProperty("version", version);
        }
    }

    private String refused;

    private boolean streamed;

    /** The next download is sent without its length, as a server that compresses on the fly does. */
    public synchronized void streamNextDownload() {
        streamed = true;
    }

    /** The next request to this route (e.g. "GET pay/transaction/query") fails, as a busy cloud's would. */
    public synchronized void refuseNext(String key) {
        refused = key;
    }

    /** The device report last received with this session's token, or null. */
    public JsonObject deviceReport(String token) {
        synchronized (this) {
            return shop.devices.get(token);
        }
    }

    private JsonObject qrPay(String qrContent, String amount, String phone) {
        JsonObject trade;
        synchronized (this) {
            trade = shop.payQr(qrContent, amount, phone);
        }
        JsonObject data = new JsonObject();
        data.add("merchTransaction", trade);
        JsonObject message = new JsonObject();
        message.add("data", data);
        for (WebSocket conn : ws.getConnections()) {
            synchronized (CloudServer.this) {
                if (!conn.isOpen() || !shop.valid(conn.<String>getAttachment())) continue;
            }
            conn.send(message.toString());
            System.out.println("[cloud] 推送到终端: " + message);
        }
        return trade;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        if (path.startsWith("img/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", png(path));
            return;
        }
        if (path.equals("download/app.apk")) {
            // The download body is one line of UTF-8 text naming the newest version, not an
            // installable Android package, even though it is sent with the APK content type.
            byte[] apk = ("lorvovan update " + Shop.str(shop.latestVersion, "version") + "\n").getBytes(StandardCharsets.UTF_8);
            boolean stream;
            synchronized (this) {
                stream = streamed;
                streamed = false;
            }
            send(ex, 200, "application/vnd.android.package-archive", apk, stream ? 0 : apk.length);
            return;
        }
        if (path.startsWith("qr/")) {
            q.putAll(params(body));
            if (Shop.empty(q.get("amount"))) {
                send(ex, 200, "text/html;charset=UTF-8", ("<html><body><h3>" + Shop.str(shop.mch, "name") + "</h3><form method='post'>"
                        + "金额 <input name='amount'> 手机号 <input name='phone'> <button>付款</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String key = ex.getRequestMethod() + " " + path;
        JsonObject env = new JsonObject();
        int status = 200;
        String text;
        synchronized (this) {
            try {
                if (key.equals(refused)) {
                    refused = null;
                    throw new Shop.Fail("500", "服务繁忙");
                }
                JsonElement data = route(ex, key, q, body);
                if (data == null) {
                    status = 404;
                    throw new Shop.Fail("404", "接口不存在: " + key);
                }
                env.addProperty("code", "200");
                env.addProperty("message", "成功");
                env.add("data", data);
            } catch (Shop.Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
            } catch (RuntimeException e) {
                env.addProperty("code", "400");
                env.addProperty("message", "请求有误: " + e);
            }
            text = env.toString();
        }
        System.out.println("[cloud] " + key + " -> " + env.get("code").getAsString() + " " + env.get("message").getAsString());
        send(ex, status, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(HttpExchange ex, String key, Map<String, String> q, String body) {
        // Called with the shop locked.
        JsonObject b = Shop.empty(body) || key.startsWith("POST qr/") ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
        if (Shop.empty(token)) token = q.get("token");
        if (key.startsWith("GET qr/") || key.startsWith("POST qr/")) {
            return qrPay(baseUrl + key.substring(key.indexOf(' ') + 1), q.get("amount"), q.get("phone"));
        }
        switch (key) {
            case "POST login":
                return shop.login(s(b, "mchid"), s(b, "password"));
            case "GET check-update":
                return shop.version(ex.getRequestHeaders().getFirst("X-App-Version"));
            case "POST captcha/sms/send":
                return shop.smsSend(s(b, "phone"), s(b, "scene"));
            case "POST account/reset-pwd":
                return new JsonPrimitive(shop.resetPwd(s(b, "phone"), s(b, "password"), s(b, "key"), s(b, "code")));
        }
        JsonObject me = shop.me(token);
        switch (key) {
            case "POST passport/logout":
                return new JsonPrimitive(shop.logout(token));
            case "POST shop/report/device/shop":
                return new JsonPrimitive(shop.reportDevice(token, b.getAsJsonObject("model")));
            case "GET mch":
                return shop.shopInfo(me);
            case "GET index/carousel":
                return shop.carousel();
            case "GET pay/transaction/query":
                return shop.query(me, q.get("startTime"), q.get("endTime"), q.get("pageNo"), q.get("pageSize"));
            case "GET bill":
                return shop.bill(q.get("date"));
            case "GET pay/pos/sign":
                return shop.sign(q.get("terminalNo"));
            case "GET sign/bill":
                return shop.signBill(q.get("terminalNo"));
            case "GET pay/sign/trade/list":
                return shop.signTradeList(q.get("terminalNo"));
            case "POST account/send/sms":
                return new JsonPrimitive(shop.smsForPhone(s(b, "phone")));
            case "POST account/verify/phone":
                return new JsonPrimitive(shop.verifyPhone(me, s(b, "phone"), s(b, "verifyCode")));
            case "POST account/bind/phone":
                return new JsonPrimitive(shop.bindPhone(me, s(b, "phone"), s(b, "verifyCode")));
            case "POST system/settings":
                return shop.settings(b.get("voiceRemindSwitch").getAsInt());
            case "POST feedback":
                return shop.feedback(me, s(b, "content"));
            case "GET account/permission/all":
                return shop.allPermissions();
            case "POST account/sub-accounts":
                return shop.subAccounts(me);
            case "POST account/add-sub":
                return shop.addSub(me, s(b, "name"), s(b, "permissionIds"));
            case "POST account/update-sub":
                return shop.modifySub(me, s(b, "mchid"), s(b, "name"), s(b, "permissionIds"));
            case "POST account/reset-sub":
                return shop.resetSub(me, s(b, "mchid"), s(b, "adminPassword"), "true".equals(s(b, "resetPassword")), "true".equals(s(b, "resetPhone")));
            case "POST pay/order":
                return shop.payOrder(me, s(b, "payCode"));
            case "POST pay/order/passwd":
                return shop.payOrderPasswd(me, s(b, "cardNum"), s(b, "password"));
            case "POST card/blance":
                return shop.blance(s(b, "cardNum"), s(b, "password"));
            case "POST pay/coupon/detail":
                return shop.couponDetail(q.get("payCode"));
            case "POST pay/coupon/order":
                return shop.couponOrder(me, q.get("payCode"));
            case "POST pay":
                return shop.pay(me, s(b, "amount"), s(b, "orderId"), s(b, "terminalNo"));
            case "GET pay/transaction/pull":
                return shop.transactionPull();
            case "POST pay/transaction/ackPull":
                return new JsonPrimitive(shop.transactionPullAck(s(b, "tranNo")));
            case "GET pay/transaction/detail":
                return shop.tradeDetail(q.get("tranNo"));
            case "POST pay/merch/config":
                return shop.refundConfig();
            case "POST pay/refund":
                return shop.refund(me, s(b, "tradeNo"), s(b, "reason"), s(b, "certifNo"), s(b, "terminalNo"), s(b, "refundAmt"), s(b, "type"));
            default:
                return null;
        }
    }

    private static String s(JsonObject b, String key) {
        return Shop.str(b, key);
    }

    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("^Bearer", "").trim();
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty() || raw.startsWith("{")) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        send(ex, status, type, bytes, bytes.length);
    }

    /** A length of 0 sends the body without its length (chunked). */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes, long length) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain placeholder picture: one colour taken from the name; banners are wide, the rest square. */
    private static byte[] png(String name) throws IOException {
        boolean banner = name.contains("banner");
        BufferedImage img = new BufferedImage(banner ? 640 : 96, banner ? 240 : 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x204080 | (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- websocket ----

    private final class Ws extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Ws(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            setReuseAddr(true);
        }

        /** Only a terminal whose Authorization header carries a live token is let in. */
        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
            synchronized (CloudServer.this) {
                if (!shop.valid(bearer(request.getFieldValue("Authorization")))) {
                    throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "401");
                }
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(bearer(handshake.getFieldValue("Authorization")));
            System.out.println("[cloud] 终端已连接 " + handshake.getFieldValue("X-DeviceInfo"));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            System.out.println("[cloud] 终端断开 " + code + " " + reason);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            System.out.println("[cloud] 终端消息 " + message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[cloud] websocket 出错 " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    public static void main(String[] args) throws Exception {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? Integer.parseInt(args[1]) : 8091);
        System.out.println("[cloud] HTTP " + server.getBaseUrl() + "  websocket " + server.getWsUrl());
        System.out.println("[cloud] 店铺收款码 " + Shop.str(server.shop.mch, "qrCodeContent"));
        System.out.println("[cloud] 登录账号 " + server.shop.signInHint());
    }
}
