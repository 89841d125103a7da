/*
 * Subclass that only forwards its constructor arguments; every behaviour, including click handling
 * and styling, comes from FolderNodeHolder.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import android.content.Context;

/**
 * 文件夹树型节点（有子文件夹），与 FolderNodeHolder 相同
 */
public class NewFolderNodeHolder extends FolderNodeHolder {

    public NewFolderNodeHolder(Context context, FolderHolderOnClickListener listener) {
        super(context, listener);
    }
}
