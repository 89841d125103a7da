/*
 * Dialog anchored to the bottom of the screen that shows a grid of users and reports the one
 * picked. The constructor sets up the window and keeps the list and listener. onCreate inflates
 * and binds the layout, then sizes the window to full width and two-thirds height, and initView
 * fills the title and grid. Tapping a cell hands that user's id and name to IOnSelectListener and
 * closes the dialog.
 */
package com.renletix.aixuebenstu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMeritUser;
import com.renletix.aixuebenstu.timchat.adapter.CertificateOfMeritStudentListAdapter;

import java.util.List;

public class CertificateOfMeritStudentDialog extends Dialog {
    /**
     * Receives the id and name of the user in the tapped grid cell.
     */
    public interface IOnSelectListener {
        void selectUser(long userId, String userName);
    }

    protected Context context;
    protected View root;
    protected Window dialogWindow;
    @Bind(R.id.lvStudent)
    GridView lvStudent;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    CertificateOfMeritStudentListAdapter adapter;
    List<CertificateOfMeritUser> userList;
    private IOnSelectListener listener;

    public CertificateOfMeritStudentDialog(Context context, List<CertificateOfMeritUser> userList, IOnSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        this.userList=userList;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(R.layout.dialog_certificate_of_merit_student, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        // On a 1080×1920 display this gives a window 1080 pixels wide and 1280 high.
        lp.height = d.getHeight() * 2 / 3;
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);

        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        // The title count is the list size, so a list of 5 users reads 本班共5人获奖.
        tvTitle.setText("本班共"+userList.size()+"人获奖");
        adapter=new CertificateOfMeritStudentListAdapter(context,userList);
        lvStudent.setAdapter(adapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener a tap does nothing and the dialog stays open. The position
                // indexes userList directly, the same list the adapter shows.
                if(listener!=null){
                    listener.selectUser(userList.get(position).getUserId(),userList.get(position).getUserName());
                    dismiss();
                }
            }
        });
    }

    /**
     * Only the cancel view is routed here; it just closes the dialog.
     */
    @OnClick({R.id.tvCancel})
    public void onClick(View view) {
        if(view.getId()==R.id.tvCancel){
            dismiss();
        }
    }
}
