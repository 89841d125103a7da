/* Stand-in for the XUI library (com.xuexiang.xui): a badge shown on the corner of a view. */
package com.xuexiang.xui.widget.textview.badge;

public interface Badge {

    /** Shows the text in the badge. */
    Badge setBadgeText(String badgeText);
}
