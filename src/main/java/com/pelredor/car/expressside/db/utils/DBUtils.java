/*
 * Static helpers that send every create, read, update and delete through the one DAO session from
 * DBManager, so callers pass an entity or its class and never hold a DAO themselves. The list
 * methods look up the DAO for the given class and run the whole list in one transaction.
 */
package com.pelredor.car.expressside.db.utils;

import com.pelredor.car.expressside.db.DBManager;

import java.util.List;

public class DBUtils {

    public static <T> boolean insertData(T entity) {
        // The returned row id counts as success unless it equals -1.
        return DBManager.getInstance().getDaoSession().insert(entity) != -1 ? true : false;
    }

    public static <T> void insertOrReplace(T entity) {
        DBManager.getInstance().getDaoSession().insertOrReplace(entity);
    }

    /**
     * Rows whose key already exists are replaced rather than rejected, and the whole list is
     * written in one transaction.
     */
    public static <T> void insertMultObject(List<T> list, Class cls) {
        DBManager.getInstance().getDaoSession().getDao(cls).insertOrReplaceInTx(list);
    }

    public static <T> void updateObject(T entity) {
        if (null == entity) {
            return;
        }
        DBManager.getInstance().getDaoSession().update(entity);
    }

    public static <T> void updateMultObject(List<T> list, Class cls) {
        // A null or empty list returns before the database is touched.
        if (null == list || list.isEmpty()) {
            return;
        }
        DBManager.getInstance().getDaoSession().getDao(cls).updateInTx(list);
    }

    public void deleteAll(Class cls) {
        DBManager.getInstance().getDaoSession().getDao(cls).deleteAll();
    }

    public static <T> void deleteObject(T entity) {
        DBManager.getInstance().getDaoSession().delete(entity);
    }

    public String getTablename(Class cls){
        return DBManager.getInstance().getDaoSession().getDao(cls).getTablename();
    }

    /**
     * Looks up by SQLite row id, not by a named key column, and the cast to T is unchecked, so a
     * wrong cls only fails where the caller uses the result.
     */
    public static <T> T queryById(long id,Class cls) {
        return (T) DBManager.getInstance().getDaoSession().getDao(cls).loadByRowId(id);
    }

    /**
     * where is a raw SQL clause, and its ? placeholders are filled from params in order.
     */
    public static <T> List<T> queryObject(Class cls, String where, String... params) {
        return DBManager.getInstance().getDaoSession().queryRaw(cls, where, params);
    }

    public static <T> List<T> queryAll(Class cls) {
        return (List<T>) DBManager.getInstance().getDaoSession().getDao(cls).loadAll();
    }
}
