/*
 * Holds one user row as mutable fields filled through setters. id can be set but has no getter
 * here.
 */
package com.task.db;

/**
 * 用户数据表的一行: 编号, 用户名, 密码, 登录时间
 */
public class DBUserBean {
    private int id;
    private String name;
    private String password;
    /**
     * loginTime is kept as a String and is never parsed into a date type.
     */
    private String loginTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
