/*
 * Only static int codes live here; Serializable adds no instance state.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

//试卷作答类型（1为图片）
public class PaperAnswerType implements Serializable {
    public final static int ALL = 0;
    public final static int IMAGE = 1;
}
