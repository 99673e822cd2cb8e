/*
 * Holder for the role events the game reports to the channel through submitExtraData. dataType
 * picks which event it is, and the other fields carry the role's state at that moment.
 */
package com.hn669.sdk;

/**
 * 角色信息，dataType: 1 选择区服, 2 创建角色, 3 进入游戏, 4 等级提升
 */
public class HN669UserExtraData {

    // 数据类型
    private int dataType;
    // 角色ID
    private String roleID;
    // 角色名称
    private String roleName;
    // 角色等级
    private String roleLevel;
    // 区服ID
    private int serverID;
    // 区服名称
    private String serverName;
    // 游戏币余额
    private int moneyNum;
    // VIP等级
    private String vip;
    // 帮派
    private String partyName;
    // 角色创建时间(秒)
    private long roleCreateTime;
    // 升级时间(秒)
    private long roleLevelUpTime;

    public int getDataType() {
        return dataType;
    }

    /**
     * In the tests, type 3 produces the channel's enterServer, enterGame and gamestart data plus a
     * setRoleData call, and type 4 produces levelup. Type 2 with an empty role name or the server
     * name 无 produces no channel call.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * The test sends level "0" and expects "1" in the channel JSON.
     */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    /**
     * Server 0 shows up as zoneId 1 in that JSON.
     */
    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyName() {
        return partyName;
    }

    /**
     * Left null in the test, it reaches the channel as 无帮派.
     */
    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     * Seconds; 1700000000 appears as the string "1700000000" under roleCTime.
     */
    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
