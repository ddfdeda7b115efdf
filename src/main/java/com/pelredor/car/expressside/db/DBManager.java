/*
 * Creates the single manager on the first getInstance call. Because the method is synchronized,
 * concurrent first calls open the file only once. DevOpenHelper drops and recreates the table when
 * the schema version changes, so stored rows are lost at that point.
 */
package com.pelredor.car.expressside.db;

import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.db.dao.DaoMaster;
import com.pelredor.car.expressside.db.dao.DaoSession;

/**
 * 打开 download.db，提供唯一的 DaoSession
 */
public class DBManager {

    private static DBManager instance;

    private final DaoSession daoSession;

    private DBManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), "download.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
