/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): a fragment that moves forward to another fragment in the
   same container (kept on the back stack) and back again. */
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

public class BaseFragment extends Fragment {

    /**
     * Shows the fragment in this fragment's container; with hide this one is only hidden, else replaced.
     */
    public void forward(Fragment fragment, boolean hide) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = android.R.id.content;
        View view = getView();
        if (view != null && view.getParent() instanceof View && ((View) view.getParent()).getId() != View.NO_ID) {
            containerId = ((View) view.getParent()).getId();
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (hide) {
            ft.hide(this);
            ft.add(containerId, fragment);
        } else {
            ft.replace(containerId, fragment);
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Back to the fragment before; the screen closes when there is none.
     */
    public void backward() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
