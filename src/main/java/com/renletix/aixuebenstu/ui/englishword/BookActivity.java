/*
 * Shows the study progress of one word book. The book is read from the launching intent, its
 * classId is posted to the server, and the returned words are kept in allStudyWordList. Each tab
 * (not started, known, unknown, marked) refills studyWordList, the list the adapter displays, from
 * that full list, and setResultCount writes each tab's count into its label. After every fetch the
 * not-started tab is clicked programmatically, so the screen lands there. onItemClick plays a
 * word's audio, and a course-finished broadcast for this same book triggers a fresh fetch.
 */
package com.renletix.aixuebenstu.ui.englishword;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.englishbook.WordStudyAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.englishword.Word;
import com.renletix.aixuebenstu.model.englishword.WordBook;
import com.renletix.aixuebenstu.ui.englishword.broadcastreceiver.FinishWordCourseReceiver;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private FinishWordCourseReceiver receiver;
    /**
     * These codes are compared with Word.getStatus(). status starts at -1, so before any tab is
     * chosen it already matches the not-started code.
     */
    private int STATUS_KNOW = 1;
    private int STATUS_UNKNOW = 0;
    private int STATUS_NOTSTART = -1;
    @Bind(R.id.lvStudy)
    ListView lvStudy;
    @Bind(R.id.tvKnow)
    TextView tvKnow;
    @Bind(R.id.tvUnKnow)
    TextView tvUnKnow;
    @Bind(R.id.tvNotStart)
    TextView tvNotStart;
    @Bind(R.id.tvMark)
    TextView tvMark;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    private WordBook wordBook;
    private WordStudyAdapter wordStudyAdapter;
    /**
     * Holds every word from the last fetch. studyWordList is the filtered subset and is also the
     * adapter's own backing list, so it is changed in place and never replaced.
     */
    private List<Word> allStudyWordList = new ArrayList<>();
    private List<Word> studyWordList = new ArrayList<>();
    private int status = -1;
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only when playback actually starts in onPrepared. It becomes false on
     * completion or in stopPlay. While it is true, play ignores new requests.
     */
    private boolean isPlaying = false;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_book;
    }

    /**
     * The book travels as a serializable extra under ConstantsUtil.BUNDLE, and initView reads it
     * back with the same key.
     */
    public static void actionStart(Context context, WordBook wordBook) {
        Intent actionIntent = new Intent(context, BookActivity.class);
        actionIntent.putExtra(ConstantsUtil.BUNDLE, wordBook);
        context.startActivity(actionIntent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be present, because the title line and every later request dereference
        // wordBook.
        wordBook = (WordBook) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(wordBook.getTitle() + "(" + wordBook.getCatagoryTitle() + ")");
        mediaPlayer = new MediaPlayer();
        // The receiver is registered here and unregistered in onDestroy. The id check stops a
        // finished course of some other book from causing a refetch.
        receiver = FinishWordCourseReceiver.register(this, new FinishWordCourseReceiver.IFinishWordCourseListener() {
            @Override
            public void onFinishCourse(WordBook courseWordBook) {
                if (courseWordBook.getId() == wordBook.getId()) {
                    getData();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter receives studyWordList itself, so setAdapter and showMarkList only change
        // that list and then notify the adapter.
        wordStudyAdapter = new WordStudyAdapter(this, studyWordList);
        lvStudy.setAdapter(wordStudyAdapter);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Word word = (Word) parent.getAdapter().getItem(position);
        playWord(word);
    }

    /**
     * The marked tab leaves status unchanged, because marking is independent of status and
     * showMarkList filters on isStar. The restart view opens WordActivity for the same book.
     */
    @OnClick({R.id.tvKnow, R.id.tvUnKnow, R.id.tvNotStart, R.id.tvMark, R.id.tvRestart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvKnow:
                status = STATUS_KNOW;
                tvKnow.setSelected(true);
                tvUnKnow.setSelected(false);
                tvNotStart.setSelected(false);
                tvMark.setSelected(false);
                setAdapter();
                break;
            case R.id.tvUnKnow:
                status = STATUS_UNKNOW;
                tvKnow.setSelected(false);
                tvUnKnow.setSelected(true);
                tvNotStart.setSelected(false);
                tvMark.setSelected(false);
                setAdapter();
                break;
            case R.id.tvNotStart:
                status = STATUS_NOTSTART;
                tvKnow.setSelected(false);
                tvUnKnow.setSelected(false);
                tvNotStart.setSelected(true);
                tvMark.setSelected(false);
                setAdapter();
                break;
            case R.id.tvMark:
                tvKnow.setSelected(false);
                tvUnKnow.setSelected(false);
                tvNotStart.setSelected(false);
                tvMark.setSelected(true);
                showMarkList();
                break;
            case R.id.tvRestart:
                WordActivity.actionStart(this, wordBook);
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("classId", wordBook.getClassId());
        // The response is parsed as a BaseResult wrapping a list of Word. onSuccess then receives
        // that list.
        httpClient.post("/EnglishWord/GetStudyInfoList", params, new BaseHandler<List<Word>>() {
            @Override
            public BaseResult getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<List<Word>>>() {
                });
            }

            @Override
            public void onSuccess(List<Word> wordList, Header[] headers) {
                // The full list is replaced wholesale, so counts and tabs always reflect only the
                // newest response.
                allStudyWordList.clear();
                allStudyWordList.addAll(wordList);
                setResultCount();
                // performClick goes through onClick, which selects the not-started tab and filters
                // the list. After every refresh the screen therefore returns to that tab, whatever
                // tab was selected before.
                tvNotStart.performClick();
            }
        });
    }

    /**
     * Each word falls into at most one status bucket, and it also counts as marked if starred, so
     * the marked count overlaps the others. For example, statuses 1, 1, 0 with one starred word
     * give known 2, unknown 1, not started 0 and marked 1. A status outside -1..1 is counted
     * nowhere.
     */
    public void setResultCount() {
        int unKnowCount = 0;
        int knowCount = 0;
        int notstartCount = 0;
        int markCount = 0;
        for (Word word : allStudyWordList) {
            if (word.getStatus() == STATUS_UNKNOW) {
                unKnowCount += 1;
            } else if (word.getStatus() == STATUS_KNOW) {
                knowCount += 1;
            } else if (word.getStatus() == STATUS_NOTSTART) {
                notstartCount += 1;
            }
            if (word.isStar()) {
                markCount += 1;
            }
        }
        tvNotStart.setText("未开始(" + notstartCount + ")");
        tvKnow.setText("已掌握(" + knowCount + ")");
        tvUnKnow.setText("未掌握(" + unKnowCount + ")");
        tvMark.setText("已标记(" + markCount + ")");
    }

    /**
     * Keeps the words whose status equals the selected code. If no word matches,
     * setListViewVisibility swaps the list for tvEmpty.
     */
    private void setAdapter() {
        studyWordList.clear();
        wordStudyAdapter.notifyDataSetChanged();
        for (Word word : allStudyWordList) {
            if (word.getStatus() == status) {
                studyWordList.add(word);
            }
        }
        wordStudyAdapter.notifyDataSetChanged();
        setListViewVisibility();
    }

    private void showMarkList() {
        studyWordList.clear();
        wordStudyAdapter.notifyDataSetChanged();
        for (Word word : allStudyWordList) {
            if (word.isStar()) {
                studyWordList.add(word);
            }
        }
        wordStudyAdapter.notifyDataSetChanged();
        setListViewVisibility();
    }

    /**
     * Exactly one of the list and the empty-state text is visible after each filter.
     */
    private void setListViewVisibility() {
        if (studyWordList.size() == 0) {
            lvStudy.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            lvStudy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping when the screen leaves the foreground also resets isPlaying, so the next play
        // request is accepted.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        FinishWordCourseReceiver.unregister(this, receiver);
    }

    /**
     * A word without its own sound falls back to an online dictionary voice URL built from the
     * word's name.
     */
    public void playWord(Word word) {
        if (StringUtil.isNotEmpty(word.getSound())) {
            play(word.getSound());
        } else {
            String url = "http://dict.youdao.com/dictvoice?type=1&audio=" + word.getName();
            play(url);
        }
    }

    /**
     * Returns at once while audio is playing. reset puts the player back to idle so that
     * setDataSource is allowed, and prepareAsync returns without blocking, so playback begins
     * later in onPrepared. If setDataSource throws, the exception is only printed and nothing
     * plays.
     */
    public void play(String path) {
        if (isPlaying) {
            return;
        }
        try {
            Uri filePathUri = Uri.parse(path);
            if (filePathUri == null) {
                return;
            }
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, filePathUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    isPlaying = true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onStop on the shared player. It clears the flag so play can start the next
     * sound.
     */
    private void stopPlay() {
        mediaPlayer.stop();
        isPlaying = false;
    }
}
