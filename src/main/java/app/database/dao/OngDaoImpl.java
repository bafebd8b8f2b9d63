package app.database.dao;

import app.data.entity.OngEntity;
import k.v.c;
import k.v.g;
import k.v.k_2;
import k.x.a.f.f;

/**
 * Bind positions 1 to 3 must follow the id, name and alias order of the INSERT text.
 */
public final class OngDaoImpl implements OngDao {
    public final g database;
    public final c<OngEntity> insertionAdapter;
    public final k_2 deleteAllStatement;

    public OngDaoImpl(g database) {
        this.database = database;
        this.insertionAdapter = new c(database) {

            @Override
            public void d(f statement, Object value) {
                OngEntity ong = (OngEntity) value;
                String id = ong.id;
                if (id == null) {
                    statement.o2.bindNull(1);
                } else {
                    statement.o2.bindString(1, id);
                }
                String name = ong.name;
                if (name == null) {
                    statement.o2.bindNull(2);
                } else {
                    statement.o2.bindString(2, name);
                }
                String alias = ong.alias;
                if (alias == null) {
                    statement.o2.bindNull(3);
                } else {
                    statement.o2.bindString(3, alias);
                }
            }

            @Override
            public String b() {
                // OR IGNORE keeps the stored row when a new one conflicts with it.
                return "INSERT OR IGNORE INTO `ongs` (`id`,`name`,`alias`) VALUES (?,?,?)";
            }
        };
        this.deleteAllStatement = new k_2(database) {

            @Override
            public String b() {
                // Removes every row in the table. There is no WHERE clause.
                return "DELETE FROM ongs";
            }
        };
    }


}
