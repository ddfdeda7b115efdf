/*
 * Builds this session's DownLoadInfoDao from a clone of the master's config and registers it under
 * the DownLoadInfo class.
 */
package com.pelredor.car.expressside.db.dao;

import com.pelredor.car.expressside.db.entity.DownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DownLoadInfoDao downLoadInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning lets each session set its own identity scope without changing the config that
        // the master shares across sessions.
        DaoConfig config = daoConfigMap.get(DownLoadInfoDao.class).clone();
        config.initIdentityScope(type);
        downLoadInfoDao = new DownLoadInfoDao(config, this);
        registerDao(DownLoadInfo.class, downLoadInfoDao);
    }
}
