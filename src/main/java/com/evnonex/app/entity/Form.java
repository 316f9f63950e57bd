/*
 * Models a form with a title and two lists of Question objects, one for questions and one for
 * answers, and converts itself to and from JSON through the Gson instance that AppUtils.getGson()
 * returns.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Form {
    @Expose
    @SerializedName("FormId")
    private long FormId;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("QuestionList")
    private List<Question> QuestionList;
    /**
     * Answers reuse the Question type, so each entry carries its answer fields alongside the
     * question fields.
     */
    @Expose
    @SerializedName("AnswerList")
    private List<Question> AnswerList;

    public Form() {
    }

    public long getFormId() {
        return FormId;
    }

    public void setFormId(long formId) {
        FormId = formId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<Question> getQuestionList() {
        return QuestionList;
    }

    public void setQuestionList(List<Question> questionList) {
        QuestionList = questionList;
    }

    public List<Question> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<Question> answerList) {
        AnswerList = answerList;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    /**
     * Returns null when the input is null, as Gson does, and throws a JsonSyntaxException for
     * malformed JSON.
     */
    public static Form fromJson(String in) {
        return AppUtils.getGson().fromJson(in, Form.class);
    }
}
