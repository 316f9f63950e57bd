package com.lanviza.utils;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A snapshot of a view tree, sent with a screenshot as event 23: each visible view's class, id,
 * bounds on screen and children.
 */
public final class ViewNode extends JSONObject {
    public ViewNode(View view) throws JSONException {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        put("class", view.getClass().getName());
        put("id", view.getId());
        put("rect", new JSONArray().put(location[0]).put(location[1]).put(location[0] + view.getWidth()).put(location[1] + view.getHeight()));
        if (view instanceof ViewGroup) {
            JSONArray children = new JSONArray();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    children.put(new ViewNode(group.getChildAt(i)));
                }
            }
            put("children", children);
        }
    }
}
