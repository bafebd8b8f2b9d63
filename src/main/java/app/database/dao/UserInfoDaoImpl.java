package app.database.dao;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import k.v.c;
import k.v.g;
import k.v.k_2;
import k.x.a.f.f;

/**
 * Bind positions 1 to 5 must follow the userId, account, alias, email and entityName order of the
 * INSERT text.
 */
public final class UserInfoDaoImpl implements UserInfoDao {
    public final g database;
    public final c<UserInfo> insertionAdapter;
    public final k_2 deleteAllStatement;

    public UserInfoDaoImpl(g database) {
        this.database = database;
        this.insertionAdapter = new c(database) {

            @Override
            public void d(f statement, Object value) {
                UserInfo info = (UserInfo) value;
                // Each getter is called twice, so it must return the same value both times.
                if (info.getUserId() == null) {
                    statement.o2.bindNull(1);
                } else {
                    String userId = info.getUserId();
                    statement.o2.bindString(1, userId);
                }
                if (info.getAccount() == null) {
                    statement.o2.bindNull(2);
                } else {
                    String account = info.getAccount();
                    statement.o2.bindString(2, account);
                }
                if (info.getAlias() == null) {
                    statement.o2.bindNull(3);
                } else {
                    String alias = info.getAlias();
                    statement.o2.bindString(3, alias);
                }
                if (info.getEmail() == null) {
                    statement.o2.bindNull(4);
                } else {
                    String email = info.getEmail();
                    statement.o2.bindString(4, email);
                }
                if (info.getEntityName() == null) {
                    statement.o2.bindNull(5);
                } else {
                    String entityName = info.getEntityName();
                    statement.o2.bindString(5, entityName);
                }
            }

            @Override
            public String b() {
                // OR REPLACE replaces a conflicting row instead of failing, so the table keeps the
                // latest user info.
                return "INSERT OR REPLACE INTO `userInfo` (`userId`,`account`,`alias`,`email`,`entityName`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteAllStatement = new k_2(database) {
            @Override
            public String b() {
                // Removes every row in the table. There is no WHERE clause.
                return "DELETE FROM userInfo";
            }
        };
    }


}
