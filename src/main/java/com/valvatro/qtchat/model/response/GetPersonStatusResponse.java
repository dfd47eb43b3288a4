/*
 * Reports VIP membership as 0 or 1 plus vipDate kept as an unparsed string; it is Serializable so
 * it can be passed in a Bundle.
 */
package com.valvatro.qtchat.model.response;

import java.io.Serializable;

public class GetPersonStatusResponse implements Serializable {

    /**
     * vip会员(0.非会员, 1.会员)
     */
    private int vipStatus;
    private String vipDate;


    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipDate() {
        return vipDate;
    }

    public void setVipDate(String vipDate) {
        this.vipDate = vipDate;
    }
}
