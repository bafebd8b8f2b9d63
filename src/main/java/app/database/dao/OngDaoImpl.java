/*
 * Writes rows of the ongs table. The constructor ties an insertion adapter and a delete-all
 * statement to the given RoomDatabase, and callers use these to add entries or clear the table.
 */
package app.database.dao;

import app.data.entity.OngEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OngDaoImpl implements OngDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<OngEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public OngDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds id, name and alias at positions 1 to 3, in the order of the insert column list; a
        // null field becomes SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter(database) {

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                OngEntity ong = (OngEntity) value;
                String id = ong.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = ong.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String alias = ong.alias;
                if (alias == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, alias);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint, so an existing conflicting
                // entry is kept rather than overwritten.
                return "INSERT OR IGNORE INTO `ongs` (`id`,`name`,`alias`) VALUES (?,?,?)";
            }
        };
        // Deletes every row of ongs; it takes no arguments.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM ongs";
            }
        };
    }


}
