/*
 * Subclass that only forwards its constructor arguments; every behaviour, including click handling
 * and styling, comes from FolderNodeLeafHolder.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;

/**
 * 文件夹叶子节点，与 FolderNodeLeafHolder 相同
 */
public class NewFolderNodeLeafHolder extends FolderNodeLeafHolder {

    public NewFolderNodeLeafHolder(Context context, FolderHolderOnClickListener listener) {
        super(context, listener);
    }
}
