/* Stand-in for the XUI library (com.xuexiang.xui): one entry of a simple list, shown by its title. */
package com.xuexiang.xui.adapter.simple;

public class AdapterItem {

    private final CharSequence mTitle;

    public AdapterItem(CharSequence title) {
        mTitle = title;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return String.valueOf(mTitle);
    }
}
