/* Stand-in for the IM SDK (com.tencent.imsdk.friendship): the answer to a friend request. Codes: 0 added,
   30001 already friends (info Err_SNS_FriendAdd_Friend_Exist), 30515 the user is on my black list, 30525 I am
   on the user's black list, 30539 waiting for the user to accept. */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;
    private final String resultInfo;

    public TIMFriendResult(String identifier, int resultCode, String resultInfo) {
        this.identifier = identifier;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    @Override
    public String toString() {
        return "TIMFriendResult{identifier=" + identifier + ", resultCode=" + resultCode + ", resultInfo=" + resultInfo + "}";
    }
}
