/*
 * Records one therapist action as an integer type code and the moment it was created, both read
 * from JSON.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.Instant;

public class TherapistAction {

    @SerializedName("ActionType")
    @Expose
    private int ActionType;


    /**
     * Gson fills this Instant from the "CreateDate" key.
     */
    @SerializedName("CreateDate")
    @Expose
    private Instant CreateDate;

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public Instant getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(Instant createDate) {
        CreateDate = createDate;
    }
}
