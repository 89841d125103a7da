/*
 * Exercises surveys and psychological scales against the test server. openSurvey logs in, checks
 * the survey list and opens its first survey with two questions; tests then answer one question at
 * a time and read the saved answers back from recorded requests. Several tests first change the
 * school data through schoolWith to add logic, extra questions, an end time or an "other" choice.
 * The scale tests start the scale list directly, because its tile is hidden, then check the
 * profile prompts, the submitted choices and the report page.
 */
package com.renletix.aixuebenstu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.psychometric.ScaleActivity;
import com.renletix.aixuebenstu.ui.psychometric.ScaleListActivity;
import com.renletix.aixuebenstu.ui.psychometric.ScaleReportListActivity;
import com.renletix.aixuebenstu.ui.survey.SurveyActivity;
import com.renletix.aixuebenstu.ui.survey.SurveyListActivity;

import org.junit.Test;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Surveys from the home tab; psychological scales, whose tile this build hides
 * (BuildConfig.SHOWPSYCHOMETRIC is false), so they are opened as the tile would open them.
 */
public class SurveyTest extends CampusTestCase {
    /**
     * The survey list from the last openSurvey call, kept so a test can open the same survey again
     * after going back.
     */
    private ListView surveyList;

    private SurveyActivity openSurvey() {
        MainActivity main = loginAsStudent();
        click(main, R.id.llSurvey);
        SurveyListActivity surveys = follow(SurveyListActivity.class);
        ListView list = surveys.findViewById(R.id.listview);
        awaitRows(list, 1);
        // The undone counter shows the one open survey.
        assertEquals("未完成（1）", text(surveys, R.id.undo));
        assertEquals("课外阅读情况调查", text(row(list, 0), R.id.tvName));
        surveyList = list;
        return openSurvey(list);
    }

    private SurveyActivity openSurvey(ListView list) {
        clickRow(list, 0);
        SurveyActivity survey = follow(SurveyActivity.class);
        ViewGroup questions = survey.findViewById(R.id.question);
        // Both questions are added as views when the survey opens; only the current one is
        // visible, which later tests rely on.
        await("the questions", () -> questions.getChildCount() == 2);
        return survey;
    }

    @Test
    public void studentAnswersAndHandsInASurvey() {
        SurveyActivity survey = openSurvey();
        ViewGroup questions = survey.findViewById(R.id.question);
        assertEquals(View.VISIBLE, questions.getChildAt(0).getVisibility());
        // An option's text and its checkbox share a parent row, so the checkbox is reached through
        // the text's parent.
        View option = ((View) findText(questions.getChildAt(0), "一小时以上").getParent());
        ((CheckBox) option.findViewById(R.id.rbItem)).setChecked(true);
        click(survey, R.id.btnSave);
        // Saving a choice moves on to the next question; the save sends the chosen option's value,
        // 3 for this option, with the question's id 1.
        await("the second question", () -> questions.getChildAt(1).getVisibility() == View.VISIBLE);
        ServerRequest first = server().requests("/survey/SaveQuestionnaire").get(0);
        assertEquals("1", first.param("surveyQuestionnaireId"));
        assertEquals("3", first.param("content"));

        ((EditText) questions.getChildAt(1).findViewById(R.id.etContent)).setText("多买些科普书");
        click(survey, R.id.btnSave);
        // After the last answer both the second save and the hand-in dialog must exist; waiting on
        // only one could read the request list too early.
        await("the hand-in question", () -> server().requests("/survey/SaveQuestionnaire").size() == 2 && findText(
                latestDialog().getWindow().getDecorView(), "是否交卷?") != null);
        assertEquals("多买些科普书", server().requests("/survey/SaveQuestionnaire").get(1).param("content"));
        press("确定");
        await("the survey handed in", survey::isFinishing);
        // Confirming the hand-in finishes the survey, sending its id 1.
        assertEquals("1", server().requests("/survey/FinishSurvey").get(0).param("id"));
    }

