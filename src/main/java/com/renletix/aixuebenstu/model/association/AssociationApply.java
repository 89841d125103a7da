/*
 * Carries one application record: the applicant's id, name, class name and profile, a description,
 * the creation and review times as ready-made strings, the reviewer's name and an integer state.
 * Every member is a plain getter or setter with no validation, so callers may store null strings
 * or any state value.
 */
package com.renletix.aixuebenstu.model.association;

import java.io.Serializable;

public class AssociationApply implements Serializable {
		
	private long id;
	private long userId;	
	private String userName;
	private String className;
	/**
	 * Creation time is kept only as text, with no Date field beside it, so whatever string the
	 * source supplied is passed through unchanged.
	 */
	private String createTimeStr;
	private String userProfile;
	private String describe;
	private String reviewUserName;
	private String reviewTimeStr;
	/**
	 * Integer status of the application; no code here interprets it, so any int is accepted and an
	 * unset record reads 0.
	 */
	private int state;
		
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

	
    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }
	
    public String getReviewTimeStr() {
        return reviewTimeStr;
    }

    public void setReviewTimeStr(String reviewTimeStr) {
        this.reviewTimeStr = reviewTimeStr;
    }
    
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

	
}
