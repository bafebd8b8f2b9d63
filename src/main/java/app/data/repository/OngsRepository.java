/*
 * Wraps the ONG DAO and exposes it to callers.
 */
package app.data.repository;

import app.database.dao.OngDao;

public final class OngsRepository {
    public final OngDao ongsDao;

    public OngsRepository(OngDao ongsDao) {
        this.ongsDao = ongsDao;
    }
}