    /** Answers the first question, a choice. */
    private static void answerFirst(SurveyActivity survey) {
        ViewGroup questions = survey.findViewById(R.id.question);
        View option = ((View) findText(questions.getChildAt(0), "一小时以上").getParent());
        ((CheckBox) option.findViewById(R.id.rbItem)).setChecked(true);
        click(survey, R.id.btnSave);
        await("the second question", () -> questions.getChildAt(1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void surveyOpenedAgainGoesOnFromTheQuestionNotAnswered() {
        answerFirst(openSurvey());
        // Opening the survey again from the kept list must resume at question 2 and hide the
        // answered one.
        ViewGroup questions = openSurvey(surveyList).findViewById(R.id.question);
        assertEquals(View.VISIBLE, questions.getChildAt(1).getVisibility());
        assertEquals(View.GONE, questions.getChildAt(0).getVisibility());
    }

    @Test
    public void surveyWithLogicGoesToTheQuestionTheServerNames() throws Exception {
        // With logic on, the next question is the one the server names; with two questions the
        // flow still ends at the hand-in dialog.
        schoolWith(data -> row(data, "surveys", 0).put("HasLogic", true));
        SurveyActivity survey = openSurvey();
        answerFirst(survey);
        ((EditText) ((ViewGroup) survey.findViewById(R.id.question)).getChildAt(1).findViewById(R.id.etContent)).setText("多买些科普书");
        click(survey, R.id.btnSave);
        await("the hand-in question after the last", () -> server().requests("/survey/SaveQuestionnaire").size() == 2
                && findText(latestDialog().getWindow().getDecorView(), "是否交卷?") != null);
    }

    @Test
    public void questionOfAnUnknownTypeIsLeftOut() throws Exception {
        schoolWith(data -> {
            // A copy of question 2 with the unknown type 9 is put first and a fourth question is
            // appended, so the server lists four and the screen must build three.
            com.alibaba.fastjson.JSONArray list = row(data, "surveys", 0).fluentPut("HasLogic", true).getJSONArray("QuestionnaireList");
            list.add(0, list.getJSONObject(1).clone().fluentPut("Id", 3).fluentPut("Type", 9));
            list.add(list.getJSONObject(2).clone().fluentPut("Id", 4));
        });
        // the spinner selects as Android's does: a position not in it selects nothing
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is cleared in finally so it does not leak into later tests in the same run.
        try {
            MainActivity main = loginAsStudent();
            click(main, R.id.llSurvey);
            ListView list = follow(SurveyListActivity.class).findViewById(R.id.listview);
            awaitRows(list, 1);
            clickRow(list, 0);
            SurveyActivity survey = follow(SurveyActivity.class);
            ViewGroup questions = survey.findViewById(R.id.question);
            // Three views means the unknown-type question was left out, and the first of them must
            // be the visible one.
            await("the first question", () -> questions.getChildCount() == 3 && questions.getChildAt(0).getVisibility() == View.VISIBLE);
            answerFirst(survey);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void endedSurveyIsOnlyShown() throws Exception {
        // With this end time the survey opens without its save button.
        schoolWith(data -> row(data, "surveys", 0).put("EndTime", "2025-03-31 22:00:00"));
        assertEquals(View.GONE, openSurvey().findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void emptyAnswerIsNotSaved() {
        SurveyActivity survey = openSurvey();
        // Saving with nothing chosen is refused by a toast and sends nothing.
        click(survey, R.id.btnSave);
        awaitToast("请设置答案!");
        assertTrue(server().requests("/survey/SaveQuestionnaire").isEmpty());
    }

    @Test
    public void typedOtherTextStaysWhenAnotherChoiceIsUnchecked() throws Exception {
        // Turns on the "other" choice for question 1, which adds a fourth item with its own text
        // field.
        schoolWith(data -> row(data, "surveys", 0).getJSONArray("QuestionnaireList").getJSONObject(0).put("isShowOther", true));
        View first = ((ViewGroup) openSurvey().findViewById(R.id.question)).getChildAt(0);
        ViewGroup items = first.findViewById(R.id.llItem);
        ((CheckBox) items.getChildAt(3).findViewById(R.id.rbItem)).setChecked(true);
        ((EditText) items.getChildAt(3).findViewById(R.id.etOther)).setText("看漫画");
        CheckBox longest = ((View) findText(first, "一小时以上").getParent()).findViewById(R.id.rbItem);
        longest.setChecked(true);
        longest.setChecked(false);
        assertEquals("看漫画", ((EditText) items.getChildAt(3).findViewById(R.id.etOther)).getText().toString());
    }

    @Test
    public void scaleTileIsHiddenInThisBuild() {
        MainActivity main = loginAsStudent();
        assertEquals(View.GONE, main.findViewById(R.id.tvScale).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llSurvey).getVisibility());
    }

    private ScaleActivity openScale() {
        // actionStart is called with the main activity, as the hidden tile would.
        ScaleListActivity.actionStart(loginAsStudent());
        ScaleListActivity scales = follow(ScaleListActivity.class);
        ListView list = ((PullToRefreshListView) scales.findViewById(R.id.listView)).getRefreshableView();
        awaitRows(list, 1);
        View scale = row(list, 0);
        assertEquals("学习压力自评量表", text(scale, R.id.tvTitle));
        tap(scale.findViewById(R.id.tvDetail));
        return follow(ScaleActivity.class);
    }

    @Test
    public void scaleAsksAgeSexAndSchoolThenSubmitsTheChoices() {
        ScaleActivity scale = openScale();
        // Age, sex and education are each refused with a toast until set, in that order; only then
        // do the scale's items show.
        click(scale, R.id.tvDo);
        awaitToast("请设置年龄");
        click(scale, R.id.stvAge);
        choose("15", "是");
        click(scale, R.id.tvDo);
        awaitToast("请设置性别");
        click(scale, R.id.stvSex);
        choose("女", "是");
        click(scale, R.id.tvDo);
        awaitToast("请设置学历");
        click(scale, R.id.stvEdu);
        choose("高中", "是");
        click(scale, R.id.tvDo);
        assertEquals(View.VISIBLE, scale.findViewById(R.id.llItems).getVisibility());

        ViewGroup items = scale.findViewById(R.id.llScaleItems);
        await("the scale's items", () -> items.getChildCount() == 1);
        // The choice labelled 有时 is sent as 2 in choices.
        View choice = (View) findText(items.getChildAt(0), "有时").getParent();
        tap(choice.findViewById(R.id.rbItem));
        idle();
        // Answering the only item brings up the submit confirmation, so the dialog is confirmed
        // rather than a button clicked.
        press("确定");
        awaitToast("提交成功");
        ServerRequest saved = server().requests("/scale/SaveScaleResult").get(0);
        assertEquals("2", saved.param("choices"));
        assertEquals("15", saved.param("age"));
        assertEquals("女", saved.param("sex"));
        assertEquals("高中", saved.param("edu"));
        assertTrue(scale.isFinishing());
    }

    @Test
    public void scaleReportsListTheResultsAndOpenTheReport() throws Exception {
        schoolWith(data -> {
            // A ResultCount of 1 shows the report button on the scale's row; the added result, id
            // 7, is the one the report address carries.
            row(data, "scales", 0).put("ResultCount", 1);
            com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
            result.put("Id", 7);
            result.put("AnID", 1001);
            result.put("ScaleListID", 1);
            result.put("AnswerAge", "15");
            result.put("AnswerSex", "女");
            result.put("AnswerEdu", "高中");
            result.put("Choices", "2");
            data.getJSONObject("tables").getJSONArray("scaleResults").add(result);
        });
        ScaleListActivity.actionStart(loginAsStudent());
        ScaleListActivity scales = follow(ScaleListActivity.class);
        ListView list = ((PullToRefreshListView) scales.findViewById(R.id.listView)).getRefreshableView();
        awaitRows(list, 1);
        View scale = row(list, 0);
        assertEquals(View.VISIBLE, scale.findViewById(R.id.tvShow).getVisibility());
        tap(scale.findViewById(R.id.tvShow));
        ScaleReportListActivity reports = follow(ScaleReportListActivity.class);
        ListView results = reports.findViewById(R.id.listView);
        awaitRows(results, 1);
        // The result list is requested for the scale's id 1.
        assertEquals("1", server().requests("/scale/GetScaleResultList").get(0).param("scaleId"));
        tap(row(results, 0).findViewById(R.id.tvShow));
        Intent report = awaitStarted(WebViewActivity.class);
        assertTrue(report.getStringExtra("bundle").endsWith("/home/showScaleReport?resultId=7"));
        String served = servedPage(launch(WebViewActivity.class, report).findViewById(R.id.webView));
        assertTrue(served, served.contains("<h3>学习压力自评量表</h3>") && served.contains("年龄：15 性别：女 学历：高中")
                && served.contains("作答：2"));
    }
}
