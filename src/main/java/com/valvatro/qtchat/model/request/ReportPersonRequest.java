/*
 * Request body for reporting another user. It carries the reported user's id, a numeric report
 * type, a list of evidence picture URLs and a free-text reason, each with its own getter and
 * setter.
 */
package com.valvatro.qtchat.model.request;

import java.util.List;

public class ReportPersonRequest {

    private String reportUserId;
    /**
     * 1 to 6, from ReportTypeEntity.
     */
    private int reportType;
    /**
     * Uploaded evidence picture URLs.
     */
    private List<String> urls;
    /**
     * Free text that is not trimmed or length-checked here.
     */
    private String reason;

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public List<String> getUrls() {
        return urls;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list also show in this
     * request.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
