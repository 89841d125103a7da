/*
 * Counts how often one remark tag was used for additions and for deductions, keyed by id and name.
 */
package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

/**
 * 点评标签。
 */
public class EvaluateTag implements Serializable {
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 加分次数
     */
    private int PositiveCount;
    /**
     * 扣分次数
     */
    private int NegativeCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * PositiveCount and NegativeCount are separate counters; a total such as 4 plus 1 giving 5
     * uses is left to callers.
     */
    public int getPositiveCount() {
        return PositiveCount;
    }

    public void setPositiveCount(int positiveCount) {
        PositiveCount = positiveCount;
    }

    public int getNegativeCount() {
        return NegativeCount;
    }

    public void setNegativeCount(int negativeCount) {
        NegativeCount = negativeCount;
    }
}
