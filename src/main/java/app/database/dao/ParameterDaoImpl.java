package app.database.dao;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.entity.ParametersEntity;
import k.v.c;
import k.v.g;
import k.v.i_2;
import k.v.k_2;
import k.v.o.b;
import k.x.a.f.f;

/**
 * Bind positions 1 and 2 must follow the key and value order of the INSERT text.
 */
public final class ParameterDaoImpl implements ParameterDao {
    public final g database;
    public final c<ParametersEntity> insertionAdapter;
    public final k_2 deleteByKeyStatement;
    public final k_2 deleteAllStatement;

    public ParameterDaoImpl(g database) {
        this.database = database;
        this.insertionAdapter = new c(database) {

            @Override
            public void d(f statement, Object value) {
                ParametersEntity parameter = (ParametersEntity) value;
                String key = parameter.key;
                if (key == null) {
                    statement.o2.bindNull(1);
                } else {
                    statement.o2.bindString(1, key);
                }
                String parameterValue = parameter.value;
                if (parameterValue == null) {
                    statement.o2.bindNull(2);
                } else {
                    statement.o2.bindString(2, parameterValue);
                }
            }

            @Override
            public String b() {
                // OR REPLACE overwrites the row that conflicts with the new one, so saving an
                // existing key replaces its value.
                return "INSERT OR REPLACE INTO `parameters` (`key`,`value`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteByKeyStatement = new k_2(database) {
            @Override
            public String b() {
                // Backquotes stop the column name from being read as the SQL keyword KEY.
                return "DELETE FROM parameters WHERE `key` = ?";
            }
        };
        this.deleteAllStatement = new k_2(database) {
            @Override
            public String b() {
                return "DELETE FROM parameters";
            }
        };
    }

    public String getValue(String key) {
        // Only one column is selected, which is why the value is read at index 0.
        i_2 query = i_2.h("SELECT value FROM parameters WHERE `key` = ?", 1);
        query.r(1, key);
        this.database.b();
        String value = null;
        Cursor cursor = b.a(this.database, query, false, null);
        try {
            // A missing key and a stored NULL both return null, and callers cannot tell them
            // apart.
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            return value;
        } finally {
            cursor.close();
            query.x();
        }
    }


}
