/*
 * Reads and updates rows of the contactsOperations table through Room. Each method casts the DAO
 * to ContactsOperationDaoImpl to reach its database. getContactByUuid runs a blocking query and
 * maps the first row into a ContactsEntity. updateContactNumber hands the write to BindingAdapters
 * inside a transaction.
 */
package app.data.repository;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.dao.ContactsOperationDao;
import app.database.dao.ContactsOperationDaoImpl;
import app.data.entity.ContactsEntity;
import app.groups.BindingAdapters;

public final class ContactsRepository {
    public final ContactsOperationDao contactsDao;

    public final ContactsEntity getContactByUuid(String uuid) {
        // The cast fails with a ClassCastException if the injected DAO is any other
        // implementation.
        ContactsOperationDaoImpl dao = (ContactsOperationDaoImpl) this.contactsDao;
        // Takes a pooled query with one bind slot, which the finally block must hand back through
        // release.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from contactsOperations where uuid = ?", 1);
        query.bindString(1, uuid);
        // Room's guard that rejects this blocking read when it conflicts with an open suspending
        // transaction.
        dao.database.assertNotSuspendingTransaction();
        ContactsEntity entity = null;
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Throws IllegalArgumentException if the table lacks the column, so a schema rename
            // fails here before any row is read.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int isSytezaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSyteza");
            int selectTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectType");
            int numberOperationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOperations");
            int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // Only the first matching row is used, and no match leaves entity null for the caller.
            if (cursor.moveToFirst()) {
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);
                String imageUrl = cursor.getString(imageUrlIndex);
                boolean isSyteza = cursor.getInt(isSytezaIndex) != 0;
                String selectType = cursor.getString(selectTypeIndex);
                int numberOperations = cursor.getInt(numberOperationsIndex);
                // A SQL NULL stays null instead of becoming getLong's 0.
                Long updateAt = !cursor.isNull(updateAtIndex) ? Long.valueOf(cursor.getLong(updateAtIndex)) : null;
                String entityUuid = cursor.getString(uuidIndex);
                entity = new ContactsEntity(name, number, imageUrl, isSyteza, selectType, numberOperations, updateAt,
                        entityUuid);
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the query returns to the
            // pool.
            cursor.close();
            query.release();
        }
        return entity;
    }

    public final void updateContactNumber(String number, String uuid) {
        ContactsOperationDaoImpl dao = (ContactsOperationDaoImpl) this.contactsDao;
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        dao.database.beginTransaction();
        try {
            BindingAdapters.updateContactNumber(dao, number, uuid);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    public ContactsRepository(ContactsOperationDao contactsDao) {
        this.contactsDao = contactsDao;
    }
}
