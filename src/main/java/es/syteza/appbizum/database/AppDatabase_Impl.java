/*
 * Room's generated implementation of AppDatabase, defining schema version 1 with four tables:
 * parameters, contactsOperations, ongs and userInfo. createOpenHelper gives RoomOpenHelper a
 * delegate that creates, drops and validates those tables and records the schema identity hash. It
 * then builds the SQLite open helper from the configuration. When the database opens, onOpen keeps
 * the handle and starts the invalidation tracker that createInvalidationTracker builds over the
 * same four tables. Each DAO getter creates its implementation on first use and caches it in a
 * volatile field shared by all callers.
 */
package es.syteza.appbizum.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.ContactsOperationDao;
import app.database.dao.ContactsOperationDaoImpl;
import app.database.dao.OngDao;
import app.database.dao.OngDaoImpl;
import app.database.dao.ParameterDao;
import app.database.dao.ParameterDaoImpl;
import app.database.dao.UserInfoDao;
import app.database.dao.UserInfoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these four cached DAOs stays null until its getter is first called. They are
     * volatile so the unlocked null check in the getters sees a fully published object.
     */
    public volatile ContactsOperationDao _contactsDao;
    public volatile ParameterDao _parametersDao;
    public volatile OngDao _ongDao;
    public volatile UserInfoDao _userInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 passed to the delegate is the schema version that Room compares with the version
        // stored on disk.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `parameters` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
                SupportSQLiteDatabase frameworkDatabase = supportSQLiteDatabase;
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `contactsOperations` (`name` TEXT, `number` TEXT NOT NULL, `imageUrl` TEXT, `isSyteza` INTEGER NOT NULL, `selectType` TEXT NOT NULL, `numberOperations` INTEGER NOT NULL, `updateAt` INTEGER, `uuid` TEXT, PRIMARY KEY(`number`))");
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ongs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, PRIMARY KEY(`id`))");
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `userInfo` (`userId` TEXT NOT NULL, `account` TEXT NOT NULL, `alias` TEXT NOT NULL, `email` TEXT, `entityName` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // room_master_table holds one row with id 42 and stores the identity hash. Room
                // compares it on open with the hash passed to RoomOpenHelper below, and the two
                // strings here are identical.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50ee74f2c43b324c9dbe7e3a79d7c5de')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `parameters`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `contactsOperations`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ongs`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `userInfo`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle must be stored before the invalidation tracker starts, because the
                // tracker and later queries go through mDatabase.
                mDatabase = supportSQLiteDatabase;
                internalInitInvalidationTracker(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each TableInfo.Column gives the name, SQL type, not-null flag, position in the
                // primary key (0 means not part of it), default value, and where it was declared.
                // Here key is NOT NULL and is column 1 of the primary key.
                HashMap hashMap = new HashMap(2);
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, (String) null, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", true, 0, (String) null, 1));
                TableInfo tableInfo = new TableInfo("parameters", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "parameters");
                // Validation stops at the first table whose on-disk shape differs from the
                // expected one. The failure message names the table and its entity class and shows
                // both shapes.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "parameters(es.syteza.appbizum.database.entity.ParametersEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                hashMap2.put("number", new TableInfo.Column("number", "TEXT", true, 1, (String) null, 1));
                hashMap2.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, (String) null, 1));
                // isSyteza and numberOperations are INTEGER NOT NULL, while updateAt is INTEGER
                // and may be null.
                hashMap2.put("isSyteza", new TableInfo.Column("isSyteza", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("selectType", new TableInfo.Column("selectType", "TEXT", true, 0, (String) null, 1));
                hashMap2.put("numberOperations", new TableInfo.Column("numberOperations", "INTEGER", true, 0, (String) null, 1));
                hashMap2.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0, (String) null, 1));
                hashMap2.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, (String) null, 1));
                TableInfo tableInfo2 = new TableInfo("contactsOperations", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "contactsOperations");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "contactsOperations(es.syteza.appbizum.database.entity.ContactsEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(3);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                hashMap3.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                hashMap3.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, (String) null, 1));
                TableInfo tableInfo3 = new TableInfo("ongs", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "ongs");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ongs(es.syteza.appbizum.database.entity.OngEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, (String) null, 1));
                hashMap4.put("account", new TableInfo.Column("account", "TEXT", true, 0, (String) null, 1));
                hashMap4.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, (String) null, 1));
                hashMap4.put("email", new TableInfo.Column("email", "TEXT", false, 0, (String) null, 1));
                hashMap4.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 0, (String) null, 1));
                TableInfo tableInfo4 = new TableInfo("userInfo", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "userInfo");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "userInfo(es.syteza.appbizum.bizumservices.models.userInfo.UserInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                // This is reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
        }, "50ee74f2c43b324c9dbe7e3a79d7c5de", "cf972432e6c2702a36e6fb12597a7d0d");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // A database without a context cannot be opened, so the builder would fail later anyway;
        // the check here reports it with a clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configuration's name becomes the file name. In SupportSQLiteOpenHelper, a null name
        // would mean an in-memory database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // This defers to RoomDatabase's own check for calls made on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes run in one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // all of them back.
            super.beginTransaction();
            database.execSQL("DELETE FROM `parameters`");
            database.execSQL("DELETE FROM `contactsOperations`");
            database.execSQL("DELETE FROM `ongs`");
            database.execSQL("DELETE FROM `userInfo`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpointing the write-ahead log moves the deletes into the main file before VACUUM
            // shrinks it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views. Only these four tables are watched
        // for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "parameters", "contactsOperations", "ongs", "userInfo");
    }

    @Override
    public ParameterDao parametersDao() {
        ParameterDao parameterDao;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this._parametersDao != null) {
            return this._parametersDao;
        }
        synchronized (this) {
            // The second null check inside the lock means two threads that both saw null still
            // create only one ParameterDaoImpl per database instance.
            if (this._parametersDao == null) {
                this._parametersDao = new ParameterDaoImpl(this);
            }
            parameterDao = this._parametersDao;
        }
        return parameterDao;
    }

    @Override
    public ContactsOperationDao contactsDao() {
        ContactsOperationDao contactsOperationDao;
        if (this._contactsDao != null) {
            return this._contactsDao;
        }
        synchronized (this) {
            // The same double-checked pattern as parametersDao, so contactsDao builds at most one
            // ContactsOperationDaoImpl per database.
            if (this._contactsDao == null) {
                this._contactsDao = new ContactsOperationDaoImpl(this);
            }
            contactsOperationDao = this._contactsDao;
        }
        return contactsOperationDao;
    }

    @Override
    public OngDao ongDao() {
        OngDao ongDao;
        if (this._ongDao != null) {
            return this._ongDao;
        }
        synchronized (this) {
            // This uses the same lock on this as the other getters, so creating different DAOs at
            // the same time is serialized, but each is still built only once.
            if (this._ongDao == null) {
                this._ongDao = new OngDaoImpl(this);
            }
            ongDao = this._ongDao;
        }
        return ongDao;
    }

    @Override
    public UserInfoDao userInfoDao() {
        UserInfoDao userInfoDao;
        if (this._userInfoDao != null) {
            return this._userInfoDao;
        }
        synchronized (this) {
            // The userInfo DAO is created only once under the shared lock; later calls take the
            // unlocked return above.
            if (this._userInfoDao == null) {
                this._userInfoDao = new UserInfoDaoImpl(this);
            }
            userInfoDao = this._userInfoDao;
        }
        return userInfoDao;
    }
}
