/*
 * Shows a user profile summary and works as a menu that opens related screens. Each onResume shows
 * the exchange entry again and posts to /user/getDetail. On success, fastjson parses the reply
 * into BaseResult<User> and setUser fills the name, code, photo, level and point views. Clicks on
 * the twelve ids listed on onClick arrive through the ViewBinder and are dispatched by id to each
 * screen's actionStart. The HTTP reply can arrive after the views are unbound, so setUser checks
 * for null views before writing.
 */
package com.renletix.aixuebenstu.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.timchat.chat.CertificateOfMeritListActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.group.GroupActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationListActivity;
import com.renletix.aixuebenstu.ui.shop.ExchangeListActivity;
import com.renletix.aixuebenstu.ui.shop.UserPointActivity;
import com.renletix.aixuebenstu.ui.user.AccountActivity;
import com.renletix.aixuebenstu.ui.user.RunClockActivity;
import com.renletix.aixuebenstu.ui.user.SettingActivity;
import com.renletix.aixuebenstu.ui.user.StudentInfoActivity;
import com.renletix.aixuebenstu.ui.user.UserActivity;
import com.renletix.aixuebenstu.ui.user.UserQRCodeActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class InfoFragment extends BaseFragment{
    @Bind(R.id.imgPhoto)
    RoundImageView imgPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.llInfo)
    LinearLayout llInfo;
    @Bind(R.id.llSecurity)
    LinearLayout llSecurity;
    @Bind(R.id.llSetting)
    LinearLayout llSetting;

    /**
     * Layout id handed to BaseFragment. It must contain every id that InfoFragment$$ViewBinder
     * looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }

    /**
     * Only adjusts mTitleBar. Profile data is loaded in onResume instead, so it is fetched again
     * each time the fragment comes back into view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.hiddenLeftIcon();
        mTitleBar.hiddenToHomeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // tvExchange is made visible on every resume, and then getData asks for fresh details, so
        // the values shown are refetched whenever the fragment returns to the foreground.
        tvExchange.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * One handler serves all click targets, and this id list must match the ids wired in the
     * ViewBinder. llInfo and llPhoto share the UserActivity case. llSetting is the only target
     * started for a result, with request code 10. Any other id reaches default and does nothing.
     */
    @OnClick({R.id.imgQRCode, R.id.llCertificate, R.id.llPoint,
            R.id.llGroup, R.id.llInfo, R.id.llPhoto, R.id.llSecurity,
            R.id.llSetting, R.id.tvExchange, R.id.tvRunClock,
            R.id.llStudentInfo, R.id.llCertificateOfMerit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imgQRCode:
                UserQRCodeActivity.actionStart(getActivity());
                break;
            case R.id.llCertificate:
                LessonCertificationListActivity.actionStart(getActivity());
                break;
            case R.id.llCertificateOfMerit:
                CertificateOfMeritListActivity.actionStart(getActivity());
                break;
            case R.id.llPoint:
                UserPointActivity.actionStart(getActivity());
                break;
            case R.id.tvExchange:
                ExchangeListActivity.actionStart(getActivity());
                break;
            case R.id.llGroup:
                GroupActivity.actionStart(getActivity());
                break;
            case R.id.llInfo:
            case R.id.llPhoto:
                UserActivity.actionStart(getActivity());
                break;
            case R.id.llSecurity:
                AccountActivity.actionStart(getActivity());
                break;
            case R.id.llSetting:
                SettingActivity.actionStartForResult(getActivity(), 10);
                break;
            case R.id.tvRunClock:
                RunClockActivity.actionStart(getActivity());
                break;
            case R.id.llStudentInfo:
                StudentInfoActivity.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getData(){
        // Posts with no parameters. getBaseResult gives HttpBaseHandler its parsing step, and the
        // TypeReference keeps the generic User type so that fastjson builds a BaseResult<User>
        // instead of a raw map.
        AppHttpClient.getHttpClient(getActivity()).post("/user/getDetail", null,
                new HttpBaseHandler<User>(getActivity()) {
                    @Override
                    public BaseResult<User> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<User>>() {
                        });
                    }

                    @Override
                    public void onSuccess(User data, Header[] headers) {
                        // super.onSuccess runs first, so the base handler's own handling finishes
                        // before the views are filled.
                        super.onSuccess(data, headers);
                        setUser(data);
                    }
                });
    }

    private void setUser(User user){
        // Returns early when no user came back or the views have been unbound, for example when
        // the reply arrives after unbind has set the fields to null.
        if (user == null || tvName == null || tvCode == null){
            return;
        }
        tvName.setText(user.getName());
        // The code is wrapped in parentheses, so code 1024 becomes "(1024)". A null code would
        // print as "(null)".
        tvCode.setText("(" + user.getCode() + ")");
        // The photo is a path relative to the resource root, so it is prefixed with
        // AppHttpClient.getResourceRootUrl(). With an empty path, the current image is left
        // unchanged.
        if (StringUtil.isNotEmpty(user.getPhoto())){
            ImageViewUtil.loadImage(getActivity(), AppHttpClient.getResourceRootUrl() + user.getPhoto(),
                    imgPhoto);
        }
        tvLevel.setText(user.getLevelName());
        // Prefixes the total with the label 总积分 (total points), so a total of 350 shows as
        // 总积分：350.
        tvPoint.setText("总积分：" + user.getTotalPoint());
    }
}
