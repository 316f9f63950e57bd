package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.a.a.f;

public class TherapistAction {

    /**
     * A raw int code. A missing key leaves 0, which looks the same as an explicit 0.
     */
    @SerializedName("ActionType")
    @Expose
    private int ActionType;


    @SerializedName("CreateDate")
    @Expose
    private f CreateDate;

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public f getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(f createDate) {
        CreateDate = createDate;
    }
}
