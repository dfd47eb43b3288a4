package com.valvatro.qtchat.model.response;

public class RegisterPayStatusResponse {

    /**
     * 1 = VIP must be bought before entering the app.
     */
    private int payStatus;

    /**
     * An unset int reads 0, so only an explicit 1 requires buying VIP.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
