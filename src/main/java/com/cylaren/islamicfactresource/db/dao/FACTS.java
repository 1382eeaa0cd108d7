/*
 * Holds one row of the FACTS table as a greenDAO entity: plain fields and accessors, plus a link
 * to a DaoSession that lets the object load its CATEGORY and delete, update or refresh itself.
 * __setDaoSession attaches or detaches it; the relation and the three active calls fail with
 * DaoException while it is detached. The category is cached together with the key it was loaded
 * for, so a changed CategoryId triggers a fresh load.
 */
package com.cylaren.islamicfactresource.db.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table FACTS.
 */
public class FACTS {

    /**
     * Wrapper-typed fields may be null, unlike CategoryId, which is a primitive and defaults to 0.
     */
    private Long id;
    private String factText;
    private Boolean ISLIKED;
    private Boolean ISFAVORITE;
    private Boolean ISRECENT;
    private Boolean ISREAD;
    private Integer LikeCount;
    private Boolean ISNEW;
    private long CategoryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FACTSDao myDao;

    private CATEGORY cATEGORY;
    /**
     * Key the cached cATEGORY was loaded or set for; null means not yet resolved.
     */
    private Long cATEGORY__resolvedKey;


    public FACTS() {
    }

    public FACTS(Long id) {
        this.id = id;
    }

    public FACTS(Long id, String factText, Boolean ISLIKED, Boolean ISFAVORITE, Boolean ISRECENT, Boolean ISREAD, Integer LikeCount, Boolean ISNEW, long CategoryId) {
        this.id = id;
        this.factText = factText;
        this.ISLIKED = ISLIKED;
        this.ISFAVORITE = ISFAVORITE;
        this.ISRECENT = ISRECENT;
        this.ISREAD = ISREAD;
        this.LikeCount = LikeCount;
        this.ISNEW = ISNEW;
        this.CategoryId = CategoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, detaching the entity.
        myDao = daoSession != null ? daoSession.getFACTSDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFactText() {
        return factText;
    }

    public void setFactText(String factText) {
        this.factText = factText;
    }

    public Boolean getISLIKED() {
        return ISLIKED;
    }

    public void setISLIKED(Boolean ISLIKED) {
        this.ISLIKED = ISLIKED;
    }

    public Boolean getISFAVORITE() {
        return ISFAVORITE;
    }

    public void setISFAVORITE(Boolean ISFAVORITE) {
        this.ISFAVORITE = ISFAVORITE;
    }

    public Boolean getISRECENT() {
        return ISRECENT;
    }

    public void setISRECENT(Boolean ISRECENT) {
        this.ISRECENT = ISRECENT;
    }

    public Boolean getISREAD() {
        return ISREAD;
    }

    public void setISREAD(Boolean ISREAD) {
        this.ISREAD = ISREAD;
    }

    public Integer getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(Integer LikeCount) {
        this.LikeCount = LikeCount;
    }

    public Boolean getISNEW() {
        return ISNEW;
    }

    public void setISNEW(Boolean ISNEW) {
        this.ISNEW = ISNEW;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    /** To-one relationship, resolved on first access. */
    public CATEGORY getCATEGORY() {
        long __key = this.CategoryId;
        // Example: CategoryId 3 with no cached key loads row 3 and caches it; a second call
        // returns the cache with no query; after setCategoryId(5) the keys differ and row 5 is
        // loaded. equals works because __key is boxed to Long.
        if (cATEGORY__resolvedKey == null || !cATEGORY__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }            
            CATEGORYDao targetDao = daoSession.getCATEGORYDao();
            CATEGORY cATEGORYNew = targetDao.load(__key);
            // The load runs outside the lock; the lock only updates the object and its key
            // together.
            synchronized (this) {
                cATEGORY = cATEGORYNew;
            	cATEGORY__resolvedKey = __key;
            }
        }
        return cATEGORY;
    }

    public void setCATEGORY(CATEGORY cATEGORY) {
        // CategoryId is a primitive, so the relation cannot be cleared to null.
        if (cATEGORY == null) {
            throw new DaoException("To-one property 'CategoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.cATEGORY = cATEGORY;
            CategoryId = cATEGORY.getId();
            // Marking the key as resolved lets the next getCATEGORY return this object without a
            // database load.
            cATEGORY__resolvedKey = CategoryId;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
