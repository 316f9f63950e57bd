/*
 * Describes a badge (id, name, description and photo) exchanged as JSON through the shared
 * AppUtils Gson. toJson and fromJson handle one badge, and toList handles a JSON array of them.
 * equals and hashCode use all four fields, so badges that share an id but differ in name or photo
 * are distinct.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Badge {

    @Expose
    @SerializedName("BadgeId")
    private long BadgeId;

    @Expose
    @SerializedName("BadgeName")
    private String BadgeName;

    @Expose
    @SerializedName("Description")
    private String Description;

    @Expose
    @SerializedName("Photo")
    private Photo photo;

    public long getBadgeId() {
        return BadgeId;
    }

    public void setBadgeId(long badgeId) {
        BadgeId = badgeId;
    }

    public String getBadgeName() {
        return BadgeName;
    }

    public void setBadgeName(String badgeName) {
        BadgeName = badgeName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List<Badge> type at runtime. Passing
     * plain List.class would produce a list of maps instead of Badge objects; "[]" yields an empty
     * list.
     */
    public static List<Badge> toList(String jsn) {
        return AppUtils.getGson().fromJson(jsn, new com.google.gson.reflect.TypeToken<List<Badge>>() {
        }.getType());
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Badge fromJson(String jsn) {
        return AppUtils.getGson().fromJson(jsn, Badge.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Badge badge = (Badge) o;
        // Photo is compared through its own equals, and Objects.equals treats two nulls as equal.
        return BadgeId == badge.BadgeId &&
                Objects.equals(BadgeName, badge.BadgeName) &&
                Objects.equals(Description, badge.Description) &&
                Objects.equals(photo, badge.photo);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields equals checks, so equal badges hash alike.
        return Objects.hash(BadgeId, BadgeName, Description, photo);
    }
}
