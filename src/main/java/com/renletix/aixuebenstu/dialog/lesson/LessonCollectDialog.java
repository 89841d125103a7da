/*
 * Lets the user pick or type one keyword tag and hands it back through a listener. In initView the
 * flow layout gets an adapter of tags, and tapping a tag copies its text into the edit field. Save
 * checks that the trimmed text is not blank, passes it to the listener if one is set, then
 * dismisses. Also in initView, getTag posts to the server for the list of common tags. When the
 * reply arrives, it replaces the adapter's data and swaps between the flow layout and the no-data
 * text. The listener can come from the constructor or be replaced later with setListener.
 */
package com.renletix.aixuebenstu.dialog.lesson;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.FlowTagAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonCollectDialog extends BaseDialog {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.etTag)
    EditText etTag;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.btnSave)
    Button btnSave;

    FlowTagAdapter tagAdapter;
    List<String> tagList = new ArrayList<>();
    private IOnSetLessonCollectTagListener listener;

    /**
     * The layout is fixed to dialog_lesson_collect, so callers choose only cancel-on-touch and the
     * listener, which may be null.
     */
    public LessonCollectDialog(Context c, boolean touchCancle, IOnSetLessonCollectTagListener listener) {
        super(c, R.layout.dialog_lesson_collect, touchCancle);
        this.listener = listener;
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlCourse.setAdapter(tagAdapter);
        // No-check mode means taps do not toggle a selected state. Selection is expressed only by
        // copying the tapped tag into etTag, overwriting whatever was typed.
        ftlCourse.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlCourse.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                String tag = tagAdapter.getItem(position);
                etTag.setText(tag);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is tested, so input of only spaces counts as empty and keeps
                // the dialog open with a toast.
                if (etTag.getText().toString().trim().equals("")) {
                    CommonUtils.showToast("请输入关键字");
                    return;
                }

                // The listener receives the trimmed text, for example "math" for "  math ". A null
                // listener still lets the dialog dismiss.
                if (listener != null) {
                    listener.onSetTag(etTag.getText().toString().trim());
                }
                dismiss();
            }
        });

        // The tag request starts after the adapter exists, because onSuccess writes into
        // tagAdapter.
        getTag();
    }

    @OnClick(R.id.close)
    public void onClick() {
        this.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces whichever listener was passed to the constructor. The save button reads the field
     * at click time, so a late change still takes effect.
     */
    public void setListener(IOnSetLessonCollectTagListener listener) {
        this.listener = listener;
    }

    /**
     * 获取常用标签列表
     */
    private void getTag() {
        RequestParams params = new RequestParams();
        // The request posts with null parameters. The handler turns the raw reply into
        // BaseResult<List<String>> with fastjson, and HttpBaseHandler then delivers the list to
        // onSuccess.
        AppHttpClient.getHttpClient(getContext()).post("/lesson/GetCollectTagList", null, new HttpBaseHandler<List<String>>(getContext()) {
            @Override
            public BaseResult<List<String>> getBaseResult(String result) {
                BaseResult<List<String>> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<List<String>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<String> result, Header[] headers) {
                // Clearing first means each reply fully replaces the tags rather than appending to
                // an earlier list.
                tagAdapter.clearData();
                tagAdapter.addData(result);

                // An empty reply hides the flow layout and shows tvNoData. Any tags reverse that,
                // so exactly one of the two is visible after a reply.
                if (tagAdapter.isEmpty()) {
                    ftlCourse.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    ftlCourse.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Callback for the chosen tag, which is always non-blank and trimmed when it arrives from
     * save.
     */
    public interface IOnSetLessonCollectTagListener {
        void onSetTag(String tag);
    }
}
