/*
 * Stores and reads key/value parameters through Room. Each method casts the DAO to
 * ParameterDaoImpl to reach its database, its prepared delete statement and its insert adapter.
 * The writes run inside transactions, and getBoolean reads a stored string as a flag.
 */
package app.data.repository;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.ParameterDao;
import app.database.dao.ParameterDaoImpl;
import app.data.entity.ParametersEntity;

public final class ParametersRepository {
    public final ParameterDao parametersDao;

    public final void clear() {
        ParameterDaoImpl dao = (ParameterDaoImpl) this.parametersDao;
        dao.database.assertNotSuspendingTransaction();
        // The shared delete statement is acquired before the transaction and released only after
        // it ends, so no other caller can reuse it while this one runs.
        SupportSQLiteStatement statement = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; an empty table is not an error.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(statement);
        }
    }

    public final void saveParameter(ParametersEntity parametersEntity) {
        ParameterDaoImpl dao = (ParameterDaoImpl) this.parametersDao;
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            // If the insert throws, the transaction ends without being marked successful and
            // nothing is written.
            dao.insertionAdapter.insert(parametersEntity);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    public ParametersRepository(ParameterDao parametersDao) {
        this.parametersDao = parametersDao;
    }

    // Missing parameters count as enabled
    public final boolean getBoolean(String key) {
        String value = ((ParameterDaoImpl) parametersDao).getValue(key);
        // Boolean.parseBoolean ignores case, so "TRUE" gives true while "yes" or "1" gives false;
        // only a missing value defaults to true.
        return value != null ? Boolean.parseBoolean(value) : true;
    }

    public final String getParameter(String key) {
        return ((ParameterDaoImpl) parametersDao).getValue(key);
    }
}
