package app.database.dao;

import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;

import java.util.concurrent.Callable;

import p.k_2;

public class InsertUserInfoTask implements Callable {
    public final UserInfoDaoImpl dao;
    public final UserInfo info;

    @Override
    public Object call() {
        // k() is reached only if e() returns normally. g() in finally runs even when the insert
        // throws.
        dao.database.c();
        try {
            dao.insertionAdapter.e(info);
            dao.database.k();
            return k_2.a;
        } finally {
            dao.database.g();
        }
    }

    public InsertUserInfoTask(UserInfoDaoImpl daoImpl, UserInfo i) {
        dao = daoImpl;
        info = i;
    }
}
