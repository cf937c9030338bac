/*
 * Opens the greenDAO database and, when the schema version changes, hands MigrationHelper
 * callbacks that drop and recreate every DaoMaster table, passing HeartSaveBeanDao as the only DAO
 * class.
 */
package com.dallafen.drmtx.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dallafen.drmtx.ui.guardianship.monitor.bean.DaoMaster;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartSaveBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyDevOpenHelper extends DaoMaster.DevOpenHelper {
    public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 升级时迁移表结构并保留已有数据
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, HeartSaveBeanDao.class);
    }
}
