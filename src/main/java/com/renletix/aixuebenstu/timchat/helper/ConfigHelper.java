/*
 * Supplies TUIKit's starting settings: getConfigs builds and returns a new, default TUIKitConfigs
 * on every call, so no two callers share one instance.
 */
package com.renletix.aixuebenstu.timchat.helper;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * The settings TUIKit starts with; ProjectApp adds the SDK settings to them before TUIKit.init.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return new TUIKitConfigs();
    }
}
