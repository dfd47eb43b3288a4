/*
 * Query for one page of the home user list. It carries the list type, the paging values, the
 * caller's position and the filter bounds. The position and all filter bounds are strings, so
 * numbers travel as text. Nothing here checks that a value is numeric or that a minimum lies below
 * its maximum.
 */
package com.valvatro.qtchat.model.request;

/**
 * Home list query; also posted on the event bus by the filter screen with its choices.
 */
public class UserPagerListRequest {

    /**
     * "recommend", "nearby" or "choose".
     */
    private String type;
    /**
     * 1-based.
     */
    private int currentPage;
    /**
     * Defaults to 0 when unset, and no lower bound is enforced.
     */
    private int pageSize;
    /**
     * Coordinates as text, unlike SaveLocationRequest, which keeps them as doubles.
     */
    private String lng;
    private String lat;
    /**
     * "1", "0" or "" for either.
     */
    private String sex;
    /**
     * Age and distance bounds are neither parsed nor compared here; for example, a minAge of "30"
     * with a maxAge of "20" is kept as given.
     */
    private String minAge;
    private String maxAge;
    private String minDistance;
    private String maxDistance;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getSex() {
        return sex;
    }

    /**
     * Stored as given, so values other than "1", "0" or "" are not rejected here.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public String getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(String minDistance) {
        this.minDistance = minDistance;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(String maxDistance) {
        this.maxDistance = maxDistance;
    }
}
