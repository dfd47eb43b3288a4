/*
 * Complaint body: free text plus a list of picture URLs, each set through setters with no checks.
 */
package com.valvatro.qtchat.model.request;

import java.util.List;

public class ComplainRequest {

    /**
     * The complaint text itself.
     */
    private String content;
    /**
     * Uploaded picture URLs; null when no picture was added.
     */
    private List<String> urls;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
