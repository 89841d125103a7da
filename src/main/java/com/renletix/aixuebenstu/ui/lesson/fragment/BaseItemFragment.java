/*
 * Base class for lesson item pages. It reads the LessonItem from the fragment arguments, inflates
 * the layout that matches the item's type, binds views with ButterKnife, and then calls the
 * initView hook that subclasses override. It also wraps the progress requests: start reports the
 * item as opened, and finish reports it as completed and then calls checkUserFinish to ask whether
 * points were earned. startFinish chains start and finish in that order.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

public class BaseItemFragment extends Fragment {
    public View view;
    /**
     * Assigned in onCreateView before initView, so subclasses can read it from initView onward.
     */
    public LessonItem lessonItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments that hold a LessonItem under ConstantsUtil.BUNDLE. Without arguments,
        // getArguments() returns null and this line throws.
        lessonItem = (LessonItem)getArguments().getSerializable(ConstantsUtil.BUNDLE);
        // Layout chosen by the lesson item type
        View view;
        // Example: type 13 inflates fragment_ai and type 15 inflates fragment_ai_mark; any value
        // outside 0 to 15 falls through to fragment_default.
        switch (lessonItem.getItemType()) {
            case 0:
                view = inflater.inflate(R.layout.fragment_text, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_video, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_resource, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_mindmap, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.fragment_question, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.fragment_questionnaire, container, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.fragment_discuss, container, false);
                break;
            case 7:
                view = inflater.inflate(R.layout.fragment_picture, container, false);
                break;
            case 8:
                view = inflater.inflate(R.layout.fragment_lesson_question, container, false);
                break;
            case 9:
                view = inflater.inflate(R.layout.fragment_homework, container, false);
                break;
            case 10:
                view = inflater.inflate(R.layout.fragment_test, container, false);
                break;
            case 11:
                view = inflater.inflate(R.layout.fragment_game, container, false);
                break;
            case 12:
                view = inflater.inflate(R.layout.fragment_ebook, container, false);
                break;
            case 13:
                view = inflater.inflate(R.layout.fragment_ai, container, false);
                break;
            case 14:
                view = inflater.inflate(R.layout.fragment_search_question, container, false);
                break;
            case 15:
                view = inflater.inflate(R.layout.fragment_ai_mark, container, false);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_default, container, false);
                break;
        }
        // Binding must come before initView because subclasses use the bound fields there. A
        // required view that is missing from the chosen layout makes the binder throw.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Hook called once per view creation, after binding; it is empty here so that subclasses can
     * override it.
     */
    public void initView() {

    }

    /**
     * Posts the item id to report the item as started; the reply goes only to the base handler.
     */
    public void start() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("itemId", lessonItem.id);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/StartLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
            }
        });
    }

    /**
     * Posts the item id to report it as finished, and on success calls checkUserFinish with an
     * empty message, so only a points toast can appear.
     */
    public void finish() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("itemId", lessonItem.id);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/FinishLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                checkUserFinish("");
            }
        });
    }

    /**
     * finish is called only from the start request's onSuccess, so the server always receives
     * start before finish.
     */
    public void startFinish() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("itemId", lessonItem.id);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/StartLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                finish();
            }
        });
    }

    /**
     * Empty hook for subclasses; nothing shown here calls it.
     */
    public void saveWhenNext() {

    }

    /**
     * Asks about points for the whole lesson, keyed by lessonId rather than the item id. The reply
     * must be an integer string: "5" shows a points toast for 5, while "0" shows toastMsg only
     * when it is non-empty. A non-numeric reply makes parseInt throw.
     */
    public void checkUserFinish(String toastMsg) {
        RequestParams requestParams=new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/CheckUserFinish", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                int points = Integer.parseInt(response);
                if (points > 0) {
                    CommonUtils.showPointToast(getActivity(), points);
                } else {
                    if (toastMsg.length() > 0) {
                        CommonUtils.showToast(toastMsg);
                    }
                }
            }
        });
    }
}
