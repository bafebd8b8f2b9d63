package standin;

import java.util.Date;

/** Test seeding: a confirmed operation in the stand-in server, as if sent or requested earlier. */
public final class SeedOps {
    /** type "SV" (creator sends) or "RV" (creator requests); returns the detail's operation id. */
    public static String op(StandInServer s, String from, String type, String amount, String reason, String to, String status, Date at, boolean fyt) {
        synchronized (s.rest) {
            RestApi.Op op = new RestApi.Op();
            op.id = "M" + Long.toHexString(System.nanoTime());
            op.type = type;
            op.creator = s.rest.userByMsisdn(from).id;
            op.amount = amount;
            op.reason = reason;
            op.createdAt = at;
            op.confirmed = true;
            op.fyt = fyt;
            RestApi.Detail d = new RestApi.Detail();
            d.operationId = "S" + Long.toHexString(System.nanoTime());
            d.msisdn = RestApi.norm(to);
            RestApi.User u = s.rest.userByMsisdn(to);
            d.userId = u == null ? null : u.id;
            d.status = status;
            op.details.add(d);
            s.rest.ops.add(op);
            return d.operationId;
        }
    }

    /** The detail's status now held by the server. */
    public static String status(StandInServer s, String operationId) {
        synchronized (s.rest) {
            for (RestApi.Op op : s.rest.ops) {
                for (RestApi.Detail d : op.details) {
                    if (d.operationId.equals(operationId)) return d.status;
                }
            }
            return null;
        }
    }

    private SeedOps() {
    }
}
