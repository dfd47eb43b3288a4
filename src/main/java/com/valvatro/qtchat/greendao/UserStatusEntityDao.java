/*
 * Maps UserStatusEntity objects to rows of the USER_STATUS_ENTITY SQLite table for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes an entity into statement slots 1
 * to 4, and readEntity and readKey read it back from cursor columns offset to offset+3. The
 * Properties ordinals, the CREATE TABLE columns, the bind slots and the cursor offsets all share
 * one order (id, userId, realStatus, vipStatus), so a new column has to go at the same position in
 * each.
 */
package com.valvatro.qtchat.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvatro.qtchat.model.entity.UserStatusEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserStatusEntityDao extends AbstractDao<UserStatusEntity, Long> {

    public static final String TABLENAME = "USER_STATUS_ENTITY";

    /**
     * Each Property gives the ordinal, Java type, property name, primary-key flag and column name;
     * only Id is the primary key, mapped to "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property RealStatus = new Property(2, int.class, "realStatus", false, "REAL_STATUS");
        public final static Property VipStatus = new Property(3, int.class, "vipStatus", false, "VIP_STATUS");
    }


    public UserStatusEntityDao(DaoConfig config) {
        super(config);
    }

    public UserStatusEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so a second call with true does
        // nothing, while a second call with false fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_STATUS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"REAL_STATUS\" INTEGER NOT NULL ," + // 2: realStatus
                "\"VIP_STATUS\" INTEGER NOT NULL );"); // 3: vipStatus
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_STATUS_ENTITY_USER_ID ON \"USER_STATUS_ENTITY\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_STATUS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserStatusEntity entity) {
        // Bindings are cleared first so no value from a previously bound entity stays behind. A
        // null id leaves slot 1 NULL, so SQLite generates the next AUTOINCREMENT id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
        stmt.bindLong(3, entity.getRealStatus());
        stmt.bindLong(4, entity.getVipStatus());
    }

    /**
     * Same binding for Android's raw statement type; both overloads have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserStatusEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's SQLiteStatement.bindString rejects null with IllegalArgumentException, so a
        // null userId fails here.
        stmt.bindString(2, entity.getUserId());
        stmt.bindLong(3, entity.getRealStatus());
        stmt.bindLong(4, entity.getVipStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserStatusEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this entity sit inside a wider cursor: with offset 4, id comes from
        // column 4, userId from 5, realStatus from 6 and vipStatus from 7.
        UserStatusEntity entity = new UserStatusEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // userId
                cursor.getInt(offset + 2), // realStatus
                cursor.getInt(offset + 3) // vipStatus
        );
        return entity;
    }

    /**
     * Overwrites the fields of an existing instance instead of creating one, so cached references
     * see the reloaded values.
     */
    @Override
    public void readEntity(Cursor cursor, UserStatusEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setRealStatus(cursor.getInt(offset + 2));
        entity.setVipStatus(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserStatusEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid; the insert's row
        // id, for example 7, is therefore the key and becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserStatusEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserStatusEntity entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
