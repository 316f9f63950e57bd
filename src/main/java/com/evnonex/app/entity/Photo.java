/*
 * Describes a photo by id, a photo URL and a thumbnail URL for JSON mapping; Product and Rate
 * embed it as a nested object.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photo {
    @Expose
    @SerializedName("PhotoId")
    private long PhotoId;
    @Expose
    @SerializedName("PhotoURL")
    private String PhotoURL;

    /**
     * The thumbnail URL is separate from PhotoURL, so either one may be null on its own if the
     * JSON omits its key.
     */
    @Expose
    @SerializedName("ThumbnailURL")
    private String ThumbnailURL;

    public Photo() {
    }

    public long getPhotoId() {
        return PhotoId;
    }

    public void setPhotoId(long photoId) {
        PhotoId = photoId;
    }

    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String photoURL) {
        PhotoURL = photoURL;
    }

    public String getThumbnailURL() {
        return ThumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        ThumbnailURL = thumbnailURL;
    }
}
