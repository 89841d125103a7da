/*
 * One row of a score ranking: a user's identity and photo reference, an overall rank, a group id
 * and name, ranks within the group and the subgroup, and the score as text. Unlike the other
 * lesson models in this package, it does not implement Serializable.
 */
package com.renletix.aixuebenstu.model.lesson;

public class LessonExamScoreRank {
    private long UserId;
    private String UserName;
    private String UserCode;
    private String UserPhoto; 
    /**
     * The rank fields are ints that read 0 when unset, and no ordering or range is enforced here.
     */
    private int ScoreRank; 
    /**
     * GroupId is a String even though UserId is a long, so comparing it with numeric group ids
     * needs a conversion.
     */
    private String GroupId;
    private String GroupName;
    private int GroupScoreRank;
    private int SubGroupScoreRank;
    private String Score;
    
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
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getUserPhoto() {
		return UserPhoto;
	}
	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}
	public int getScoreRank() {
		return ScoreRank;
	}
	public void setScoreRank(int scoreRank) {
		ScoreRank = scoreRank;
	}
	public String getGroupId() {
		return GroupId;
	}
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	public String getGroupName() {
		return GroupName;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public int getGroupScoreRank() {
		return GroupScoreRank;
	}
	public void setGroupScoreRank(int groupScoreRank) {
		GroupScoreRank = groupScoreRank;
	}

	public int getSubGroupScoreRank() {
		return SubGroupScoreRank;
	}
	public void setSubGroupScoreRank(int subGroupScoreRank) {
		SubGroupScoreRank = subGroupScoreRank;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		Score = score;
	}
}
