/*
 * One need entry for a school: a date type and an item type, each with a display name, plus a
 * total count and a finished count. The fields are private and are set only through the setters.
 */
package com.renletix.aixuebenstu.model.need;

import java.io.Serializable;

public class NeedItem implements Serializable {
	private long id;
	private long SchoolId;
	private int DateType;
	private int ItemType;
	private long ItemCount;
	private long FinishCount;
	private String DateTypeName;
	private String ItemTypeName;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getSchoolId() {
		return SchoolId;
	}
	public void setSchoolId(long schoolId) {
		// No this. is needed because the parameter schoolId differs in case from the field
		// SchoolId; the other setters rely on the same difference.
		SchoolId = schoolId;
	}
	public int getDateType() {
		return DateType;
	}
	public void setDateType(int dateType) {
		DateType = dateType;
	}
	public int getItemType() {
		return ItemType;
	}
	public void setItemType(int itemType) {
		ItemType = itemType;
	}
	public long getItemCount() {
		return ItemCount;
	}
	public void setItemCount(long itemCount) {
		ItemCount = itemCount;
	}
	public long getFinishCount() {
		return FinishCount;
	}
	public void setFinishCount(long finishCount) {
		FinishCount = finishCount;
	}
	public String getDateTypeName() {
		return DateTypeName;
	}
	public void setDateTypeName(String dateTypeName) {
		DateTypeName = dateTypeName;
	}
	public String getItemTypeName() {
		return ItemTypeName;
	}
	public void setItemTypeName(String itemTypeName) {
		ItemTypeName = itemTypeName;
	}
}
