/*
 * Keeps the IM UI kit's whole list of TimGroupDto entries as one JSON string in the offline store,
 * reached through DatabaseManager, to fulfil the ITimGroupDao interface. Saving serializes the
 * full list and reading parses it back, so there is no access to a single group.
 */
package com.renletix.aixuebenstu.db.offline;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.qcloud.tim.uikit.offline.ITimGroupDao;
import com.tencent.qcloud.tim.uikit.offline.TimGroupDto;
import com.renletix.aixuebenstu.db.DatabaseManager;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 腾讯群组访问对象
 */

public class OfflineTimGroupDao implements ITimGroupDao {
    /**
     * Table and column names for the offline group and friend tables: an id column and a column
     * holding JSON data.
     */
    public static final String TABLE_NAME = "offline_tim_group";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_OBJ_DATA = "obj_data";

    public static final String TIM_FRIEND_TABLE_NAME = "offline_tim_friend";
    public static final String TIM_FRIEND_COLUMN_NAME_ID = "id";
    public static final String TIM_FRIEND_COLUMN_NAME_OBJ_DATA = "obj_data";

    @Override
    public List<TimGroupDto> getOfflineTimGroupList() {
        // Returns null, not an empty list, when StringUtil.isEmpty reports nothing stored, so
        // callers must check for null.
        String offlineTimGroupDataList = DatabaseManager.getInstance().getOfflineTimGroup();
        if (StringUtil.isEmpty(offlineTimGroupDataList)) {
            return null;
        }
        // The anonymous TypeReference subclass keeps the generic element type, so fastjson builds
        // TimGroupDto items rather than plain maps.
        return JSON.parseObject(offlineTimGroupDataList, new TypeReference<List<TimGroupDto>>() {
        });
    }

    @Override
    public void saveOfflineTimGroup(List<TimGroupDto> timGroupList) {
       DatabaseManager.getInstance().saveOfflineTimGroup(JSON.toJSONString(timGroupList, false));
    }

    @Override
    public void deleteOfflineTimGroup() {
        DatabaseManager.getInstance().deleteTimGroup();
    }
}
