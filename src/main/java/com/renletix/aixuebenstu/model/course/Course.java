/*
 * Describes a micro-lesson video: its name, cover, video path, subject, grade, knowledge point and
 * uploader, its like count, and whether the current user liked or shared it. It also carries a
 * checked flag for selection in lists, which is screen state rather than lesson data.
 * getCourseMessage turns some of these fields into a custom chat message, so the fields it copies
 * must be set before it is called.
 */
package com.renletix.aixuebenstu.model.course;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.Serializable;

/**
 * 微课。
 */
public class Course implements Serializable {
    /**
     * Lesson id, which is also the key copied into the chat payload; 0 until set.
     */
    private long id;
    /**
     * 名称
     */
    private String Name;
    /**
     * 封面
     */
    private String CoursePic;
    /**
     * 视频路径
     */
    private String FilePath;
    /**
     * 学科
     */
    private String SubjectName;
    /**
     * 年级
     */
    private String GradeName;
    /**
     * 知识点
     */
    private String NodeName;
    /**
     * 上传者
     */
    private String UserName;
    /**
     * 点赞数
     */
    private int UpCount;
    /**
     * 本人是否已点赞
     */
    private boolean IsUp;
    /**
     * 是否已分享
     */
    private boolean IsShare;
    /**
     * 列表中是否选中
     */
    private boolean checked;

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

    public String getCoursePic() {
        return CoursePic;
    }

    public void setCoursePic(String coursePic) {
        CoursePic = coursePic;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String nodeName) {
        NodeName = nodeName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUpCount() {
        return UpCount;
    }

    public void setUpCount(int upCount) {
        UpCount = upCount;
    }

    public boolean isUp() {
        return IsUp;
    }

    public void setIsUp(boolean isUp) {
        IsUp = isUp;
    }

    public boolean isShare() {
        return IsShare;
    }

    public void setIsShare(boolean isShare) {
        IsShare = isShare;
    }

    /**
     * Selection flag for lists; getCourseMessage does not send it.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 分享到聊天的微课消息，由 CourseMessageView 显示
     */
    public MessageInfo getCourseMessage() {
        // Copies only the id, name, subject, uploader and cover into the payload. The like count,
        // the flags and the video path stay out of it.
        CustomMessageExt messageExt = new CustomMessageExt();
        // The literal "course" is the only thing here that marks what kind of payload this is.
        messageExt.setAction("course");
        messageExt.setId(id);
        messageExt.setName(Name);
        messageExt.setSubjectName(SubjectName);
        messageExt.setUserName(UserName);
        messageExt.setCoursePic(CoursePic);
        // Gson turns the ext into JSON, and with its default settings null fields are left out, so
        // an unset Name gives a payload with no name key at all. A new Gson is made on every call.
        MessageInfo message = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(messageExt));
        // The cast assumes that the built message's element is a TIMCustomElem; any other element
        // type throws ClassCastException here.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement();
        // Sets the element's description to the lesson label, separately from the JSON payload.
        customElem.setDesc("微课");
        return message;
    }
}
