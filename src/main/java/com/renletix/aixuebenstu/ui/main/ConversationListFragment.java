/*
 * Uses the fragment_conversation_list layout and, in initView, hides the title bar's left icon and
 * its to-home view.
 */
package com.renletix.aixuebenstu.ui.main;

import android.os.Bundle;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.base.BaseFragment;

public class ConversationListFragment extends BaseFragment {
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_conversation_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleBar.hiddenLeftIcon();
		mTitleBar.hiddenToHomeView();
	}

}
