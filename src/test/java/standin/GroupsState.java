/*
 * Lets tests seed and read the groups server's in-memory state directly, without HTTP or its
 * signature checks. Every access to the groups state locks the server's groups object. That is the
 * same monitor the groups handler's synchronized handle method holds, so seeding cannot interleave
 * with a request being served. payment also adds a matching operation to the REST server, and the
 * detail's operation id links the two.
 */
package standin;

import java.util.Date;

/** Test hook into the groups stand-in's state: seeds groups and expenses, reads members. */
public final class GroupsState {
    /**
     * Members are user ids. The group gets category 1, and both its creation and last-activity
     * dates are set from createdAt in epoch milliseconds.
     */
    public static String group(StandInServer s, String title, long createdAt, boolean archived, String... members) {
        GroupsApi.Group g = new GroupsApi.Group();
        g.id = java.util.UUID.randomUUID().toString();
        g.title = title;
        g.categoryId = 1;
        g.createdAt = g.lastActivityAt = new Date(createdAt);
        g.archived = archived;
        java.util.Collections.addAll(g.members, members);
        synchronized (s.groups) {
            s.groups.groups.put(g.id, g);
        }
        return g.id;
    }

    /** An expense paid by payer, split between payer and debtor in equal parts. */
    public static void expense(StandInServer s, String groupId, String concept, double amount, String payer, String debtor) {
        GroupsApi.Expense e = new GroupsApi.Expense();
        e.id = java.util.UUID.randomUUID().toString();
        e.groupId = groupId;
        e.concept = concept;
        e.createdBy = payer;
        e.amount = amount;
        // Each share pair holds a quantity and then an amount. For a 30 € expense, the ledger
        // counts the debtor as owing the payer 15 €; the payer's own half never enters a pairwise
        // balance.
        e.distributionType = 2;
        e.debtors.add(payer);
        e.debtors.add(debtor);
        e.shares.add(new double[]{amount / 2, amount / 2});
        e.shares.add(new double[]{amount / 2, amount / 2});
        synchronized (s.groups) {
            s.groups.expenses.put(e.id, e);
        }
    }

    /**
     * Returns a copy, so callers cannot change the membership through it. An unknown group gives
     * an empty set.
     */
    public static java.util.Set<String> members(StandInServer s, String groupId) {
        synchronized (s.groups) {
            GroupsApi.Group g = s.groups.groups.get(groupId);
            return g == null ? java.util.Collections.emptySet() : new java.util.HashSet<>(g.members);
        }
    }

    /**
     * Returns the first group with exactly this title, in insertion order, or null when there is
     * none.
     */
    public static String byTitle(StandInServer s, String title) {
        synchronized (s.groups) {
            for (GroupsApi.Group g : s.groups.groups.values()) if (g.title.equals(title)) return g.id;
        }
        return null;
    }

    /** A payment through the app (type 1) still pending in the groups server, for an operation in the REST server with opStatus. */
    public static String payment(StandInServer s, String groupId, String from, String to, double amount, String opStatus) {
        // The REST operation is a send ("SV") from the payer. Its single detail is addressed to
        // the payee with the given status.
        RestApi.Op op = new RestApi.Op();
        op.id = java.util.UUID.randomUUID().toString();
        op.type = "SV";
        op.creator = from;
        op.amount = String.valueOf(amount);
        RestApi.Detail d = new RestApi.Detail();
        // The detail id is the operation id plus "-1". The payment's sytezaId points at that
        // detail, which is how the pending-payments listing ties the payment to the operation.
        d.operationId = op.id + "-1";
        d.userId = to;
        d.status = opStatus;
        op.details.add(d);
        synchronized (s.rest) {
            s.rest.ops.add(op);
        }
        GroupsApi.Payment p = new GroupsApi.Payment();
        p.id = java.util.UUID.randomUUID().toString();
        p.groupId = groupId;
        p.userFrom = from;
        p.userTo = to;
        p.amount = amount;
        // A PENDING payment is left out of the balances until a status update marks it COMPLETED.
        p.transactionType = 1;
        p.status = "PENDING";
        p.sytezaId = d.operationId;
        synchronized (s.groups) {
            s.groups.payments.put(p.id, p);
        }
        return p.id;
    }

    public static String paymentStatus(StandInServer s, String id) {
        synchronized (s.groups) {
            // Throws NullPointerException for an unknown payment id.
            return s.groups.payments.get(id).status;
        }
    }
}
