/*
 * Maps AccountsTable entities to ACCOUNTS_TABLE rows for greenDAO, in the same layout as the group
 * DAO. Column ordinals 0 to 4 are shared by Properties, createTable, bindValues and readEntity.
 * TITLE and UPDATE_TS may be NULL, so they are bound only when set and read back as null from a
 * NULL column. UUID and GROUP_UUID are NOT NULL.
 */
package com.dalreno.shouzhang.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalreno.shouzhang.data.model.db.AccountsTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNTS_TABLE", in greenDAO's generated form for the entity AccountsTable.
 */
public class AccountsTableDao extends AbstractDao<AccountsTable, Long> {

    public static final String TABLENAME = "ACCOUNTS_TABLE";

    /**
     * Properties of entity AccountsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property UpdateTs = new Property(3, Long.class, "updateTs", false, "UPDATE_TS");
        /**
         * Links an accounts row to its group by the group's UUID string, not by its _id.
         * EditAccountsPersistTask sets it from the chosen group.
         */
        public final static Property GroupUUID = new Property(4, String.class, "groupUUID", false, "GROUP_UUID");
    }

    public AccountsTableDao(DaoConfig config) {
        super(config);
    }

    public AccountsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TITLE and UPDATE_TS have no NOT NULL, so a row without a title or update time is
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNTS_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: UUID
                "\"TITLE\" TEXT," + // 2: title
                "\"UPDATE_TS\" INTEGER," + // 3: updateTs
                "\"GROUP_UUID\" TEXT NOT NULL );"); // 4: groupUUID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNTS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountsTable entity) {
        // clearBindings leaves skipped parameters NULL, so a null title or update time is stored
        // as NULL rather than kept from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // UUID and groupUUID are bound without checks and must be set before saving.
        stmt.bindString(2, entity.getUUID());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        Long updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindLong(4, updateTs);
        }
        stmt.bindString(5, entity.getGroupUUID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountsTable entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; keep the two in step.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUUID());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        Long updateTs = entity.getUpdateTs();
        if (updateTs != null) {
            stmt.bindLong(4, updateTs);
        }
        stmt.bindString(5, entity.getGroupUUID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountsTable readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first, so a NULL title or update time comes back
        // as null instead of a value the cursor would produce.
        AccountsTable entity = new AccountsTable( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // UUID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updateTs
                cursor.getString(offset + 4) // groupUUID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountsTable entity, int offset) {
        // Overwrites every field of the given entity, setting the nullable ones to null when their
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTs(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGroupUUID(cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountsTable entity, long rowId) {
        // After an insert, the new row id becomes the entity's id, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountsTable entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountsTable entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update rows of this entity type.
        return true;
    }

}
