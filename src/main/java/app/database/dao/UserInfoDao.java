/*
 * Empty interface implemented by UserInfoDaoImpl; it declares no methods of its own.
 */
package app.database.dao;

public interface UserInfoDao {
}
