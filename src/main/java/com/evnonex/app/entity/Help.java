/*
 * Groups a hotline list and a help report Form for JSON mapping, with only getters and setters.
 */
package com.evnonex.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Help {
    @Expose
    @SerializedName("Hotlines")
    private List<Hotline> Hotlines;

    /**
     * The report is a full Form, so its questions nest inside this object's JSON.
     */
    @Expose
    @SerializedName("HelpReport")
    private Form HelpReport;

    public Help() {
    }

    public List<Hotline> getHotlines() {
        return Hotlines;
    }

    public void setHotlines(List<Hotline> hotlines) {
        Hotlines = hotlines;
    }

    public Form getHelpReport() {
        return HelpReport;
    }

    public void setHelpReport(Form helpReport) {
        HelpReport = helpReport;
    }
}
