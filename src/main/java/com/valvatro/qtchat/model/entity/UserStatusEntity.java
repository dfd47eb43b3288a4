/*
 * Holds one user's status flags, real-name verification and VIP membership, keyed by userId, with
 * an optional record id.
 */
package com.valvatro.qtchat.model.entity;

public class UserStatusEntity {

    /**
     * Boxed Long so it can be null; the three-argument constructor and the empty one both leave it
     * null.
     */
    private Long id;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 个人认证（0.未审核或未通过，1. 已通过）
     */
    private int realStatus;

    /**
     * vip会员(0.非会员, 1.会员)
     */
    private int vipStatus;

    public UserStatusEntity(Long id, String userId, int realStatus, int vipStatus) {
        this.id = id;
        this.userId = userId;
        this.realStatus = realStatus;
        this.vipStatus = vipStatus;
    }

    /**
     * Leaves userId null and both status ints at 0, which by the field notes means not verified
     * and not a member.
     */
    public UserStatusEntity(){

    }

    public UserStatusEntity(String userId, int realStatus, int vipStatus) {
        this.userId = userId;
        this.realStatus = realStatus;
        this.vipStatus = vipStatus;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRealStatus() {
        return this.realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getVipStatus() {
        return this.vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }


}
