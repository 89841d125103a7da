/*
 * Builds a weekly timetable grid. initView adds a header row of weekday names, highlighting today,
 * then chains two requests. getLessonType loads the lesson periods, and its success calls getData,
 * which loads the subject-teacher entries and then calls setData. setData adds one row per lesson
 * period with seven day cells, filled in order from the subject-teacher list.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.timetable.SubjectTeacher;
import com.renletix.aixuebenstu.ui.base.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TimetableFragment extends BaseFragment {
    @Bind(R.id.tabTimetable)
    TableLayout tabTimetable;

    List<SelectListItem> lessonTypeList=new ArrayList<>();
    List<SubjectTeacher> subjectTeacherList=new ArrayList<>();
    /**
     * Index 0 is the empty corner cell above the lesson column, so indexes 1 to 7 run Monday to
     * Sunday.
     */
    String[] weeks={"","星期一","星期二","星期三","星期四","星期五","星期六","星期日"};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timetable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Calendar calendar=Calendar.getInstance();
        // Today's weekday is taken in GMT+8, not in the device time zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting one gives Monday=1 and
        // Sunday=0, and Sunday is remapped to 7 to match weeks.
        int today = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(today==0){
            today=7;
        }
       tabTimetable.setStretchAllColumns(true);

       TableRow trWeek=new TableRow(getActivity());

       for(int i=0;i<weeks.length;i++){
           View dayView= LayoutInflater.from(getActivity()).inflate(R.layout.timetable_title_item,null,false);
           TextView tvWeek=(TextView)dayView.findViewById(R.id.tvWeek);
           // Only the header cell whose index equals today is highlighted, and index 0 never
           // matches because today is 1 to 7.
           if(today==i) {
               dayView.setBackgroundColor(getResources().getColor(R.color.blue_light));
               tvWeek.setTextColor(getResources().getColor(R.color.white));
           }
           tvWeek.setText(weeks[i]);
           trWeek.addView(dayView);
       }
       tabTimetable.addView(trWeek);

        getLessonType();
    }

    private void getLessonType(){
        RequestParams params=new RequestParams();
        AppHttpClient.getHttpClient(getActivity()).post("/school/GetLessonType", params, new HttpBaseHandler<List<SelectListItem>>(getActivity()){
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SelectListItem>>>(){
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItemList, Header[] headers) {
                lessonTypeList.clear();
                lessonTypeList.addAll(selectListItemList);
                // getData starts only after the lesson types arrive, since setData takes its row
                // count from lessonTypeList.
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params=new RequestParams();
        AppHttpClient.getHttpClient(getActivity()).post("/school/GetTimetable", params, new HttpBaseHandler<List<SubjectTeacher>>(getActivity()){
            @Override
            public BaseResult<List<SubjectTeacher>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SubjectTeacher>>>(){
                });
            }

            @Override
            public void onSuccess(List<SubjectTeacher> subjectTeacherList, Header[] headers) {
                TimetableFragment.this.subjectTeacherList.clear();
                TimetableFragment.this.subjectTeacherList.addAll(subjectTeacherList);
                setData();
            }
        });
    }

    private void setData(){
        // i counts cells across all rows, so the cell for row j and column k reads entry j*7+k.
        // For example, row 1, Wednesday (k=2) reads entry 9.
        int i=0;
        for(int j=0;j<lessonTypeList.size();j++) {
            TableRow trLesson=new TableRow(getActivity());
            View lessonView= LayoutInflater.from(getActivity()).inflate(R.layout.timetable_lesson_item,null,false);
            TextView tvLesson=(TextView)lessonView.findViewById(R.id.tvLesson);
            tvLesson.setText(lessonTypeList.get(j).getText());
            trLesson.addView(lessonView);
            for (int k = 0; k < 7; k++) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.timetable_item, null, false);
                TextView tvSubject=(TextView)itemView.findViewById(R.id.tvSubject);
                TextView tvTeacherName=(TextView)itemView.findViewById(R.id.tvTeacherName);
                LinearLayout llNote=(LinearLayout)itemView.findViewById(R.id.llNote);
                LinearLayout llClass=(LinearLayout)itemView.findViewById(R.id.llClass);

                // The class and note sections of the cell layout are always hidden in this grid.
                llClass.setVisibility(View.GONE);
                llNote.setVisibility(View.GONE);
                // Cells past the end of the subject-teacher list are still added but keep the
                // layout's own text.
                if(i<subjectTeacherList.size()) {
                    tvSubject.setText(subjectTeacherList.get(i).getSubjectName());
                    tvTeacherName.setText(subjectTeacherList.get(i).getTeacherName());
                }
                trLesson.addView(itemView);
                i++;
            }
            // Each lesson row is appended below the rows already in the table.
            tabTimetable.addView(trLesson);
        }

    }

}
