/*
 * Holds a page number and a page size for a list query. The constructor sets both together, and
 * the setters can change either one later.
 */
package com.valvatro.qtchat.model.request;

/**
 * Paging body shared by the plain list endpoints.
 */
public class GeneralListRequest {

    /**
     * 1-based.
     */
    private int currentPage;
    private int pageSize;

    /**
     * No range check is made, so a zero or negative page or size is stored as given.
     */
    public GeneralListRequest(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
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
}
