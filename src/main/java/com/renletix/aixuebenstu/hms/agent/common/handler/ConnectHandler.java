/*
 * HMSAgent.connect calls this once, on the main thread, after connect has returned.
 */
package com.renletix.aixuebenstu.hms.agent.common.handler;

/**
 * 连接推送服务的结果回调，rst 为 0 表示连接成功，其他值见 HMSAgent 中的结果码
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
