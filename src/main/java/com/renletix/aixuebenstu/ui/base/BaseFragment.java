/*
 * Base for fragments that inflate a layout, bind its views with ButterKnife and may react to a
 * title bar. onCreateView inflates getLayoutId, binds the views, looks up the title bar and only
 * then calls initView, so subclasses see bound views there; onDestroyView unbinds them. forward
 * and backward move between fragments through the fragment back stack.
 */
package com.renletix.aixuebenstu.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.ui.widget.ITitleBar;
import com.renletix.aixuebenstu.ui.widget.TitleBar;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

public abstract class BaseFragment extends Fragment implements ITitleBar {
    protected TitleBar mTitleBar;

    protected View mRootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        mTitleBar = (TitleBar) mRootView.findViewById(R.id.mtitlebar);
        // hasTitleBar defaults to whether the layout contains the mtitlebar view, so this listener
        // is only set when that view was found.
        if(hasTitleBar()) {
            mTitleBar.setTitlebarListener(this);
        }
        initView(savedInstanceState);
        return mRootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected boolean hasTitleBar() {
        return mTitleBar != null;
    }

    @Override
    public void onLeftClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActionClicked() {

    }

    @Override
    public void onAction2Clicked() {

    }

    @Override
    public void onToHomeClicked() {
        ProjectApp.clearActivities();
        PreferenceUtil.setIsFromHomeClick(true);
    }

    public void setTitleBarFocus(){
        mTitleBar.setFocusable(true);
        mTitleBar.setFocusableInTouchMode(true);
        mTitleBar.requestFocus();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void forward(Fragment fragment, boolean isSubPage){
        // getId is the container this fragment was added into, so the new fragment takes the same
        // place.
        forward(getId(), fragment, null, isSubPage);
    }

    public void forward(int containerId, Fragment fragment, String addToBackStackName,boolean isSubPage){
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A sub-page hides this fragment and adds the new one over it, so this one keeps its views
        // and state; otherwise this one is replaced. In both cases the transaction goes on the
        // back stack, which backward pops.
        if (isSubPage) {
            fragmentTransaction.hide(this);
            fragmentTransaction.add(containerId, fragment);
        } else {
            fragmentTransaction.replace(containerId, fragment);
        }
        fragmentTransaction.addToBackStack(addToBackStackName);
        // commitAllowingStateLoss still commits after the activity has saved its state, at the
        // cost that the change is lost if that saved state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void backward(){
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }
}
