/*
 * Callback fired when a folder node is tapped; it receives that node's Folder.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import com.renletix.aixuebenstu.model.Folder;

/**
 * 文件夹节点点击事件
 */
public interface FolderHolderOnClickListener {
    void onClick(Folder folder);
}
