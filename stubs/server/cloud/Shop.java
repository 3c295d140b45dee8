// Stands in for the merchant cloud's data and rules: the state behind every CloudApi endpoint,
// written from the app's callers (CloudApi, the request classes, the models and the screens that
// read them). Seeded from seed.json; every answer is computed from this state and the request.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class Shop {

    /** An answer other than "200": code and message go into the envelope. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail("400", message);
    }

    private static final long DAY = 24L * 3600 * 1000;

    final JsonObject mch, config, latestVersion;
    private final String refundPassword;
    private final JsonArray permissions, accounts, carousel, cards, payers, coupons;
    private final List<JsonObject> trades = new ArrayList<>();
    private final List<JsonObject> unpulled = new ArrayList<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> account id
    private final Set<String> replacedTokens = new HashSet<>();
    private final Map<String, String> smsByKey = new HashMap<>();    // key -> phone:code
    private final Map<String, String> smsByPhone = new HashMap<>();  // phone -> code
    private final Set<String> verifiedPhones = new HashSet<>();      // account ids
    private final Map<String, Long> signTimes = new HashMap<>();     // terminalNo -> time
    final Map<String, JsonObject> devices = new HashMap<>();
    private final JsonArray feedback = new JsonArray();
    private final Random random = new Random();
    private static int seq;     // trade numbers stay unique across resets

    Shop(JsonObject seed, String base) {
        mch = seed.getAsJsonObject("mch");
        config = seed.getAsJsonObject("merchConfig");
        latestVersion = seed.getAsJsonObject("latestVersion");
        refundPassword = seed.get("refundPassword").getAsString();
        permissions = seed.getAsJsonArray("permissions");
        accounts = seed.getAsJsonArray("accounts");
        carousel = seed.getAsJsonArray("carousel");
        cards = seed.getAsJsonArray("cards");
        payers = seed.getAsJsonArray("payers");
        coupons = seed.getAsJsonArray("coupons");
        mch.addProperty("logo", base + str(mch, "logo"));
        mch.addProperty("qrCodeContent", base + "qr/" + str(mch, "mchid"));
        latestVersion.addProperty("url", base + str(latestVersion, "url"));
        for (JsonElement e : carousel) {
            e.getAsJsonObject().addProperty("banner", base + str(e.getAsJsonObject(), "banner"));
        }
        for (JsonElement e : accounts) {
            e.getAsJsonObject().addProperty("avatar", base + str(e.getAsJsonObject(), "avatar"));
        }
    }

    // ---- sessions ----

    JsonObject login(String id, String password) {
        if (empty(id) || empty(password)) throw fail("请输入账号和密码");
        JsonObject acc = find(accounts, "phone", id);
        if (acc == null) acc = find(accounts, "mchid", id);
        if (acc == null) throw fail("账号不存在");
        if (!password.equals(str(acc, "password"))) throw fail("密码错误");
        String accId = str(acc, "id");
        for (Map.Entry<String, String> t : new HashMap<>(tokens).entrySet()) {
            if (t.getValue().equals(accId)) {
                tokens.remove(t.getKey());
                replacedTokens.add(t.getKey());
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, accId);
        JsonObject model = shopInfo(acc);
        model.addProperty("accessToken", token);
        return model;
    }

    /** The signed-in account of a token; "401" when unknown, single sign-on code when replaced. */
    JsonObject me(String token) {
        if (!empty(token) && replacedTokens.contains(token)) throw new Fail("2211100022", "账号已在其他设备登录");
        String id = empty(token) ? null : tokens.get(token);
        if (id == null) throw new Fail("401", "登录已失效，请重新登录");
        return find(accounts, "id", id);
    }

    boolean valid(String token) {
        return !empty(token) && tokens.containsKey(token);
    }

    String signInHint() {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            sb.append(str(a, "screenName")).append(" ").append(str(a, "phone")).append(" / ").append(str(a, "password")).append("  ");
        }
        return sb.toString().trim();
    }

    void expireSessions() {
        tokens.clear();
    }

    String logout(String token) {
        tokens.remove(token);
        return "退出成功";
    }

    String reportDevice(String token, JsonObject model) {
        devices.put(token, model);
        return "上报成功";
    }

    JsonObject shopInfo(JsonObject me) {
        JsonObject model = new JsonObject();
        model.add("account", person(me, false));
        model.add("mch", mch);
        model.add("merchConfig", config);
        model.addProperty("subAccountCount", subs().size());
        return model;
    }

    JsonObject version(String installed) {
        JsonObject v = new JsonObject();
        v.add("latestVersion", latestVersion);
        v.addProperty("latest", str(latestVersion, "version").equals(installed));
        return v;
    }

    JsonArray carousel() {
        return carousel;
    }

    // ---- sms, password and phone ----

    private String newCode(String phone) {
        if (empty(phone) || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        smsByPhone.put(phone, code);
        System.out.println("[cloud] 短信验证码 " + phone + ": " + code);
        return code;
    }

    String lastSmsCode(String phone) {
        return smsByPhone.get(phone);
    }

    JsonObject smsSend(String phone, String scene) {
        if (find(accounts, "phone", phone) == null) throw fail("该手机号未注册");
        String code = newCode(phone);
        String key = UUID.randomUUID().toString();
        smsByKey.put(key, phone + ":" + code);
        JsonObject k = new JsonObject();
        k.addProperty("key", key);
        return k;
    }

    String resetPwd(String phone, String password, String key, String code) {
        if (key == null || !(phone + ":" + code).equals(smsByKey.get(key))) throw fail("验证码错误");
        if (empty(password) || password.length() < 6) throw fail("密码至少6位");
        JsonObject acc = find(accounts, "phone", phone);
        if (acc == null) throw fail("该手机号未注册");
        smsByKey.remove(key);
        acc.addProperty("password", password);
        return "密码修改成功";
    }

    String smsForPhone(String phone) {
        newCode(phone);
        return "验证码已发送";
    }

    private void checkCode(String phone, String code) {
        if (empty(code) || !code.equals(smsByPhone.get(phone))) throw fail("验证码错误");
        smsByPhone.remove(phone);
    }

    String verifyPhone(JsonObject me, String phone, String code) {
        if (empty(phone) || !phone.equals(str(me, "phone"))) throw fail("手机号与当前账号不符");
        checkCode(phone, code);
        verifiedPhones.add(str(me, "id"));
        return "验证成功";
    }

    String bindPhone(JsonObject me, String phone, String code) {
        if (!empty(str(me, "phone")) && !verifiedPhones.contains(str(me, "id"))) throw fail("请先验证原手机号");
        JsonObject owner = find(accounts, "phone", phone);
        if (owner != null && owner != me) throw fail("该手机号已被其他账号使用");
        checkCode(phone, code);
        verifiedPhones.remove(str(me, "id"));
        me.addProperty("phone", phone);
        return "绑定成功";
    }

    // ---- settings and feedback ----

    JsonObject settings(int voiceRemindSwitch) {
        mch.addProperty("voiceRemindSwitch", voiceRemindSwitch == 1);
        return mch;
    }

    JsonObject feedback(JsonObject me, String content) {
        if (empty(content)) throw fail("请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("id", feedback.size() + 1);
        f.addProperty("content", content);
        f.addProperty("mchid", str(me, "mchid"));
        feedback.add(f);
        System.out.println("[cloud] 意见反馈 " + str(me, "mchid") + ": " + content);
        return f;
    }

    JsonObject refundConfig() {
        JsonObject c = new JsonObject();
        c.add("merchId", config.get("merchId"));
        c.add("code", config.get("code"));
        c.addProperty("refundDays", Integer.parseInt(str(config, "refundDays")));
        return c;
    }

    // ---- sub-accounts ----

    private List<JsonObject> subs() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : accounts) {
            if (!e.getAsJsonObject().get("admin").getAsBoolean()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private void needAdmin(JsonObject me) {
        if (!me.get("admin").getAsBoolean()) throw fail("无权操作，请联系店长");
    }

    JsonObject allPermissions() {
        JsonObject p = new JsonObject();
        p.add("permissions", permissions);
        return p;
    }

    JsonObject subAccounts(JsonObject me) {
        needAdmin(me);
        JsonArray list = new JsonArray();
        for (JsonObject s : subs()) list.add(person(s, true));
        JsonObject r = new JsonObject();
        r.add("subAccounts", list);
        return r;
    }

    private JsonArray permissionIds(String ids) {
        JsonArray list = new JsonArray();
        if (empty(ids)) return list;
        for (String id : ids.split(",")) {
            if (find(permissions, "id", id.trim()) == null) throw fail("权限不存在: " + id);
            list.add(id.trim());
        }
        return list;
    }

    private JsonObject subUser(JsonObject sub) {
        JsonObject u = new JsonObject();
        u.add("subMch", person(sub, true));
        return u;
    }

    private JsonObject sub(String mchid) {
        JsonObject s = find(accounts, "mchid", mchid);
        if (s == null || s.get("admin").getAsBoolean()) throw fail("子账号不存在");
        return s;
    }

    JsonObject addSub(JsonObject me, String name, String permissionIds) {
        needAdmin(me);
        if (empty(name)) throw fail("请输入姓名");
        JsonObject s = new JsonObject();
        int n = subs().size() + 1;
        while (find(accounts, "mchid", str(mch, "mchid") + String.format("%03d", n)) != null) n++;
        s.addProperty("id", String.valueOf(1024 + accounts.size()));
        s.addProperty("mchid", str(mch, "mchid") + String.format("%03d", n));
        s.addProperty("password", String.format("%06d", random.nextInt(1000000)));
        s.addProperty("screenName", name);
        s.addProperty("admin", false);
        s.addProperty("avatar", str(me, "avatar"));
        s.add("permissions", permissionIds(permissionIds));
        accounts.add(s);
        return subUser(s);
    }

    JsonObject modifySub(JsonObject me, String mchid, String name, String permissionIds) {
        needAdmin(me);
        JsonObject s = sub(mchid);
        if (empty(name)) throw fail("请输入姓名");
        s.add("permissions", permissionIds(permissionIds));
        s.addProperty("screenName", name);
        return subUser(s);
    }

    JsonObject resetSub(JsonObject me, String mchid, String adminPassword, boolean resetPassword, boolean resetPhone) {
        needAdmin(me);
        JsonObject s = sub(mchid);
        if (empty(adminPassword) || !adminPassword.equals(str(me, "password"))) throw fail("密码错误");
        if (resetPassword) s.addProperty("password", String.format("%06d", random.nextInt(1000000)));
        if (resetPhone) s.remove("phone");
        return subUser(s);
    }

    // ---- orders and trades ----

    private void need(JsonObject me, String permission) {
        if (me.get("admin").getAsBoolean()) return;
        for (JsonElement id : me.getAsJsonArray("permissions")) {
            if (permission.equals(str(find(permissions, "id", id.getAsString()), "name"))) return;
        }
        throw fail("该账户无" + permission + "权限，请联系店长或经理");
    }

    private JsonObject order(JsonObject me, String kind, String key, String value) {
        need(me, "收款");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "OD" + tranNo());
        o.addProperty("kind", kind);
        o.addProperty(key, value);
        orders.put(str(o, "orderId"), o);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", str(o, "orderId"));
        return r;
    }

    JsonObject payOrder(JsonObject me, String payCode) {
        if (find(payers, "payCode", payCode) == null) throw fail("付款码无效，请让顾客刷新付款码");
        return order(me, "code", "payCode", payCode);
    }

    private JsonObject card(String cardNum, String password) {
        JsonObject c = find(cards, "cardNo", cardNum);
        if (c == null) throw fail("会员卡不存在");
        if (empty(password) || !password.equals(str(c, "password"))) throw fail("会员卡密码错误");
        return c;
    }

    JsonObject payOrderPasswd(JsonObject me, String cardNum, String password) {
        card(cardNum, password);
        return order(me, "card", "cardNo", cardNum);
    }

    JsonObject blance(String cardNum, String password) {
        JsonObject b = new JsonObject();
        b.addProperty("amount", card(cardNum, password).get("balance").getAsDouble());
        return b;
    }

    private JsonObject coupon(String code) {
        JsonObject c = find(coupons, "code", code);
        if (c == null) throw fail("优惠券不存在");
        if (c.get("used").getAsBoolean()) throw fail("优惠券已使用");
        if (c.get("expireTime").getAsLong() < System.currentTimeMillis()) throw fail("优惠券已过期");
        return c;
    }

    JsonObject couponDetail(String payCode) {
        JsonObject w = new JsonObject();
        w.add("fzCouponVo", coupon(payCode));
        return w;
    }

    JsonObject couponOrder(JsonObject me, String payCode) {
        coupon(payCode);
        return order(me, "coupon", "code", payCode);
    }

    JsonObject pay(JsonObject me, String amount, String orderId, String terminalNo) {
        JsonObject o = orders.get(orderId);
        if (o == null) throw fail("订单不存在");
        if (o.has("tranNo")) throw fail("订单已支付");
        double amt = amount(amount), discount = 0;
        JsonObject t = newTrade(oper(me), terminalNo);
        String kind = str(o, "kind");
        if (kind.equals("card")) {
            JsonObject c = find(cards, "cardNo", str(o, "cardNo"));
            double balance = c.get("balance").getAsDouble();
            if (balance < amt) throw fail("会员卡余额不足，当前余额" + balance + "元");
            c.addProperty("balance", round(balance - amt));
            t.addProperty("payType", "CARD");
            t.addProperty("remark", "会员卡消费");
            t.addProperty("cardNo", str(c, "cardNo"));
            t.addProperty("cardAmount", round(balance - amt));
            t.add("payUser", payUser(str(c, "phone")));
        } else if (kind.equals("coupon")) {
            JsonObject c = coupon(str(o, "code"));
            if (c.get("type").getAsInt() == 1) {
                if (amt < c.get("miniConsum").getAsDouble()) throw fail("未达到优惠券最低消费" + c.get("miniConsum") + "元");
                discount = Math.min(amt, c.get("disAmount").getAsDouble());
            } else {
                discount = round(amt * (1 - c.get("disRate").getAsDouble()));
            }
            c.addProperty("used", true);
            t.addProperty("payType", "COUPON");
            t.addProperty("remark", "优惠券消费");
            t.addProperty("cardNo", str(c, "code"));
        } else {
            t.addProperty("payType", "CODE");
            t.addProperty("remark", "扫码消费");
            t.addProperty("cardNo", str(o, "payCode"));
            t.add("payUser", payUser(str(find(payers, "payCode", str(o, "payCode")), "phone")));
        }
        amounts(t, round(amt - discount), amt, discount);
        o.addProperty("tranNo", str(t, "tranNo"));
        trades.add(t);
        return t;
    }

    /** A customer paying the shop's QR code: the trade waits for the terminals to pull it. */
    JsonObject payQr(String qrContent, String amount, String phone) {
        if (qrContent == null || !qrContent.endsWith("qr/" + str(mch, "mchid"))) throw fail("收款码无效");
        if ("INVALID".equals(str(mch, "status"))) throw fail("店铺已停用");
        double amt = amount(amount);
        JsonObject t = newTrade(null, null);
        t.addProperty("payType", "QR");
        t.addProperty("remark", "收款码收款");
        if (empty(phone)) t.addProperty("cardNo", "店铺收款码");
        else t.add("payUser", payUser(phone));
        amounts(t, amt, amt, 0);
        trades.add(t);
        unpulled.add(t);
        return t;
    }

    JsonObject transactionPull() {
        if (unpulled.isEmpty()) throw new Fail("404", "暂无新交易");
        return unpulled.get(0);
    }

    String transactionPullAck(String tranNo) {
        unpulled.removeIf(t -> str(t, "tranNo").equals(tranNo));
        return tranNo;
    }

    JsonObject tradeDetail(String tranNo) {
        JsonObject t = find(trades, tranNo);
        if (t == null) throw fail("交易不存在");
        return t;
    }

    JsonObject refund(JsonObject me, String tradeNo, String reason, String certifNo, String terminalNo, String refundAmt, String type) {
        need(me, "退款");
        JsonObject t = find(trades, tradeNo);
        if (t == null || !"1".equals(str(t, "tranType"))) throw fail("交易不存在");
        if (t.get("isRefund").getAsInt() == 1) throw fail("该交易已退款");
        String code = str(config, "code");
        if ("01".equals(code) && !refundPassword.equals(certifNo)) throw fail("退款密码错误");
        if ("02".equals(code) && (empty(certifNo) || !certifNo.equals(str(t, "certifNo")))) throw fail("凭证码错误");
        double paid = t.get("tranAmt").getAsDouble(), amt = paid;
        if ("1".equals(type)) {
            if (config.get("specialRefund").getAsInt() != 1) throw fail("未开通特殊退款");
            amt = amount(refundAmt);
            if (amt > paid) throw fail("退款金额不能大于交易金额" + paid + "元");
        } else if (Long.parseLong(str(t, "createTime")) < System.currentTimeMillis() - DAY * Integer.parseInt(str(config, "refundDays"))) {
            throw fail("已超过可退款天数");
        }
        JsonObject oper = oper(me);
        JsonObject r = newTrade(t.has("merchOper") ? t.getAsJsonObject("merchOper") : null, terminalNo);
        for (String key : new String[]{"payType", "cardNo", "payUser"}) {
            if (t.has(key)) r.add(key, t.get(key));
        }
        JsonObject c = t.has("cardAmount") ? find(cards, "cardNo", str(t, "cardNo")) : null;
        if (c != null) {
            c.addProperty("balance", round(c.get("balance").getAsDouble() + amt));
            r.add("cardAmount", c.get("balance"));
        }
        r.addProperty("tranType", "2");
        r.addProperty("remark", "退款");
        r.addProperty("oriTranNo", tradeNo);
        amounts(r, -amt, -amt, 0);
        r.addProperty("negative", true);
        for (JsonObject x : new JsonObject[]{t, r}) {
            x.addProperty("isRefund", 1);
            x.addProperty("refundTime", str(r, "createTime"));
            x.addProperty("refundReason", reason);
            x.add("refundMerchOper", oper);
        }
        trades.add(r);
        return r;
    }

    // ---- lists, bills and sign-in ----

    JsonObject query(JsonObject me, String startTime, String endTime, String pageNo, String pageSize) {
        long from = empty(startTime) ? 0 : time(startTime, false), to = empty(endTime) ? Long.MAX_VALUE : time(endTime, true);
        boolean byOper = config.get("queryByOper").getAsInt() == 1 && !me.get("admin").getAsBoolean();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades) {
            long at = Long.parseLong(str(t, "createTime"));
            if (at < from || at > to) continue;
            if (byOper && !(t.has("merchOper") && str(t.getAsJsonObject("merchOper"), "id").equals(str(me, "id")))) continue;
            list.add(0, t);
        }
        int no, size;
        try {
            no = empty(pageNo) ? 1 : Integer.parseInt(pageNo);
            size = empty(pageSize) ? 10 : Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            throw fail("分页参数有误");
        }
        if (no < 1 || size < 1) throw fail("分页参数有误");
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", list.size());
        page.addProperty("pageCount", (list.size() + size - 1) / size);
        JsonObject r = tradeList(list.subList(Math.min(list.size(), (no - 1) * size), Math.min(list.size(), no * size)), list);
        r.add("page", page);
        return r;
    }

    private JsonObject tradeList(List<JsonObject> shown, List<JsonObject> all) {
        JsonArray items = new JsonArray();
        for (JsonObject t : shown) items.add(t);
        double total = 0;
        for (JsonObject t : all) total += t.get("tranAmt").getAsDouble();
        JsonObject count = new JsonObject();
        count.addProperty("amount", round(total));
        count.addProperty("count", all.size());
        JsonObject r = new JsonObject();
        r.add("transactionList", items);
        r.add("count", count);
        return r;
    }

    JsonObject bill(String date) {
        long from;
        if (empty(date)) {
            from = time(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), false);
        } else {
            from = time(date.length() == 8 ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) : date, false);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades) {
            long at = Long.parseLong(str(t, "createTime"));
            if (at >= from && at < from + DAY) list.add(t);
        }
        return bill(list);
    }

    private JsonObject bill(List<JsonObject> list) {
        int orders = 0, refunds = 0;
        double trade = 0, oriTrade = 0, refund = 0, oriRefund = 0;
        for (JsonObject t : list) {
            if ("2".equals(str(t, "tranType"))) {
                refunds++;
                refund -= t.get("tranAmt").getAsDouble();
                JsonObject ori = find(trades, str(t, "oriTranNo"));
                oriRefund += ori.get("tranAmt").getAsDouble();
            } else {
                orders++;
                trade += t.get("tranAmt").getAsDouble();
                oriTrade += t.get("oriTranAmt").getAsDouble();
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("amount", round(trade - refund));
        b.addProperty("orderCount", orders);
        b.addProperty("refundCount", refunds);
        b.addProperty("tradeAmount", round(trade));
        b.addProperty("oriTradeAmount", round(oriTrade));
        b.addProperty("refundAmount", round(refund));
        b.addProperty("oriRefundAmount", round(oriRefund));
        return b;
    }

    JsonObject sign(String terminalNo) {
        if (empty(terminalNo)) throw fail("终端号不能为空");
        if (config.get("sign").getAsInt() != 1) throw fail("未开通终端签到");
        signTimes.put(terminalNo, System.currentTimeMillis());
        System.out.println("[cloud] 终端签到 " + terminalNo);
        JsonObject s = new JsonObject();
        s.addProperty("terminalNo", terminalNo);
        return s;
    }

    private List<JsonObject> sinceSign(String terminalNo) {
        if (empty(terminalNo)) throw fail("终端号不能为空");
        Long since = signTimes.get(terminalNo);
        if (since == null) throw fail("终端未签到，请先签到");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades) {
            if (terminalNo.equals(str(t, "terminalNo")) && Long.parseLong(str(t, "createTime")) >= since) list.add(t);
        }
        return list;
    }

    JsonObject signBill(String terminalNo) {
        return bill(sinceSign(terminalNo));
    }

    JsonObject signTradeList(String terminalNo) {
        List<JsonObject> list = sinceSign(terminalNo);
        JsonObject r = tradeList(list, list);
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("pageSize", list.size());
        page.addProperty("totalCount", list.size());
        page.addProperty("pageCount", 1);
        r.add("page", page);
        return r;
    }

    // ---- helpers ----

    private String tranNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + String.format("%04d", ++seq);
    }

    private JsonObject newTrade(JsonObject oper, String terminalNo) {
        JsonObject t = new JsonObject();
        t.addProperty("tranNo", tranNo());
        t.addProperty("tranType", "1");
        t.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        t.addProperty("isRefund", 0);
        t.addProperty("negative", false);
        t.addProperty("giftAmt", 0);
        t.addProperty("certifNo", String.format("%06d", random.nextInt(1000000)));
        if (oper != null) t.add("merchOper", oper);
        if (!empty(terminalNo)) t.addProperty("terminalNo", terminalNo);
        return t;
    }

    private static void amounts(JsonObject t, double tranAmt, double oriTranAmt, double discount) {
        t.addProperty("tranAmt", tranAmt);
        t.addProperty("absoluteAmount", Math.abs(tranAmt));
        t.addProperty("oriTranAmt", oriTranAmt);
        t.addProperty("discountAmount", discount);
    }

    private static JsonObject payUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        return u;
    }

    /** The operator of a trade, as a SubMch. */
    private static JsonObject oper(JsonObject me) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "mchid", "screenName", "admin"}) o.add(key, me.get(key));
        return o;
    }

    /** Account or SubMch as the app reads it: permissions as objects, password only for subs. */
    private JsonObject person(JsonObject acc, boolean withPassword) {
        JsonObject p = acc.deepCopy();
        if (!withPassword || acc.get("admin").getAsBoolean()) p.remove("password");
        JsonArray list = new JsonArray();
        for (JsonElement id : acc.getAsJsonArray("permissions")) list.add(find(permissions, "id", id.getAsString()));
        p.add("permissions", list);
        return p;
    }

    private static double amount(String s) {
        try {
            BigDecimal a = new BigDecimal(s.trim());
            if (a.signum() > 0 && a.scale() <= 2 && a.compareTo(new BigDecimal(10000000)) < 0) return a.doubleValue();
        } catch (RuntimeException ignored) {
        }
        throw fail("金额有误");
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long time(String s, boolean end) {
        try {
            if (s.length() == 10) return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() + (end ? DAY - 1 : 0);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime() + (end ? 999 : 0);
        } catch (ParseException e) {
            throw fail("时间格式有误: " + s);
        }
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> trades, String tranNo) {
        for (JsonObject t : trades) {
            if (str(t, "tranNo").equals(tranNo)) return t;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
