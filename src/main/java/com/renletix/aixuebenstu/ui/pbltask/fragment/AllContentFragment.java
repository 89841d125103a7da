package com.renletix.aixuebenstu.ui.pbltask.fragment;

import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;

/**
 * One section of a PBL task (driving question, knowledge, skills and so on) as HTML under the
 * "bundle" argument; shown the same way as any task content.
 */
public class AllContentFragment extends TaskContentFragment {
}
