package com.valvatro.qtchat.model.event;

import java.util.List;

/**
 * Posted when the photo wall was saved, with its new picture URLs.
 */
public class PersonPhotoWallEvent {

    private List<String> photos;

    /**
     * Stores the caller's list itself, so later changes to it show through.
     */
    public PersonPhotoWallEvent(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
