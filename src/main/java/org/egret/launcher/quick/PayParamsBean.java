/*
 * Holds the payment parameters the game sends as JSON. Gson fills the private fields directly by
 * name, not through the setters, so field names must match the JSON keys exactly. A missing key
 * leaves an int at 0 and a String at null, and a numeric key must hold a number Gson can read as
 * an int.
 */
package org.egret.launcher.quick;

//json解析pay的参数
public class PayParamsBean {

    /**
     * cpProductID : 1
     * cpOrderId : 48828BF6-8364-9A57-F3CB-5B729240DEC6
     * cpRoleId : 1683
     * cpRoleName : 路人甲
     * cpRoleLevel : 45
     * cpRoleVipLevel : 0
     * cpServerId : 1
     * cpServerName : 体验服
     * cpExt : YmJJTDo=
     */

    private int cpProductID;
    private String cpOrderId;
    /**
     * Read as an int and turned back into text for payment, so 42 becomes "42".
     */
    private int cpRoleId;
    /**
     * URL-encoded as UTF-8 before payment, so spaces become '+' and non-ASCII characters become
     * %XX byte escapes.
     */
    private String cpRoleName;
    private int cpRoleLevel;
    private int cpRoleVipLevel;
    private int cpServerId;
    private String cpServerName;
    private String cpExt;

    /**
     * Joined after the game code and an underscore to form the payment subject; for example,
     * product 3 gives <gameCode>_3.
     */
    public int getCpProductID() {
        return cpProductID;
    }

    public void setCpProductID(int cpProductID) {
        this.cpProductID = cpProductID;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public int getCpRoleId() {
        return cpRoleId;
    }

    public void setCpRoleId(int cpRoleId) {
        this.cpRoleId = cpRoleId;
    }

    public String getCpRoleName() {
        return cpRoleName;
    }

    public void setCpRoleName(String cpRoleName) {
        this.cpRoleName = cpRoleName;
    }

    public int getCpRoleLevel() {
        return cpRoleLevel;
    }

    public void setCpRoleLevel(int cpRoleLevel) {
        this.cpRoleLevel = cpRoleLevel;
    }

    public int getCpRoleVipLevel() {
        return cpRoleVipLevel;
    }

    public void setCpRoleVipLevel(int cpRoleVipLevel) {
        this.cpRoleVipLevel = cpRoleVipLevel;
    }

    public int getCpServerId() {
        return cpServerId;
    }

    public void setCpServerId(int cpServerId) {
        this.cpServerId = cpServerId;
    }

    public String getCpServerName() {
        return cpServerName;
    }

    public void setCpServerName(String cpServerName) {
        this.cpServerName = cpServerName;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }
}
