package com.renletix.aixuebenstu.ui.fragment;

import com.renletix.aixuebenstu.ui.news.fregment.NewsContentFragment;

/**
 * Shows an HTML text handed over under the "bundle" argument (a task, lesson item or homework
 * description). NewsContentFragment already shows such a text, with {SERVER_PATH} turned into the
 * resource root, so this is that fragment under the name the task screens use.
 */
public class TaskContentFragment extends NewsContentFragment {
}
