/*
 * Lists six int codes, 0 to 5, for positive, negative and text evaluations, first for an
 * individual and then at school-class level.
 */
package com.renletix.aixuebenstu.model.evaluate;

public class EvaluateType {
    public static final int POSITIVE = 0;//积极评价
    public static final int NEGATIVE = 1;//消极评价
    public static final int TEXT = 2;//文本评价
    public static final int SCHOOL_CLASS_POSITIVE = 3;//班级积极评价
    public static final int SCHOOL_CLASS_NEGATIVE = 4;//班级消极评价
    public static final int SCHOOL_CLASS_TEXT = 5;//班级文本评价
}
