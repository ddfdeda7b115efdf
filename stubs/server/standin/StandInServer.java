// Stand-in for the app's backend and the parties behind it (SMS gateway, customers, OSS storage, download host), and,
// as the plain-HTTP proxy, for the demos' outside hosts: a JDK HttpServer with in-memory state (Store); every answer is
// computed from that state and the request.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

/** 服务入口：启动/停止、路由、令牌与签名校验、JSON 与错误应答。 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Store S = new Store();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    static {
        AccountHandlers.register();
        OrderHandlers.register();
        WalletHandlers.register();
        ApplyHandlers.register();
        CommentHandlers.register();
        DemoHandlers.register();
        route("POST", "standin/reset", false, r -> {
            S.reset();
            return msg("已重置");
        });
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    /** 4xx 应答 {"error":..,"status":..} */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** 非 JSON 应答（文本、HTML、文件、图片、OSS） */
    static final class Raw {
        int code = 200;
        /** 大于 0 时按 16 KiB 分块发送，每块间隔 pace 毫秒 */
        int pace;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final List<String[]> pairs = new ArrayList<>();
        final byte[] body;
        String user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null && !raw.isEmpty()) {
                for (String s : raw.split("&")) {
                    int i = s.indexOf('=');
                    pairs.add(new String[]{dec(i < 0 ? s : s.substring(0, i)), i < 0 ? null : dec(s.substring(i + 1))});
                }
            }
            body = readAll(ex.getRequestBody());
        }

        String q(String name) {
            for (String[] p : pairs) if (p[0].equals(name)) return p[1];
            return null;
        }

        String need(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) throw fail(400, "缺少参数 " + name);
            return v;
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail(400, "参数有误 " + name);
            }
        }

        double qd(String name) {
            try {
                return Double.parseDouble(need(name));
            } catch (NumberFormatException e) {
                throw fail(400, "参数有误 " + name);
            }
        }

        JsonObject json() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw fail(400, "请求体不是 JSON 对象");
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    static void route(String method, String path, boolean auth, Handler h) {
        ROUTES.put(method + " " + path, new Route(auth, h));
    }

    static Fail fail(int status, String msg) {
        return new Fail(status, msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** SingleMessage {"msg":..} */
    static Map<String, Object> msg(String m) {
        return map("msg", m);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 按 TokenInterceptor 的算法重算 sign：按位置取前「不同参数名个数」个参数名，各取首个值，非空的 "k=v" 排序后以 & 连接做 SHA-1。 */
    static boolean signOk(List<String[]> pairs) {
        String sign = null;
        List<String[]> ps = new ArrayList<>();
        for (String[] p : pairs) {
            if ("sign".equals(p[0])) sign = p[1];
            else ps.add(p);
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String[] p : ps) names.add(p[0]);
        List<String> parts = new ArrayList<>();
        for (int n = 0; n < names.size(); n++) {
            String name = ps.get(n)[0], value = null;
            for (String[] p : ps) {
                if (p[0].equals(name)) {
                    value = p[1];
                    break;
                }
            }
            if (value != null && !value.isEmpty()) parts.add(name + "=" + value);
        }
        Collections.sort(parts);
        return hex("SHA-1", String.join("&", parts).getBytes(StandardCharsets.UTF_8)).equals(sign);
    }

    private static void dispatch(HttpExchange ex) {
        try {
            Object out;
            int code = 200;
            try {
                Req r = new Req(ex);
                String host = r.header("Host");
                if (host != null && !S.base.equals("http://" + host + "/")) {
                    out = DemoHandlers.outside(r);
                } else if ("PUT".equals(r.method)) {
                    synchronized (S) {
                        out = ApplyHandlers.ossPut(r);
                    }
                } else {
                    Route rt = ROUTES.get(r.method + " " + r.path);
                    if (rt == null) rt = ROUTES.get(r.method + " " + r.path.replaceFirst("/.*", "/*"));
                    if (rt == null) {
                        synchronized (S) {
                            out = "GET".equals(r.method) ? ApplyHandlers.ossGet(r) : null;
                        }
                        if (out == null) throw fail(404, "接口不存在：" + r.method + " /" + r.path);
                    } else {
                        synchronized (S) {
                            if (rt.auth) {
                                String token = r.header("Authorization");
                                r.user = token == null ? null : S.tokens.get(token);
                                if (r.user == null) throw fail(401, "loginError");
                                if (!r.pairs.isEmpty() && !signOk(r.pairs)) throw fail(400, "签名错误");
                            }
                            out = rt.h.handle(r);
                        }
                    }
                }
            } catch (Fail f) {
                code = f.status;
                out = map("error", f.getMessage(), "status", f.status);
            } catch (Exception e) {
                code = 500;
                out = map("error", String.valueOf(e), "status", 500);
            }
            Raw raw;
            if (out instanceof Raw) raw = (Raw) out;
            else if (out instanceof String)
                raw = new Raw("text/plain;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else raw = new Raw("application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            if (code != 200) raw.code = code;
            if (raw.type != null) ex.getResponseHeaders().set("Content-Type", raw.type);
            // 不保持连接：JDK HttpServer 复用连接时下一请求可能延迟数百毫秒，打乱并发请求的应答顺序
            ex.getResponseHeaders().set("Connection", "close");
            for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                for (int i = 0; i < raw.body.length; i += 16384) {
                    os.write(raw.body, i, Math.min(16384, raw.body.length - i));
                    if (raw.pace > 0) {
                        os.flush();
                        LockSupport.parkNanos(raw.pace * 1000000L);
                    }
                }
            }
        } catch (IOException ignored) {
            // 客户端已断开（如下载暂停）
        } finally {
            ex.close();
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /**
     * 在 127.0.0.1 上启动（port 为 0 时取空闲端口），恢复种子数据，返回端口；未设置 api.base 时设为本服务地址。
     * http 代理设置指向本服务，替外部主机应答（https 不变）。
     */
    public static synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StandInServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        int p = server.getAddress().getPort();
        synchronized (S) {
            S.base = "http://127.0.0.1:" + p + "/";
            S.reset();
        }
        if (System.getProperty("api.base") == null) System.setProperty("api.base", S.base);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(p));
        return p;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** 每个 JVM 只启动一个服务（系统属性 standin.base 作标记，多个类加载器也只启动一次），返回其地址。 */
    public static synchronized String ensureStarted() {
        String base = System.getProperty("standin.base");
        if (base == null) {
            start(0);
            base = S.base;
            System.setProperty("standin.base", base);
        }
        return base;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
