/* Stand-in for the app's offline part of TUIKit (com.tencent.qcloud.tim.uikit.offline): where the group list is
   kept for offline use. The group list view saves the groups it loads and the offline group list reads them. */
package com.tencent.qcloud.tim.uikit.offline;

import java.util.List;

public interface ITimGroupDao {
    /**
     * @return the saved groups, or null when none are saved
     */
    List<TimGroupDto> getOfflineTimGroupList();

    void saveOfflineTimGroup(List<TimGroupDto> timGroupList);

    void deleteOfflineTimGroup();
}
