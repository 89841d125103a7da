/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.contact.interfaces): a screen part with a title bar
   and a contact list. */
package com.tencent.qcloud.tim.uikit.modules.contact.interfaces;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public interface IContactLayout {
    ContactListView getContactListView();

    TitleBarLayout getTitleBar();

    void setParentLayout(Object parent);
}
