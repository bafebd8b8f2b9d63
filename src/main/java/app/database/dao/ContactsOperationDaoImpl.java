/*
 * Stores and reads rows of the contactsOperations table through the RoomDatabase passed to the
 * constructor. The constructor builds one insertion adapter and two shared update statements, all
 * tied to that database. insert() runs the adapter inside a transaction, and findByNumber() maps
 * the first matching row back into a ContactsEntity. Both methods assert they are not inside a
 * suspending transaction before touching the database. The column order in the insert SQL, the
 * bind positions and the ContactsEntity constructor arguments must stay aligned.
 */
package app.database.dao;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.entity.ContactsEntity;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContactsOperationDaoImpl implements ContactsOperationDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ContactsEntity> insertionAdapter;

    public final SharedSQLiteStatement updateIsSytezaStatement;
    public final SharedSQLiteStatement updateUuidStatement;

    public ContactsOperationDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds one ContactsEntity into the insert statement at positions 1 to 8, in the order of
        // the column list in createQuery(). A null string or a null updateAt is bound as SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                ContactsEntity contact = (ContactsEntity) value;
                String name = contact.name;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                String number = contact.number;
                if (number == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, number);
                }
                String imageUrl = contact.imageUrl;
                if (imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageUrl);
                }
                // The boolean is stored as an integer, 1 for true and 0 for false; findByNumber()
                // reads any non-zero value back as true.
                statement.bindLong(4, contact.isSyteza ? 1 : 0);
                String selectType = contact.selectType;
                if (selectType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, selectType);
                }
                // numberOperations is an int widened to long, because that is the width integer
                // binding takes.
                statement.bindLong(6, (long) contact.numberOperations);
                Long updateAt = contact.updateAt;
                if (updateAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, updateAt.longValue());
                }
                String uuid = contact.uuid;
                if (uuid == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, uuid);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes a row that breaks a table constraint be skipped instead of
                // failing, so insert() then gets -1 rather than a row id.
                return "INSERT OR IGNORE INTO `contactsOperations` (`name`,`number`,`imageUrl`,`isSyteza`,`selectType`,`numberOperations`,`updateAt`,`uuid`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Reusable statement whose argument 1 is the new isSyteza flag and argument 2 the number
        // to match; every row with that number is changed.
        this.updateIsSytezaStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE contactsOperations set isSyteza = ? where number = ?";
            }
        };
        // Same shape for uuid: argument 1 is the new uuid and argument 2 the number whose rows are
        // updated.
        this.updateUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE contactsOperations set uuid = ? where number = ?";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Returns the first row whose number equals the argument, or null when none matches. A null
     * argument is bound as NULL, and "number = NULL" is never true in SQL, so a null number always
     * yields null.
     */
    public ContactsEntity findByNumber(String number) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where number = ?", 1);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        this.database.assertNotSuspendingTransaction();
        ContactsEntity contactsEntity = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on table column order, but
            // it throws if a column is missing.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza");
            int selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType");
            int numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations");
            int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // Only the first cursor row is read; if two rows share a number, whichever the query
            // returns first is used.
            if (cursor.moveToFirst()) {
                // The isNull check keeps a NULL updateAt as null; getLong alone would turn it into
                // 0.
                contactsEntity = new ContactsEntity(cursor.getString(nameIndex), cursor.getString(numberIndex), cursor.getString(imageUrlIndex), cursor.getInt(isSytezaIndex) != 0, cursor.getString(selectTypeIndex), cursor.getInt(numberOperationsIndex), cursor.isNull(updateAtIndex) ? null : Long.valueOf(cursor.getLong(updateAtIndex)), cursor.getString(uuidIndex));
            }
            return contactsEntity;
        } finally {
            // Closing the cursor and releasing the query returns the pooled RoomSQLiteQuery for
            // reuse, and both steps run even if mapping throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one contact in its own transaction and returns the new row id, or -1 when OR IGNORE
     * skipped the row.
     */
    public long insert(ContactsEntity contactsEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long executeInsert = this.insertionAdapter.insertAndReturnId(contactsEntity);
            // This is reached only after a successful insert. endTransaction() in finally runs on every path.
            this.database.setTransactionSuccessful();
            return executeInsert;
        } finally {
            this.database.endTransaction();
        }
    }
}
