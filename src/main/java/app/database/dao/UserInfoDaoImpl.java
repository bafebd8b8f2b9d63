/*
 * Writes UserInfo records to the userInfo table through the RoomDatabase given at construction.
 * The insertion adapter replaces a conflicting row, and the delete-all statement empties the
 * table. InsertUserInfoTask runs the adapter inside a transaction on this object's database.
 */
package app.database.dao;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInfoDaoImpl implements UserInfoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public UserInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds userId, account, alias, email and entityName at positions 1 to 5 through the
        // getters, matching the insert column list. Each getter is called twice, once for the null
        // test and once for the value, and a null becomes SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                UserInfo info = (UserInfo) value;
                if (info.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    String userId = info.getUserId();
                    statement.bindString(1, userId);
                }
                if (info.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    String account = info.getAccount();
                    statement.bindString(2, account);
                }
                if (info.getAlias() == null) {
                    statement.bindNull(3);
                } else {
                    String alias = info.getAlias();
                    statement.bindString(3, alias);
                }
                if (info.getEmail() == null) {
                    statement.bindNull(4);
                } else {
                    String email = info.getEmail();
                    statement.bindString(4, email);
                }
                if (info.getEntityName() == null) {
                    statement.bindNull(5);
                } else {
                    String entityName = info.getEntityName();
                    statement.bindString(5, entityName);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a new record overwrite a conflicting existing one instead of
                // being dropped.
                return "INSERT OR REPLACE INTO `userInfo` (`userId`,`account`,`alias`,`email`,`entityName`) VALUES (?,?,?,?,?)";
            }
        };
        // Deletes every row of userInfo; it takes no arguments.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM userInfo";
            }
        };
    }


}
