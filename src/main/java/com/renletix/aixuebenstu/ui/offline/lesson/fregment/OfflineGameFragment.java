/*
 * Game item fragment that adds nothing to initView and releases its ButterKnife bindings when the
 * view is destroyed.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import butterknife.ButterKnife;

public class OfflineGameFragment extends OfflineBaseItemFragment {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
