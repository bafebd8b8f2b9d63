package app.database.dao;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertUserInfoTask implements Callable {
    public final UserInfoDaoImpl dao;
    public final UserInfo info;

    @Override
    public Object call() {
        // setTransactionSuccessful() is reached only if insert() returns normally. endTransaction()
        // in finally runs even when the insert throws.
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(info);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }

    public InsertUserInfoTask(UserInfoDaoImpl daoImpl, UserInfo i) {
        dao = daoImpl;
        info = i;
    }
}
