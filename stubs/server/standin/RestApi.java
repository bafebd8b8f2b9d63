/*
 * Stand-in for the REST server (app/auth/AuthApi and app/services/OperationsApi): plain sign-in
 * (login page, code, JWT), biometric challenge/validate/deactivate, change-password page, device
 * activation (CMS envelope opened with the stand-in's activation key, certificate issued from its CA
 * with the user id in 2.999.1.1), configuration, users, contacts, ONGs and operations (validate,
 * confirm with OTP and fees rules, list with date filter and paging, pending count, media, status,
 * signature). Requests signed with BZ-Signature are verified with the device's certified key.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.StandInServer.Call;
import standin.StandInServer.HttpError;
import standin.StandInServer.Reply;

public final class RestApi implements StandInServer.Api {
    /** The one-time code every confirmation that needs one must carry, drawn when the server starts (the SMS it would send). */
    public String otp = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1_000_000));
    public BigDecimal minAmount = new BigDecimal("0.50");
    public BigDecimal maxAmount = new BigDecimal("1000");
    /** Sends (and accepting or refunding, which send) carry fees, "0,00" up to this amount, above it
     *  0.5 % (at least 0.10), and need the OTP, as the app's confirmation asks for it; requests carry none. */
    public BigDecimal feeFreeLimit = new BigDecimal("150");
    /** The configuration's "fyt" (operations' additional content shown). */
    public boolean fyt;
    static final int PAGE = 10;

    public static final class User {
        public String id, msisdn, alias, account, email, entity, password;
        public boolean registered = true;
        /** A blocked account (the "panic flag"): every call made with its session answers 401. */
        public boolean blocked;
    }

    static final class Device {
        String id, userId, cert, bioCert;
        PublicKey key, bioKey;
        boolean bioOn;
    }

    static final class Op {
        String id, type, creator, amount, reason, fees;
        Date createdAt = new Date();
        boolean confirmed;
        /** Carries additional content (extra field FyT = 1, shown when the configuration's fyt is on). */
        boolean fyt;
        final List<Detail> details = new ArrayList<>();
    }

    static final class Detail {
        String operationId, msisdn, userId, status;
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Set<String> challenges = new LinkedHashSet<>();
    final List<Op> ops = new ArrayList<>();
    public final Map<String, String[]> ongs = new LinkedHashMap<>();

    RestApi(StandInServer server) {
        this.server = server;
        addUser("+34600000001", "Ana", "1234");
        addUser("+34600000002", "Luis", "1234");
        addUser("+34600000003", "Marta", "1234");
        ongs.put("+99999999900001", new String[]{"Banco de Alimentos", "ALIMENTOS"});
        ongs.put("+99999999900002", new String[]{"Cruz Solidaria", "SOLIDARIA"});
    }

    /** Registers a user (the directory the server starts with); returns the user's id. */
    public synchronized User addUser(String msisdn, String alias, String password) {
        User u = new User();
        u.id = UUID.randomUUID().toString();
        u.msisdn = norm(msisdn);
        u.alias = alias;
        u.password = password;
        u.account = "ES" + String.format("%022d", Math.abs(random.nextLong()) % 1_000_000_000_000L);
        u.email = alias.toLowerCase(Locale.ROOT) + "@mail.example";
        u.entity = "Banco Ejemplo";
        users.put(u.id, u);
        return u;
    }

    public synchronized User userByMsisdn(String msisdn) {
        String n = norm(msisdn);
        for (User u : users.values()) {
            if (u.registered && u.msisdn.equals(n)) {
                return u;
            }
        }
        return null;
    }

    /** Whether any of this user's devices has biometric access on (what bio/validate accepts). */
    public synchronized boolean userBioOn(String userId) {
        return devices.values().stream().anyMatch(d -> d.userId.equals(userId) && d.bioOn);
    }

    /** How many activated devices this user has. */
    public synchronized long devicesOf(String userId) {
        return devices.values().stream().filter(d -> d.userId.equals(userId)).count();
    }

    /** "+34 600 00 00 01", "600000001" and "0034600000001" are the same number. */
    static String norm(String n) {
        String d = n == null ? "" : n.replaceAll("[^0-9]", "");
        if (d.startsWith("00")) {
            d = d.substring(2);
        }
        if (d.length() == 9) {
            d = "34" + d;
        }
        return "+" + d;
    }

    @Override
    public synchronized Object handle(Call c) throws Exception {
        String[] s = c.segments();
        String route = c.method + " " + (s.length > 0 ? s[0] : "") + (s.length > 1 ? "/" + (s[0].equals("operations") && !s[1].equals("pending") && !s[1].equals("status") ? "*" : s[1]) : "")
                + (s.length > 2 ? "/" + s[2] : "");
        switch (route) {
            case "GET ": return new Reply(200, "text/html; charset=utf-8", "<html><body>" + c.query + "</body></html>");
            case "GET changepass/done": return new Reply(200, "text/html; charset=utf-8", "<html><body>" + c.query + "</body></html>");
            case "GET authorize": return map("url", server.restBaseUrl() + "login?state=" + hex(8));
            case "GET login": return loginPage(c);
            case "POST login": return login(c);
            case "GET token": return token(c);
            case "GET changepass": return changePass(c);
            case "GET changepass/page": return page("Cambiar clave", "changepass/page?session=" + c.query.get("session"), "password");
            case "POST changepass/page": return changePassSubmit(c);
            case "GET bio/challenge": return challenge(c);
            case "POST bio/validate": return bioValidate(c);
            case "DELETE bio/deactivate": return bioDeactivate(c);
            case "POST activation": return activation(c);
            case "GET configuration": return configuration(c);
            case "GET users": return userInfo(caller(c));
            case "PUT users": return modifyUser(c);
            case "POST contacts": return contacts(c);
            case "POST users/translate": return translate(c);
            case "GET ongs": return ongs(c);
            case "POST signature": return signature(c);
            case "POST operations": return validate(c);
            case "GET operations": return list(c);
            case "GET operations/pending": return pending(c);
            case "POST operations/status": return status(c);
            case "PUT operations/*": return confirm(c, s[1]);
            case "GET operations/*/media": return media(c, s[1]);
            default: throw new HttpError(404, "no route " + c.method + " " + c.path);
        }
    }

    // ---- sign-in ----

    private Reply loginPage(Call c) {
        return page("Acceso", "login", "user", "password");
    }

    private Reply page(String title, String action, String... fields) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><form method=\"post\" action=\""
                + server.restBaseUrl() + action + "\">");
        for (String f : fields) {
            b.append("<input name=\"").append(f).append("\" type=\"").append(f.equals("password") ? "password" : "text").append("\">");
        }
        return new Reply(200, "text/html; charset=utf-8", b.append("<button type=\"submit\">").append(title).append("</button></form></body></html>").toString());
    }

    /** Form post (or query) user + password: back to the REST base with ?code=, or with ?error=. */
    private Reply login(Call c) {
        Map<String, String> form = form(c);
        User u = userByMsisdn(form.get("user"));
        if (u == null || form.get("password") == null || !form.get("password").equals(u.password)) {
            return redirect(server.restBaseUrl() + "?error=invalid_grant");
        }
        String code = hex(16);
        codes.put(code, u.id);
        return redirect(server.restBaseUrl() + "?code=" + code);
    }

    /** What the login page does, for hosts that cannot run it: the code for these credentials. */
    public synchronized String codeFor(String msisdn, String password) {
        User u = userByMsisdn(msisdn);
        if (u == null || !u.password.equals(password)) {
            return null;
        }
        String code = hex(16);
        codes.put(code, u.id);
        return code;
    }

    private Object token(Call c) {
        String userId = codes.remove(String.valueOf(c.query.get("code")));
        if (userId == null) {
            throw new HttpError(403, "unknown or used code");
        }
        return tokenResponse(userId);
    }

    private Map<String, Object> tokenResponse(String userId) {
        long now = System.currentTimeMillis() / 1000;
        String jwt = jwt(userId, now);
        tokens.put(jwt, userId);
        Map<String, Object> m = map("jwtToken", jwt, "expires", "900");
        m.put("statusCode", "200");
        m.put("description", "OK");
        return m;
    }

    /** A JWT whose payload reads the same with base64 and base64url decoders (no +, /, -, _ or =). */
    private String jwt(String userId, long now) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String header = enc.encodeToString("{\"alg\":\"ES256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload;
        int n = 0;
        do {
            String json = "{\"iss\":\"" + userId + "\",\"aud\":\"app\",\"exp\":\"" + (now + 900) + "\",\"iat\":\"" + now + "\",\"jti\":\"" + (n++) + hex(4) + "\"}";
            payload = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        } while (payload.matches(".*[+/=].*"));
        String signed = header + "." + payload;
        return signed + "." + enc.encodeToString(Pki.sign("SHA256withECDSA", server.pki.signingKeys.getPrivate(), signed.getBytes(StandardCharsets.UTF_8)));
    }

    private Object changePass(Call c) {
        User u = caller(c);
        String session = hex(12);
        codes.put("cp:" + session, u.id);
        return map("url", server.restBaseUrl() + "changepass/page?session=" + session);
    }

    private Reply changePassSubmit(Call c) {
        String userId = codes.remove("cp:" + c.query.get("session"));
        String pass = form(c).get("password");
        if (userId == null || pass == null || pass.isEmpty()) {
            return redirect(server.restBaseUrl() + "changepass/done?error=invalid");
        }
        users.get(userId).password = pass;
        return redirect(server.restBaseUrl() + "changepass/done?estado=modificacionOK");
    }

    // ---- biometric access ----

    private Object challenge(Call c) {
        String ch = hex(32);
        challenges.add(ch);
        return map("challenge", ch);
    }

    private Object bioValidate(Call c) {
        JsonObject b = c.json();
        X509Certificate cert = ourCert(str(b, "certificate"));
        Device d = null;
        for (Device x : devices.values()) {
            if (x.bioOn && str(b, "certificate").equals(x.bioCert)) {
                d = x;
            }
        }
        if (d == null) {
            throw new HttpError(403, "biometric access is not active for this certificate");
        }
        for (Iterator<String> it = challenges.iterator(); it.hasNext(); ) {
            String ch = it.next();
            if (Pki.verify(cert.getPublicKey(), unhex(ch), str(b, "signature"))) {
                it.remove();
                return tokenResponse(d.userId);
            }
        }
        throw new HttpError(403, "the signature matches no open challenge");
    }

    private Object bioDeactivate(Call c) {
        String type = str(c.json(), "type");
        Device own = devices.get(String.valueOf(c.header("BZ-Device-ID")));
        String userId = own != null ? own.userId : caller(c).id;
        for (Device d : devices.values()) {
            if (d.userId.equals(userId) && ("all".equals(type) || d == own)) {
                d.bioOn = false;
            }
        }
        return "OK";
    }

    // ---- activation, configuration, users ----

    private Object activation(Call c) throws Exception {
        User u = caller(c);
        JsonObject b = c.json();
        JsonObject data = new com.google.gson.JsonParser().parse(
                new String(server.pki.openEnvelope(str(b, "envelope")), StandardCharsets.UTF_8)).getAsJsonObject();
        PublicKey key = Pki.csrKey(str(data, "csr"));
        if (!data.has("deviceInfo") || !data.get("deviceInfo").isJsonObject()) {
            throw new HttpError(400, "deviceInfo missing");
        }
        Device d;
        if ("BIOMETRIC".equals(str(b, "certType"))) {
            d = devices.get(String.valueOf(c.header("BZ-Device-ID")));
            if (d == null || !d.userId.equals(u.id)) {
                throw new HttpError(403, "biometric activation needs an activated device");
            }
            d.bioKey = key;
            d.bioCert = Pki.b64(server.pki.issue("CN=" + u.id + " biometric", key, u.id));
            d.bioOn = true;
            return map("certificate", d.bioCert, "deviceId", d.id, "errorCode", "00");
        }
        d = new Device();
        d.id = UUID.randomUUID().toString();
        d.userId = u.id;
        d.key = key;
        d.cert = Pki.b64(server.pki.issue("CN=" + u.id, key, u.id));
        devices.put(d.id, d);
        return map("certificate", d.cert, "deviceId", d.id, "errorCode", "00");
    }

    /** Whether biometric access is on for the device with this id. */
    public synchronized boolean bioOn(String deviceId) {
        Device d = devices.get(deviceId);
        return d != null && d.bioOn;
    }

    private Object configuration(Call c) {
        User u = caller(c);
        List<Object> services = new ArrayList<>();
        Map<String, String> conf = new LinkedHashMap<>();
        conf.put("minAmount", minAmount.toPlainString().replace('.', ','));
        conf.put("maxAmount", maxAmount.toPlainString().replace('.', ','));
        conf.put("op", "true");
        conf.put("fyt", String.valueOf(fyt));
        conf.put("csbType", "0");
        conf.put("csbValue", String.valueOf(Math.abs(u.entity.hashCode()) % 9000 + 1000));
        conf.forEach((k, v) -> services.add(map("key", k, "value", v)));
        return map("services", services);
    }

    private Object userInfo(User u) {
        Map<String, Object> m = map("userId", u.id, "account", u.account, "alias", u.alias);
        m.put("email", u.email);
        m.put("entityName", u.entity);
        return m;
    }

    /** PUT users {type}: "BAJA"/"UNSUBSCRIBE" leaves the service; anything else deactivates this device. 204, no content. */
    private Reply modifyUser(Call c) {
        User u = caller(c);
        String type = str(c.json(), "type").toUpperCase(Locale.ROOT);
        if (type.contains("BAJA") || type.contains("UNSUB")) {
            u.registered = false;
            devices.values().removeIf(d -> d.userId.equals(u.id));
        } else {
            devices.remove(String.valueOf(c.header("BZ-Device-ID")));
        }
        return new Reply(204, null, "");
    }

    // ---- contacts and ONGs ----

    private Object contacts(Call c) {
        caller(c);
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(c.json(), "contacts")) {
            if (userByMsisdn(e.getAsString()) != null) {
                out.add(e.getAsString());
            }
        }
        return map("contacts", out);
    }

    private Object translate(Call c) {
        caller(c);
        List<String> numbers = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(c.json(), "msisdn")) {
            User u = userByMsisdn(e.getAsString());
            numbers.add(e.getAsString());
            ids.add(u == null ? "" : u.id);
        }
        return map("msisdn", numbers, "uuid", ids);
    }

    private Object ongs(Call c) {
        caller(c);
        List<Object> out = new ArrayList<>();
        ongs.forEach((id, v) -> out.add(map("id", id, "name", v[0], "alias", v[1])));
        return map("ongs", out);
    }

    private Object signature(Call c) {
        caller(c);
        return map("signature", server.pki.signResponse(str(c.json(), "data")));
    }

    // ---- operations ----

    /** POST operations: one validation per receiver; remembered until confirmed. */
    private Object validate(Call c) {
        User me = caller(c);
        JsonObject b = c.json();
        BigDecimal amount = amount(str(b, "amount"));
        Op op = new Op();
        op.id = "M" + hex(6);
        op.type = "RV".equals(str(b, "operationType")) ? "RV" : "SV";
        op.creator = me.id;
        op.amount = str(b, "amount");
        op.reason = b.has("reason") && !b.get("reason").isJsonNull() ? b.get("reason").getAsString() : null;
        op.fees = op.type.equals("SV") ? fees(amount) : null;
        List<Object> results = new ArrayList<>();
        for (JsonElement e : arr(b, "receiversIds")) {
            String to = e.getAsString();
            User u = userByMsisdn(to);
            boolean ong = to.startsWith("+999999999");
            String status;
            if (ong) {
                status = ongs.containsKey(to) ? "00" : "99";
            } else if (norm(to).equals(me.msisdn)) {
                status = "06";
            } else if (amount == null || amount.compareTo(minAmount) < 0 || amount.compareTo(maxAmount) > 0) {
                status = "07";
            } else if (u != null) {
                status = "00";
            } else {
                status = norm(to).length() >= 12 ? "01" : "99";
            }
            // Every result carries an operation id; only those that can be sent are kept.
            String opId = "S" + hex(6);
            if (status.equals("00") || status.equals("01")) {
                Detail d = new Detail();
                d.operationId = opId;
                d.msisdn = ong ? to : norm(to);
                d.userId = u == null ? null : u.id;
                d.status = "VALIDADA";
                op.details.add(d);
            }
            Map<String, Object> v = map("recieverAlias", ong && ongs.containsKey(to) ? ongs.get(to)[1] : u == null ? null : u.alias,
                    "recieverId", to, "operationId", opId);
            v.put("status", status);
            results.add(v);
        }
        if (!op.details.isEmpty()) {
            ops.add(op);
        }
        return map("results", results, "fees", op.fees, "multipleOperationId", results.size() > 1 && !op.details.isEmpty() ? op.id : null);
    }

    /** PUT operations/{id}: applies each action by its code; OTP when an action or the fees call for it. */
    private Object confirm(Call c, String id) {
        User me = caller(c);
        JsonObject b = c.json();
        Op target = findOp(id);
        if (target == null) {
            throw new HttpError(404, "no operation " + id);
        }
        String otpSent = b.has("otp") && !b.get("otp").isJsonNull() ? b.get("otp").getAsString() : null;
        JsonArray actions = arr(b, "actions");
        boolean needsOtp = !target.confirmed && target.fees != null;
        for (JsonElement e : actions) {
            String type = str(e.getAsJsonObject(), "type");
            needsOtp |= type.equals("07") || type.equals("02") || type.equals("05") || type.equals("06");
        }
        if (needsOtp && !otp.equals(otpSent)) {
            return map("result", "02", "fees", null);
        }
        String fees = null;
        for (JsonElement e : actions) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals("13")) {
                continue; // a recipient that failed validation: never sent, nothing to change
            }
            Detail d = findDetail(str(a, "operationId"));
            Op op = d == null ? null : opOf(d);
            if (d == null) {
                return map("result", "03", "fees", null);
            }
            boolean creator = op.creator.equals(me.id);
            boolean counterpart = me.id.equals(d.userId);
            String type = str(a, "type");
            String next;
            switch (type) {
                case "01": next = creator && !op.confirmed ? (d.userId != null || op.details.get(0).msisdn.startsWith("+999999999") ? "ACEPTADA" : "PENDIENTEA") : null; break;
                case "03": case "08": next = creator && !op.confirmed ? "PENDIENTE" : null; break;
                case "07": next = creator && !op.confirmed ? "PENDIENTEA" : null; break;
                case "09": case "10": case "11": next = creator || counterpart ? d.status : null; fees = fees(amount(op.amount)); break;
                case "05": next = counterpart && op.type.equals("RV") && d.status.equals("PENDIENTE") ? "ACEPTADA" : null; break;
                case "12": next = counterpart && d.status.equals("PENDIENTE") ? "DENEGADA" : null; break;
                case "04": next = creator && op.type.equals("RV") && d.status.equals("PENDIENTE") ? "CANCELADA" : null; break;
                case "14": next = creator && op.type.equals("SV") && d.status.equals("PENDIENTEA") ? "ANULADA" : null; break;
                case "02": case "06": next = (creator || counterpart) && d.status.equals("ACEPTADA") ? "DEVUELTA" : null; break;
                default: next = null;
            }
            if (next == null) {
                return map("result", "03", "fees", null);
            }
            d.status = next;
        }
        if (!target.confirmed) {
            target.confirmed = true;
            target.createdAt = new Date();
            target.details.removeIf(d -> d.status.equals("VALIDADA"));
        }
        return map("result", "00", "fees", fees);
    }

    /** GET operations?dateFrom&dateTo[&page]: the caller's operations, newest first, ten a page. */
    private Object list(Call c) {
        User me = caller(c);
        Date from = day(c.query.get("dateFrom"), false);
        Date to = day(c.query.get("dateTo"), true);
        List<Op> mine = new ArrayList<>();
        for (Op op : ops) {
            if (op.confirmed && (op.creator.equals(me.id) || op.details.stream().anyMatch(d -> me.id.equals(d.userId)))
                    && (from == null || !op.createdAt.before(from)) && (to == null || !op.createdAt.after(to))) {
                mine.add(op);
            }
        }
        mine.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
        int page = c.query.containsKey("page") ? Math.max(1, Integer.parseInt(c.query.get("page"))) : 1;
        List<Object> results = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++) {
            results.add(view(mine.get(i), me));
        }
        String q = "operations?dateFrom=" + enc(c.query.getOrDefault("dateFrom", "")) + "&dateTo=" + enc(c.query.getOrDefault("dateTo", ""));
        String next = page * PAGE < mine.size() ? server.restBaseUrl() + q + "&page=" + (page + 1) : null;
        String prev = page > 1 ? server.restBaseUrl() + q + "&page=" + (page - 1) : null;
        return map("results", results, "previous", prev, "next", next, "count", mine.size());
    }

    private Map<String, Object> view(Op op, User me) {
        boolean mine = op.creator.equals(me.id);
        String type = (op.type.equals("SV") ? "S" : "R") + (mine ? "S" : "R");
        User creator = users.get(op.creator);
        List<Object> details = new ArrayList<>();
        int accepted = 0, pending = 0, not = 0;
        for (Detail d : op.details) {
            if (!mine && !me.id.equals(d.userId)) {
                continue;
            }
            accepted += d.status.equals("ACEPTADA") ? 1 : 0;
            pending += d.status.startsWith("PENDIENTE") ? 1 : 0;
            not += !d.status.equals("ACEPTADA") && !d.status.startsWith("PENDIENTE") ? 1 : 0;
            List<String> actions = new ArrayList<>();
            if (d.status.startsWith("PENDIENTE") && mine) {
                actions.add("ANULAR");
            } else if (d.status.equals("PENDIENTE") && op.type.equals("RV")) {
                actions.add("ACEPTAR");
                actions.add("DENEGAR");
            } else if (d.status.equals("ACEPTADA") && type.equals("SR")) {
                actions.add("DEVOLVER");
            }
            User to = d.userId == null ? null : users.get(d.userId);
            Map<String, Object> s = map("status", d.status, "recieverId", d.msisdn,
                    "recieverAlias", to != null ? to.alias : ongs.containsKey(d.msisdn) ? ongs.get(d.msisdn)[1] : null);
            s.put("senderId", creator.msisdn);
            s.put("senderAlias", creator.alias);
            s.put("operationId", d.operationId);
            s.put("extraFields", op.fyt ? List.of(map("name", "FyT", "value", "1")) : new ArrayList<>());
            s.put("actionsList", actions);
            details.add(s);
        }
        Map<String, Object> m = map("totalCounter", String.valueOf(details.size()), "acceptedCounter", String.valueOf(accepted),
                "pendingCounter", String.valueOf(pending));
        m.put("notAcceptedCounter", String.valueOf(not));
        m.put("inProgressCounter", "0");
        m.put("reason", op.reason);
        m.put("createdAt", StandInServer.date(op.createdAt));
        m.put("amount", op.amount);
        m.put("type", type);
        m.put("details", details);
        return m;
    }

    private Object pending(Call c) {
        User me = caller(c);
        int n = 0;
        for (Op op : ops) {
            for (Detail d : op.details) {
                n += op.confirmed && op.type.equals("RV") && me.id.equals(d.userId) && d.status.equals("PENDIENTE") ? 1 : 0;
            }
        }
        return map("count", n);
    }

    private Object status(Call c) {
        caller(c);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr(c.json(), "operationsIds")) {
            Detail d = findDetail(e.getAsString());
            Op op = d == null ? findOp(e.getAsString()) : opOf(d);
            String st = d != null ? d.status : op == null ? "DESCONOCIDA" : op.details.isEmpty() ? "ANULADA" : op.details.get(0).status;
            out.add(map("operationId", e.getAsString(), "status", st, "signature", server.pki.signResponse(e.getAsString() + st)));
        }
        return map("results", out);
    }

    private Object media(Call c, String id) {
        User me = caller(c);
        Op op = findOp(id);
        if (op == null || !(op.creator.equals(me.id) || op.details.stream().anyMatch(d -> me.id.equals(d.userId)))) {
            throw new HttpError(404, "no operation " + id);
        }
        List<Object> out = new ArrayList<>();
        if (op.reason != null) {
            out.add(map("type", "text", "text", Base64.getEncoder().encodeToString(op.reason.getBytes(StandardCharsets.UTF_8)), "data", null));
        }
        return map("results", out);
    }

    private Op findOp(String id) {
        for (Op op : ops) {
            if (op.id.equals(id) || op.details.stream().anyMatch(d -> d.operationId.equals(id))) {
                return op;
            }
        }
        return null;
    }

    private Detail findDetail(String id) {
        for (Op op : ops) {
            for (Detail d : op.details) {
                if (d.operationId.equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    private Op opOf(Detail d) {
        for (Op op : ops) {
            if (op.details.contains(d)) {
                return op;
            }
        }
        return null;
    }

    String fees(BigDecimal amount) {
        if (amount == null) {
            return null;
        }
        BigDecimal f = amount.compareTo(feeFreeLimit) <= 0 ? BigDecimal.ZERO
                : amount.multiply(new BigDecimal("0.005")).max(new BigDecimal("0.10"));
        f = f.setScale(2, RoundingMode.HALF_UP);
        return f.toPlainString().replace('.', ',');
    }

    /** The app sends amounts as integer cents ("1250" is 12,50 euros); limits and fees are in euros. */
    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim().replace(',', '.')).movePointLeft(2);
        } catch (Exception e) {
            return null;
        }
    }

    /** The date filter: yyyy-MM-dd, dd/MM/yyyy or dd-MM-yyyy (a time part is ignored); empty = no bound. */
    static Date day(String s, boolean end) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String d = s.trim().split("[ T]")[0];
        for (String p : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy", "yyyyMMdd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                Date day = f.parse(d);
                return end ? new Date(day.getTime() + 24 * 3600_000L - 1) : day;
            } catch (Exception ignored) {
                // next pattern
            }
        }
        throw new HttpError(400, "unreadable date " + s);
    }

    // ---- who is calling ----

    /** The user of the bearer token (or of a certificate from our CA); checks BZ-Signature when sent. */
    User caller(Call c) {
        String auth = c.header("Authorization");
        String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        String userId = token == null ? null : tokens.get(token);
        if (userId == null && c.header("BZ-Certificate") != null) {
            userId = Pki.userOf(ourCert(c.header("BZ-Certificate")));
        }
        User u = userId == null ? null : users.get(userId);
        if (u == null || !u.registered) {
            throw new HttpError(403, "no session");
        }
        if (u.blocked) {
            throw new HttpError(401, "account blocked");
        }
        String deviceId = c.header("BZ-Device-ID");
        String sig = c.header("BZ-Signature");
        if (deviceId != null && sig != null) {
            Device d = devices.get(deviceId);
            String signed = (token == null ? "" : token) + deviceId + c.body;
            if (d == null || !d.userId.equals(u.id) || !Pki.verify(d.key, signed.getBytes(StandardCharsets.UTF_8), sig)) {
                throw new HttpError(403, "request signature does not verify for device " + deviceId);
            }
        }
        return u;
    }

    X509Certificate ourCert(String b64) {
        X509Certificate cert = Pki.parse(b64);
        try {
            cert.verify(server.pki.caCert.getPublicKey());
            cert.checkValidity();
        } catch (Exception e) {
            throw new HttpError(403, "certificate not issued here");
        }
        return cert;
    }

    // ---- small helpers ----

    private static Reply redirect(String to) {
        return new Reply(302, "text/html", "<a href=\"" + to + "\">" + to + "</a>").header("Location", to);
    }

    private static Map<String, String> form(Call c) {
        Map<String, String> m = new LinkedHashMap<>(c.query);
        if (!c.body.isEmpty()) {
            for (String kv : c.body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(StandInServer.dec(kv.substring(0, i)), StandInServer.dec(kv.substring(i + 1)));
                }
            }
        }
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(JsonObject o, String k) {
        if (!o.has(k) || o.get(k).isJsonNull()) {
            throw new HttpError(400, k + " missing");
        }
        return o.get(k).getAsString();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            throw new HttpError(400, k + " missing");
        }
        return o.getAsJsonArray(k);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static byte[] unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
