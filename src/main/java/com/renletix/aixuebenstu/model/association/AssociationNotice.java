/*
 * Carries one notice posted under an association: its own id, the owning association id, the text,
 * the poster's id and name, and the creation time both as a Date and as a string.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;
import java.util.Date;

public class AssociationNotice implements Serializable {
		
	private long id;
	private long AssociationId;
	private String Content;
	private long UserId;
	private String UserName;
	/**
	 * CreateTime and CreateTimeStr are set independently and neither setter updates the other, so
	 * the two can disagree unless the caller fills both.
	 */
	private Date CreateTime;
    private String CreateTimeStr;
    
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAssociationId() {
		return AssociationId;
	}

	public void setAssociationId(long associationId) {
		AssociationId = associationId;
	}

	
	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	
	public long getUserId() {
		return UserId;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}
	
	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	
	
	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}
	
	
	public String getCreateTimeStr() {
		return CreateTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		CreateTimeStr = createTimeStr;
	}


}
