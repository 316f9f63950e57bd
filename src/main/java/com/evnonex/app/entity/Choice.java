/*
 * Represents one selectable option read from JSON (id, title and a flag marking a "none" option),
 * plus a local isSelected flag for UI state. Equality rests on the id alone.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Choice {

    @Expose
    @SerializedName("ChoiceId")
    private long ChoiceId;

    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("IsNone")
    private boolean isNone;

    /**
     * Not mapped to a JSON key and left out of equals, so toggling selection keeps a choice equal
     * to its unselected copy.
     */
    private boolean isSelected;


    public long getChoiceId() {
        return ChoiceId;
    }

    public void setChoiceId(long choiceId) {
        ChoiceId = choiceId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isNone() {
        return isNone;
    }

    public void setNone(boolean none) {
        isNone = none;
    }

    /**
     * Two choices with the same ChoiceId but different titles are equal, and a HashSet keeps only
     * one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Choice choice = (Choice) o;
        return ChoiceId == choice.ChoiceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ChoiceId);
    }
}
