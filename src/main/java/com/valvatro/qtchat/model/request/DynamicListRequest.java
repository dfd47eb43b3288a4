/*
 * Query for one page of dynamics: a page number and size, a list type, and the caller's position
 * as strings.
 */
package com.valvatro.qtchat.model.request;

public class DynamicListRequest {

    /**
     * 1-based.
     */
    private int currentPage;
    /**
     * Items per page; because currentPage is 1-based, page 3 with size 20 covers items 41 to 60.
     */
    private int pageSize;
    /**
     * "recommend", "follow" or "nearby".
     */
    private String type;
    /**
     * Longitude and latitude travel as strings here, unlike the doubles in DynamicReleaseRequest.
     */
    private String lng;
    private String lat;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
