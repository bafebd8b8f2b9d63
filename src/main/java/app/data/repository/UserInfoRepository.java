package app.data.repository;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.TransactionElement;
import androidx.room.util.DBUtil;

import app.database.dao.InsertUserInfoTask;
import app.database.dao.UserInfoDao;
import app.database.dao.UserInfoDaoImpl;
import app.groups.BindingAdapters;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UserInfoRepository {
    public final UserInfoDao userInfoDao;

    /**
     * Reads only the first row of userInfo and returns null when the table is empty.
     */
    public final UserInfo getUserInfo() {
        UserInfoDaoImpl dao = (UserInfoDaoImpl) this.userInfoDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from userInfo", 0);
        dao.database.assertNotSuspendingTransaction();
        RoomDatabase database = dao.database;
        UserInfo info = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int userIdIndex = k.u.a.w(cursor, "userId");
            int accountIndex = k.u.a.w(cursor, "account");
            int aliasIndex = k.u.a.w(cursor, "alias");
            int emailIndex = k.u.a.w(cursor, "email");
            int entityNameIndex = k.u.a.w(cursor, "entityName");
            if (cursor.moveToFirst()) {
                String userId = cursor.getString(userIdIndex);
                String account = cursor.getString(accountIndex);
                String alias = cursor.getString(aliasIndex);
                String email = cursor.getString(emailIndex);
                String entityName = cursor.getString(entityNameIndex);
                info = new UserInfo(userId, account, alias, email, entityName);
            }
        } finally {
            // Closes the cursor and releases the query even if reading throws.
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
        if (database.isOpen() && database.inTransaction()) {
            task.call();
            result = Unit.INSTANCE;
        } else {
            CoroutineContext context = continuation.getContext();
            TransactionElement transactionElement = context.get(TransactionElement.Key);
            // Caches the dispatcher built from the transaction executor in Room's backing field
            // map, so later calls reuse one dispatcher. The key must stay identical for that reuse
            // to happen.
            Map<String, Object> backingFieldMap = database.getBackingFieldMap();
            Object dispatcher = backingFieldMap.get("TransactionDispatcher");
            if (dispatcher == null) {
                Executor transactionExecutor = database.getTransactionExecutor();
                dispatcher = BindingAdapters.asCoroutineDispatcher(transactionExecutor);
                backingFieldMap.put("TransactionDispatcher", dispatcher);
            }
            result = BindingAdapters.withContext((CoroutineDispatcher) dispatcher, new k.v.a(task, null), continuation);
        }
        // By coroutine convention, COROUTINE_SUSPENDED must be handed straight back so the caller
        // suspends. Any other result means the insert already completed.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public UserInfoRepository(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }
}
