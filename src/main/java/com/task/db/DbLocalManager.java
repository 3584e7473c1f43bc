/*
 * Reads and writes key/value rows of the local table. The constructor opens a writable database at
 * once and every method then uses that handle. dbClose closes the helper, so no method should be
 * called after dbClose. Writes and queries hold the static lock obLocal, which all instances
 * share, so managers on different threads do not interleave. queryTheCursor and
 * queryTheCursorByKey take no lock.
 */
package com.task.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据表
 */
public class DbLocalManager {
    private DbHelper helper;
    private SQLiteDatabase db;
    public static final Object obLocal = new Object();

    public DbLocalManager(Context context) {
        helper = new DbHelper(context);
        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0, mFactory);
        //所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
        db = helper.getWritableDatabase();
    }
    public boolean add(DBLocalBean bean) { //添加单个
        synchronized (obLocal) {
            boolean bn = false;
            //采用事务处理,确保数据完整性
            db.beginTransaction();  //开始事务
            try {
                // Values are bound by position, which relies on DbHelper's column order of key
                // then value.
                db.execSQL("INSERT INTO local VALUES( ?, ?)", new Object[]{bean.getKey(),bean.getValue()});
                db.setTransactionSuccessful();  //设置事务处理成功,不设置会自动回滚不提交
                bn = true;
            }catch (Exception e){
                e.printStackTrace();
            }
            finally {
                db.endTransaction();    //结束事务
            }
            // Returns true only when the insert succeeded. On an exception the transaction ends
            // without being marked successful, so it rolls back and false is returned.
            return bn;
        }
    }
    public boolean add(List<DBLocalBean> persons) {   //添加多个
        synchronized (obLocal) {
            boolean bn = false;
            db.beginTransaction();  //开始事务
            try {
                // All rows go in one transaction, so one failing insert discards the whole batch.
                // An empty list commits nothing and returns true.
                for (DBLocalBean bean : persons) {
                    db.execSQL("INSERT INTO  local  VALUES( ?, ?)", new Object[]{bean.getKey(),bean.getValue()});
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
     * 按key更新value
     */
    public void updateValue(DBLocalBean bean) {
        synchronized (obLocal) {
            ContentValues cv = new ContentValues();
            cv.put(DbHelper.L_VALUE, bean.getValue());
            // Changes every row with that key. A missing key changes nothing, and no row is
            // inserted.
            db.update(DbHelper.T_LOCAL, cv, DbHelper.L_KEY + " = ?", new String[]{bean.getKey()});
        }
    }
    /**
     * 按key删除记录
     */
    public void deleteByKey(DBLocalBean bean) {
        synchronized (obLocal) {
            // Removes every row with this key, which also clears duplicates left by repeated add
            // calls.
            db.delete(DbHelper.T_LOCAL, DbHelper.L_KEY + " = ?", new String[]{bean.getKey()});
        }
    }
    /**
     * 查询本表全部记录
     */
    public List<DBLocalBean> query() {
        synchronized (obLocal) {
            ArrayList<DBLocalBean> persons = new ArrayList<DBLocalBean>();
            Cursor c = queryTheCursor();
            while (c.moveToNext()) {
                DBLocalBean person = new DBLocalBean();
                person.setKey(c.getString(c.getColumnIndex(DbHelper.L_KEY)));
                person.setValue(c.getString(c.getColumnIndex(DbHelper.L_VALUE)));
                persons.add(person);
            }
            c.close();
            return persons;
        }
    }

    /**
     * 获取指定对象
     * @return 第一条匹配记录,没有则为null
     */
    public DBLocalBean queryByKey(String key) {
        synchronized (obLocal) {
            ArrayList<DBLocalBean> persons = new ArrayList<DBLocalBean>();
            Cursor c = queryTheCursorByKey(key);
            // Reads every matching row but returns only the first in cursor order, or null when
            // nothing matches.
            while (c.moveToNext()) {
                DBLocalBean person = new DBLocalBean();
                person.setKey(c.getString(c.getColumnIndex(DbHelper.L_KEY)));
                person.setValue(c.getString(c.getColumnIndex(DbHelper.L_VALUE)));
                persons.add(person);
            }
            c.close();
            if(persons.size()>0)
                return persons.get(0);
            return null;
        }
    }

    /**
     * Cursor是每行的集合
     * @return 返回一个游标
     */
    public Cursor queryTheCursor() {
        // The caller owns the returned cursor and must close it, as query does after reading.
        Cursor c = db.rawQuery("SELECT * FROM  local", null);
        return c;
    }
    public Cursor queryTheCursorByKey(String key) {
        Cursor c = db.rawQuery("SELECT * FROM local WHERE key = ?", new String[]{key});
        return c;
    }

    /**
     * 关闭数据库
     */
    public void dbClose() {
        if (helper != null) {
            try {
                // Exceptions while closing are printed and swallowed, so dbClose never throws.
                helper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
