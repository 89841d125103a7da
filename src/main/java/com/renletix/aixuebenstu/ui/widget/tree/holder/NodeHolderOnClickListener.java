/*
 * Callback that hands the tapped knowledge node to the screen owning the tree.
 */
package com.renletix.aixuebenstu.ui.widget.tree.holder;

import com.renletix.aixuebenstu.model.KnowledgeNode;

/**
 * 知识点节点点击事件
 */
public interface NodeHolderOnClickListener {
    void onClick(KnowledgeNode node);
}
