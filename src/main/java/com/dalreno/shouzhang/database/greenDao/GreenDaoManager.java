/*
 * Opens shouzhang.db lazily through the generated DaoMaster and keeps one DaoSession for the
 * process.
 */
package com.dalreno.shouzhang.database.greenDao;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.database.greenDao.db.DaoMaster;
import com.dalreno.shouzhang.database.greenDao.db.DaoSession;

/**
 * Opens the app's database once and hands out its DAO session.
 */
public class GreenDaoManager {
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so concurrent first calls still open the database only once.
     */
    public synchronized void initGreenDao() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(InitApp.appContext, "shouzhang.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        // Every call passes through the synchronized check, so callers never need to call
        // initGreenDao first.
        initGreenDao();
        return daoSession;
    }
}
