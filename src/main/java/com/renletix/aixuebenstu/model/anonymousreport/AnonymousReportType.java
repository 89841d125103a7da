/*
 * Holds a numeric report type code with its display name, through plain getters and setters and no
 * checks.
 */
package com.renletix.aixuebenstu.model.anonymousreport;

import java.io.Serializable;

public class AnonymousReportType implements Serializable {

	private int Type;
	private String TypeName;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		this.TypeName = typeName;
	}
}
