/*
 * Empty interface implemented by ParameterDaoImpl; it declares no methods of its own.
 */
package app.database.dao;

public interface ParameterDao {
}
