/*
 * Holds one VIP product offer: an id, a type and three prices, all strings with plain getters and
 * setters.
 */
package com.valvatro.qtchat.model.response;

public class VipProductResponse {

    private String id;
    /**
     * "month", "season" or "all".
     */
    private String productType;
    /**
     * Prices are text, so parse them before comparing. As strings, "9.9" sorts after "19.9", and
     * no arithmetic is possible.
     */
    private String sellPrice;
    /**
     * Price per month.
     */
    private String amountPrice;
    /**
     * originalPrice is stored next to sellPrice, but no discount is computed from the two here.
     */
    private String originalPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(String amountPrice) {
        this.amountPrice = amountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
