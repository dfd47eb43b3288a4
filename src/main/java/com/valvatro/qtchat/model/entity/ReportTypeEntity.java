/*
 * A report choice: a numeric type and the reason text that goes with it, both set at construction.
 */
package com.valvatro.qtchat.model.entity;

public class ReportTypeEntity {

    /**
     * The code paired with reportReason; no range is checked.
     */
    private int reportType;
    private String reportReason;

    public ReportTypeEntity(int reportType, String reportReason) {
        this.reportType = reportType;
        this.reportReason = reportReason;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }
}
