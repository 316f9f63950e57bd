/*
 * Models a notification with id, text, type, read flag, related id and creation time, and converts
 * single objects or JSON arrays through the shared Gson. Equality and hash code use only the id,
 * type, text and read flag. Two instances with the same values there therefore match even if their
 * related id or creation time differ.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

public class Notification {
    @Expose
    @SerializedName("NotificationId")
    private long NotificationId;
    @Expose
    @SerializedName("Text")
    private String Text;
    @Expose
    @SerializedName("NotificationType")
    private String NotificationType;
    /**
     * The accessors are isRead and setRead, while the JSON key stays IsRead.
     */
    @Expose
    @SerializedName("IsRead")
    private boolean IsRead;
    @Expose
    @SerializedName("RelatedId")
    private String RelatedId;
    /**
     * The type Instant is whatever the shared Gson is set to convert "CreateDate" into.
     */
    @Expose
    @SerializedName("CreateDate")
    private Instant CreatedDate;

    public Notification() {
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Notification fromJson(String in) {
        return AppUtils.getGson().fromJson(in, Notification.class);
    }

    /**
     * The anonymous TypeToken keeps the element type at runtime, so Gson builds Notification
     * objects rather than generic maps; a null string returns null.
     */
    public static List<Notification> toList(String json) {
        Type collectionType = new com.google.gson.reflect.TypeToken<ArrayList<Notification>>() {
        }.getType();
        return AppUtils.getGson().fromJson(json, collectionType);
    }

    public long getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(long notificationId) {
        NotificationId = notificationId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public void setRelatedId(String relatedId) {
        RelatedId = relatedId;
    }

    public Instant getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Instant createdDate) {
        CreatedDate = createdDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Notification that = (Notification) o;
        // The read flag is part of equality, so a notification with id 7 marked read no longer
        // equals an unread one with id 7.
        return NotificationId == that.NotificationId &&
                IsRead == that.IsRead &&
                Objects.equals(NotificationType, that.NotificationType) &&
                Objects.equals(Text, that.Text);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(NotificationId, NotificationType, Text, IsRead);
    }
}
