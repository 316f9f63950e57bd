/*
 * State is a state entry with an id and a name, parsed from JSON lists through the shared Gson in
 * AppUtils. It also offers a fixed fallback entry.
 */
package com.evnonex.app.entity;

import android.content.Context;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * State Class
 */
public class State {

    @SerializedName("StateId")
    @Expose
    private long StateId;


    @SerializedName("StateName")
    @Expose
    private String StateName;


    public State() {
    }

    public State(long stateId, String stateName) {
        StateId = stateId;
        StateName = stateName;
    }

    public long getStateId() {
        return StateId;
    }

    public void setStateId(long stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    /**
     * Returns just the name, so anything that shows the object through toString shows the state
     * name. If the name is unset, it returns null.
     */
    @Override
    public String toString() {
        return StateName;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type List<State> at runtime, so Gson
     * builds State objects rather than maps.
     */
    public static List<State> toList(String json) {
        com.google.gson.reflect.TypeToken<List<State>> typeToken = new com.google.gson.reflect.TypeToken<List<State>>() {
        };
        return AppUtils.getGson().fromJson(json, typeToken.getType());
    }

    /**
     * Each call builds a new instance with the fixed id 20 and the name "other"; the context
     * argument is never read.
     */
    public static State getOthersState(Context context) {
        State state = new State(20, "other");
        return state;
    }
}
