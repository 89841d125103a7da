package com.renletix.aixuebenstu.ui.widget;

/**
 * TitleBar 的点击回调
 */
public interface ITitleBar {

    /**
     * 返回按钮
     */
    void onLeftClicked();

    /**
     * 返回首页
     */
    void onToHomeClicked();

    /**
     * 右侧第一个操作
     */
    void onActionClicked();

    /**
     * 右侧第二个操作
     */
    void onAction2Clicked();
}
