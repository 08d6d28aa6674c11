/*
 * Stands in for the app's backend (the servers behind the hosts the app calls): answers every path the
 * app calls, on 127.0.0.1, from in-memory state seeded from seed.json. SMS codes go to System.out
 * in place of the SMS gateway.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {
    private static final int PER_PAGE = 5;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
    private final HttpServer server;
    private final JsonObject db;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** the last user logged in: the avatar upload carries no userid */
    private String current;
    private String msg;
    private int seq = 2000;

    static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    private BackendServer(int port, String seedFile) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        JsonObject app = db.getAsJsonObject("app");
        files.put(s(app, "appName"), ("stand-in package " + s(app, "versionName")).getBytes(StandardCharsets.UTF_8));
    }

    public static BackendServer start(int port, String seedFile) throws IOException {
        BackendServer backend = new BackendServer(port, seedFile);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("Backend listening at " + backend.base());
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring(7));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        Map<String, String> p = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else {
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        JsonObject answer = new JsonObject();
        msg = "操作成功";
        try {
            Object data = call(path, p);
            answer.addProperty("code", 1);
            answer.addProperty("msg", msg);
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail e) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", e.getMessage());
        }
        send(ex, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Object call(String path, Map<String, String> p) throws Fail {
        switch (path) {
            case "/v1/login": return login(p);
            case "/v1/register": return register(p);
            case "/v1/sendSms": return sendSms(p);
            case "/v1/ajax/resetpwd": return resetPwd(p);
            case "/v1/ajax/updateapp": return updateApp();
            case "/v1/xieyi": return s(db, "xieyi");
            case "/v1/account/set": return accountSet(p);
            case "/v2/account/save": return accountSave(p);
            case "/v1/info/logout": user(p); msg = "已退出登录"; return null;
            case "/v1/account/area": return children(p.containsKey("cityid") ? p.get("cityid") : "0");
            case "/v1/account/citys": return citys(p);
            case "/v2/account/info":
            case "/v1/account/info": return info(p);
            case "/v1/account/online": return online(p);
            case "/v1/account/avatar": return avatar(p);
            case "/v1/order/lists": return page(orders(user(p), p), p);
            case "/v1/order/choose": return choose(p);
            case "/v1/order/confirmGoods": return confirmGoods(p);
            case "/v1/order/confirm": return confirm(p);
            case "/v1/order/getCats": return cats(p);
            case "/v1/order/newCode": return newCode(p);
            case "/v1/order/orders": return orderStats(p);
            case "/v1/order/pay": return pay(p);
            case "/v1/shop/users": return shopUsers(p);
            case "/v1/shop/cops": return cops(p);
            case "/v1/shop/copauth": return user(p).has("copauth") ? user(p).get("copauth") : JsonNull.INSTANCE;
            case "/v1/shop/sendcop": return sendCop(p);
            case "/v1/account/logLists": return logLists(p);
            case "/v1/account/withdrawLists": return withdrawLists(p);
            case "/v1/account/withdraw": return withdraw(p);
            case "/v1/account/accountLists": return mine("accounts", user(p));
            case "/v1/account/addAccount": return addAccount(p);
            case "/v1/account/delAccount": return delAccount(p);
            case "/v1/account/recharge": return recharge(p);
            case "/v1/account/checkPaypwd":
                if (s(user(p), "paypwd").isEmpty()) throw new Fail("未设置支付密码");
                return null;
            case "/v1/account/setPaypwd": return setPayPwd(p);
            case "/v1/account/changePayPwdByMobile": return changePayPwd(p);
            case "/v1/account/setPwd": return setPwd(p);
            case "/v1/account/changeMobile": return changeMobile(p);
            case "/v1/cancelUser": return cancelUser(p);
            default: throw new Fail("接口不存在");
        }
    }

    // ---- accounts and SMS

    private Object login(Map<String, String> p) throws Fail {
        JsonObject u = find("users", "mra_tel", p.get("account"));
        if (u == null || !s(u, "password").equals(p.get("password"))) throw new Fail("账号或密码错误");
        u.addProperty("token", p.get("token"));
        current = s(u, "mra_bh");
        msg = "登录成功";
        JsonObject login = new JsonObject();
        for (String key : new String[]{"has_reg", "mra_bh", "mra_tel", "mra_acct", "mra_city", "mra_nc"}) {
            login.addProperty(key, s(u, key));
        }
        login.addProperty("mra_img", abs(s(u, "mra_img")));
        return login;
    }

    private Object register(Map<String, String> p) throws Fail {
        String mobile = mobile(p.get("mobile"));
        if (find("users", "mra_tel", mobile) != null) throw new Fail("该手机号已注册");
        if (empty(p.get("password"))) throw new Fail("请输入登录密码");
        checkSms(mobile, p.get("captcha"));
        db.getAsJsonArray("users").add(obj("mra_bh", String.valueOf(++seq), "mra_tel", mobile, "password", p.get("password"),
                "paypwd", "", "fund", "0.00", "has_reg", "0", "mra_acct", mobile, "mra_nc", "", "mra_city", "", "mra_img", "", "rate", "100%"));
        msg = "注册成功";
        return null;
    }

    private Object sendSms(Map<String, String> p) throws Fail {
        String mobile = mobile(p.get("mobile"));
        JsonObject u = find("users", "mra_tel", mobile);
        if ("register".equals(p.get("event")) || "changemobile".equals(p.get("event"))) {
            if (u != null) throw new Fail("该手机号已注册");
        } else if (u == null) {
            throw new Fail("该手机号未注册");
        } else if (!empty(p.get("userid")) && !s(u, "mra_bh").equals(p.get("userid"))) {
            throw new Fail("手机号与当前账号不符");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        msg = "验证码已发送";
        return null;
    }

    private void checkSms(String mobile, String code) throws Fail {
        if (empty(code) || !code.equals(sms.get(mobile))) throw new Fail("验证码错误");
        sms.remove(mobile);
    }

    private String mobile(String mobile) throws Fail {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return mobile;
    }

    private Object resetPwd(Map<String, String> p) throws Fail {
        JsonObject u = find("users", "mra_tel", mobile(p.get("mobile")));
        if (u == null) throw new Fail("该手机号未注册");
        if (empty(p.get("password"))) throw new Fail("请输入登录密码");
        checkSms(p.get("mobile"), p.get("captcha"));
        u.addProperty("password", p.get("password"));
        msg = "密码重置成功";
        return null;
    }

    private Object setPwd(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!s(u, "password").equals(p.get("oldpwd"))) throw new Fail("原密码错误");
        if (empty(p.get("password"))) throw new Fail("请输入新密码");
        u.addProperty("password", p.get("password"));
        msg = "密码修改成功";
        return null;
    }

    private Object setPayPwd(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!s(u, "paypwd").isEmpty() && !s(u, "paypwd").equals(p.get("oldpwd"))) throw new Fail("原支付密码错误");
        if (empty(p.get("password"))) throw new Fail("请输入新密码");
        u.addProperty("paypwd", p.get("password"));
        msg = "支付密码设置成功";
        return null;
    }

    private Object changePayPwd(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!s(u, "mra_tel").equals(p.get("mobile"))) throw new Fail("手机号与当前账号不符");
        if (empty(p.get("password"))) throw new Fail("请输入支付密码");
        checkSms(p.get("mobile"), p.get("captcha"));
        u.addProperty("paypwd", p.get("password"));
        msg = "支付密码设置成功";
        return null;
    }

    private Object changeMobile(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!s(u, "mra_tel").equals(p.get("mobile"))) throw new Fail("原手机号与当前账号不符");
        String mobile = mobile(p.get("newmobile"));
        if (find("users", "mra_tel", mobile) != null) throw new Fail("该手机号已注册");
        checkSms(mobile, p.get("captcha"));
        u.addProperty("mra_tel", mobile);
        msg = "手机号修改成功";
        return null;
    }

    private Object cancelUser(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!s(u, "mra_tel").equals(p.get("mobile"))) throw new Fail("手机号与当前账号不符");
        checkSms(p.get("mobile"), p.get("captcha"));
        db.getAsJsonArray("users").remove(u);
        msg = "账户已注销";
        return null;
    }

    // ---- profile

    private Object updateApp() {
        JsonObject app = db.getAsJsonObject("app");
        JsonObject bean = obj("versionName", s(app, "versionName"), "content", s(app, "content"),
                "appName", s(app, "appName"), "url", base() + "/files/" + s(app, "appName"));
        bean.add("versionCode", app.get("versionCode"));
        bean.add("status", app.get("status"));
        msg = s(app, "title");
        return bean;
    }

    private Object accountSet(Map<String, String> p) throws Fail {
        JsonObject info = new JsonObject();
        info.add("shopinfo", shopInfo(user(p)));
        info.add("catLists", db.get("catLists"));
        return info;
    }

    private JsonElement shopInfo(JsonObject u) {
        if (!u.has("shopinfo")) return JsonNull.INSTANCE;
        JsonObject shop = u.getAsJsonObject("shopinfo").deepCopy();
        shop.addProperty("logo", abs(s(shop, "logo")));
        shop.addProperty("shopname", s(find("shops", "code", s(shop, "code")), "shopname"));
        return shop;
    }

    private Object accountSave(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (empty(p.get("name"))) throw new Fail("请输入真实姓名");
        if (empty(p.get("idcard"))) throw new Fail("请输入身份证号");
        mobile(p.get("tel"));
        if (find("catLists", "id", p.get("cids")) == null) throw new Fail("请选择服务类型");
        if (empty(p.get("cityids"))) throw new Fail("请选择服务区域");
        JsonArray cityids = new JsonArray();
        for (String id : p.get("cityids").split(",")) {
            if (find("areas", "catid", id) == null) throw new Fail("请选择服务区域");
            cityids.add(id);
        }
        if (find("shops", "code", p.get("code")) == null) throw new Fail("门店编号不存在");
        JsonObject shop = u.has("shopinfo") ? u.getAsJsonObject("shopinfo")
                : obj("mra_bh", s(u, "mra_bh"), "logo", s(u, "mra_img"), "time", now());
        if (!u.has("shopinfo")) {
            shop.addProperty("online", 1);
            shop.addProperty("status", 1);
        }
        for (String key : new String[]{"name", "idcard", "tel", "code"}) {
            shop.addProperty(key, p.get(key));
        }
        JsonArray cids = new JsonArray();
        cids.add(p.get("cids"));
        shop.add("cids", cids);
        shop.add("cityids", cityids);
        u.add("shopinfo", shop);
        u.addProperty("has_reg", "1");
        u.addProperty("mra_acct", p.get("name"));
        msg = "保存成功";
        return null;
    }

    private Object citys(Map<String, String> p) throws Fail {
        for (JsonElement e : db.getAsJsonArray("areas")) {
            JsonObject city = e.getAsJsonObject();
            if (s(city, "name").equals(p.get("name")) && !s(city, "upid").equals("0")) return children(s(city, "catid"));
        }
        throw new Fail("暂未开通该城市");
    }

    private JsonArray children(String upid) {
        return select("areas", "upid", upid);
    }

    private Object info(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        List<JsonObject> orders = orders(u, new HashMap<String, String>());
        int today = 0;
        for (JsonObject o : orders) {
            if (s(o, "time").startsWith(now().substring(0, 10))) today++;
        }
        JsonObject info = obj("rate", s(u, "rate"), "fund", s(u, "fund"), "tel", s(db, "tel"),
                "orderNum", String.valueOf(orders.size()), "todayOrderNum", String.valueOf(today));
        info.add("shopinfo", shopInfo(u));
        return info;
    }

    private Object online(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!u.has("shopinfo")) throw new Fail("请先完善资料");
        if (!"0".equals(p.get("online")) && !"1".equals(p.get("online"))) throw new Fail("营业状态有误");
        u.getAsJsonObject("shopinfo").addProperty("online", Integer.parseInt(p.get("online")));
        msg = "1".equals(p.get("online")) ? "已修改为营业中" : "已修改为暂停接单";
        return null;
    }

    private Object avatar(Map<String, String> p) throws Fail {
        if (!p.containsKey("userid") && current != null) p.put("userid", current);
        JsonObject u = user(p);
        if (empty(p.get("file"))) throw new Fail("请选择图片");
        String name = p.get("filename");
        name = "avatar" + (++seq) + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        files.put(name, p.get("file").getBytes(StandardCharsets.ISO_8859_1));
        u.addProperty("mra_img", "/files/" + name);
        if (u.has("shopinfo")) u.getAsJsonObject("shopinfo").addProperty("logo", "/files/" + name);
        msg = "头像上传成功";
        return null;
    }

    // ---- orders

    /** the user's orders, rejected ones left out, filtered by sta, phone, mra_bh, stime and etime */
    private List<JsonObject> orders(JsonObject u, Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean finished = "457".contains(s(o, "status"));
            String sta = p.containsKey("sta") ? p.get("sta") : "0";
            if (!s(o, "userid").equals(s(u, "mra_bh")) || s(o, "s_status").equals("3")
                    || sta.equals("1") && finished || sta.equals("2") && !finished
                    || !empty(p.get("mra_bh")) && !s(o, "mra_bh").equals(p.get("mra_bh"))
                    || !empty(p.get("phone")) && !s(find("customers", "mra_bh", s(o, "mra_bh")), "mra_tel").contains(p.get("phone"))
                    || !inDates(s(o, "time"), p)) continue;
            list.add(orderOut(o));
        }
        return list;
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject order = o.deepCopy();
        JsonObject c = find("customers", "mra_bh", s(o, "mra_bh"));
        order.addProperty("name", s(c, "mra_acct"));
        order.addProperty("tel", s(c, "mra_tel"));
        order.addProperty("icon", abs(s(c, "mra_img")));
        for (JsonElement e : db.getAsJsonArray("payCats")) {
            JsonObject cat = find(e.getAsJsonObject().getAsJsonArray("subs"), "id", s(o, "cid"));
            if (cat != null) {
                order.addProperty("cname", s(cat, "name"));
                order.addProperty("pname", s(e.getAsJsonObject(), "name"));
                order.addProperty("charges", s(cat, "charges"));
            }
        }
        if (order.has("orderDetail")) {
            for (JsonElement e : order.getAsJsonArray("orderDetail")) {
                JsonObject line = e.getAsJsonObject();
                line.addProperty("so_bh", s(o, "so_bh"));
                line.addProperty("allprice", money(Double.parseDouble(s(line, "num")) * Double.parseDouble(s(line, "price"))));
            }
        }
        return order;
    }

    private JsonObject order(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        JsonObject o = find("orders", "so_bh", p.get("so_bh"));
        if (o == null || !s(o, "userid").equals(s(u, "mra_bh")) || s(o, "s_status").equals("3")) throw new Fail("订单不存在");
        return o;
    }

    private Object choose(Map<String, String> p) throws Fail {
        JsonObject o = order(p);
        if ("1".equals(p.get("type"))) {
            if (!s(o, "s_status").equals("1")) throw new Fail("订单已处理");
            o.addProperty("s_status", "2");
            if (s(o, "status").equals("1")) o.addProperty("status", "2");
            msg = "已接受订单";
        } else if ("2".equals(p.get("type"))) {
            if (!"0123".contains(s(o, "status"))) throw new Fail("订单已结束，不能拒绝");
            o.addProperty("s_status", "3");
            msg = "已拒绝订单";
        } else {
            throw new Fail("操作类型有误");
        }
        return null;
    }

    private Object confirmGoods(Map<String, String> p) throws Fail {
        JsonObject o = order(p);
        if (!s(o, "goods_type").equals("1") || !s(o, "status").equals("2")) throw new Fail("订单状态已改变，请刷新");
        o.addProperty("status", "3");
        msg = "已确认送达";
        return null;
    }

    private Object confirm(Map<String, String> p) throws Fail {
        JsonObject o = order(p);
        if (!s(o, "goods_type").equals("0") || !"23".contains(s(o, "status"))) throw new Fail("订单状态已改变，请刷新");
        double price = amount(p.get("future_price"), "请输入服务费用");
        double pre = Double.parseDouble(s(o, "pre_price"));
        if (price < pre) throw new Fail("服务费用不能低于预付费用");
        o.addProperty("future_price", money(price));
        JsonObject image = obj("url", "");
        if ("1".equals(p.get("type")) && price > pre) {
            o.addProperty("status", "3");
            image.addProperty("url", base() + "/pay/" + s(payment(user(p), "code", price - pre, s(o, "so_bh")), "out_trade_no"));
            msg = "请用户扫码支付";
        } else {
            o.addProperty("status", "4");
            msg = "服务已完成";
        }
        return image;
    }

    private Object cats(Map<String, String> p) throws Fail {
        user(p);
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("payCats")) {
            JsonObject first = e.getAsJsonObject();
            if ("0".equals(p.get("pid"))) {
                list.add(obj("cid", s(first, "cid"), "name", s(first, "name")));
            } else if (s(first, "cid").equals(p.get("pid"))) {
                for (JsonElement sub : first.getAsJsonArray("subs")) {
                    JsonObject cat = sub.getAsJsonObject().deepCopy();
                    cat.addProperty("pid", s(first, "cid"));
                    list.add(cat);
                }
            }
        }
        return list;
    }

    private Object newCode(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        JsonObject cat = null;
        for (JsonElement e : db.getAsJsonArray("payCats")) {
            if (cat == null) cat = find(e.getAsJsonObject().getAsJsonArray("subs"), "id", p.get("cid"));
        }
        if (cat == null) throw new Fail("请选择服务分类");
        double money = amount(p.get("money"), "请输入服务金额");
        return obj("url", base() + "/pay/" + s(payment(u, "code", money, s(cat, "name")), "out_trade_no"));
    }

    private Object orderStats(Map<String, String> p) throws Fail {
        List<JsonObject> orders = orders(user(p), p);
        double fees = 0;
        for (JsonObject o : orders) {
            fees += Double.parseDouble(s(o, "future_price"));
        }
        JsonObject stats = obj("ordernums", String.valueOf(orders.size()), "orderfees", money(fees));
        stats.add("lists", page(orders, p));
        return stats;
    }

    // ---- payments

    private Object pay(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        JsonObject o = order(p);
        // the row's pay button shows on done orders (status 4): the driver pays the order's final price once
        if (!s(o, "status").equals("4") || s(o, "driver_paid").equals("1")) throw new Fail("该订单无需支付");
        double price = Double.parseDouble(s(o, "future_price"));
        String type = String.valueOf(p.get("pay_type"));
        if (type.equals("yuepay")) {
            if (s(u, "paypwd").isEmpty()) throw new Fail("请先设置支付密码");
            if (!s(u, "paypwd").equals(p.get("password"))) throw new Fail("支付密码错误");
            if (Double.parseDouble(s(u, "fund")) < price) throw new Fail("余额不足");
            u.addProperty("fund", money(Double.parseDouble(s(u, "fund")) - price));
            o.addProperty("driver_paid", "1");
            record(u, "3", price, "订单支付 " + s(o, "so_bh"));
            msg = "支付成功";
            return null;
        }
        return payOrder(type, payment(u, type, price, s(o, "so_bh")));
    }

    private Object recharge(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        double money = amount(p.get("money"), "请输入充值金额");
        String type = String.valueOf(p.get("pay_type"));
        return payOrder(type, payment(u, type, money, "账户充值"));
    }

    /** a payment waiting for the billing service's confirmation */
    private JsonObject payment(JsonObject u, String type, double money, String subject) {
        JsonObject pay = obj("out_trade_no", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq),
                "userid", s(u, "mra_bh"), "pay_type", type, "money", money(money), "subject", subject, "status", "0", "time", now());
        db.getAsJsonArray("payments").add(pay);
        return pay;
    }

    private Object payOrder(String type, JsonObject pay) throws Fail {
        if (type.equals("alipay")) {
            String order = "out_trade_no=" + s(pay, "out_trade_no") + "&total_amount=" + s(pay, "money") + "&subject=" + s(pay, "subject");
            msg = "支付订单已生成";
            return order + "&sign_type=MD5&sign=" + md5(order);
        }
        if (!type.equals("wxpay")) throw new Fail("请选择支付方式");
        JsonObject wx = db.getAsJsonObject("wx");
        JsonObject bean = obj("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"), "prepayid", "wx" + s(pay, "out_trade_no"),
                "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercased MD5 of this bean's JSON text, with no merchant key, and the
        // prepayid above is built locally from the trade number. WeChat Pay's app payment works
        // differently: the prepayid comes from its unified order API, the client request also
        // carries a package field set to Sign=WXPay, and the sign is the uppercased MD5 of the
        // parameters as key=value pairs sorted by key, joined with & and followed by the merchant
        // key.
        bean.addProperty("sign", md5(bean.toString()).toUpperCase());
        bean.addProperty("msg", "支付订单已生成");
        bean.addProperty("code", 1);
        msg = "支付订单已生成";
        return bean;
    }

    // ---- customers and coupons

    private Object shopUsers(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        List<JsonObject> orders = orders(u, new HashMap<String, String>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            int nums = 0;
            double money = 0;
            for (JsonObject o : orders) {
                if (s(o, "mra_bh").equals(s(c, "mra_bh"))) {
                    nums++;
                    money += Double.parseDouble(s(o, "future_price"));
                }
            }
            if (nums == 0) continue;
            JsonObject people = obj("mra_bh", s(c, "mra_bh"), "ordernums", String.valueOf(nums), "ordermoney", money(money));
            people.add("userinfo", obj("mra_acct", s(c, "mra_acct"), "mra_tel", s(c, "mra_tel"), "mra_img", abs(s(c, "mra_img"))));
            int cops = 0;
            double copMoney = 0;
            for (JsonElement cop : mine("coupons", u)) {
                if (s(cop.getAsJsonObject(), "mra_bh").equals(s(c, "mra_bh"))) {
                    cops++;
                    copMoney += Double.parseDouble(s(cop.getAsJsonObject(), "moc_val"));
                }
            }
            people.add("officalcop", obj("money", money(copMoney), "nums", String.valueOf(cops)));
            list.add(people);
        }
        return page(list, p);
    }

    private Object cops(Map<String, String> p) throws Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mine("coupons", user(p))) {
            JsonObject cop = e.getAsJsonObject().deepCopy();
            if (!empty(p.get("mra_bh")) && !s(cop, "mra_bh").equals(p.get("mra_bh"))) continue;
            JsonObject c = find("customers", "mra_bh", s(cop, "mra_bh"));
            cop.addProperty("mra_acct", s(c, "mra_acct"));
            cop.addProperty("mra_tel", s(c, "mra_tel"));
            cop.addProperty("mra_img", abs(s(c, "mra_img")));
            list.add(cop);
        }
        return page(list, p);
    }

    private Object sendCop(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (!u.has("copauth")) throw new Fail("您还没有发放优惠劵权限");
        JsonObject auth = u.getAsJsonObject("copauth");
        if (find("customers", "mra_bh", p.get("mra_bh")) == null) throw new Fail("用户不存在");
        double money = amount(p.get("money"), "请输入发放的金额");
        if (money < Double.parseDouble(s(auth, "min_val")) || money > Double.parseDouble(s(auth, "max_val"))) {
            throw new Fail("请输入发放优惠劵区间金额");
        }
        double used = Double.parseDouble(s(auth, "used")) + money;
        if (used > Double.parseDouble(s(auth, "total"))) throw new Fail("优惠劵额度不足");
        auth.addProperty("used", money(used));
        String shop = u.has("shopinfo") ? s(find("shops", "code", s(u.getAsJsonObject("shopinfo"), "code")), "shopname") : "";
        db.getAsJsonArray("coupons").asList().add(0, obj("moc_bh", "C" + (++seq), "userid", s(u, "mra_bh"), "mra_bh", p.get("mra_bh"),
                "moc_cat", "1", "moc_name", "门店优惠券", "moc_val", money(money), "moc_sta", "0", "moc_ktime", now(),
                "moc_etime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86400000)),
                "moc_rem", shop + "发放"));
        msg = "优惠劵发放成功";
        return null;
    }

    // ---- wallet

    private Object logLists(Map<String, String> p) throws Fail {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mine("records", user(p))) {
            JsonObject r = e.getAsJsonObject();
            String type = p.containsKey("type") ? p.get("type") : "0";
            if ((type.equals("0") || s(r, "mli_cat").equals(type)) && inDates(s(r, "mli_time"), p)) list.add(r);
        }
        JsonObject bean = new JsonObject();
        bean.add("lists", page(list, p));
        return bean;
    }

    private void record(JsonObject u, String cat, double money, String text) {
        db.getAsJsonArray("records").asList().add(0, obj("userid", s(u, "mra_bh"), "mli_cat", cat, "mli_mon", money(money), "mli_ms", text, "mli_time", now()));
    }

    private Object withdrawLists(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : mine("withdrawals", u)) {
            if (empty(p.get("sta")) || s(e.getAsJsonObject(), "twd_sta").equals(p.get("sta"))) list.add(e.getAsJsonObject());
        }
        JsonObject bean = obj("fund", s(u, "fund"));
        bean.add("lists", page(list, p));
        return bean;
    }

    private Object withdraw(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        if (s(u, "paypwd").isEmpty()) throw new Fail("请先设置支付密码");
        if (!s(u, "paypwd").equals(p.get("password"))) throw new Fail("支付密码错误");
        double money = amount(p.get("twd_mon"), "请输入提现金额");
        if (money > Double.parseDouble(s(u, "fund"))) throw new Fail("账户余额不足");
        JsonObject account = find(mine("accounts", u), "mbs_bh", p.get("twd_bnum"));
        if (account == null) throw new Fail("请选择提现账户");
        u.addProperty("fund", money(Double.parseDouble(s(u, "fund")) - money));
        JsonObject w = obj("userid", s(u, "mra_bh"), "twd_bnum", s(account, "mbs_bh"), "twd_mon", money(money), "twd_sta", "0",
                "twd_time", now(), "cce_rem", "", "mbs_cat", s(account, "mbs_cat"), "mbs_cbr", s(account, "mbs_cbr"), "mbs_hdr", s(account, "mbs_hdr"));
        w.addProperty("mbs_type", Integer.parseInt(s(account, "mbs_type")));
        db.getAsJsonArray("withdrawals").asList().add(0, w);
        record(u, "3", money, "提现申请");
        msg = "提现申请已提交";
        return null;
    }

    private Object addAccount(Map<String, String> p) throws Fail {
        JsonObject u = user(p);
        String type = String.valueOf(p.get("mbs_type"));
        if (!"123".contains(type) || type.length() != 1) throw new Fail("请选择账户类型");
        String cat = empty(p.get("mbs_cat")) ? (type.equals("2") ? "支付宝" : type.equals("3") ? "微信" : "") : p.get("mbs_cat");
        if (type.equals("1") && cat.length() < 4) throw new Fail("请输入开户银行全称");
        if (p.get("mbs_cbr") == null || p.get("mbs_cbr").trim().length() < 4) throw new Fail("请输入正确的账号");
        if (empty(p.get("mbs_hdr"))) throw new Fail("请输入户名");
        mobile(p.get("mbs_tel"));
        db.getAsJsonArray("accounts").add(obj("userid", s(u, "mra_bh"), "mbs_bh", "B" + (++seq), "mbs_type", type, "mbs_cat", cat,
                "mbs_cbr", p.get("mbs_cbr").trim(), "mbs_hdr", p.get("mbs_hdr"), "mbs_tel", p.get("mbs_tel"), "mbs_zctime", now()));
        msg = "添加成功";
        return null;
    }

    private Object delAccount(Map<String, String> p) throws Fail {
        JsonObject account = find(mine("accounts", user(p)), "mbs_bh", p.get("mbs_bh"));
        if (account == null) throw new Fail("账户不存在");
        db.getAsJsonArray("accounts").remove(account);
        msg = "删除成功";
        return null;
    }

    // ---- helpers

    private JsonObject user(Map<String, String> p) throws Fail {
        JsonObject u = find("users", "mra_bh", p.get("userid"));
        if (u == null || empty(p.get("userid"))) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    private JsonArray mine(String name, JsonObject u) {
        return select(name, "userid", s(u, "mra_bh"));
    }

    private JsonArray select(String name, String key, String value) {
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(name)) {
            if (s(e.getAsJsonObject(), key).equals(value)) list.add(e);
        }
        return list;
    }

    private JsonObject find(String name, String key, String value) {
        return find(db.getAsJsonArray(name), key, value);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject page(List<JsonObject> list, Map<String, String> p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            // no page number: the first page
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i < Math.min(list.size(), page * PER_PAGE); i++) {
            data.add(list.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("total", list.size());
        bean.addProperty("per_page", PER_PAGE);
        bean.addProperty("current_page", page);
        bean.addProperty("last_page", Math.max(1, (list.size() + PER_PAGE - 1) / PER_PAGE));
        bean.add("data", data);
        return bean;
    }

    private static boolean inDates(String time, Map<String, String> p) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (empty(p.get("stime")) || day.compareTo(p.get("stime")) >= 0) && (empty(p.get("etime")) || day.compareTo(p.get("etime")) <= 0);
    }

    private static double amount(String value, String error) throws Fail {
        try {
            double money = Double.parseDouble(value);
            if (money > 0) return money;
        } catch (NumberFormatException | NullPointerException e) {
            throw new Fail(error);
        }
        throw new Fail(error);
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private String abs(String path) {
        return path.startsWith("/") ? base() + path : path;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String query, Map<String, String> p) {
        if (empty(query)) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** fields as UTF-8 text; the file part's bytes as an ISO-8859-1 string under its field name, its name under "filename" */
    private static void multipart(byte[] body, String boundary, Map<String, String> p) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = NAME.matcher(part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (m.group(3) != null) {
                p.put("filename", m.group(3));
                p.put(m.group(1), content);
            } else {
                p.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
