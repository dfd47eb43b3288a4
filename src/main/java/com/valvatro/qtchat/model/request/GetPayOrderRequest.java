package com.valvatro.qtchat.model.request;

/**
 * Body of both the Alipay and the WeChat order requests.
 */
public class GetPayOrderRequest {

    private String productId;

    /**
     * This is the only constructor, so an instance always starts with a product id, which may be
     * null.
     */
    public GetPayOrderRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
