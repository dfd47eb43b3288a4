package com.valvatro.qtchat.model.response;

import java.math.BigDecimal;

/**
 * Reports a user's invitation details: the share URL and code, the count of downloads, and money
 * figures as BigDecimal so decimal amounts stay exact. Any BigDecimal or String field the response
 * lacks stays null, while size falls back to 0.
 */
public class InvitationDetailResponse {

    /**
     * 收益
     */
    private BigDecimal amount;

    /**
     * 下载数量
     */
    private int size;

    /**
     * 邀请码拼接注册页面url
     */
    private String shareUrl;

    /**
     * 邀请码
     */
    private String invitationCode;

    /**
     * 冻结余额
     */
    private BigDecimal freezeBalance;

    /**
     * 可提现余额
     */
    private BigDecimal withdrawalBalance;

    /**
     * May return null when no amount was sent, so callers need a null check before arithmetic.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 both for no downloads and for a response with no size field, so the two cases
     * can't be told apart.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public BigDecimal getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(BigDecimal freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public BigDecimal getWithdrawalBalance() {
        return withdrawalBalance;
    }

    public void setWithdrawalBalance(BigDecimal withdrawalBalance) {
        this.withdrawalBalance = withdrawalBalance;
    }
}
