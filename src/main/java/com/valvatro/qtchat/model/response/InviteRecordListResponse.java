package com.valvatro.qtchat.model.response;

import java.math.BigDecimal;

/**
 * Holds one entry of an invitation record list: the invited user, their display data, a status
 * code and the reward amount, each with a plain getter and setter.
 */
public class InviteRecordListResponse {

    private String invitationUserId;
    private String avatar;
    private String nickName;
    /**
     * 1 = registered only, no reward yet.
     */
    private int status;
    /**
     * Reward for this invitation.
     */
    private BigDecimal invitationAmount;

    public String getInvitationUserId() {
        return invitationUserId;
    }

    public void setInvitationUserId(String invitationUserId) {
        this.invitationUserId = invitationUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The amount is a BigDecimal, so compare amounts with compareTo. equals also compares scale,
     * which makes 1.0 and 1.00 unequal.
     */
    public BigDecimal getInvitationAmount() {
        return invitationAmount;
    }

    public void setInvitationAmount(BigDecimal invitationAmount) {
        this.invitationAmount = invitationAmount;
    }
}
