/*
 * Opens the SQLite database "OS_DB" at version 1 and, on first creation, builds two tables: local
 * for key/value strings and person for saved logins. Column names are public constants, so the
 * managers can build queries from the same names.
 */
package com.task.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库创建
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "OS_DB";//数据库名字
    private static final int DATABASE_VERSION = 1;//版本
    public static final String T_USER = "person";//登录用户表名
    public static final String T_LOCAL = "local";//本地数据表名
    /** local表 **/
    public static final String L_KEY = "key";//字段名
    public static final String L_VALUE = "value";//字段value
    /** person表 **/
    public static final String U_ID = "_id";//账户编号
    public static final String U_NAME = "name";//字段名
    public static final String U_PWD = "password";//字段密码
    public static final String U_TIME = "loginTime";//字段登录时间

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The local table has no primary key or unique constraint, so the same key may appear in
        // several rows.
        String sql = "CREATE TABLE IF NOT EXISTS " + T_LOCAL + "("
                + L_KEY + " VARCHAR,"
                + L_VALUE +" VARCHAR"+
                ")";
        db.execSQL(sql);
        // Inserts pass null for _id, so SQLite assigns the next number.
        String sqlUser = "CREATE TABLE IF NOT EXISTS "+T_USER+"("+U_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
        +U_NAME+" VARCHAR, "+U_PWD+" VARCHAR ,"
        +U_TIME+" TEXT)";
        db.execSQL(sqlUser);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
