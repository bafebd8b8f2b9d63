/*
 * Empty interface implemented by ContactsOperationDaoImpl; it declares no methods of its own.
 */
package app.database.dao;

public interface ContactsOperationDao {
}
