// Stand-in for the shop's server, used by the tests and the start command: the /app.php calls.
// Each route reads the request, works on the store and computes its answer (no fixed replies).
// Keys are "m/c/a" lower-cased; answers are maps/lists written as JSON, or Raw pages.
package standin;

import standin.StandInServer.Raw;
import standin.StandInServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static standin.StandInServer.esc;
import static standin.StandInServer.obj;

final class Routes {
    interface Route {
        Object answer(Req r, Store s);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();

    private Routes() {
    }

    private static void on(String cAndA, Route route) {
        ROUTES.put(("home/" + cAndA).toLowerCase(Locale.ROOT), route);
    }

    // ---- helpers ----------------------------------------------------------------------------

    static Map<String, Object> code(int c) {
        return obj("code", c);
    }

    /** The columns of a row under their JSON names; "out=in" renames a column. */
    static Map<String, Object> pick(Map<String, String> row, String... cols) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String c : cols) {
            String[] oi = c.split("=");
            String v = row.get(oi[oi.length - 1]);
            m.put(oi[0], v == null ? "" : v);
        }
        return m;
    }

    /** Page n (the "page" parameter, from 0) of 10 rows. */
    static <T> List<T> page(List<T> rows, Req r) {
        int from = Math.max(0, (int) num(r.get("page"), 0)) * 10;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    static double num(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static int intOf(String s) {
        return (int) num(s, 0);
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static String points(double d) {
        return String.valueOf(Math.round(d));
    }

    /** Adds to a numeric column, keeping money with 2 decimals and points whole. */
    static void add(Map<String, String> row, String col, double d, boolean isPoints) {
        double v = num(row.get(col), 0) + d;
        row.put(col, isPoints ? points(v) : money(v));
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A new row with every column of the table (empty, the key left for insert) and the given values. */
    static Map<String, String> newRow(Store s, String table, String... kv) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String k : s.columns(table)) row.put(k, "");
        row.remove(s.columns(table).isEmpty() ? "id" : s.columns(table).get(0));
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        return row;
    }

    static Map<String, String> user(Store s, Req r) {
        return s.find("users", "user_id", r.get("user_id"));
    }

    static boolean isMerchant(Map<String, String> u) {
        return u != null && "1".equals(u.get("iscompany")) && "1".equals(u.get("audit"));
    }

    /** Rows are kept in the order they were added, so the newest come last. */
    static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    static <T> List<Object> map(List<T> rows, java.util.function.Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : rows) out.add(f.apply(t));
        return out;
    }

    static boolean isPoints(Map<String, String> goods) {
        return "1".equals(goods.get("exchange"));
    }

    /** Unit price: points for points goods, money otherwise. */
    static String price(Map<String, String> g) {
        return isPoints(g) ? g.get("score_price") : g.get("mall_price");
    }

    static String amount(Map<String, String> g, double d) {
        return isPoints(g) ? points(d) : money(d);
    }

    static Map<String, Object> goodsCell(Map<String, String> g) {
        return pick(g, "goods_id=id", "title", "photo", "mall_price", "score_price", "love", "sold_num", "exchange");
    }

    /** The whole goods record (GoodInfoBean / ManGoodBean): love as a number, photos as a list. */
    static Map<String, Object> goodsFull(Store s, Map<String, String> g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goods_id", g.get("id"));
        for (Map.Entry<String, String> e : g.entrySet()) if (!e.getKey().equals("id")) m.put(e.getKey(), e.getValue());
        m.put("love", intOf(g.get("love")));
        m.put("photos", g.get("photos").isEmpty() ? new ArrayList<String>() : Arrays.asList(g.get("photos").split(",")));
        Map<String, String> cate = s.find("categories", "id", g.get("cate_id"));
        m.put("cate_name", cate == null ? "" : cate.get("cate_name"));
        return m;
    }

    static Map<String, Object> storeCell(Map<String, String> u) {
        return pick(u, "user_id", "face", "company_name", "nickname", "add", "mobile", "company_cate", "offline", "city_name=city");
    }

    static List<Map<String, String>> merchants(Store s) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> u : s.table("users")) if (isMerchant(u)) l.add(u);
        return l;
    }

    static String city(String name) {
        return name.replaceAll("市$", "");
    }

    /** Goods ordered for the list tabs: zh (default), seller_num/sold_num (sales down/up), price/rate (price up/down). */
    static List<Map<String, String>> sorted(List<Map<String, String>> goods, String type) {
        List<Map<String, String>> l = new ArrayList<>(goods);
        Comparator<Map<String, String>> sales = Comparator.comparingDouble(g -> num(g.get("sold_num"), 0));
        Comparator<Map<String, String>> cost = Comparator.comparingDouble(g -> num(price(g), 0));
        if (type.equals("seller_num")) l.sort(sales.reversed());
        else if (type.equals("sold_num")) l.sort(sales);
        else if (type.equals("price")) l.sort(cost);
        else if (type.equals("rate")) l.sort(cost.reversed());
        return l;
    }

    static List<Map<String, String>> goodsOf(Store s, String exchange) {
        return s.where("goods", "exchange", exchange);
    }

    /** Goods of a category: a big category includes its sub-categories. */
    static Object catGoods(Req r, Store s, String exchange) {
        String cate = r.get("cate_id");
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> g : goodsOf(s, exchange)) {
            Map<String, String> c = s.find("categories", "id", g.get("cate_id"));
            if (cate.isEmpty() || cate.equals(g.get("cate_id")) || (c != null && cate.equals(c.get("pid")))) l.add(g);
        }
        return map(page(sorted(l, r.get("type")), r), Routes::goodsCell);
    }

    static Object search(Req r, Store s, String exchange) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> g : goodsOf(s, exchange)) if (g.get("title").contains(r.get("keyword"))) l.add(g);
        return obj("code", 200, "data", map(page(sorted(l, r.get("type")), r), Routes::goodsCell));
    }

    /** The last code sent to a phone by get_sms equals the typed one. */
    static boolean smsOk(Store s, String phone, String typed) {
        String last = null;
        for (Map<String, String> m : s.where("sms", "phone", phone)) if (!m.get("code").isEmpty()) last = m.get("code");
        return last != null && last.equals(typed);
    }

    static List<Object> addresses(Req r, Store s) {
        List<Map<String, String>> l = new ArrayList<>(s.where("address", "user_id", r.get("user_id")));
        l.sort(Comparator.comparing((Map<String, String> a) -> !"1".equals(a.get("is_default"))));
        return map(l, a -> {
            Map<String, Object> m = pick(a, "id", "name", "tel", "adders", "province", "city", "town", "is_default");
            m.put("txt", a.get("province") + "-" + a.get("city") + "-" + a.get("town"));
            return m;
        });
    }

    static Object saveAddress(Req r, Store s, Map<String, String> a) {
        if (user(s, r) == null || r.get("name").isEmpty() || r.get("tel").isEmpty() || r.get("adders").isEmpty()) return code(400);
        if (a == null) {
            boolean first = s.where("address", "user_id", r.get("user_id")).isEmpty();
            a = s.insert("address", newRow(s, "address", "user_id", r.get("user_id"), "is_default", first ? "1" : "0"));
        }
        for (String k : new String[]{"name", "tel", "province", "city", "town", "adders"}) a.put(k, r.get(k));
        return code(200);
    }

    static Map<String, String> defaultAddress(Store s, String userId) {
        List<Map<String, String>> l = s.where("address", "user_id", userId, "is_default", "1");
        return l.isEmpty() ? null : l.get(0);
    }

    static List<Object> cart(Store s, Req r, String exchange) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : s.where("cart", "user_id", r.get("user_id"))) {
            Map<String, String> g = s.find("goods", "id", c.get("goods_id"));
            if (g != null && exchange.equals(g.get("exchange"))) rows.add(c);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, String> c : page(rows, r)) {
            Map<String, String> g = s.find("goods", "id", c.get("goods_id"));
            Map<String, String> shop = s.find("users", "user_id", g.get("shop_id"));
            out.add(obj("order_id", c.get("id"), "goods_id", g.get("id"), "goods_title", g.get("title"),
                    "store_name", shop == null ? "" : shop.get("company_name"), "total_gold", g.get("love"),
                    "goods_num", intOf(c.get("goods_num")), "goods_amount", price(g), "goods_tupian", g.get("photo")));
        }
        return out;
    }

    /** PayBean for the cart rows "5,8". */
    static Object confirm(Req r, Store s) {
        List<Object> data = new ArrayList<>();
        double total = 0;
        Map<String, String> last = null;
        for (String id : r.get("order_id").split(",")) {
            Map<String, String> c = s.find("cart", "id", id.trim());
            Map<String, String> g = c == null ? null : s.find("goods", "id", c.get("goods_id"));
            if (g == null) continue;
            total += num(price(g), 0) * intOf(c.get("goods_num"));
            last = g;
            data.add(obj("goods_id", g.get("id"), "goods_title", g.get("title"), "goods_num", c.get("goods_num"),
                    "goods_amount", price(g), "goods_tupian", g.get("photo")));
        }
        return obj("total", last == null ? "0" : amount(last, total), "data", data);
    }

    /** Turns (goods, count) pairs into unpaid orders sharing one order_sn: PayOrderBean. */
    static Object makeOrders(Req r, Store s, List<Map<String, String>> goods, List<Integer> nums) {
        Map<String, String> u = user(s, r);
        if (u == null || goods.isEmpty()) return code(400);
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).get("shop_id").equals(u.get("user_id"))) return code(404);
            if (nums.get(i) < 1) return code(400);
            if (nums.get(i) > intOf(goods.get(i).get("num"))) return code(410);
        }
        Map<String, String> a = s.find("address", "id", r.get("flea_id"));
        if (a == null || !u.get("user_id").equals(a.get("user_id"))) a = defaultAddress(s, u.get("user_id"));
        if (a == null) a = new HashMap<>();
        String sn = "YM" + now() + String.format("%04d", s.table("orders").size() + 1);
        double total = 0;
        Map<String, String> first = null;
        for (int i = 0; i < goods.size(); i++) {
            Map<String, String> g = goods.get(i);
            int n = nums.get(i);
            double sum = num(price(g), 0) * n;
            total += sum;
            Map<String, String> o = s.insert("orders", newRow(s, "orders", "order_sn", sn, "user_id", u.get("user_id"),
                    "shop_id", g.get("shop_id"), "goods_id", g.get("id"), "goods_title", g.get("title"), "photo", g.get("photo"),
                    "goods_num", String.valueOf(n), "goods_amount", price(g), "order_amount", amount(g, sum),
                    "score", isPoints(g) ? "1" : "0", "order_state", "10", "add_time", now(), "shipping_fee", "0.00",
                    "shipping_code", "", "name", str(a.get("name")), "tel", str(a.get("tel")),
                    "txt", a.isEmpty() ? "" : a.get("province") + "-" + a.get("city") + "-" + a.get("town"),
                    "adders", str(a.get("adders")), "message", r.get("message")));
            add(g, "num", -n, true);
            if (first == null) first = o;
        }
        return obj("code", 200, "order_sn", sn, "order_amount", amount(goods.get(0), total), "order_id", first.get("id"),
                "score", first.get("score"));
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static Object orderList(Req r, Store s, String key, String score) {
        String want = r.get("type").equals("obligation") ? "10" : r.get("type").equals("delivery") ? "20"
                : r.get("type").equals("take_huo") ? "30" : r.get("type").equals("over") ? "40" : "";
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> o : newestFirst(s.where("orders", key, r.get("user_id"))))
            if ((score == null || score.equals(o.get("score"))) && (want.isEmpty() || want.equals(o.get("order_state")))) l.add(o);
        return map(page(l, r), o -> pick(o, "order_id=id", "order_sn", "goods_title", "goods_num", "photo", "goods_amount",
                "order_amount", "score", "order_state", "add_time"));
    }

    /** A step of an order's move; returns null to go on, or the answer that stops it. */
    interface Move {
        Object apply(Req r, Store s, Map<String, String> order);
    }

    /** An order_id moves from one of the states "from" to "to": 200, or 400 when it is elsewhere. */
    static void onMove(String cAndA, String from, String to, Move step) {
        on(cAndA, (r, s) -> {
            Map<String, String> o = s.find("orders", "id", r.get("order_id"));
            if (o == null || !Arrays.asList(from.split(",")).contains(o.get("order_state"))) return code(400);
            Object stop = step == null ? null : step.apply(r, s, o);
            if (stop != null) return stop;
            o.put("order_state", to);
            return code(200);
        });
    }

    static Object shippingCode(Req r, Store s, Map<String, String> o) {
        if (r.get("shipping_code").isEmpty()) return code(400);
        o.put("shipping_code", r.get("shipping_code"));
        return null;
    }

    /** Gives back the stock and, when the order was paid, the buyer's money or points. */
    static void refund(Store s, Map<String, String> o, boolean paid) {
        Map<String, String> g = s.find("goods", "id", o.get("goods_id"));
        if (g != null) add(g, "num", intOf(o.get("goods_num")), true);
        Map<String, String> buyer = s.find("users", "user_id", o.get("user_id"));
        if (paid && buyer != null) {
            boolean points = "1".equals(o.get("score"));
            add(buyer, points ? "gold_now" : "money", num(o.get("order_amount"), 0), points);
        }
    }

    /** Pays the unpaid orders of an order_sn from the balance (money) or the points (gold_now). */
    static Object pay(Req r, Store s, String score) {
        Map<String, String> u = user(s, r);
        List<Map<String, String>> os = s.where("orders", "order_sn", r.get("order_sn"), "user_id", r.get("user_id"),
                "score", score, "order_state", "10");
        if (u == null || os.isEmpty()) return code(400);
        double total = 0;
        for (Map<String, String> o : os) total += num(o.get("order_amount"), 0);
        boolean points = score.equals("1");
        String col = points ? "gold_now" : "money";
        if (num(u.get(col), 0) < total) return code(402);
        add(u, col, -total, points);
        if (!points) add(u, "consumption", total, false);
        for (Map<String, String> o : os) {
            o.put("order_state", "20");
            Map<String, String> g = s.find("goods", "id", o.get("goods_id"));
            if (g != null) add(g, "sold_num", intOf(o.get("goods_num")), true);
        }
        return obj("code", 200, "order_sn", r.get("order_sn"), "order_amount", points ? points(total) : money(total));
    }

    /** A page of rows, newest first, with the given columns. */
    static Object logs(Req r, List<Map<String, String>> rows, String... cols) {
        return map(page(newestFirst(rows), r), f -> pick(f, cols));
    }

    static Object comments(Store s, Req r, String col) {
        return logs(r, s.where("comments", col, r.get(col)), "id", "user_id", "user_name", "content", "create_time");
    }

    /** A review of the goods (col goods_id) or the store (col store_id) that the request names. */
    static Object addComment(Req r, Store s, String col, boolean exists) {
        if (user(s, r) == null) return code(407);
        if (!exists || r.get("content").isEmpty()) return code(400);
        String name = r.get("user_name").isEmpty() ? user(s, r).get("users_name") : r.get("user_name");
        s.insert("comments", newRow(s, "comments", "goods_id", "", "store_id", "", col, r.get(col),
                "user_id", r.get("user_id"), "user_name", name, "content", r.get("content"), "create_time", now()));
        return code(200);
    }

    static Object modifyPwd(Req r, Store s, String col) {
        Map<String, String> u = user(s, r);
        if (u == null || r.get("newpwd").isEmpty()) return code(400);
        if (!u.get(col).equals(r.get("oldpwd"))) return code(406);
        u.put(col, r.get("newpwd"));
        return code(200);
    }

    static Map<String, String> recharge(Req r, Store s, String title, String type) {
        Map<String, String> u = user(s, r);
        double m = num(r.get("money"), 0);
        if (u == null || m <= 0) return null;
        return s.insert("recharge", newRow(s, "recharge", "userid", u.get("user_id"), "username", u.get("users_name"),
                "ordid", "CZ" + now() + String.format("%04d", s.table("recharge").size() + 1), "ordtime", now(),
                "ordtitle", title, "ordfee", money(m), "ordstatus", "0", "payment_type", type));
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    static String day(String unixSeconds) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date((long) num(unixSeconds, 0) * 1000));
    }

    // ---- the routes -------------------------------------------------------------------------

    static {
        // start, user, auth
        on("system/control", (r, s) -> {
            Map<String, String> v = s.table("versions").get(s.table("versions").size() - 1);
            return r.get("versions").equals(v.get("version")) ? code(200)
                    : obj("code", 400, "version", v.get("version"), "url", v.get("url"));
        });
        on("member/member_info", (r, s) -> {
            Map<String, String> u = user(s, r);
            return u == null ? code(400) : pick(u, "user_id", "users_name", "mobile", "face", "nickname", "email", "iscompany");
        });
        on("member/gold", (r, s) -> {
            Map<String, String> u = user(s, r);
            return u == null ? code(400) : pick(u, "money", "total_gold", "gold_matchs", "gold_now", "consumption", "prev_day_gold");
        });
        on("login/login", (r, s) -> {
            Map<String, String> u = s.find("users", "users_name", r.get("user_name"));
            if (u == null || !u.get("password").equals(r.get("password"))) return code(400);
            if (!"1".equals(u.get("audit"))) return code(403); // a company awaiting the admin's review
            return obj("code", 200, "user_id", u.get("user_id"));
        });
        on("login/login_pwd", (r, s) -> {
            Map<String, String> u = user(s, r);
            if (u == null || !u.get("upwd").equals(r.get("upwd"))) return code(400);
            return obj("code", 200, "iscompany", intOf(u.get("iscompany")));
        });
        on("agemts/login", (r, s) -> {
            Map<String, String> a = s.find("agents", "username", r.get("username"));
            if (a == null || !a.get("password").equals(r.get("password"))) return code(400);
            return obj("code", 200, "agemts_id", a.get("id"));
        });
        on("login/get_sms", (r, s) -> {
            if (!r.get("phone").matches("\\d{11}")) return code(400);
            String c = String.valueOf(100000 + new Random().nextInt(900000)); // the server makes the code and texts it
            s.insert("sms", newRow(s, "sms", "phone", r.get("phone"), "code", c, "text", "验证码：" + c));
            return code(200);
        });
        on("login/register", (r, s) -> {
            String typed = r.get("sms_captcha"), reco = r.get("reco_name"), recoCode = r.get("reco_code");
            boolean company = r.get("iscompany").equals("1");
            if (typed.isEmpty()) return code(404);
            if (!smsOk(s, r.get("mobile"), typed)) return code(406);
            if (!recoCode.equals("1") && !recoCode.equals("2")) return code(410);
            if (reco.isEmpty()) return code(407);
            Map<String, String> referrer = recoCode.equals("1") ? s.find("agents", "username", reco)
                    : s.find("users", "users_name", reco);
            if (referrer == null || (recoCode.equals("2") && !isMerchant(referrer))) return code(408);
            if (r.get("users_name").isEmpty() || r.get("password").isEmpty() || r.get("upwd").isEmpty()) return code(400);
            if (s.find("users", "users_name", r.get("users_name")) != null || s.find("users", "mobile", r.get("mobile")) != null)
                return code(405);
            String[] proof = r.files.get("proof");
            if (company && proof == null) return code(409);
            if (company && proof[1].equals("0")) return code(403);
            Map<String, String> u = s.insert("users", newRow(s, "users", "users_name", r.get("users_name"),
                    "password", r.get("password"), "upwd", r.get("upwd"), "mobile", r.get("mobile"), "money", "0.00",
                    "gold_now", "0", "total_gold", "0", "gold_matchs", "0", "consumption", "0.00", "prev_day_gold", "0",
                    "iscompany", company ? "1" : "0", "audit", company ? "0" : "1", "offline", r.get("offline"),
                    "reg_money", r.get("reg_money"), "reco_name", reco, "reco_code", recoCode, "reg_time", now()));
            if (company) u.put("proof", "proof/" + u.get("user_id") + "_" + proof[0]);
            if (company) u.put("proof_size", proof[1]);
            return code(200);
        });
        on("member/updepassword", (r, s) -> {
            if (r.get("sms_captcha").isEmpty()) return code(404);
            if (!smsOk(s, r.get("mobile"), r.get("sms_captcha"))) return code(406);
            Map<String, String> u = s.find("users", "users_name", r.get("users_name"));
            if (u == null) return code(408);
            if (!u.get("mobile").equals(r.get("mobile")) || r.get("password").isEmpty()) return code(400);
            u.put("password", r.get("password"));
            if (!r.get("upwd").isEmpty()) u.put("upwd", r.get("upwd"));
            return code(200);
        });
        on("login/forget_password", (r, s) -> {
            if (r.get("users_name").isEmpty() && r.get("mobile").isEmpty()) return code(401);
            if (r.get("codes").isEmpty()) return code(404);
            Map<String, String> u = s.find("users", "users_name", r.get("users_name"));
            if (u == null) return code(408);
            if (!u.get("mobile").equals(r.get("mobile"))) return code(406);
            if (!smsOk(s, r.get("mobile"), r.get("codes"))) return code(400);
            if (r.get("password").isEmpty()) return code(400);
            u.put("password", r.get("password")); // the password the member chose
            if (!r.get("upwd").isEmpty()) u.put("upwd", r.get("upwd"));
            return code(200);
        });
        on("member/doModifyPwd", (r, s) -> modifyPwd(r, s, "password"));
        on("member/doModifySecPwd", (r, s) -> modifyPwd(r, s, "upwd"));

        // home and catalog
        on("goods/banner", (r, s) -> map(s.table("banners"), b -> pick(b, "id", "path")));
        on("goods/big_fen", (r, s) -> map(s.where("categories", "pid", "0"), c -> pick(c, "cate_id=id", "cate_name", "pic")));
        on("news/news", (r, s) -> map(s.table("news"), n -> pick(n, "id", "title")));
        on("news/news_deta", (r, s) -> {
            Map<String, String> n = s.find("news", "id", r.get("id"));
            return n == null ? null : Raw.html(n.get("title"), "<h3>" + esc(n.get("title")) + "</h3><div>" + esc(n.get("content")) + "</div>");
        });
        on("goods/hot_goods", (r, s) -> map(page(sorted(goodsOf(s, "0"), "seller_num"), r), Routes::goodsCell));
        on("system/fujin", (r, s) -> {
            String place = city(r.get("add"));
            List<Object> data = new ArrayList<>();
            for (Map<String, String> u : merchants(s))
                if (!place.isEmpty() && (city(u.get("city")).equals(place) || u.get("add").contains(place))) data.add(storeCell(u));
            return obj("code", data.isEmpty() ? "400" : "200", "msg", data.isEmpty() ? "暂无商家" : "ok", "data", data);
        });
        on("goods/orders", (r, s) -> {
            List<Object> paid = new ArrayList<>();
            for (Map<String, String> o : newestFirst(s.table("orders"))) {
                Map<String, String> b = s.find("users", "user_id", o.get("user_id"));
                if (intOf(o.get("order_state")) >= 20 && b != null && paid.size() < 10)
                    paid.add(obj("users_name", b.get("users_name"), "money", o.get("order_amount")));
            }
            List<Map<String, String>> users = newestFirst(s.table("users"));
            return obj("member", map(users.subList(0, Math.min(10, users.size())), u -> pick(u, "users_name", "iscompany")), "order", paid);
        });
        on("goods/love", (r, s) -> {
            int members = 0;
            double love = 0, fee = 0;
            for (Map<String, String> u : s.table("users")) {
                if ("0".equals(u.get("iscompany"))) members++;
                love += num(u.get("gold_matchs"), 0);
            }
            for (Map<String, String> o : s.where("orders", "score", "0")) if (intOf(o.get("order_state")) >= 20) fee += num(o.get("order_amount"), 0);
            return obj("love", points(love), "iscompany", String.valueOf(merchants(s).size()), "member", String.valueOf(members), "ordfee", money(fee));
        });
        on("goods/fen", (r, s) -> map(s.where("categories", "pid", "0"), c -> {
            Map<String, Object> m = pick(c, "cate_id=id", "cate_name", "pic");
            m.put("son", map(s.where("categories", "pid", c.get("id")), k -> pick(k, "cate_id=id", "cate_name", "pic")));
            return m;
        }));
        on("goods/goods_lists", (r, s) -> catGoods(r, s, "0"));
        on("goods/exchange_goods_list", (r, s) -> catGoods(r, s, "1"));
        on("goods/search", (r, s) -> search(r, s, "0"));
        on("goods/exchange_search", (r, s) -> search(r, s, "1"));
        on("goods/list_goods", (r, s) -> map(page(s.where("goods", "shop_id", r.get("user_id")), r), Routes::goodsCell));
        on("goods/store_goods", (r, s) -> map(s.where("goods", "shop_id", r.get("user_id")), g -> goodsFull(s, g)));
        on("goods/add_goods", (r, s) -> {
            Map<String, String> u = user(s, r);
            for (String k : new String[]{"title", "mall_price", "cate_id", "intro", "guige", "num"}) if (r.get(k).isEmpty()) return code(400);
            if (!isMerchant(u) || num(r.get("mall_price"), -1) < 0 || s.find("categories", "id", r.get("cate_id")) == null) return code(400);
            s.insert("goods", newRow(s, "goods", "shop_id", u.get("user_id"), "cate_id", r.get("cate_id"), "exchange", "0",
                    "title", r.get("title"), "photo", "", "photos", "", "mall_price", money(num(r.get("mall_price"), 0)),
                    "score_price", "0", "guige", r.get("guige"), "intro", r.get("intro"), "love", "0", "sold_num", "0",
                    "num", String.valueOf(intOf(r.get("num"))), "create_time", now()));
            return code(200);
        });

        // goods detail, cart, checkout
        on("goods/goods_detail", (r, s) -> {
            Map<String, String> g = s.find("goods", "id", r.get("id"));
            if (g == null) return code(404);
            Map<String, Object> m = goodsFull(s, g);
            m.put("collect", s.where("collect", "user_id", r.get("user_id"), "goods_id", g.get("id")).isEmpty() ? 0 : 1);
            return m;
        });
        on("goods/detail_photo", (r, s) -> {
            Map<String, String> g = s.find("goods", "id", r.get("id"));
            if (g == null) return null;
            StringBuilder b = new StringBuilder("<h3>" + esc(g.get("title")) + "</h3><p>" + esc(g.get("intro")) + "</p>");
            for (String p : (g.get("photo") + "," + g.get("photos")).split(","))
                if (!p.isEmpty()) b.append("<img src=\"/Uploads/").append(esc(p)).append("\" width=\"100%\">");
            return Raw.html(g.get("title"), b.toString());
        });
        on("goods/goods_post", (r, s) -> comments(s, r, "goods_id"));
        on("goods/shop_post", (r, s) -> comments(s, r, "store_id"));
        on("member/add_shoucang", (r, s) -> {
            if (user(s, r) == null) return code(407);
            if (s.find("goods", "id", r.get("goods_id")) == null) return code(400);
            if (!s.where("collect", "user_id", r.get("user_id"), "goods_id", r.get("goods_id")).isEmpty()) return code(405);
            s.insert("collect", newRow(s, "collect", "user_id", r.get("user_id"), "goods_id", r.get("goods_id")));
            return code(200);
        });
        on("member/add_cart", (r, s) -> {
            int n = intOf(r.get("goods_num"));
            if (user(s, r) == null) return code(407);
            if (s.find("goods", "id", r.get("goods_id")) == null || n < 1) return code(400);
            List<Map<String, String>> had = s.where("cart", "user_id", r.get("user_id"), "goods_id", r.get("goods_id"));
            if (had.isEmpty()) s.insert("cart", newRow(s, "cart", "user_id", r.get("user_id"), "goods_id", r.get("goods_id"), "goods_num", String.valueOf(n)));
            else add(had.get(0), "goods_num", n, true);
            return code(200);
        });
        on("member/buy_now", (r, s) -> {
            Map<String, String> g = s.find("goods", "id", r.get("goods_id"));
            if (user(s, r) == null) return code(407);
            if (g == null || intOf(r.get("num")) < 1) return code(400);
            Map<String, Object> d = pick(g, "goods_id=id", "title", "score_price", "mall_price", "photo");
            d.put("buy_num", String.valueOf(intOf(r.get("num"))));
            return obj("code", 200, "data", d);
        });
        on("member/cart", (r, s) -> cart(s, r, "0"));
        on("member/exchange_cart", (r, s) -> cart(s, r, "1"));
        on("member/gouwuche_num", (r, s) -> {
            Map<String, String> c = s.find("cart", "id", r.get("order_id"));
            if (c == null || intOf(r.get("num")) < 1) return code(400);
            c.put("goods_num", String.valueOf(intOf(r.get("num"))));
            return code(200);
        });
        on("member/delect_gwc", (r, s) -> {
            List<Map<String, String>> c = s.where("cart", "id", r.get("order_id"), "user_id", r.get("user_id"));
            return c.isEmpty() ? code(400) : code(s.delete("cart", c.get(0)) ? 200 : 400);
        });
        on("member/shipping_address", Routes::addresses);
        on("member/confirm_order", Routes::confirm);
        on("member/exchange_confirm_order", Routes::confirm);
        on("member/account", (r, s) -> {
            List<Map<String, String>> goods = new ArrayList<>(), rows = new ArrayList<>();
            List<Integer> nums = new ArrayList<>();
            for (String id : r.get("order_id").split(",")) {
                List<Map<String, String>> c = s.where("cart", "id", id.trim(), "user_id", r.get("user_id"));
                Map<String, String> g = c.isEmpty() ? null : s.find("goods", "id", c.get(0).get("goods_id"));
                if (g == null) return code(400);
                goods.add(g);
                nums.add(intOf(c.get(0).get("goods_num")));
                rows.add(c.get(0));
            }
            Object answer = makeOrders(r, s, goods, nums);
            if (Integer.valueOf(200).equals(((Map<?, ?>) answer).get("code"))) for (Map<String, String> c : rows) s.delete("cart", c);
            return answer;
        });
        on("member/buy_now_account", (r, s) -> {
            Map<String, String> g = s.find("goods", "id", r.get("goods_id"));
            if (g == null) return code(400);
            return makeOrders(r, s, Collections.singletonList(g), Collections.singletonList(intOf(r.get("goods_num"))));
        });
        on("member/balance_payment", (r, s) -> pay(r, s, "0"));
        on("member/pay_sum", (r, s) -> pay(r, s, "1"));

        // orders
        on("carshop/orderlist", (r, s) -> orderList(r, s, "user_id", "0"));
        on("member/exchange_shopping_list", (r, s) -> orderList(r, s, "user_id", "1"));
        on("member/orderlist", (r, s) -> orderList(r, s, "shop_id", null)); // a merchant's sales
        on("goods/delete", (r, s) -> {
            List<Map<String, String>> os = r.get("score").isEmpty() ? s.where("orders", "order_sn", r.get("order_sn"))
                    : s.where("orders", "order_sn", r.get("order_sn"), "score", r.get("score"));
            if (os.isEmpty()) return code(603);
            for (Map<String, String> o : os) if (Arrays.asList("20", "30", "50").contains(o.get("order_state"))) return code(601);
            for (Map<String, String> o : os) {
                if (o.get("order_state").equals("10")) refund(s, o, false);
                s.delete("orders", o);
            }
            return code(602);
        });
        on("member/order_detail", (r, s) -> {
            Map<String, String> o = s.find("orders", "id", r.get("order_id"));
            if (o == null) return code(404);
            Map<String, Object> m = pick(o, "order_id=id", "goods_tupian=photo");
            m.putAll(o);
            m.remove("id");
            return m;
        });
        onMove("member/shipment_xiao", "10,20", "0", (r, s, o) -> { // cancel: back the stock and, if paid, the money
            refund(s, o, o.get("order_state").equals("20"));
            return null;
        });
        onMove("member/Delivergoods", "30", "40", (r, s, o) -> { // received: a cash order's money goes to the merchant
            Map<String, String> shop = s.find("users", "user_id", o.get("shop_id"));
            if (shop == null || !"0".equals(o.get("score"))) return null;
            add(shop, "money", num(o.get("order_amount"), 0), false);
            s.insert("fund_logs", newRow(s, "fund_logs", "user_id", shop.get("user_id"), "type", "order", "create_time", now(),
                    "intro", "订单收入 " + o.get("order_sn"), "money", o.get("order_amount")));
            return null;
        });
        onMove("member/order_refuse", "30", "50", null);
        onMove("member/o_refuse", "50", "0", (r, s, o) -> { // the merchant takes the refusal back: refund
            refund(s, o, true);
            return null;
        });
        onMove("member/shipment", "20", "30", Routes::shippingCode);
        onMove("member/update_shipping", "30", "30", Routes::shippingCode);
        on("member/add_goods_post", (r, s) -> addComment(r, s, "goods_id", s.find("goods", "id", r.get("goods_id")) != null));
        on("member/add_shop_post", (r, s) -> addComment(r, s, "store_id", isMerchant(s.find("users", "user_id", r.get("store_id")))));

        // merchants
        on("goods/merchant_list", (r, s) -> {
            List<Map<String, String>> l = new ArrayList<>();
            for (Map<String, String> u : merchants(s))
                if ((r.get("catename").isEmpty() || r.get("catename").equals(u.get("company_cate")))
                        && (r.get("pro").isEmpty() || u.get("pro").equals(r.get("pro")))
                        && (r.get("city").isEmpty() || city(u.get("city")).equals(city(r.get("city"))))) l.add(u);
            return map(page(l, r), Routes::storeCell);
        });
        on("json/hangye", (r, s) -> map(s.table("hangye"), h -> pick(h, "cate_id=id", "cate_name")));
        Route provinces = (r, s) -> map(s.where("regions", "pid", "0"), c -> pick(c, "id", "name", "pid"));
        on("city/sheng", provinces);
        on("json/sheng", provinces);
        Route children = (r, s) -> map(s.where("regions", "pid", r.get("id")), c -> pick(c, "id", "name", "pid"));
        on("city/shi", children);
        on("city/qv", children);
        on("member/merchant", (r, s) -> {
            Map<String, String> u = s.find("users", "user_id", r.get("id"));
            if (u == null || !"1".equals(u.get("iscompany"))) return code(404);
            Map<String, Object> d = storeCell(u);
            if ("".equals(d.get("company_cate"))) d.put("company_cate", null); // no saved category: null, as an unset column comes out
            d.put("collect", s.where("follow", "user_id", r.get("user_id"), "store_id", u.get("user_id")).isEmpty() ? 0 : 1);
            return obj("code", 200, "data", d);
        });
        on("member/merchant_intro", (r, s) -> {
            Map<String, String> u = s.find("users", "user_id", r.get("user_id"));
            if (u == null || !"1".equals(u.get("iscompany"))) return null;
            return Raw.html(u.get("company_name"), "<h3>" + esc(u.get("company_name")) + "</h3><p>联系人：" + esc(u.get("nickname"))
                    + "　电话：" + esc(u.get("mobile")) + "</p><p>地址：" + esc(u.get("add")) + "</p><div>" + esc(u.get("intro")) + "</div>");
        });
        on("member/add_collect_store", (r, s) -> {
            if (user(s, r) == null) return code(407);
            if (!isMerchant(s.find("users", "user_id", r.get("store_id")))) return code(400);
            if (!s.where("follow", "user_id", r.get("user_id"), "store_id", r.get("store_id")).isEmpty()) return code(405);
            s.insert("follow", newRow(s, "follow", "user_id", r.get("user_id"), "store_id", r.get("store_id")));
            return code(200);
        });
        on("member/update_merchant_info", (r, s) -> {
            Map<String, String> u = user(s, r);
            if (u == null || !"1".equals(u.get("iscompany"))) return code(400);
            for (String k : new String[]{"company_name", "mobile", "add", "nickname", "company_cate"}) if (r.get(k).isEmpty()) return code(400);
            for (String k : new String[]{"company_name", "mobile", "add", "nickname", "company_cate"}) u.put(k, r.get(k));
            return code(200);
        });
        on("member/get_user", (r, s) -> {
            Map<String, String> u = s.find("users", "users_name", r.get("username"));
            return u == null ? code(404) : obj("code", 200, "user_id", u.get("user_id"), "mobile", u.get("mobile"));
        });
        on("member/sceneorder", (r, s) -> {
            Map<String, String> shop = s.find("users", "user_id", r.get("store_id"));
            if (!isMerchant(shop)) return code(500);
            if (r.get("users_name").isEmpty()) return code(407);
            Map<String, String> buyer = s.find("users", "user_id", r.get("user_id"));
            if (buyer == null || !buyer.get("users_name").equals(r.get("users_name"))) return code(1999);
            if (buyer == shop) return code(404);
            if (!shop.get("upwd").equals(r.get("upwd"))) return code(406);
            double money = num(r.get("money"), 0), rate = num(r.get("benefit").replace("%", ""), -1) / 100;
            if (money <= 0 || rate <= 0) return code(409);
            double done = 0;
            for (Map<String, String> o : s.where("sceneorders", "store_id", shop.get("user_id")))
                if (day(o.get("create_time")).equals(today())) done += num(o.get("money"), 0);
            if (done + money > 20000) return code(408);
            double fee = money * rate; // the merchant pays the benefit share; the buyer gets it as points
            if (num(shop.get("money"), 0) < fee) return code(402);
            add(shop, "money", -fee, false);
            add(buyer, "consumption", money, false);
            add(buyer, "gold_now", fee, true);
            add(buyer, "total_gold", fee, true);
            s.insert("sceneorders", newRow(s, "sceneorders", "store_id", shop.get("user_id"), "user_id", buyer.get("user_id"),
                    "money", money(money), "benefit", r.get("benefit"), "fee", money(fee), "create_time", now()));
            s.insert("fund_logs", newRow(s, "fund_logs", "user_id", buyer.get("user_id"), "type", "return", "create_time", now(),
                    "intro", "线下消费返积分 " + shop.get("company_name"), "money", money(fee)));
            return code(200);
        });

        // favourites and follows
        on("member/collect", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : page(newestFirst(s.where("collect", "user_id", r.get("user_id"))), r)) {
                Map<String, String> g = s.find("goods", "id", c.get("goods_id"));
                if (g != null) out.add(obj("goods_id", g.get("id"), "goods", pick(g, "title", "love", "photo", "exchange", "mall_price", "score_price")));
            }
            return out;
        });
        on("member/update_collect", (r, s) -> {
            List<Map<String, String>> c = s.where("collect", "user_id", r.get("user_id"), "goods_id", r.get("goods_id"));
            return c.isEmpty() ? code(400) : code(s.delete("collect", c.get(0)) ? 200 : 400);
        });
        on("member/store_collect", (r, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> f : page(newestFirst(s.where("follow", "user_id", r.get("user_id"))), r)) {
                Map<String, String> u = s.find("users", "user_id", f.get("store_id"));
                if (u != null) out.add(obj("store_id", u.get("user_id"), "store", storeCell(u)));
            }
            return out;
        });
        on("member/delete_collect_store", (r, s) -> {
            List<Map<String, String>> f = s.where("follow", "user_id", r.get("user_id"), "store_id", r.get("store_id"));
            return f.isEmpty() ? code(400) : code(s.delete("follow", f.get(0)) ? 200 : 400);
        });

        // funds and bank card
        on("member/money_recharge", (r, s) -> map(page(newestFirst(s.where("recharge", "userid", r.get("user_id"))), r), c -> c));
        on("member/money_logs_voucher", (r, s) -> logs(r, s.where("voucher", "user_id", r.get("user_id")), "id", "state_time", "state", "money"));
        on("member/money_logs_return", (r, s) -> logs(r, s.where("fund_logs", "user_id", r.get("user_id"), "type", "return"),
                "id", "create_time", "intro", "money"));
        on("member/money_logs_order", (r, s) -> logs(r, s.where("fund_logs", "user_id", r.get("user_id"), "type", "order"),
                "id", "create_time", "intro", "money"));
        on("member/rank", (r, s) -> {
            Map<String, String> c = s.find("ranks", "user_id", r.get("user_id"));
            return pick(c == null ? new HashMap<String, String>() : c, "rank_num", "ranker", "rank_name", "rank_add");
        });
        on("member/rank_add", (r, s) -> {
            for (String k : new String[]{"rank_num", "ranker", "rank_name", "rank_add"}) if (r.get(k).isEmpty()) return code(402);
            if (user(s, r) == null) return code(401);
            Map<String, String> c = s.find("ranks", "user_id", r.get("user_id"));
            if (c == null) c = s.insert("ranks", newRow(s, "ranks", "user_id", r.get("user_id")));
            for (String k : new String[]{"rank_num", "ranker", "rank_name", "rank_add"}) c.put(k, r.get(k));
            return code(200);
        });
        on("member/rank_del", (r, s) -> code(s.delete("ranks", s.find("ranks", "user_id", r.get("user_id"))) ? 200 : 400));
        on("member/voucher", (r, s) -> {
            Map<String, String> u = user(s, r);
            double m = num(r.get("money"), 0);
            if (u == null || m <= 0) return code(400);
            if (s.find("ranks", "user_id", u.get("user_id")) == null) return code(403);
            if (num(u.get("money"), 0) < m) return code(402);
            add(u, "money", -m, false);
            s.insert("voucher", newRow(s, "voucher", "user_id", u.get("user_id"), "state_time", now(), "state", "0", "money", money(m)));
            return code(200);
        });
        on("pay/doalipay", (r, s) -> {
            Map<String, String> c = recharge(r, s, "在线充值", "alipay");
            return c == null ? code(400) : obj("code", 200, "trade_no", c.get("ordid"), "ordtotal_fee", c.get("ordfee"),
                    "ordsubject", "账户充值", "ordbody", "在线充值" + c.get("ordfee") + "元", "ordshow_url", "");
        });
        on("member/pay_xxcz", (r, s) -> recharge(r, s, "线下充值", "offline") == null ? code(400) : code(200));

        // profile and address
        on("member/member_information", (r, s) -> {
            Map<String, String> u = user(s, r);
            if (u == null) return code(400);
            boolean newPhone = r.p.containsKey("mobile") && !r.get("mobile").equals(u.get("mobile"));
            if (newPhone && !smsOk(s, r.get("mobile"), r.get("sms_captcha"))) return code(406); // a new phone needs its SMS code
            for (String k : new String[]{"nickname", "email", "mobile"}) if (r.p.containsKey(k)) u.put(k, r.get(k));
            String[] face = r.files.get("face");
            if (face != null) u.put("face", "face/" + u.get("user_id") + "_" + face[0]);
            if (face != null) u.put("face_size", face[1]);
            return code(200);
        });
        on("member/id_card", (r, s) -> {
            Map<String, String> u = user(s, r);
            return obj("id_card", u == null || u.get("id_card").isEmpty() ? null : u.get("id_card"));
        });
        on("member/id_card_add", (r, s) -> {
            Map<String, String> u = user(s, r);
            String card = r.get("id_card");
            if (u == null || !card.matches("\\d{17}[\\dXx]")) return code(400);
            Map<String, String> other = s.find("users", "id_card", card);
            if (other != null && other != u) return code(405);
            u.put("id_card", card);
            u.put("id_card_state", "0"); // awaiting review
            return code(200);
        });
        on("json/address", (r, s) -> saveAddress(r, s, null));
        on("json/updata_ress", (r, s) -> {
            List<Map<String, String>> a = s.where("address", "id", r.get("id"), "user_id", r.get("user_id"));
            return a.isEmpty() ? code(400) : saveAddress(r, s, a.get(0));
        });
        on("json/member_flea", Routes::addresses);
        on("json/del_flea", (r, s) -> {
            List<Map<String, String>> a = s.where("address", "id", r.get("id"), "user_id", r.get("user_id"));
            if (a.isEmpty()) return code(400);
            s.delete("address", a.get(0));
            List<Map<String, String>> rest = s.where("address", "user_id", r.get("user_id"));
            if ("1".equals(a.get(0).get("is_default")) && !rest.isEmpty()) rest.get(0).put("is_default", "1");
            return code(200);
        });
        on("json/default_ress", (r, s) -> {
            List<Map<String, String>> a = s.where("address", "id", r.get("id"), "user_id", r.get("user_id"));
            if (a.isEmpty()) return code(400);
            for (Map<String, String> o : s.where("address", "user_id", r.get("user_id"))) o.put("is_default", o == a.get(0) ? "1" : "0");
            return code(200);
        });
    }
}
