/*
 * Maps CATEGORY objects to rows of the CATEGORY table for the greenDAO base class. Writing binds
 * the entity's fields into a prepared statement by column position. Reading pulls the same four
 * columns back out of a cursor, starting at a given offset, into either a new entity or an
 * existing one. After an insert the generated row id is written back into the entity, which is how
 * an entity built with a null id gets its key.
 */
package com.cylaren.islamicfactresource.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY".
*/
public class CATEGORYDao extends AbstractDao<CATEGORY, Long> {

    /**
     * Each property's ordinal is its column index in readEntity, and bindValues binds it at
     * ordinal + 1 because SQLite parameters start at 1. FACTSDao.getSelectDeep joins these
     * columns in this order.
     */
    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity CATEGORY.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImageName = new Property(2, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property ISNEW = new Property(3, Boolean.class, "ISNEW", false, "ISNEW");
    };

    public CATEGORYDao(DaoConfig config) {
        super(config);
    }
    
    public CATEGORYDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, SQLite makes it the row id, so an insert
        // with no id bound is assigned the next free number.
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'IMAGE_NAME' TEXT," + // 2: imageName
                "'ISNEW' INTEGER);"); // 3: ISNEW
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CATEGORY entity) {
        // Clearing first means any field skipped below because it is null is bound as NULL, rather
        // than keeping the value bound for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(3, imageName);
        }
 
        Boolean ISNEW = entity.getISNEW();
        if (ISNEW != null) {
            // The Boolean is stored as 1 or 0; for example, a true flag binds 1 at parameter 4.
            stmt.bindLong(4, ISNEW ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CATEGORY readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns sit anywhere in a wider row: with offset 4, id is
        // read from column 4 and name from column 5.
        CATEGORY entity = new CATEGORY( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageName
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // ISNEW
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CATEGORY entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any nonzero stored value reads back as true, so a stored 2 becomes true and is written
        // back as 1 on the next save.
        entity.setISNEW(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CATEGORY entity, long rowId) {
        // The row id from the insert becomes the entity's key, so later updates and deletes
        // through the DAO target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CATEGORY entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
