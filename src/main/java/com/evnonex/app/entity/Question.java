/*
 * Models one form question together with the answer fields that fill it, so the same type serves
 * both a Form's question list and its answer list. It maps to and from JSON through the shared
 * Gson, either singly or as an array. Two Questions are equal when their QuestionId matches,
 * whatever their answers hold, so an answer can be looked up in a collection of questions by id.
 */
package com.evnonex.app.entity;

import com.norrolor.util.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Question {
    @Expose
    @SerializedName("QuestionId")
    private long QuestionId;
    @Expose
    @SerializedName("Title")
    private String Title;
    @Expose
    @SerializedName("SubTitle")
    private String SubTitle;
    @Expose
    @SerializedName("Sequence")
    private long Sequence;
    @Expose
    @SerializedName("QuestionType")
    private long QuestionType;
    @Expose
    @SerializedName("IsMandatory")
    private boolean IsMandatory;
    /**
     * A missing ChoiceList key leaves this null, not an empty list.
     */
    @Expose
    @SerializedName("ChoiceList")
    private List<Choice> ChoiceList;


    /**
     * The fields from here on carry a given answer (its id, free text and scale value), each at
     * its default of 0 or null until set.
     */
    @Expose
    @SerializedName("AnswerId")
    private long AnswerId;
    @Expose
    @SerializedName("Text")
    private String Text;
    @Expose
    @SerializedName("ScaleValue")
    private int ScaleValue;

    public Question() {
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public long getSequence() {
        return Sequence;
    }

    public void setSequence(long sequence) {
        Sequence = sequence;
    }

    public long getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(long questionType) {
        QuestionType = questionType;
    }

    public boolean isMandatory() {
        return IsMandatory;
    }

    public void setMandatory(boolean mandatory) {
        IsMandatory = mandatory;
    }

    public List<Choice> getChoiceList() {
        return ChoiceList;
    }

    public void setChoiceList(List<Choice> choiceList) {
        ChoiceList = choiceList;
    }

    public long getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(long answerId) {
        AnswerId = answerId;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getScaleValue() {
        return ScaleValue;
    }

    public void setScaleValue(int scaleValue) {
        ScaleValue = scaleValue;
    }

    public String toJson() {
        return AppUtils.getGson().toJson(this);
    }

    public static Question fromJson(String in) {
        return AppUtils.getGson().fromJson(in, Question.class);
    }

    /**
     * Parses a JSON array into an ArrayList of Question; a null string returns null.
     */
    public static List<Question> toList(String json) {
        Type collectionType = new com.google.gson.reflect.TypeToken<ArrayList<Question>>() {
        }.getType();
        return AppUtils.getGson().fromJson(json, collectionType);
    }

    /**
     * Only QuestionId decides equality: a question with id 5 and text "A" equals one with id 5 and
     * text "B", so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Question question = (Question) o;
        return QuestionId == question.QuestionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(QuestionId);
    }
}
