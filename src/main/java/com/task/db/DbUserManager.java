/*
 * Stores saved login rows in the person table: name, password and login time, with _id assigned by
 * SQLite. Like the local manager, it opens a writable handle in the constructor. Writes and query
 * hold the static lock obUser, which all instances share, but queryTheCursor itself takes no lock.
 * query returns users ordered by loginTime, newest first by text comparison.
 */
package com.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据表（用户登录信息）
 */
public class DbUserManager {
    private DbHelper helper;
    private SQLiteDatabase db;
    public static final Object obUser = new Object();
    public DbUserManager(Context context) {
        helper = new DbHelper(context);
        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
        //所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
        db = helper.getWritableDatabase();
    }
    public boolean add(DBUserBean bean) { //添加单个
        synchronized (obUser) {
            boolean bn = false;

            //采用事务处理,确保数据完整性
            db.beginTransaction();  //开始事务
            try {
                // Passing null for _id lets the AUTOINCREMENT column pick the next id.
                db.execSQL("INSERT INTO person VALUES(null, ?, ?, ?)", new Object[]{bean.getName(), bean.getPassword(), bean.getLoginTime()});
                db.setTransactionSuccessful();  //设置事务处理成功,不设置会自动回滚不提交
                bn = true;
            }catch (Exception e){
                e.printStackTrace();
            }
            finally {
                db.endTransaction();    //结束事务
            }
            // Returns true only if the insert committed. A thrown exception leaves the transaction
            // unmarked, so it rolls back and false is returned.
            return bn;
        }
    }

    public boolean add(List<DBUserBean> persons) {   //添加多个
        synchronized (obUser) {
            boolean bn = false;
            db.beginTransaction();  //开始事务
            try {
                // The batch uses one transaction, so any failure discards all rows. An empty list
                // returns true having written nothing.
                for (DBUserBean bean : persons) {
                    db.execSQL("INSERT INTO person VALUES(null, ?, ?, ?)", new Object[]{bean.getName(), bean.getPassword(), bean.getLoginTime()});
                }
                db.setTransactionSuccessful();  //设置事务成功完成
                bn = true;
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                db.endTransaction();    //结束事务
            }
            return bn;
        }
    }

    /**
     * 按用户名更新登录时间和密码
     */
    public void updateUser(DBUserBean bean) {
        synchronized (obUser) {
            ContentValues cv = new ContentValues();
            cv.put(DbHelper.U_TIME, bean.getLoginTime());
            cv.put(DbHelper.U_PWD, bean.getPassword());
            // Every row with this name gets the new time and password. An unknown name updates
            // nothing and inserts nothing, so callers must add new users themselves.
            db.update(DbHelper.T_USER, cv, DbHelper.U_NAME + " = ?", new String[]{bean.getName()});
        }
    }
    /**
     * 按用户名删除记录
     */
    public void deleteByName(DBUserBean bean) {
        synchronized (obUser) {
            // Deletes all rows sharing the name, since the table allows duplicate names.
            db.delete(DbHelper.T_USER, DbHelper.U_NAME + " = ?", new String[]{bean.getName()});
        }
    }
    /**
     * 查询全部用户,按登录时间倒序
     */
    public List<DBUserBean> query() {
        ArrayList<DBUserBean> persons = new ArrayList<DBUserBean>();
        synchronized (obUser) {
            Cursor c = queryTheCursor();
            while (c.moveToNext()) {
                DBUserBean person = new DBUserBean();
                person.setId(c.getInt(c.getColumnIndex(DbHelper.U_ID)));
                person.setName(c.getString(c.getColumnIndex(DbHelper.U_NAME)));
                person.setPassword(c.getString(c.getColumnIndex(DbHelper.U_PWD)));
                person.setLoginTime(c.getString(c.getColumnIndex(DbHelper.U_TIME)));
                persons.add(person);
            }
            c.close();
        }
        return persons;
    }

    /**
     * Cursor是每行的集合
     * @return 返回一个游标
     */
    public Cursor queryTheCursor() {
        // loginTime is TEXT, so desc sorts it as strings and "9" comes before "10". Times sort
        // newest first only when their format has a fixed width.
        Cursor c = db.rawQuery("SELECT * FROM person order by loginTime desc", null);
        return c;
    }
}
