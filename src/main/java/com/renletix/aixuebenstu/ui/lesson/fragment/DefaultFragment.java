/*
 * Item fragment that adds no behaviour; its initView only calls the empty base hook.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

public class DefaultFragment extends BaseItemFragment {

    @Override
    public void initView() {
        super.initView();
    }
}
