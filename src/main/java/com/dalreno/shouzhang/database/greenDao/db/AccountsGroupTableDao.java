/*
 * Maps AccountsGroupTable entities to ACCOUNTS_GROUP_TABLE rows for greenDAO. Properties names the
 * seven columns in order. createTable and dropTable manage the schema, bindValues writes an entity
 * into an insert or update statement, and readEntity builds or refills an entity from a cursor
 * row. All of these share the column order 0 to 6, so a new column must be added in each place in
 * step. Only the row id may be null; every other column is NOT NULL.
 */
package com.dalreno.shouzhang.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNTS_GROUP_TABLE", in greenDAO's generated form for the entity
 * AccountsGroupTable.
 */
public class AccountsGroupTableDao extends AbstractDao<AccountsGroupTable, Long> {

    public static final String TABLENAME = "ACCOUNTS_GROUP_TABLE";

    /**
     * Properties of entity AccountsGroupTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to _id, the row id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property UUID = new Property(2, String.class, "UUID", false, "UUID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property CoverStr = new Property(4, String.class, "coverStr", false, "COVER_STR");
        public final static Property CreateTs = new Property(5, Long.class, "createTs", false, "CREATE_TS");
        /**
         * The group list compares this value with 1 to decide whether opening the group needs the
         * password dialog.
         */
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
    }

    public AccountsGroupTableDao(DaoConfig config) {
        super(config);
    }

    public AccountsGroupTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNTS_GROUP_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"UUID\" TEXT NOT NULL ," + // 2: UUID
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"COVER_STR\" TEXT NOT NULL ," + // 4: coverStr
                "\"CREATE_TS\" INTEGER NOT NULL ," + // 5: createTs
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNTS_GROUP_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountsGroupTable entity) {
        // Earlier bindings are cleared first, so an unset id goes in as NULL and SQLite assigns a
        // new row id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, one above the property ordinals: Id is ordinal 0
            // and parameter 1.
            stmt.bindLong(1, id);
        }
        // These columns are NOT NULL, so an entity must have every value set before it is saved.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getUUID());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getCoverStr());
        stmt.bindLong(6, entity.getCreateTs());
        // getType() returns an Integer, which is unboxed here for the long binding.
        stmt.bindLong(7, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountsGroupTable entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getUUID());
        stmt.bindString(4, entity.getTitle());
        stmt.bindString(5, entity.getCoverStr());
        stmt.bindLong(6, entity.getCreateTs());
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it is 0 for a plain
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountsGroupTable readEntity(Cursor cursor, int offset) {
        // Columns are read by position (offset plus ordinal), so the constructor arguments must
        // follow the Properties order.
        AccountsGroupTable entity = new AccountsGroupTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // userId
                cursor.getString(offset + 2), // UUID
                cursor.getString(offset + 3), // title
                cursor.getString(offset + 4), // coverStr
                cursor.getLong(offset + 5), // createTs
                cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountsGroupTable entity, int offset) {
        // Refills an existing entity in place instead of allocating one, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUUID(cursor.getString(offset + 2));
        entity.setTitle(cursor.getString(offset + 3));
        entity.setCoverStr(cursor.getString(offset + 4));
        entity.setCreateTs(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountsGroupTable entity, long rowId) {
        // After an insert, the new SQLite row id becomes the entity's id, so hasKey is true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountsGroupTable entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountsGroupTable entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update rows of this entity type.
        return true;
    }

}
