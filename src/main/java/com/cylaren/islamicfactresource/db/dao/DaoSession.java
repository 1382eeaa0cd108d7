/*
 * Holds one greenDAO session. It clones each DAO config from the master's map, gives each clone
 * its own identity scope, builds the CATEGORY, FACTS and Product DAOs on them and registers each
 * DAO under its entity class.
 */
package com.cylaren.islamicfactresource.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs for CATEGORY, FACTS and Product.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cATEGORYDaoConfig;
    private final DaoConfig fACTSDaoConfig;
    private final DaoConfig productDaoConfig;

    private final CATEGORYDao cATEGORYDao;
    private final FACTSDao fACTSDao;
    private final ProductDao productDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // master; get returns null, and this line throws, if DaoMaster did not register the DAO.
        cATEGORYDaoConfig = daoConfigMap.get(CATEGORYDao.class).clone();
        cATEGORYDaoConfig.initIdentityScope(type);

        fACTSDaoConfig = daoConfigMap.get(FACTSDao.class).clone();
        fACTSDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        cATEGORYDao = new CATEGORYDao(cATEGORYDaoConfig, this);
        fACTSDao = new FACTSDao(fACTSDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);

        registerDao(CATEGORY.class, cATEGORYDao);
        registerDao(FACTS.class, fACTSDao);
        registerDao(Product.class, productDao);
    }
    
    /**
     * Empties the three identity caches, so later loads read rows from the database again instead
     * of returning cached objects.
     */
    public void clear() {
        cATEGORYDaoConfig.getIdentityScope().clear();
        fACTSDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
    }

    public CATEGORYDao getCATEGORYDao() {
        return cATEGORYDao;
    }

    public FACTSDao getFACTSDao() {
        return fACTSDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

}
