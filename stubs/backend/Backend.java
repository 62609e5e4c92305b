// Stand-in for the app's server, which can't be had here: a small in-memory backend on loopback (the
// JDK's com.sun.net.httpserver) with the calls the app makes. Each answer is {statusCode, message,
// content}: statusCode 1 for success, 0 for a refusal with its message. The app reaches it through the
// http.proxyHost/http.proxyPort settings, so it routes on the request's path alone.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Backend {

    private static final String SUBJECT = "VIP会员(一年)";
    private static final String PRICE = "30";

    private final HttpServer server;
    private final Random random = new Random();
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> services = List.of(
            Map.of("name", "手机号定位", "url", "http://api.example/service/phone.html"),
            Map.of("name", "基站定位", "url", "http://api.example/service/cell.html"),
            Map.of("name", "IP定位", "url", "http://api.example/service/ip.html"));

    /** Listens on the loopback address; port 0 takes a free one. */
    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in on port " + new Backend(Integer.parseInt(args[0])).port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), params);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/message/sendcode.do": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(params.get("telphone"), code);
                return reply(1, "验证码已发送", Map.of("code", code));
            }
            case "/api/user/register.do": {
                if (!codeSent(params.get("name"), params.get("code"))) {
                    return reply(0, "验证码不正确", null);
                }
                if (find("telphone", params.get("name")) != null) {
                    return reply(0, "该手机号已注册", null);
                }
                Map<String, Object> user = newUser();
                user.put("name", params.get("name"));
                user.put("telphone", params.get("name"));
                user.put("pwd", params.get("pwd"));
                return reply(1, "注册成功", user);
            }
            case "/api/user/forgetPwd.do": {
                if (!codeSent(params.get("telphone"), params.get("code"))) {
                    return reply(0, "验证码不正确", null);
                }
                Map<String, Object> user = find("telphone", params.get("telphone"));
                if (user == null) {
                    return reply(0, "该手机号未注册", null);
                }
                user.put("pwd", params.get("pwd"));
                return reply(1, "密码已修改", user);
            }
            case "/api/user/loginByWechat.do":
                return login(params, "wechartOpenid", "wechartNickname", "wechartHeadimgurl", "wechartSex");
            case "/api/user/loginByQQ.do":
                return login(params, "qqOpenid", "qqNickname", "figureurlQq1", "qqSex");
            case "/api/getAlipayDesr.do":
                return reply(1, "", Map.of("alipaySubject", SUBJECT, "rechargeMoney", PRICE));
            case "/api/pay/goPay.do": {
                Map<String, Object> user = find("id", params.get("uid"));
                if (user == null) {
                    return reply(0, "用户不存在", null);
                }
                String tradeNo = System.currentTimeMillis() + "" + (orders.size() + 1);
                orders.put(tradeNo, user);
                String orderInfo = "out_trade_no=" + tradeNo + "&subject=" + SUBJECT + "&total_amount=" + PRICE;
                return reply(1, "", Map.of("orderInfoStr", orderInfo, "outTradeNo", tradeNo));
            }
            case "/api/pay/paySuccessVerify.do": {
                Map<String, Object> user = orders.get(parse(params.getOrDefault("result", "")).get("out_trade_no"));
                if (user == null) {
                    return reply(0, "订单不存在", null);
                }
                user.put("vipFlag", "1");
                return reply(1, "支付成功", user);
            }
            case "/api/categorylist.do":
                return reply(1, "", services);
            default:
                return null;
        }
    }

    /** A known openid finds its user, else a new one is made; the profile is kept as given. */
    private Map<String, Object> login(Map<String, String> params, String openidKey, String... profileKeys) {
        String openid = params.get(openidKey);
        Map<String, Object> user = find(openidKey, openid);
        if (user == null) {
            user = newUser();
            user.put(openidKey, openid);
        }
        for (String key : profileKeys) {
            user.put(key, params.get(key));
        }
        return reply(1, "登录成功", user);
    }

    /** The phone proves itself with the last code sent to it. */
    private boolean codeSent(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private Map<String, Object> newUser() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", users.size() + 1);
        user.put("vipFlag", "0");
        users.add(user);
        return user;
    }

    private Map<String, Object> find(String key, String value) {
        for (Map<String, Object> user : users) {
            if (user.containsKey(key) && String.valueOf(user.get(key)).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int statusCode, String message, Object content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("statusCode", statusCode);
        reply.put("message", message);
        reply.put("content", content);
        return reply;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
