/*
 * One subject with its code, name and unfinished count, plus a static check for the math subject
 * code.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

/**
 * 学科。
 */
public class Subject implements Serializable {
    /**
     * 数学的学科编码
     */
    public static final String SUBJECT_CODE_MATH = "SUB002";

    /**
     * 学科编码，空为全部
     */
    private String SubjectCode;
    /**
     * 学科名称
     */
    private String SubjectName;
    /**
     * 未完成数
     */
    private int Count;

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    /**
     * 是否数学学科(答题时启用公式键盘)
     */
    public static boolean isMath(String subjectCode) {
        // equals is called on the constant, so a null code returns false instead of throwing; the
        // match is exact and case-sensitive, so a code with different casing or spaces is not
        // treated as math.
        return SUBJECT_CODE_MATH.equals(subjectCode);
    }
}
