package com.prisator.partner.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the HTTP
 * server. JDK {@code com.sun.net.httpserver} on 127.0.0.1 at a free port; it speaks the app's
 * protocol: form POSTs (UTF-8) to {@code mobile/login}, {@code mobile/easyLogin},
 * {@code mobile/logout}, {@code mobile/fpwd/*}, {@code mobile/invoke} ({@code param} JSON with
 * {@code command_id}, dispatched through the {@link Registry} that {@link Areas} fills), the
 * version check at {@code POST /}, the banner at {@code GET config/checkJLInfo}, the APK at
 * {@code GET download/app.apk} and stored files at {@code GET files/<name>}.
 *
 * <p>Point the app at it before RetrofitClient is first built: {@code AppConfig.agentUrl},
 * {@code AppConfig.openApiUrl} and {@code RetrofitClient.baseUrl} all = {@link #url()}. Every
 * answer is a JSON envelope with HTTP 200 (404 for an unknown path). Each request is recorded
 * ({@link #requests()}, {@link #lastParam(String)}) so tests can check what the app sent.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Registry registry = new Registry();
    private final List<JsonObject> requests = new ArrayList<>();
    private HttpServer http;
    private volatile String base;

    public StubServer() {
        this(new Store());
    }

    public StubServer(Store store) {
        this.store = store;
        Areas.registerAll(registry, store);
    }

    public Store store() {
        return store;
    }

    public Registry registry() {
        return registry;
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public synchronized StubServer start() {
        return start(0);
    }

    public synchronized StubServer start(int port) {
        if (http != null) {
            return this;
        }
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::exchange);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.baseUrl = base;
        return this;
    }

    /** Stops serving. Not under the lock: HttpServer.stop waits for the request thread. */
    public void stop() {
        HttpServer h;
        synchronized (this) {
            h = http;
            http = null;
        }
        if (h != null) {
            h.stop(0);
        }
    }

    public synchronized int port() {
        if (http == null) {
            throw new IllegalStateException("not started");
        }
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        if (base == null) {
            throw new IllegalStateException("not started");
        }
        return base;
    }

    /** Each request so far: {@code {method, path, form{...}, command_id?, param?}}, oldest first. */
    public List<JsonObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The {@code param} JSON of the latest invoke with that command_id, or null. */
    public JsonObject lastParam(String commandId) {
        List<JsonObject> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            if (commandId.equals(Params.opt(r, "command_id", null))) {
                return r.getAsJsonObject("param");
            }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
            record(ex.getRequestMethod(), path, form);

            if ("/download/app.apk".equals(path)) {
                send(ex, 200, "application/vnd.android.package-archive", store.apk);
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/files/".length()));
                }
                if (file != null) {
                    send(ex, 200, contentType(path), file);
                    return;
                }
            }
            JsonObject answer;
            synchronized (store) {
                answer = answer(path, form);
            }
            int status = answer == null ? 404 : 200;
            if (answer == null) {
                answer = Envelope.error(Envelope.NOT_FOUND, "接口不存在: " + path);
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The envelope for a path, or null for an unknown path. */
    private JsonObject answer(String path, Map<String, String> form) {
        try {
            switch (path) {
                case "/mobile/login":
                    return SessionEndpoints.login(store, form);
                case "/mobile/easyLogin":
                    return SessionEndpoints.easyLogin(store, form);
                case "/mobile/logout":
                    return SessionEndpoints.logout(store, form);
                case "/mobile/fpwd/send":
                    return SessionEndpoints.send(store, form);
                case "/mobile/fpwd/verify":
                    return SessionEndpoints.verify(store, form);
                case "/mobile/fpwd/reset":
                    return SessionEndpoints.reset(store, form);
                case "/mobile/invoke":
                    return invoke(form);
                case "/config/checkJLInfo":
                    return AppInfoEndpoints.banner(store, url());
                default:
                    if ("/".equals(path) || path.startsWith("/access/basedata/")) {
                        return AppInfoEndpoints.version(store, form, url());
                    }
                    return null;
            }
        } catch (StubError e) {
            return Envelope.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Envelope.error(Envelope.SERVER_ERROR, "服务器内部错误: " + e);
        }
    }

    /** token → session (else M0), param → command_id → handler (else an error envelope). */
    private JsonObject invoke(Map<String, String> form) {
        Session session = SessionEndpoints.session(store, form);
        JsonObject param = Params.json(form, "param");
        String commandId = Params.req(param, "command_id");
        Handler handler = registry.get(commandId);
        if (handler == null) {
            throw new StubError(Envelope.UNKNOWN_COMMAND, "未知命令: " + commandId);
        }
        JsonObject answer = handler.handle(store, session, param);
        if (answer == null) {
            return Envelope.ok();
        }
        if (!answer.has("ret_code")) {
            answer.addProperty("ret_code", Envelope.OK);
            if (!answer.has("ret_msg")) {
                answer.addProperty("ret_msg", "成功");
            }
        }
        return answer;
    }

    private void record(String method, String path, Map<String, String> form) {
        JsonObject r = new JsonObject();
        r.addProperty("method", method);
        r.addProperty("path", path);
        JsonObject f = new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            f.addProperty(e.getKey(), e.getValue());
        }
        r.add("form", f);
        if (form.containsKey("param")) {
            try {
                JsonObject param = Params.json(form, "param");
                r.add("param", param);
                if (param.has("command_id")) {
                    r.add("command_id", param.get("command_id"));
                }
            } catch (StubError ignored) {
                // not JSON: the answer says so
            }
        }
        synchronized (requests) {
            requests.add(r);
        }
    }

    private static void parseForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                form.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".html")) {
            return "text/html;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    /** Runs the server alone: prints its URL (port from the first argument, else a free one). */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.url());
        System.err.println("agent login " + Store.AGENT_ACCOUNT + " / " + Store.PASSWORD
                + ", staff login " + Store.STAFF_ACCOUNT + " / " + Store.PASSWORD
                + " (the app sends the MD5 hex " + Store.PASSWORD_HASH + ")");
        Thread.currentThread().join();
    }
}
