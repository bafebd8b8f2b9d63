/*
 * Stand-in for the app's two servers: the REST server (sign-in, activation, configuration, users,
 * operations: app/auth/AuthApi, app/services/OperationsApi) and the groups server
 * (app/groups/GroupApi). One JDK HttpServer on 127.0.0.1 with a free port, state in memory, every
 * answer computed from what it stored (RestApi, GroupsApi). Tests: StandInServer.start() then
 * applySettings(); the start command: main().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import standin.keystore.AndroidKeyStoreProvider;

public final class StandInServer implements AutoCloseable {
    /** The settings the app reads (System properties), see README "Settings". */
    public static final String REST_BASE = "syteza.restBaseUrl";
    public static final String GROUPS_BASE = "syteza.groupsBaseUrl";
    public static final String SIGNING_CERT = "syteza.responseSigningCert";
    public static final String ACTIVATION_CERT = "syteza.activationCert";
    public static final String CA_CERT = "syteza.caCert";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Pki pki = new Pki();
    public final RestApi rest;
    public final GroupsApi groups;
    private final HttpServer http;
    /** While set, both servers answer every call with 500 (an internal failure). */
    public volatile boolean failing;

    private StandInServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        rest = new RestApi(this);
        groups = new GroupsApi(this);
        http.createContext("/rest/", ex -> serve(ex, "/rest/", true));
        http.createContext("/api/v1/groups/", ex -> serve(ex, "/api/v1/groups/", false));
        http.start();
    }

    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String restBaseUrl() {
        return "http://127.0.0.1:" + port() + "/rest/";
    }

    public String groupsBaseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v1/groups/";
    }

    /** Points the app at this server: the five settings as System properties. */
    public StandInServer applySettings() {
        System.setProperty(REST_BASE, restBaseUrl());
        System.setProperty(GROUPS_BASE, groupsBaseUrl());
        System.setProperty(SIGNING_CERT, Pki.b64(pki.signingCert));
        System.setProperty(ACTIVATION_CERT, Pki.b64(pki.activationCert));
        System.setProperty(CA_CERT, Pki.b64(pki.caCert));
        return this;
    }

    /** The host side of the device key store: registers the in-memory "AndroidKeyStore" provider first. */
    public static void registerKeyStore() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.insertProviderAt(new AndroidKeyStoreProvider(), 1);
    }

    @Override
    public void close() {
        http.stop(0);
    }

    /**
     * Start command: starts the server, sets the settings, registers the key store, then runs the
     * JUnit classes named in args (e.g. the app's launch class) in this JVM; with no args it serves
     * until killed.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = start().applySettings();
        registerKeyStore();
        System.out.println("stand-in server: REST " + server.restBaseUrl() + " groups " + server.groupsBaseUrl());
        if (args.length == 0) {
            Thread.currentThread().join();
        }
        Class<?>[] classes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            classes[i] = Class.forName(args[i]);
        }
        org.junit.runner.Result r = new org.junit.runner.JUnitCore().run(classes);
        r.getFailures().forEach(f -> System.out.println(f.toString() + "\n" + f.getTrace()));
        server.close();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    // ---- HTTP plumbing shared by both APIs ----

    /** A request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        final HttpExchange ex;

        Call(HttpExchange ex, String base) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().substring(base.length());
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            body = read(ex.getRequestBody());
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public JsonObject json() {
            JsonElement e = body.isEmpty() ? null : new JsonParser().parse(body);
            if (e == null || !e.isJsonObject()) {
                throw new HttpError(400, "a JSON object body is expected");
            }
            return e.getAsJsonObject();
        }

        /** Path segments below the base, decoded. */
        public String[] segments() {
            String[] s = path.split("/");
            for (int i = 0; i < s.length; i++) {
                s[i] = dec(s[i]);
            }
            return s;
        }
    }

    /** An answer other than a JSON body with status 200. */
    public static final class Reply {
        final int status;
        final String type;
        final String body;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.bytes = body.getBytes(StandardCharsets.UTF_8);
        }

        /** A binary answer (an image). */
        public Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.body = "";
            this.bytes = bytes;
        }

        public Reply header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    /** Ends a call with a status and an ErrorResponseDto body. */
    public static final class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Api {
        Object handle(Call call) throws Exception;
    }

    private void serve(HttpExchange ex, String base, boolean isRest) {
        try {
            Reply reply;
            try {
                Call call = new Call(ex, base);
                if (failing) {
                    throw new HttpError(500, "internal failure");
                }
                Object out = (isRest ? (Api) rest : groups).handle(call);
                reply = out instanceof Reply ? (Reply) out
                        : new Reply(200, "application/json; charset=utf-8", out == null ? "" : GSON.toJson(out));
            } catch (HttpError e) {
                reply = error(e.status, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = error(500, String.valueOf(e));
            }
            String requestId = ex.getRequestHeaders().getFirst("X-Request-ID");
            if (requestId != null) {
                ex.getResponseHeaders().set("X-Request-ID", requestId);
            }
            if (isRest) {
                ex.getResponseHeaders().set("BZ-Signature", pki.signResponse(reply.body));
            }
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            byte[] bytes = reply.bytes;
            if (reply.type != null) {
                ex.getResponseHeaders().set("Content-Type", reply.type);
            }
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Reply error(int status, String message) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("status", status < 500 ? "ERROR" : "FAILURE");
        dto.put("timestamp", date(new Date()));
        dto.put("code", status);
        dto.put("message", message);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(dto));
    }

    /** The servers' date form, "yyyy-MM-dd'T'HH:mm:ss" in the local zone (what both clients parse). */
    public static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(d);
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
