/*
 * Page query for one user's list of dynamics. It carries the page number, the page size and the id
 * of the user whose entries are asked for.
 */
package com.valvatro.qtchat.model.request;

public class PersonDynamicListRequest {

    /**
     * 1-based.
     */
    private int currentPage;
    /**
     * Defaults to 0 when never set, and nothing keeps it positive.
     */
    private int pageSize;
    /**
     * Stays null unless setUserId is called, because only the implicit default constructor exists.
     */
    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
