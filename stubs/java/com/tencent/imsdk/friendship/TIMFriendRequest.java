/* Stand-in for the IM SDK (com.tencent.imsdk.friendship): a request to add a friend. */
package com.tencent.imsdk.friendship;

/**
 * Unlike the IM SDK's class, this one takes no remark, friend group or add type.
 */
public class TIMFriendRequest {
    private final String identifier;
    private String addWording = "";
    private String addSource = "";

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording == null ? "" : addWording;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource == null ? "" : addSource;
    }
}
