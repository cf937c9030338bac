/*
 * Upgrades a greenDAO SQLite schema without losing rows. migrate first copies each existing DAO
 * table into a "_TEMP" temporary table, then has the listener drop and recreate the tables, then
 * copies back only the columns that the old and new tables share, and drops the temp table. The
 * listener must create every table passed in, because the copy back inserts into the new tables.
 */
package com.dallafen.drmtx.util;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each table is copied aside, all tables are recreated through
 * the listener, and the columns the old and new tables share are copied back.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table that is new in this schema has no rows to keep, so it gets no temp copy and
            // no copy back.
            if (tableExists(db, config.tablename)) {
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : saved) {
            String temp = "\"" + config.tablename + "_TEMP\"";
            List<String> old;
            // LIMIT 0 returns no rows, only the old table's column names.
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + temp + " LIMIT 0", null)) {
                old = Arrays.asList(cursor.getColumnNames());
            }
            List<String> shared = new ArrayList<>();
            // Only columns in both tables are copied. If the old table had A,B and the new one
            // A,C, only "A" is copied, and C takes its default value.
            for (String column : config.allColumns) {
                if (old.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String columns = String.join(",", shared);
                // OR IGNORE skips rows that break a new unique or primary-key constraint instead
                // of aborting the whole upgrade.
                db.execSQL("INSERT OR IGNORE INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }
}
