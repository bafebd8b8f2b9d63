/*
 * The app's Room database, exposing one abstract DAO accessor for each stored entity group.
 * Callers get the shared instance through getInstance, which delegates to Companion.getInstance.
 * The first call builds the database named appSyteza_database and stores it in the volatile
 * instance field; later calls return that stored reference without locking.
 */
package es.syteza.appbizum.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.ContactsOperationDao;
import app.database.dao.OngDao;
import app.database.dao.ParameterDao;
import app.database.dao.UserInfoDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile, so a reference published inside the synchronized block is visible to threads that
     * read it on the lock-free fast path.
     */
    public static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        return AppDatabase.Companion.getInstance(context);
    }

    public abstract ContactsOperationDao contactsDao();

    public abstract OngDao ongDao();

    public abstract ParameterDao parametersDao();

    public abstract UserInfoDao userInfoDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        // Static, so Kotlin callers can reach it as AppDatabase.Companion.getInstance(...) too.
        public static AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase appDatabase = AppDatabase.instance;
            if (appDatabase != null) {
                return appDatabase;
            }
            synchronized (Companion.class) {
                // The application context is used so that the database does not keep the caller's
                // activity or service alive.
                Context applicationContext = context.getApplicationContext();
                RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, AppDatabase.class, "appSyteza_database");
                // If the stored schema version has no migration path, Room drops and recreates the
                // tables instead of failing, and the stored rows are lost.
                databaseBuilder.fallbackToDestructiveMigration();
                // Allows DAO calls from the UI thread, which Room otherwise rejects.
                databaseBuilder.allowMainThreadQueries();
                RoomDatabase build = databaseBuilder.build();
                Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(\n  \u2026                 .build()");
                AppDatabase appDatabase2 = (AppDatabase) build;
                AppDatabase.instance = appDatabase2;
                return appDatabase2;
            }
        }
    }
}
