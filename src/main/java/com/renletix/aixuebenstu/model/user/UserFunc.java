/*
 * Holds a user's feature and role flags plus a list of Subject entries as a mutable serializable
 * bean. Flags start false and the list starts empty, so the list getter returns non-null unless
 * null is set.
 */
package com.renletix.aixuebenstu.model.user;

import com.renletix.aixuebenstu.model.Subject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserFunc implements Serializable {
    private boolean isStudentLeader;
    private boolean isNewsPublisher;
    private boolean isStudentMaster;
    private boolean isEvaluateClassUser;
    private boolean isClassSpacePublisher;
    /**
     * The getter returns this live list, so callers that add to it change this object;
     * setScoreMarkList replaces the reference, and Java serialization writes each Subject element
     * too.
     */
    private List<Subject> scoreMarkList = new ArrayList<>();
    private boolean isStudentUnion;
    private boolean ShowChatGPT;
    private boolean ShowSearchQuestion;


    public boolean isStudentLeader() {
        return isStudentLeader;
    }

    public void setIsStudentLeader(boolean isStudentLeader) {
        this.isStudentLeader = isStudentLeader;
    }

    public boolean isNewsPublisher() {
        return isNewsPublisher;
    }

    /**
     * Unlike the other flag setters this one has no Is, so bean tools pair it with
     * isNewsPublisher() as property newsPublisher.
     */
    public void setNewsPublisher(boolean isNewsPublisher) {
        this.isNewsPublisher = isNewsPublisher;
    }

    public boolean isStudentMaster() {
        return isStudentMaster;
    }

    public void setIsStudentMaster(boolean isStudentMaster) {
        this.isStudentMaster = isStudentMaster;
    }

    public boolean isEvaluateClassUser() {
        return isEvaluateClassUser;
    }

    public void setIsEvaluateClassUser(boolean isEvaluateClassUser) {
        this.isEvaluateClassUser = isEvaluateClassUser;
    }

    public boolean isClassSpacePublisher() {
        return isClassSpacePublisher;
    }

    public void setIsClassSpacePublisher(boolean isClassSpacePublisher) {
        this.isClassSpacePublisher = isClassSpacePublisher;
    }

    public List<Subject> getScoreMarkList() {
        return scoreMarkList;
    }

    public void setScoreMarkList(List<Subject> scoreMarkList) {
        this.scoreMarkList = scoreMarkList;
    }

    public boolean isStudentUnion() {
        return isStudentUnion;
    }

    public void setIsStudentUnion(boolean isStudentUnion) {
        this.isStudentUnion = isStudentUnion;
    }

    /**
     * Named without get or is, so bean introspection doesn't treat this or showSearchQuestion() as
     * a property getter.
     */
    public boolean showChatGPT() {
        return ShowChatGPT;
    }

    public void setShowChatGPT(boolean showChatGPT) {
        this.ShowChatGPT = showChatGPT;
    }

    public boolean showSearchQuestion() {
        return ShowSearchQuestion;
    }

    public void setShowSearchQuestion(boolean showSearchQuestion) {
        // The case differs from the field, so the unqualified name writes it.
        ShowSearchQuestion = showSearchQuestion;
    }
}
