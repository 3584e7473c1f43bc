// Stand-in for the platform's account and payment server (a sign-in and billing service, not
// rebuilt here): a plain HTTP server on 127.0.0.1 that keeps its accounts in memory and computes
// each reply from the request that HttpControl and OsHttpRequest send. Success carries the code
// the SDK waits for; an error is a reply with another code and a "message". Billing answers
// unpaid. The port is the system property platform.port, by default 18080, the port of the string
// login_url.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.List;

public class PlatformServer {
    private static final int ERROR = 400;

    private final HttpServer server;
    private final List<JsonObject> activations = new ArrayList<JsonObject>();
    private final List<Account> accounts = new ArrayList<Account>();

    private static class Account {
        int id;
        String name;
        String password;
        String email;
        String platform;
        String platformId;
    }

    public PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                Integer.getInteger("platform.port", 18080)), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The device fields of each activation received, oldest first. */
    public synchronized List<JsonObject> activations() {
        return new ArrayList<JsonObject>(activations);
    }

    /** Whether the order is paid. Billing is not rebuilt here: every order is unpaid. */
    protected boolean isPaid(String gameCode, String cpOrderId) {
        return false;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject request;
        if ("POST".equals(exchange.getRequestMethod())) {
            request = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
        } else {
            request = query(exchange.getRequestURI().getRawQuery());
        }
        JsonObject reply = reply(path, request);
        byte[] body = reply == null ? new byte[0] : reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized JsonObject reply(String path, JsonObject q) {
        Account account;
        switch (path) {
            case "activate/create":
                activations.add(q);
                return code(200);
            case "payPayment/dynamic_items":
                JsonArray channels = new JsonArray();
                for (String channel : new String[]{"S00005", "S00006"}) {
                    JsonObject item = new JsonObject();
                    item.addProperty("channel", channel);
                    channels.add(item);
                }
                JsonObject items = code(2000);
                items.add("channels", channels);
                return items;
            case "users/addPlatFormUserReg":
                account = byPlatform(text(q, "platform"), text(q, "platform_id"));
                if (account == null) {
                    account = create(null, null, null);
                    account.platform = text(q, "platform");
                    account.platformId = text(q, "platform_id");
                }
                return user(account);
            case "userReg/addUserReg":
                if (byName(text(q, "username")) != null) {
                    return error("用户名已存在");
                }
                return user(create(text(q, "username"), text(q, "userpwd"), text(q, "email")));
            case "users/userLogin":
                account = byName(text(q, "username"));
                if (account == null || !account.password.equals(text(q, "userpwd"))) {
                    return error("用户名或密码错误");
                }
                return user(account);
            case "userReg/updateBindUser":
                if (byName(text(q, "username")) != null) {
                    return error("用户名已存在");
                }
                account = byPlatform(text(q, "platform"), text(q, "platform_id"));
                if (account == null) {
                    return error("游客账号不存在");
                }
                account.name = text(q, "username");
                account.password = text(q, "userpwd");
                account.email = text(q, "email");
                return code(200);
            case "userReg/updateResetUserPwd":
                // A real server would mail a new password; this one mails nothing.
                account = byName(text(q, "username"));
                if (account == null || account.email == null || !account.email.equals(text(q, "email"))) {
                    return error("用户名与邮箱不匹配");
                }
                return code(200);
            case "userReg/updateUserPwd":
                account = byName(text(q, "username"));
                if (account == null || !account.password.equals(text(q, "olduserpwd"))) {
                    return error("用户名或旧密码错误");
                }
                account.password = text(q, "userpwd");
                return code(200);
            case "payPayment/queryOrder":
                return isPaid(text(q, "gameCode"), text(q, "cpOrderId")) ? code(200) : error("订单未支付");
            default:
                return null;
        }
    }

    private Account create(String name, String password, String email) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.name = name;
        account.password = password;
        account.email = email;
        accounts.add(account);
        return account;
    }

    private Account byName(String name) {
        for (Account account : accounts) {
            if (name != null && name.equals(account.name)) {
                return account;
            }
        }
        return null;
    }

    private Account byPlatform(String platform, String platformId) {
        for (Account account : accounts) {
            if (platform != null && platform.equals(account.platform)
                    && platformId != null && platformId.equals(account.platformId)) {
                return account;
            }
        }
        return null;
    }

    private static JsonObject code(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        return reply;
    }

    private static JsonObject user(Account account) {
        JsonObject reply = code(200);
        reply.addProperty("userid", account.id);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = code(ERROR);
        reply.addProperty("message", message);
        return reply;
    }

    private static String text(JsonObject q, String key) {
        JsonElement value = q.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject query(String rawQuery) throws IOException {
        JsonObject q = new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int size;
        while ((size = in.read(buffer)) != -1) {
            out.write(buffer, 0, size);
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
