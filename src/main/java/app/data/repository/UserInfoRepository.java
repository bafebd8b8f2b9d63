/*
 * Loads and saves the single stored user record through Room. getUserInfo runs a blocking query
 * and maps the first row of userInfo into a UserInfo. saveUserInfo is a suspending call written in
 * continuation-passing style. It runs InsertUserInfoTask either at once or on Room's transaction
 * dispatcher, which it caches in the database's backing field map so later calls reuse it.
 */
package app.data.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.dao.InsertUserInfoTask;
import app.database.dao.UserInfoDao;
import app.database.dao.UserInfoDaoImpl;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class UserInfoRepository {
    public final UserInfoDao userInfoDao;

    public final UserInfo getUserInfo() {
        UserInfoDaoImpl dao = (UserInfoDaoImpl) this.userInfoDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from userInfo", 0);
        dao.database.assertNotSuspendingTransaction();
        RoomDatabase database = dao.database;
        UserInfo info = null;
        // No bind arguments are set, since the SQL has no placeholders.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int accountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            int aliasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int entityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entityName");
            // An empty table returns null, and when the table has several rows only the first one
            // the cursor returns is used.
            if (cursor.moveToFirst()) {
                String userId = cursor.getString(userIdIndex);
                String account = cursor.getString(accountIndex);
                String alias = cursor.getString(aliasIndex);
                String email = cursor.getString(emailIndex);
                String entityName = cursor.getString(entityNameIndex);
                info = new UserInfo(userId, account, alias, email, entityName);
            }
        } finally {
            // Closes the cursor and releases the pooled query even if reading a column throws.
            cursor.close();
            query.release();
        }
        return info;
    }

    // Runs the insert directly when already inside a transaction, otherwise on the transaction dispatcher
    public final Object saveUserInfo(UserInfo info, Continuation<? super Unit> continuation) {
        UserInfoDaoImpl dao = (UserInfoDaoImpl) this.userInfoDao;
        RoomDatabase database = dao.database;
        InsertUserInfoTask task = new InsertUserInfoTask(dao, info);
        Object result;
        // Inside an open transaction the insert runs at once on the current thread, so it joins
        // that transaction.
        if (database.isOpen() && database.inTransaction()) {
            task.call();
            result = Unit.INSTANCE;
        } else {
            Map<String, Object> backingFieldMap = database.getBackingFieldMap();
            Object dispatcher = backingFieldMap.get("TransactionDispatcher");
            // The dispatcher is built from the transaction executor only once and then stored
            // under this key, so every later save reuses it.
            if (dispatcher == null) {
                Executor transactionExecutor = database.getTransactionExecutor();
                dispatcher = ExecutorsKt.from(transactionExecutor);
                backingFieldMap.put("TransactionDispatcher", dispatcher);
            }
            // withContext may return COROUTINE_SUSPENDED, and the continuation is resumed after
            // the task finishes on the dispatcher.
            result = BuildersKt.withContext((CoroutineDispatcher) dispatcher, (scope, cont) -> task.call(), continuation);
        }
        // The suspension marker has to be passed back unchanged so the caller suspends; any other
        // result means the insert has already finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public UserInfoRepository(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }
}
