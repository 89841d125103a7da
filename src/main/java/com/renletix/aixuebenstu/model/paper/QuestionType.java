/*
 * Defines integer question-type codes and maps a code to a short or a full label.
 */
package com.renletix.aixuebenstu.model.paper;

public class QuestionType {
    public static final int XZ = 1;
    public static final int TK = 2;
    public static final int QT = 3;
    public static final int PD = 4;
    /**
     * These constants repeat XZ, TK, QT and PD with the same values, so either name works with the
     * methods below.
     */
    public static final int CHOICE = 1;
    public static final int FILLBLANK = 2;
    public static final int OTHER = 3;
    public static final int TRUEFALSE = 4;

    /**
     * Code 3 has no branch of its own, so it falls to the final else along with any unknown code
     * such as 0 or 9; getTypeName behaves the same way.
     */
    public static String getSimpleTypeName(int type) {
        if (type == XZ) {
            return "选";
        } else if (type == TK) {
            return "填";
        } else if (type == PD) {
            return "判";
        } else {
            return "其";
        }
    }

    public static String getTypeName(int type) {
        if (type == XZ) {
            return "选择题";
        } else if (type == TK) {
            return "填空题";
        } else if (type == PD) {
            return "判断题";
        } else {
            return "其他";
        }
    }
}
