/*
 * Abstract write side for one entity type, where insertAndReturnId gives back the row id.
 */
package app.data.dao;

/**
 * Inserts and updates rows of one entity type.
 */
public abstract class EntityDao<T> {

    public abstract long insertAndReturnId(T item);

    public abstract void update(T item);
}
