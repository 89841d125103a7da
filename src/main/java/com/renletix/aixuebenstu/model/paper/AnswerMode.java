package com.renletix.aixuebenstu.model.paper;

/**
 * 作答模式
 */
public class AnswerMode {
    // 普通作答（不支持拆分）
    public final static int ANSWER_QUESTION = 1;
    //普通轮询作答（支持拆分）
    public final static int ANSWER_QUESTION_SPLIT = 2;
    //考试作答卡（不支持拆分）
    public final static int ANSWER_QUESTION_EXAM = 3;
    //考试轮询作答（支持拆分）
    public final static int ANSWER_QUESTION_EXAM_SPLIT = 4;
    //普通作答卡（PDF）
    public final static int ANSWER_QUESTION_CARD = 5;
    //考试作答卡（PDF）
    public final static int ANSWER_QUESTION_EXAM_CARD = 6;
}
