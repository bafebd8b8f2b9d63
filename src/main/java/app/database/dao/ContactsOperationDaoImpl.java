package app.database.dao;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.entity.ContactsEntity;
import k.u.a;
import k.v.c;
import k.v.g;
import k.v.i_2;
import k.v.k_2;
import k.v.o.b;
import k.x.a.f.f;

/**
 * Column positions 1 to 8 in the binder must follow the column order in the INSERT text.
 */
public final class ContactsOperationDaoImpl implements ContactsOperationDao {
    public final g database;
    public final c<ContactsEntity> insertionAdapter;

    public final k_2 updateIsSytezaStatement;
    public final k_2 updateUuidStatement;

    public ContactsOperationDaoImpl(g database) {
        this.database = database;
        this.insertionAdapter = new c(database) {

            @Override
            public void d(f statement, Object value) {
                ContactsEntity contact = (ContactsEntity) value;
                String name = contact.name;
                // Null fields bind SQL NULL instead of being skipped, so every placeholder is
                // always bound.
                if (name == null) {
                    statement.o2.bindNull(1);
                } else {
                    statement.o2.bindString(1, name);
                }
                String number = contact.number;
                if (number == null) {
                    statement.o2.bindNull(2);
                } else {
                    statement.o2.bindString(2, number);
                }
                String imageUrl = contact.imageUrl;
                if (imageUrl == null) {
                    statement.o2.bindNull(3);
                } else {
                    statement.o2.bindString(3, imageUrl);
                }
                // The boolean is stored as 1 or 0. findByNumber reads it back with getInt() != 0.
                statement.o2.bindLong(4, contact.isSyteza ? 1 : 0);
                String selectType = contact.selectType;
                if (selectType == null) {
                    statement.o2.bindNull(5);
                } else {
                    statement.o2.bindString(5, selectType);
                }
                // The int count is widened to long, so any int value fits.
                statement.o2.bindLong(6, (long) contact.numberOperations);
                Long updateAt = contact.updateAt;
                // A null updateAt is stored as NULL, not 0, so findByNumber can return null again.
                if (updateAt == null) {
                    statement.o2.bindNull(7);
                } else {
                    statement.o2.bindLong(7, updateAt.longValue());
                }
                String uuid = contact.uuid;
                if (uuid == null) {
                    statement.o2.bindNull(8);
                } else {
                    statement.o2.bindString(8, uuid);
                }
            }

            @Override
            public String b() {
                // OR IGNORE drops a row that conflicts with a constraint, so existing values are
                // not overwritten.
                return "INSERT OR IGNORE INTO `contactsOperations` (`name`,`number`,`imageUrl`,`isSyteza`,`selectType`,`numberOperations`,`updateAt`,`uuid`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.updateIsSytezaStatement = new k_2(database) {
            @Override
            public String b() {
                // Every row with this number is updated, not just the first one.
                return "UPDATE contactsOperations set isSyteza = ? where number = ?";
            }
        };
        this.updateUuidStatement = new k_2(database) {
            @Override
            public String b() {
                return "UPDATE contactsOperations set uuid = ? where number = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public ContactsEntity findByNumber(String number) {
        i_2 query = i_2.h("SELECT * from contactsOperations where number = ?", 1);
        // "number = NULL" never matches in SQL, so a null number always yields null.
        if (number == null) {
            query.i(1);
        } else {
            query.r(1, number);
        }
        this.database.b();
        ContactsEntity contactsEntity = null;
        Cursor cursor = b.a(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the result does not depend on the column order of
            // SELECT *.
            int nameIndex = a.w(cursor, "name");
            int numberIndex = a.w(cursor, "number");
            int imageUrlIndex = a.w(cursor, "imageUrl");
            int isSytezaIndex = a.w(cursor, "isSyteza");
            int selectTypeIndex = a.w(cursor, "selectType");
            int numberOperationsIndex = a.w(cursor, "numberOperations");
            int updateAtIndex = a.w(cursor, "updateAt");
            int uuidIndex = a.w(cursor, "uuid");
            // Only the first matching row is read. With no match, the method returns null.
            if (cursor.moveToFirst()) {
                contactsEntity = new ContactsEntity(cursor.getString(nameIndex), cursor.getString(numberIndex), cursor.getString(imageUrlIndex), cursor.getInt(isSytezaIndex) != 0, cursor.getString(selectTypeIndex), cursor.getInt(numberOperationsIndex), cursor.isNull(updateAtIndex) ? null : Long.valueOf(cursor.getLong(updateAtIndex)), cursor.getString(uuidIndex));
            }
            return contactsEntity;
        } finally {
            cursor.close();
            query.x();
        }
    }

    public long insert(ContactsEntity contactsEntity) {
        this.database.b();
        this.database.c();
        try {
            c<ContactsEntity> adapter = this.insertionAdapter;
            f statement = adapter.a();
            long executeInsert;
            try {
                adapter.d(statement, contactsEntity);
                executeInsert = statement.p2.executeInsert();
            } catch (Throwable e) {
                adapter.c(statement);
                throw e;
            }
            // Deja libre la sentencia compartida del adaptador para el siguiente uso
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            // This is reached only after a successful insert. g() in finally runs on every path.
            this.database.k();
            return executeInsert;
        } finally {
            this.database.g();
        }
    }
}
