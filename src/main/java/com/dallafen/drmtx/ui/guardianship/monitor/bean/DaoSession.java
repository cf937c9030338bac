/*
 * Gives each session its own copy of HeartSaveBeanDao's configuration with the chosen identity
 * scope, and a DAO built on it, so sessions do not share cached entities.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds the DAO of each entity for one session, in the shape greenDAO's generator gives it. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig heartSaveBeanDaoConfig;
    private final HeartSaveBeanDao heartSaveBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set up on the next line private to this session and
        // leaves the master's shared config unchanged.
        heartSaveBeanDaoConfig = daoConfigMap.get(HeartSaveBeanDao.class).clone();
        heartSaveBeanDaoConfig.initIdentityScope(type);
        heartSaveBeanDao = new HeartSaveBeanDao(heartSaveBeanDaoConfig, this);
        registerDao(HeartSaveBean.class, heartSaveBeanDao);
    }

    public void clear() {
        // Empties this session's entity cache, so the next load of any id reads the row again.
        heartSaveBeanDaoConfig.clearIdentityScope();
    }

    public HeartSaveBeanDao getHeartSaveBeanDao() {
        return heartSaveBeanDao;
    }
}
