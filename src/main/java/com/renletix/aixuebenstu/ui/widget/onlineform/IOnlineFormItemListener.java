package com.renletix.aixuebenstu.ui.widget.onlineform;

/**
 * 网络填报项的操作回调
 */
public interface IOnlineFormItemListener {
    /**
     * 点击图片项选择图片，上传后由 setItemPicture 显示
     */
    void onPictureClicked(OnlineFormImageItemView onlineFormImageItemView);
}
