/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.group.member): where the group info screen goes for
   each member action. */
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

public interface IGroupMemberRouter {
    void forwardListMember(GroupInfo info);

    void forwardAddMember(GroupInfo info);

    void forwardDeleteMember(GroupInfo info);

    void forwardMemberInfo(GroupMemberInfo info);

    void forwardMemberShutUp(GroupInfo info);
}
