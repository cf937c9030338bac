/*
 * Maps HeartSaveBean to HEART_SAVE_BEAN for greenDAO. createTable and dropTable run the DDL, the
 * two bindValues overloads write an entity into an insert or update statement, readEntity fills a
 * bean from a cursor row, and the key methods track the auto-assigned id. One column order governs
 * all of them: _id, MOBILE, F_NAME, TIME, AVERAGE, DATE, START_TIME, MONITOR_TYPE, MOVE_COUNT. A
 * column that is added or moved must be changed in the DDL, Properties, both binders and
 * readEntity together.
 */
package com.dallafen.drmtx.ui.guardianship.monitor.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "HEART_SAVE_BEAN", in the shape greenDAO's generator gives it. */
public class HeartSaveBeanDao extends AbstractDao<HeartSaveBean, Long> {

    public static final String TABLENAME = "HEART_SAVE_BEAN";

    /** Properties of entity HeartSaveBean; they can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * The first argument is the column's position, which equals its cursor offset in
         * readEntity and is one less than its bind index. Id is the only primary key and is stored
         * as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property FName = new Property(2, String.class, "fName", false, "F_NAME");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Average = new Property(4, String.class, "average", false, "AVERAGE");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property MonitorType = new Property(7, String.class, "monitorType", false, "MONITOR_TYPE");
        public final static Property MoveCount = new Property(8, int.class, "moveCount", false, "MOVE_COUNT");
    }

    public HeartSaveBeanDao(DaoConfig config) {
        super(config);
    }

    public HeartSaveBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_SAVE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MOBILE\" TEXT," +
                "\"F_NAME\" TEXT," +
                "\"TIME\" TEXT," +
                "\"AVERAGE\" TEXT," +
                "\"DATE\" TEXT," +
                "\"START_TIME\" TEXT," +
                "\"MONITOR_TYPE\" TEXT," +
                "\"MOVE_COUNT\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_SAVE_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartSaveBean entity) {
        // A statement can be reused, so clearing first leaves every index skipped below bound to
        // NULL instead of to the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getMobile());
        bindString(stmt, 3, entity.getFName());
        bindString(stmt, 4, entity.getTime());
        bindString(stmt, 5, entity.getAverage());
        bindString(stmt, 6, entity.getDate());
        bindString(stmt, 7, entity.getStartTime());
        bindString(stmt, 8, entity.getMonitorType());
        // moveCount is a primitive and is always bound, which meets MOVE_COUNT's NOT NULL.
        stmt.bindLong(9, entity.getMoveCount());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartSaveBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The seven text fields in column order. Index i binds to parameter i + 2, so i = 0 gives
        // 2 for mobile and i = 6 gives 8 for monitorType, the same as the other overload.
        String[] texts = {entity.getMobile(), entity.getFName(), entity.getTime(), entity.getAverage(),
                entity.getDate(), entity.getStartTime(), entity.getMonitorType()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindLong(9, entity.getMoveCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HeartSaveBean readEntity(Cursor cursor, int offset) {
        HeartSaveBean entity = new HeartSaveBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartSaveBean entity, int offset) {
        // Each field is read at offset plus its column position; with offset 0, START_TIME is read
        // from cursor column 6.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMobile(readString(cursor, offset + 1));
        entity.setFName(readString(cursor, offset + 2));
        entity.setTime(readString(cursor, offset + 3));
        entity.setAverage(readString(cursor, offset + 4));
        entity.setDate(readString(cursor, offset + 5));
        entity.setStartTime(readString(cursor, offset + 6));
        entity.setMonitorType(readString(cursor, offset + 7));
        // No null check is needed here, since MOVE_COUNT is NOT NULL.
        entity.setMoveCount(cursor.getInt(offset + 8));
    }

    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(HeartSaveBean entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so the bean carries its key
        // after the insert and a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeartSaveBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HeartSaveBean entity) {
        // Unlike getKey, this dereferences the entity and so needs it non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update an existing row by its id, not only insert new ones.
        return true;
    }
}
