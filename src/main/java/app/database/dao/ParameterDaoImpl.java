/*
 * Keeps key and value strings in the parameters table. The constructor ties an insertion adapter
 * and two delete statements, one by key and one for all rows, to the given RoomDatabase.
 * getValue() reads a single value back by key. Unlike the contacts and ong inserts, writes here
 * replace a conflicting row instead of skipping it.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.entity.ParametersEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ParameterDaoImpl implements ParameterDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ParametersEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteByKeyStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public ParameterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Binds key at position 1 and value at position 2; a null field becomes SQL NULL.
                ParametersEntity parameter = (ParametersEntity) value;
                String key = parameter.key;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                String parameterValue = parameter.value;
                if (parameterValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, parameterValue);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that conflicts with the new one and then
                // inserts, so the newest write is the one kept.
                return "INSERT OR REPLACE INTO `parameters` (`key`,`value`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        // Argument 1 is the key whose row is removed; key is quoted with backticks because KEY is
        // an SQLite keyword.
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM parameters WHERE `key` = ?";
            }
        };
        // Deletes every parameter; it takes no arguments.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM parameters";
            }
        };
    }

    /**
     * Returns the stored value for key, or null when no row has that key. It also returns null
     * when the row's value column is NULL, so the caller cannot tell the two cases apart.
     */
    public String getValue(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT value FROM parameters WHERE `key` = ?", 1);
        query.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        String value = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // The query selects only value, so it is column 0; if several rows matched, only
                // the first is read.
                value = cursor.getString(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }


}
