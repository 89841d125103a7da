/* Stand-in for the IM SDK (com.tencent.imsdk): a phone maker's push token and the business id of its push
   certificate, as the app reports them for offline push. */
package com.tencent.imsdk;

public class TIMOfflinePushToken {
    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
