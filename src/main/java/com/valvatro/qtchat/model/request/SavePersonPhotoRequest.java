package com.valvatro.qtchat.model.request;

import java.util.List;

public class SavePersonPhotoRequest {

    /**
     * The whole photo wall, picture URLs in display order.
     */
    private List<String> photos;

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * The caller's list itself is stored, not a copy. Because the list stands for the whole wall,
     * leaving a URL out drops that picture.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
