/*
 * Stores and reads user status rows in a per-user greenDAO SQLite database. The private
 * constructor opens the database named after the logged-in user id and keeps only its
 * UserStatusEntityDao. The singleton holder runs that constructor once, so the file chosen at the
 * first getInstance() is used for the rest of the process.
 */
package com.valvatro.qtchat.utils;

import android.database.sqlite.SQLiteDatabase;

import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.greendao.DaoMaster;
import com.valvatro.qtchat.greendao.DaoSession;
import com.valvatro.qtchat.greendao.UserStatusEntityDao;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.UserStatusEntity;

/**
 * 管理用户状态相关的对象
 */

public class UserStatusManager {

    private UserStatusEntityDao userStatusEntityDao;//用户状态Dao

    private UserStatusManager() {
        // Example: a login id of u1 opens u1.db in the app's database directory.
        String dbName=LoginUserInfo.getLoginUserId()+".db";
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance().getApplicationContext(), dbName, null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        userStatusEntityDao=daoSession.getUserStatusEntityDao();
    }

    private static class SingletonClassInstance {
        private static final UserStatusManager instance = new UserStatusManager();
    }
    public static UserStatusManager getInstance() {
        return SingletonClassInstance.instance;
    }




    /**
     * 插入或更新用户状态
     * @param userStatusEntity
     */
    public void insertOrReplaceUserStatus(UserStatusEntity userStatusEntity){
        if (userStatusEntityDao!=null&&userStatusEntity!=null){
            // insertOrReplace overwrites a stored row with the same key; a null entity is ignored.
            userStatusEntityDao.insertOrReplace(userStatusEntity);
        }
    }

    /**
     * 获取用户状态
     * @param userId
     * @return
     */
    public UserStatusEntity getUserStatus(String userId){
        if (userStatusEntityDao!=null){
            // unique() gives null when no row has this user id.
            return userStatusEntityDao.queryBuilder().where(UserStatusEntityDao.Properties.UserId.eq(userId))
                    .build().unique();
        }else {
            return null;
        }
    }

}
