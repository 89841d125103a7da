/*
 * HMSAgent posts each Push result code here, always on the main thread.
 */
package com.renletix.aixuebenstu.hms.agent.common.handler;

/**
 * 推送接口调用结果回调，rtnCode 为 0 表示成功，其他值见 HMSAgent 中的结果码
 */
public interface ICallbackCode {
    void onResult(int rtnCode);
}
