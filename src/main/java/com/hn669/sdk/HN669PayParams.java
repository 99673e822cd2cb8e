/*
 * Plain holder for one purchase, which the game fills and passes to the YiJie pay call. Nothing is
 * checked or converted here, so units and required fields are whatever the caller supplies.
 */
package com.hn669.sdk;

/**
 * 支付参数
 */
public class HN669PayParams {

    // 游戏透传参数
    private String extension;
    // 角色ID
    private String roleId;
    // 角色名称
    private String roleName;
    // 区服ID
    private String serverId;
    // 区服名称
    private String serverName;
    // 充值道具ID
    private String productId;
    // 充值道具名称
    private String productName;
    // 充值道具描叙
    private String productDesc;
    // 价格(分)
    private int price;
    // 购买数量
    private int buyNum;

    public String getExtension() {
        return extension;
    }

    /**
     * Opaque game data; the pay test expects it back under "extension" in the order JSON handed to
     * the channel.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Appears as "role_id" in that order JSON, per the pay test.
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * In the pay test the description "购买60元宝" reaches the channel as "60元宝".
     */
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Passed to the channel unchanged: 600 arrives as 600 in the pay test.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * Also passed through as is; 2 arrives as 2.
     */
    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
