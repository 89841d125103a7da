/*
 * Models one named subsection of a paper that owns a list of PaperSubsectionGroup entries, making
 * it the top of the subsection, group and question chain in this package. All three types are
 * Serializable, so the chain can be serialized together.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

/**
 * @description 实体类
 */
public class PaperSubsection implements Serializable {
    private long id;
    /**
     * The fields are capitalized, but the accessors use standard bean names such as getPaperId.
     * The setters can assign without this because each parameter name differs in case from its
     * field.
     */
    private long PaperId;
    private String Name;
    private List<PaperSubsectionGroup> PaperSubsectionGroupList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<PaperSubsectionGroup> getPaperSubsectionGroupList() {
        return PaperSubsectionGroupList;
    }

    public void setPaperSubsectionGroupList(List<PaperSubsectionGroup> paperSubsectionGroupList) {
        PaperSubsectionGroupList = paperSubsectionGroupList;
    }
}
