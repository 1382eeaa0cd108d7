/*
 * Maps the FACTS entity to the SQLite table FACTS through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity into statement slots 1 to 9, and
 * readKey and readEntity read the same columns back from a cursor at a given offset. Booleans are
 * stored as INTEGER 1 or 0, and null fields stay SQL NULL, except CategoryId, which is NOT NULL.
 * The deep methods LEFT JOIN the CATEGORY table using a SELECT that is built once and cached. They
 * call daoSession.getCATEGORYDao(), so they need the two-argument constructor.
 */
package com.cylaren.islamicfactresource.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "FACTS".
*/
public class FACTSDao extends AbstractDao<FACTS, Long> {

    public static final String TABLENAME = "FACTS";
    /**
     * Stays null when the one-argument constructor is used; attachEntity and every deep query read
     * it.
     */
    private DaoSession daoSession;
    /**
     * Lazily built join prefix, shared by loadDeep and queryDeep after the first call.
     */
    private String selectDeep;

    /**
     * Properties of entity FACTS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the column position in createTable and the cursor offset used by
         * readEntity; bindValues uses ordinal + 1, because statement slots are 1-based.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FactText = new Property(1, String.class, "factText", false, "FACT_TEXT");
        public final static Property ISLIKED = new Property(2, Boolean.class, "ISLIKED", false, "ISLIKED");
        public final static Property ISFAVORITE = new Property(3, Boolean.class, "ISFAVORITE", false, "ISFAVORITE");
        public final static Property ISRECENT = new Property(4, Boolean.class, "ISRECENT", false, "ISRECENT");
        public final static Property ISREAD = new Property(5, Boolean.class, "ISREAD", false, "ISREAD");
        public final static Property LikeCount = new Property(6, Integer.class, "LikeCount", false, "LIKE_COUNT");
        public final static Property ISNEW = new Property(7, Boolean.class, "ISNEW", false, "ISNEW");
        /**
         * Primitive long, so it can never be null, matching the NOT NULL column.
         */
        public final static Property CategoryId = new Property(8, long.class, "CategoryId", false, "CATEGORY_ID");
    };

    public FACTSDao(DaoConfig config) {
        super(config);
    }
    
    public FACTSDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does not
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FACTS' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'FACT_TEXT' TEXT," + // 1: factText
                "'ISLIKED' INTEGER," + // 2: ISLIKED
                "'ISFAVORITE' INTEGER," + // 3: ISFAVORITE
                "'ISRECENT' INTEGER," + // 4: ISRECENT
                "'ISREAD' INTEGER," + // 5: ISREAD
                "'LIKE_COUNT' INTEGER," + // 6: LikeCount
                "'ISNEW' INTEGER," + // 7: ISNEW
                "'CATEGORY_ID' INTEGER NOT NULL );"); // 8: CategoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FACTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FACTS entity) {
        // The statement is reused across entities, so clearing first makes every skipped null
        // field bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so the AUTOINCREMENT key lets SQLite choose the id.
            stmt.bindLong(1, id);
        }
 
        String factText = entity.getFactText();
        if (factText != null) {
            stmt.bindString(2, factText);
        }
 
        Boolean ISLIKED = entity.getISLIKED();
        if (ISLIKED != null) {
            // Boolean true is stored as 1 and false as 0; readEntity turns any nonzero value back
            // into true.
            stmt.bindLong(3, ISLIKED ? 1L: 0L);
        }
 
        Boolean ISFAVORITE = entity.getISFAVORITE();
        if (ISFAVORITE != null) {
            stmt.bindLong(4, ISFAVORITE ? 1L: 0L);
        }
 
        Boolean ISRECENT = entity.getISRECENT();
        if (ISRECENT != null) {
            stmt.bindLong(5, ISRECENT ? 1L: 0L);
        }
 
        Boolean ISREAD = entity.getISREAD();
        if (ISREAD != null) {
            stmt.bindLong(6, ISREAD ? 1L: 0L);
        }
 
        Integer LikeCount = entity.getLikeCount();
        if (LikeCount != null) {
            // The Integer is widened to long, because SQLiteStatement only binds integers as long.
            stmt.bindLong(7, LikeCount);
        }
 
        Boolean ISNEW = entity.getISNEW();
        if (ISNEW != null) {
            stmt.bindLong(8, ISNEW ? 1L: 0L);
        }
        // No null check is needed, since getCategoryId is bound unconditionally into the NOT NULL
        // column.
        stmt.bindLong(9, entity.getCategoryId());
    }

    @Override
    protected void attachEntity(FACTS entity) {
        super.attachEntity(entity);
        // Hands the entity the session this DAO was built with, which is null for the one-argument
        // constructor.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined row whose FACTS columns do not start at
        // index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FACTS readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL flag becomes null instead
        // of false, and a stored 0 becomes false.
        FACTS entity = new FACTS( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // factText
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // ISLIKED
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // ISFAVORITE
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // ISRECENT
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // ISREAD
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // LikeCount
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // ISNEW
            cursor.getLong(offset + 8) // CategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FACTS entity, int offset) {
        // Refreshes an existing object in place, with the same column order and null handling as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFactText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setISLIKED(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setISFAVORITE(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setISRECENT(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setISREAD(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLikeCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setISNEW(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCategoryId(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FACTS entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, because an INTEGER PRIMARY
        // KEY column is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FACTS entity) {
        // A null entity yields a null key instead of throwing.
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
    
    protected String getSelectDeep() {
        // Built once, for example as "SELECT T.<9 FACTS columns>,T0.<CATEGORY columns> FROM FACTS
        // T LEFT JOIN CATEGORY T0 ON ...".
        if(selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCATEGORYDao().getAllColumns());
            builder.append(" FROM FACTS T");
            // LEFT JOIN keeps facts whose CATEGORY_ID matches no category row; their T0 columns
            // come back NULL.
            builder.append(" LEFT JOIN CATEGORY T0 ON T.'CATEGORY_ID'=T0.'_id'");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FACTS loadCurrentDeep(Cursor cursor, boolean lock) {
        FACTS entity = loadCurrent(cursor, 0, lock);
        // FACTS has 9 columns, so the offset is 9 and the CATEGORY columns are read starting at
        // cursor index 9.
        int offset = getAllColumns().length;

        CATEGORY category = loadCurrentOther(daoSession.getCATEGORYDao(), cursor, offset);
        // When the join found no category, nothing is set and the fact's CATEGORY is left
        // untouched.
        if (category != null) {
            entity.setCATEGORY(category);
        }

        return entity;    
    }

    public FACTS loadDeep(Long key) {
        // Requires a single-column primary key, because the WHERE below binds exactly one key
        // value.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality with a ? placeholder on T's primary key column, which is filled by
        // keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery only takes string arguments, so a key of 42 is passed as "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load does not hold the identity scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }    
    
    /** Reads all available rows from the given cursor and returns a list of new FACTS objects. */
    public List<FACTS> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // The list is presized to the row count; an empty cursor returns an empty list.
        List<FACTS> list = new ArrayList<FACTS>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, with room reserved for count
            // entries.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false because the batch lock above is already held.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally, so a failing row does not leave the identity scope
                // locked.
                if (identityScope != null) {
                identityScope.unlock();
                }
            }
        }
        // This method leaves the cursor open; loadDeepAllAndCloseCursor is the variant that closes
        // it.
        return list;
    }
    
    protected List<FACTS> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FACTS> queryDeep(String where, String... selectionArg) {
        // where is appended after the prefix's trailing space and must supply its own keyword, for
        // example queryDeep("WHERE T.'CATEGORY_ID'=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
