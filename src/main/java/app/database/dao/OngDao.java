/*
 * Empty interface implemented by OngDaoImpl; it declares no methods of its own.
 */
package app.database.dao;

public interface OngDao {
}
