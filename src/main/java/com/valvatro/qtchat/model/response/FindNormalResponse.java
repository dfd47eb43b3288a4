/*
 * Holds a page picture, a pay title, one VIP product with its prices, and a list of recent
 * members. The product and the member entries use the static nested types AppVipProductDTO and
 * ListDTO, each a plain set of fields with getters and setters. Prices are strings, so this class
 * does no arithmetic or currency formatting on them.
 */
package com.valvatro.qtchat.model.response;

import java.util.List;

/**
 * Content of the join-VIP page.
 */
public class FindNormalResponse {

    private String vipPicUrl;
    private String payTitle;
    /**
     * A single product object rather than a list, and null until set.
     */
    private AppVipProductDTO appVipProduct;
    /**
     * Recent members shown scrolling on the page.
     */
    private List<ListDTO> list;

    public String getVipPicUrl() {
        return vipPicUrl;
    }

    public void setVipPicUrl(String vipPicUrl) {
        this.vipPicUrl = vipPicUrl;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public AppVipProductDTO getAppVipProduct() {
        return appVipProduct;
    }

    public void setAppVipProduct(AppVipProductDTO appVipProduct) {
        this.appVipProduct = appVipProduct;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One member in the scrolling list, with avatar, nickname, city and age.
     */
    public static class ListDTO {

        private String avatar;
        private String nickName;
        private String city;
        /**
         * An int age that defaults to 0 when never set.
         */
        private int age;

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }

    /**
     * The offered VIP product, with its price, its daily price and the unit label for the daily
     * price.
     */
    public static class AppVipProductDTO {

        /**
         * Kept as text and not related here to amountPrice, so no code in this class derives the
         * daily price from it.
         */
        private String sellPrice;
        /**
         * Price per day.
         */
        private String amountPrice;
        /**
         * Unit shown after the daily price.
         */
        private String showOaType;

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

        public String getShowOaType() {
            return showOaType;
        }

        public void setShowOaType(String showOaType) {
            this.showOaType = showOaType;
        }
    }
}
