/*
 * Declares MetaRecord DAO operations beyond EntityDao: setting one row's status and two result
 * counts.
 */
package app.data.dao;

import app.cache.model.MetaRecord;

public abstract class UserResultDao extends EntityDao<MetaRecord> {

    public abstract void updateStatus(long id, int status);

    public abstract int countPending();

    public abstract int countCompleted();
}
