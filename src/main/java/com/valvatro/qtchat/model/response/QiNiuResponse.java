package com.valvatro.qtchat.model.response;

public class QiNiuResponse {

    /**
     * Upload token for the file store.
     */
    private String qiniuToken;

    /**
     * Returned exactly as set; null if the response had none.
     */
    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }
}
