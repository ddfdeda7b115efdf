/*
 * Maps DownLoadInfo objects to the DOWN_LOAD_INFO table for greenDAO. It creates and drops the
 * table, binds an entity's seven fields to statement parameters 1 to 7, and reads rows back from a
 * cursor starting at a given column offset. The Properties ordinals, the CREATE TABLE column
 * order, the bind positions and the cursor offsets must all agree. Changing one of them alone puts
 * values in the wrong fields.
 */
package com.pelredor.car.expressside.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelredor.car.expressside.db.entity.DownLoadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWN_LOAD_INFO".
 */
public class DownLoadInfoDao extends AbstractDao<DownLoadInfo, Long> {

    public static final String TABLENAME = "DOWN_LOAD_INFO";

    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, whether it is the key, and its
         * column name. The ordinal matches the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SavePath = new Property(1, String.class, "savePath", false, "SAVE_PATH");
        public final static Property CountLength = new Property(2, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(3, long.class, "readLength", false, "READ_LENGTH");
        public final static Property ConnectionTime = new Property(4, long.class, "connectionTime", false, "CONNECTION_TIME");
        public final static Property StateInt = new Property(5, int.class, "stateInt", false, "STATE_INT");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
    }

    public DownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Numeric columns are NOT NULL to match their primitive field types, and SAVE_PATH and URL are
     * the only nullable columns.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DOWN_LOAD_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY NOT NULL,"
                + "\"SAVE_PATH\" TEXT,"
                + "\"COUNT_LENGTH\" INTEGER NOT NULL,"
                + "\"READ_LENGTH\" INTEGER NOT NULL,"
                + "\"CONNECTION_TIME\" INTEGER NOT NULL,"
                + "\"STATE_INT\" INTEGER NOT NULL,"
                + "\"URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadInfo entity) {
        // The statement may be reused, so clearing comes first. A null savePath or url is then
        // left unbound, which SQLite stores as NULL instead of an earlier row's value.
        stmt.clearBindings();
        // The id is bound on every insert, so the key comes from the entity rather than from
        // SQLite.
        stmt.bindLong(1, entity.getId());
        if (entity.getSavePath() != null) {
            stmt.bindString(2, entity.getSavePath());
        }
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        stmt.bindLong(5, entity.getConnectionTime());
        stmt.bindLong(6, entity.getStateInt());
        if (entity.getUrl() != null) {
            stmt.bindString(7, entity.getUrl());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        if (entity.getSavePath() != null) {
            stmt.bindString(2, entity.getSavePath());
        }
        stmt.bindLong(3, entity.getCountLength());
        stmt.bindLong(4, entity.getReadLength());
        stmt.bindLong(5, entity.getConnectionTime());
        stmt.bindLong(6, entity.getStateInt());
        if (entity.getUrl() != null) {
            stmt.bindString(7, entity.getUrl());
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    protected DownLoadInfo readEntity(Cursor cursor, int offset) {
        // Only the text columns are checked with isNull, so a NULL stays null, while the NOT NULL
        // numeric columns are read directly. With offset 0, the URL comes from column 6.
        return new DownLoadInfo(
                cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.getLong(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected void readEntity(Cursor cursor, DownLoadInfo entity, int offset) {
        // Fills an existing object rather than creating one, using the same offsets as the
        // constructor form.
        entity.setId(cursor.getLong(offset));
        entity.setSavePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountLength(cursor.getLong(offset + 2));
        entity.setReadLength(cursor.getLong(offset + 3));
        entity.setConnectionTime(cursor.getLong(offset + 4));
        entity.setStateInt(cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownLoadInfo entity, long rowId) {
        // Copies the row id that SQLite returned back into the entity, so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(DownLoadInfo entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(DownLoadInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
