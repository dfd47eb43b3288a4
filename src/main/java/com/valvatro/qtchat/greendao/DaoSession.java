/*
 * Sets up a greenDAO session holding one DAO, for UserStatusEntity. The constructor copies that
 * DAO's config, gives the copy an identity scope of the requested type, and registers the DAO.
 * Generic session operations on UserStatusEntity are then routed to it.
 */
package com.valvatro.qtchat.greendao;

import com.valvatro.qtchat.model.entity.UserStatusEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userStatusEntityDaoConfig;

    private final UserStatusEntityDao userStatusEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope from being shared with other sessions built
        // from the same map. A map with no UserStatusEntityDao entry fails here with a
        // NullPointerException.
        userStatusEntityDaoConfig = daoConfigMap.get(UserStatusEntityDao.class).clone();
        userStatusEntityDaoConfig.initIdentityScope(type);

        userStatusEntityDao = new UserStatusEntityDao(userStatusEntityDaoConfig, this);

        registerDao(UserStatusEntity.class, userStatusEntityDao);
    }

    /**
     * Empties the identity scope, so later loads rebuild entities from the database instead of
     * returning cached instances.
     */
    public void clear() {
        userStatusEntityDaoConfig.clearIdentityScope();
    }

    public UserStatusEntityDao getUserStatusEntityDao() {
        return userStatusEntityDao;
    }

}
