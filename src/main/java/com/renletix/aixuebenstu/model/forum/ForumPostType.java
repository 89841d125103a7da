/*
 * Names int codes 0, 1 and 2 for the all, mine and collected post filters.
 */
package com.renletix.aixuebenstu.model.forum;

public class ForumPostType {
    public static int ALL = 0;//全部帖子
    public static int ME = 1;//我的帖子
    public static int COLLECT = 2;//我收藏的帖子
}
