/*
 * Stand-in for the groups server (app/groups/GroupApi, base GroupsRepository's URL): stores groups,
 * members, expenses and payments and computes, for the caller, the pairwise balances, accounts,
 * totals and activity from them, and serves the groups' uploaded pictures. The caller is the user
 * id in extension 2.999.1.1 of the X-Client-Cert certificate (issued by the stand-in CA); the
 * Authorization signature ("Signature created=<ms>, signature=<b64>" over method + URL without
 * scheme + ms + body) is verified with that certificate's key.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer.Call;
import standin.StandInServer.HttpError;
import standin.StandInServer.Reply;

import static standin.RestApi.arr;
import static standin.RestApi.map;
import static standin.RestApi.str;

public final class GroupsApi implements StandInServer.Api {
    /** ErrorResponseDto.code when a member with outstanding debts is removed. */
    public static final int OUTSTANDING_DEBT = 4091;
    private static final Pattern AUTH = Pattern.compile("Signature created=(\\d+), signature=(\\S+)");

    static final class Group {
        String id, title, image;
        int categoryId;
        Date createdAt = new Date(), lastActivityAt = createdAt;
        boolean archived;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class Expense {
        String id, groupId, concept, createdBy;
        double amount;
        int distributionType;
        Date createdAt = new Date();
        final List<double[]> shares = new ArrayList<>(); // quantity, amount
        final List<String> debtors = new ArrayList<>();
    }

    static final class Payment {
        String id, groupId, userFrom, userTo, sytezaId, status;
        double amount;
        int transactionType;
        Date createdAt = new Date();
    }

    private final StandInServer server;
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Expense> expenses = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    /** Uploaded group pictures, served (without a session, as an image loader fetches them) at images/{id}. */
    final Map<String, byte[]> images = new LinkedHashMap<>();

    GroupsApi(StandInServer server) {
        this.server = server;
    }

    @Override
    public synchronized Object handle(Call c) throws Exception {
        String[] s = c.segments();
        if (s.length == 2 && s[0].equals("images") && c.method.equals("GET") && images.containsKey(s[1])) {
            byte[] b = images.get(s[1]);
            return new Reply(200, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
        }
        String me = caller(c);
        if (s.length == 0 || !s[0].equals("groups")) {
            throw new HttpError(404, "no route " + c.path);
        }
        int n = s.length;
        if (n >= 2 && s[1].equals("payments")) {
            if (n == 2 && c.method.equals("GET")) return pendingPayments(me);
            if (n == 2 && c.method.equals("PUT")) return updatePayments(me, c.json());
            if (n == 3 && c.method.equals("PUT")) return linkPayment(me, s[2], c.json());
        }
        if (n == 1 && c.method.equals("GET")) return listGroups(me);
        if (n == 1 && c.method.equals("POST")) return createGroup(me, c.json());
        Group g = n >= 2 ? group(s[1], me) : null;
        String route = c.method + " " + (n > 2 ? s[2] : "") + (n > 3 ? "/*" : "");
        switch (route) {
            case "GET ": return groupView(g, me, true);
            case "PUT ": return updateGroup(g, c.json());
            case "POST users": return addUsers(g, c.json());
            case "DELETE users/*": return removeUser(g, s[3]);
            case "GET activity": return activity(g, me);
            case "POST expenses": return map("expenseId", saveExpense(g, me, null, c.json()).id);
            case "GET expenses/*": return expenseView(expense(g, s[3]));
            case "PUT expenses/*": return map("expenseId", saveExpense(g, me, expense(g, s[3]), c.json()).id);
            case "DELETE expenses/*": return removeExpense(g, expense(g, s[3]));
            case "GET accounts": return accounts(g, me);
            case "POST payments": return addPayment(g, c.json());
            default: throw new HttpError(404, "no route " + c.method + " " + c.path);
        }
    }

    // ---- the ledger ----

    /** net(u, v) > 0: v owes u. From every expense (payer vs. each debtor's share) and every effective payment. */
    double net(Group g, String u, String v) {
        double n = 0;
        for (Expense e : expenses.values()) {
            if (!e.groupId.equals(g.id)) {
                continue;
            }
            for (int i = 0; i < e.debtors.size(); i++) {
                String d = e.debtors.get(i);
                double a = e.shares.get(i)[1];
                n += e.createdBy.equals(u) && d.equals(v) ? a : 0;
                n -= e.createdBy.equals(v) && d.equals(u) ? a : 0;
            }
        }
        for (Payment p : payments.values()) {
            if (p.groupId.equals(g.id) && "COMPLETED".equals(p.status)) {
                n += p.userFrom.equals(u) && p.userTo.equals(v) ? p.amount : 0;
                n -= p.userFrom.equals(v) && p.userTo.equals(u) ? p.amount : 0;
            }
        }
        return round(n);
    }

    private Set<String> people(Group g) {
        Set<String> all = new LinkedHashSet<>(g.members);
        for (Expense e : expenses.values()) {
            if (e.groupId.equals(g.id)) {
                all.add(e.createdBy);
                all.addAll(e.debtors);
            }
        }
        return all;
    }

    private double[] totals(Group g, String me) {
        double toPay = 0, toBePaid = 0, total = 0;
        for (String v : people(g)) {
            if (!v.equals(me)) {
                double n = net(g, me, v);
                toPay += Math.max(0, -n);
                toBePaid += Math.max(0, n);
            }
        }
        for (Expense e : expenses.values()) {
            total += e.groupId.equals(g.id) ? e.amount : 0;
        }
        return new double[]{round(toPay), round(toBePaid), round(total)};
    }

    // ---- groups ----

    private Object listGroups(String me) {
        List<Object> out = new ArrayList<>();
        double toPay = 0, toBePaid = 0;
        for (Group g : groups.values()) {
            if (g.members.contains(me)) {
                Map<String, Object> v = groupView(g, me, false);
                double[] t = totals(g, me);
                toPay += t[0];
                toBePaid += t[1];
                out.add(v);
            }
        }
        return map("totalToPay", round(toPay), "totalToBePaid", round(toBePaid), "groups", out);
    }

    private Map<String, Object> groupView(Group g, String me, boolean withUsers) {
        double[] t = totals(g, me);
        Map<String, Object> m = map("groupId", g.id, "image", g.image, "categoryId", g.categoryId, "title", g.title);
        m.put("toPay", t[0]);
        m.put("toBePaid", t[1]);
        m.put("totalExpense", t[2]);
        m.put("createdAt", StandInServer.date(g.createdAt));
        m.put("lastActivityAt", StandInServer.date(g.lastActivityAt));
        if (withUsers) {
            m.put("users", new ArrayList<>(g.members));
        } else {
            m.put("archived", g.archived);
        }
        return m;
    }

    private Object createGroup(String me, JsonObject b) {
        Group g = new Group();
        g.id = UUID.randomUUID().toString();
        g.title = title(b);
        g.image = image(b);
        g.categoryId = b.has("categoryId") ? b.get("categoryId").getAsInt() : 0;
        g.members.add(me);
        if (b.has("users")) {
            for (JsonElement e : arr(b, "users")) {
                g.members.add(e.getAsString());
            }
        }
        groups.put(g.id, g);
        return map("groupId", g.id);
    }

    private Object updateGroup(Group g, JsonObject b) {
        g.title = title(b);
        g.categoryId = b.has("categoryId") ? b.get("categoryId").getAsInt() : g.categoryId;
        if (b.has("imageUpdated") && b.get("imageUpdated").getAsBoolean()) {
            g.image = image(b);
        }
        touch(g);
        return map("groupId", g.id);
    }

    /** The request's base64 picture stored under a new address of its own, or null for none. */
    private String image(JsonObject b) {
        if (!b.has("image") || b.get("image").isJsonNull()) {
            return null;
        }
        String id = UUID.randomUUID().toString();
        images.put(id, Base64.getMimeDecoder().decode(b.get("image").getAsString()));
        return server.groupsBaseUrl() + "images/" + id;
    }

    private Object addUsers(Group g, JsonObject b) {
        for (JsonElement e : arr(b, "users")) {
            g.members.add(e.getAsString());
        }
        touch(g);
        return map("groupId", g.id);
    }

    /** Removing (or leaving): refused with 409 while the user owes or is owed anything in the group. */
    private Object removeUser(Group g, String user) {
        if (!g.members.contains(user)) {
            throw new HttpError(404, "not a member: " + user);
        }
        for (String v : people(g)) {
            if (!v.equals(user) && Math.abs(net(g, user, v)) >= 0.01) {
                throw new HttpError(409, "outstanding debt (code " + OUTSTANDING_DEBT + ")");
            }
        }
        g.members.remove(user);
        touch(g);
        if (g.members.isEmpty()) {
            groups.remove(g.id);
        }
        return map("groupId", g.id);
    }

    // ---- expenses ----

    private Expense saveExpense(Group g, String me, Expense old, JsonObject b) {
        double amount = b.get("amount").getAsDouble();
        if (!(amount > 0) || amount > 10000) {
            throw new HttpError(422, "amount must be above 0 and at most 10000");
        }
        Expense e = old != null ? old : new Expense();
        List<String> debtors = new ArrayList<>();
        List<double[]> shares = new ArrayList<>();
        double sum = 0;
        for (JsonElement x : arr(b, "debts")) {
            JsonObject d = x.getAsJsonObject();
            String u = str(d, "userId");
            if (!g.members.contains(u)) {
                throw new HttpError(422, "debtor is not a member: " + u);
            }
            double a = d.get("amount").getAsDouble();
            debtors.add(u);
            shares.add(new double[]{d.get("quantity").getAsDouble(), a});
            sum += a;
        }
        if (debtors.isEmpty() || Math.abs(sum - amount) > 0.01 * debtors.size() + 0.005) {
            throw new HttpError(422, "the debts add up to " + round(sum) + ", not " + amount);
        }
        if (old == null) {
            e.id = UUID.randomUUID().toString();
            e.groupId = g.id;
            e.createdBy = me;
            expenses.put(e.id, e);
        }
        e.amount = round(amount);
        e.concept = str(b, "concept");
        e.distributionType = b.get("distributionType").getAsInt();
        e.debtors.clear();
        e.debtors.addAll(debtors);
        e.shares.clear();
        e.shares.addAll(shares);
        touch(g);
        return e;
    }

    private Expense expense(Group g, String id) {
        Expense e = expenses.get(id);
        if (e == null || !e.groupId.equals(g.id)) {
            throw new HttpError(404, "no expense " + id);
        }
        return e;
    }

    private Object expenseView(Expense e) {
        List<Object> debts = new ArrayList<>();
        for (int i = 0; i < e.debtors.size(); i++) {
            debts.add(map("quantity", e.shares.get(i)[0], "userId", e.debtors.get(i)));
        }
        Map<String, Object> m = map("groupId", e.groupId, "expenseId", e.id, "amount", e.amount, "concept", e.concept);
        m.put("createdAt", StandInServer.date(e.createdAt));
        m.put("createdBy", e.createdBy);
        m.put("distributionType", e.distributionType);
        m.put("debts", debts);
        return m;
    }

    private Object removeExpense(Group g, Expense e) {
        expenses.remove(e.id);
        touch(g);
        return map("groupId", g.id, "expenseId", e.id);
    }

    /** Expenses with the caller's balance (payer: amount - own share; others: - own share) and effective payments. */
    private Object activity(Group g, String me) {
        List<Object> ex = new ArrayList<>();
        for (Expense e : expenses.values()) {
            if (e.groupId.equals(g.id)) {
                double own = 0;
                for (int i = 0; i < e.debtors.size(); i++) {
                    own += e.debtors.get(i).equals(me) ? e.shares.get(i)[1] : 0;
                }
                Map<String, Object> m = map("expenseId", e.id, "balance", round((e.createdBy.equals(me) ? e.amount : 0) - own),
                        "amount", e.amount, "concept", e.concept);
                m.put("createdBy", e.createdBy);
                m.put("createdAt", StandInServer.date(e.createdAt));
                ex.add(m);
            }
        }
        List<Object> pay = new ArrayList<>();
        for (Payment p : payments.values()) {
            if (p.groupId.equals(g.id) && "COMPLETED".equals(p.status)) {
                Map<String, Object> m = map("paymentId", p.id, "amount", p.amount, "userFrom", p.userFrom, "userTo", p.userTo);
                m.put("createdAt", StandInServer.date(p.createdAt));
                pay.add(m);
            }
        }
        return map("groupId", g.id, "expenseMovements", ex, "paymentMovements", pay);
    }

    /** One row per other member, zeros included. */
    private Object accounts(Group g, String me) {
        List<Object> out = new ArrayList<>();
        for (String v : g.members) {
            if (!v.equals(me)) {
                out.add(map("userId", v, "balance", net(g, me, v)));
            }
        }
        return map("accounts", out);
    }

    // ---- payments ----

    private Object addPayment(Group g, JsonObject b) {
        Payment p = new Payment();
        p.id = UUID.randomUUID().toString();
        p.groupId = g.id;
        p.amount = round(b.get("amount").getAsDouble());
        p.transactionType = b.get("transactionType").getAsInt();
        p.userFrom = str(b, "userFrom");
        p.userTo = str(b, "userTo");
        if (!(p.amount > 0) || p.userFrom.equals(p.userTo) || !g.members.contains(p.userFrom) || !g.members.contains(p.userTo)) {
            throw new HttpError(422, "a payment needs an amount above 0 between two members");
        }
        p.status = p.transactionType == 2 ? "COMPLETED" : "PENDING";
        payments.put(p.id, p);
        touch(g);
        return map("paymentId", p.id);
    }

    private Object pendingPayments(String me) {
        List<Object> out = new ArrayList<>();
        for (Payment p : payments.values()) {
            if ("PENDING".equals(p.status) && p.sytezaId != null && p.userFrom.equals(me)) {
                Map<String, Object> m = map("amount", p.amount, "sytezaId", p.sytezaId, "createdAt", StandInServer.date(p.createdAt));
                m.put("paymentId", p.id);
                m.put("userFrom", p.userFrom);
                m.put("userTo", p.userTo);
                out.add(m);
            }
        }
        return map("payments", out);
    }

    private Object linkPayment(String me, String id, JsonObject b) {
        Payment p = payments.get(id);
        if (p == null || !p.userFrom.equals(me)) {
            throw new HttpError(404, "no payment " + id + " of the caller");
        }
        if (!p.userTo.equals(str(b, "userTo")) || Math.abs(p.amount - b.get("amount").getAsDouble()) >= 0.01) {
            throw new HttpError(409, "the operation does not match the payment");
        }
        p.sytezaId = str(b, "sytezaId");
        return map("paymentId", p.id);
    }

    private Object updatePayments(String me, JsonObject b) {
        List<String> ids = new ArrayList<>();
        for (JsonElement x : arr(b, "payments")) {
            JsonObject u = x.getAsJsonObject();
            String st = str(u, "status").toUpperCase(Locale.ROOT);
            for (Payment p : payments.values()) {
                if (str(u, "sytezaId").equals(p.sytezaId) && "PENDING".equals(p.status) && (p.userFrom.equals(me) || p.userTo.equals(me))) {
                    if (st.equals("OK") || st.equals("00") || st.equals("ACEPTADA")) {
                        p.status = "COMPLETED";
                    } else if (!st.startsWith("PENDIENTE")) {
                        p.status = "FAILED";
                    }
                    touch(groups.get(p.groupId));
                    ids.add(p.id);
                }
            }
        }
        return map("paymentIds", ids);
    }

    // ---- helpers ----

    private String caller(Call c) {
        String cert = c.header("X-Client-Cert");
        if (cert == null) {
            throw new HttpError(403, "X-Client-Cert missing");
        }
        X509Certificate x = server.rest.ourCert(cert);
        Matcher m = AUTH.matcher(String.valueOf(c.header("Authorization")));
        String url = c.header("Host") + c.ex.getRequestURI().getRawPath()
                + (c.ex.getRequestURI().getRawQuery() == null ? "" : "?" + c.ex.getRequestURI().getRawQuery());
        if (!m.matches() || !Pki.verify(x.getPublicKey(),
                (c.method.toLowerCase(Locale.US) + url + m.group(1) + c.body).getBytes(StandardCharsets.UTF_8), m.group(2))) {
            throw new HttpError(403, "request signature does not verify");
        }
        String user = Pki.userOf(x);
        if (user == null) {
            throw new HttpError(403, "no user in the certificate");
        }
        return user;
    }

    private Group group(String id, String me) {
        Group g = groups.get(id);
        if (g == null || !g.members.contains(me)) {
            throw new HttpError(404, "no group " + id);
        }
        return g;
    }

    private static String title(JsonObject b) {
        String t = str(b, "title").trim();
        if (t.isEmpty()) {
            throw new HttpError(422, "title is empty");
        }
        return t;
    }

    private static void touch(Group g) {
        if (g != null) {
            g.lastActivityAt = new Date();
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
