/*
 * Runs a vocabulary course flow for one word book. getData loads the book's courses and the
 * learner's saved position from the server, then either starts studying the next course or shows
 * saved results for a finished one. Studying goes through three phases that share wordList,
 * currentWordIndex and currentWord. First the learner steps through word cards, then takes a
 * multiple-choice quiz over the same words, which sets each word's status. Finally setResult posts
 * the statuses, unlocks courses and broadcasts the new progress. Finished courses are reviewed
 * through getResultDetail, filtered by known, unknown or starred, and a single MediaPlayer speaks
 * each word as it appears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.englishbook.WordBookCourseAdapter;
import com.renletix.aixuebenstu.adapter.englishbook.WordQuestionAdapter;
import com.renletix.aixuebenstu.adapter.englishbook.WordStudyAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.englishword.Word;
import com.renletix.aixuebenstu.model.englishword.WordBook;
import com.renletix.aixuebenstu.model.englishword.WordBookCourse;
import com.renletix.aixuebenstu.model.englishword.WordBookDetail;
import com.renletix.aixuebenstu.ui.englishword.broadcastreceiver.FinishWordCourseReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Implements OnItemClickListener for the course list only; initData registers it on listView.
 */
public class WordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.tvWord)
    TextView tvWord;

    @Bind(R.id.tvWordDesc)
    TextView tvWordDesc;

    @Bind(R.id.imgPlay)
    ImageView imgPlay;

    @Bind(R.id.llEasy)
    LinearLayout llEasy;

    @Bind(R.id.llKnow)
    LinearLayout llKnow;

    @Bind(R.id.llUnKnow)
    LinearLayout llUnKnow;

    @Bind(R.id.llNext)
    LinearLayout llNext;

    @Bind(R.id.llWord)
    LinearLayout llWord;

    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;

    @Bind(R.id.tvQuestionTip)
    TextView tvQuestionTip;

    @Bind(R.id.tvQuestionContent)
    TextView tvQuestionContent;

    @Bind(R.id.lvQuestion)
    XUIWrapContentListView lvQuestion;

    @Bind(R.id.llNextQuestion)
    LinearLayout llNextQuestion;

    @Bind(R.id.llUnKnowQuestion)
    LinearLayout llUnKnowQuestion;

    @Bind(R.id.llResult)
    LinearLayout llResult;

    @Bind(R.id.tvResult)
    TextView tvResult;

    @Bind(R.id.tvShowResult)
    TextView tvShowResult;

    @Bind(R.id.llResultDetail)
    LinearLayout llResultDetail;

    @Bind(R.id.lvStudy)
    ListView lvStudy;

    @Bind(R.id.tvKnow)
    TextView tvKnow;

    @Bind(R.id.tvUnKnow)
    TextView tvUnKnow;

    @Bind(R.id.tvMark)
    TextView tvMark;

    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    @Bind(R.id.llProgress)
    LinearLayout llProgress;

    @Bind(R.id.tvProgress)
    TextView tvProgress;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The book passed in through the intent; its id and classId go into every server request.
     */
    private WordBook wordBook;

    /**
     * The server's book state from getData. Its currentCourseId is compared with the selected
     * course to choose between studying and reviewing, and setResult updates it after saving.
     */
    private WordBookDetail wordBookDetail;

    private WordBookCourseAdapter adapter;

    private WordQuestionAdapter wordQuestionAdapter;

    private WordStudyAdapter wordStudyAdapter;

    /**
     * Backs the course adapter; the course at index i has course id i + 1.
     */
    private List<WordBookCourse> wordBookCourseList = new ArrayList<>();

    /**
     * Answer options for the current quiz question, backing wordQuestionAdapter; setQuestion
     * clears and rebuilds it for each question.
     */
    private List<Word> wordQuestionList = new ArrayList<>();

    /**
     * Words of the current course, shared by the card phase, the quiz and the save request in
     * setResult.
     */
    private List<Word> wordList = new ArrayList<>();

    /**
     * One-based course id, while list positions are zero-based, so conversions add or subtract
     * one.
     */
    private int currentCourseId = 1;

    /**
     * Zero-based position in wordList, reused by both the card and quiz phases; showTest resets it
     * between them.
     */
    private int currentWordIndex = 0;

    /**
     * Compared with Word.getStatus and sent as the status value in setResult.
     */
    private int STATUS_KNOW = 1;

    private int STATUS_UNKNOW = 0;

    /**
     * All saved records for the current course from getResultDetail; studyWordList below holds the
     * filtered subset that lvStudy shows.
     */
    private List<Word> allStudyWordList = new ArrayList<>();

    private List<Word> studyWordList = new ArrayList<>();

    /**
     * Status filter used by setResultAdapter; the marked tab filters by star instead and leaves
     * this unchanged.
     */
    private int status = STATUS_KNOW;

    private MediaPlayer mediaPlayer;

    private Word currentWord;

    /**
     * True only from onPrepared until playback completes or stopPlay runs; it is still false while
     * a clip is being prepared.
     */
    private boolean isPlaying = false;

    /**
     * Puts the book in the intent as an extra, which initView reads back as a Serializable.
     */
    public static void actionStart(Context context, WordBook wordBook) {
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, wordBook);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_word;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assumes the extra is present, since wordBook is dereferenced at once to build the title.
        wordBook = (WordBook) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(wordBook.getTitle() + "(" + wordBook.getCatagoryTitle() + ")");
        // One player is reused for every word; play resets it before each new source.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each adapter wraps a field list itself, so later clear, add and notify calls refresh the
        // views without replacing any adapter.
        adapter = new WordBookCourseAdapter(this, wordBookCourseList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        wordQuestionAdapter = new WordQuestionAdapter(this, wordQuestionList);
        lvQuestion.setAdapter(wordQuestionAdapter);

        wordStudyAdapter = new WordStudyAdapter(this, studyWordList);
        lvStudy.setAdapter(wordStudyAdapter);

        // Runs last because its callback fills and refreshes the adapters set up above.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Locked courses are refused with a toast and leave the selection unchanged.
        WordBookCourse wordBookCourse = (WordBookCourse)parent.getAdapter().getItem(position);
        if (wordBookCourse.isLock()) {
            CommonUtils.showToast("必须完成前面课程才能解锁");
            return;
        }
        // Example: tapping position 2 selects course 3 and starts again at the first word.
        currentCourseId = position + 1;
        currentWordIndex = 0;
        adapter.setSelectPosition(position);
        // Reads wordBookDetail, which getData's callback sets. If the saved course id is 2 and
        // course 3 is chosen, 2 < 3, so the course is studied; if the saved id is 3 or more, its
        // saved results are shown instead.
        if (wordBookDetail.getCurrentCourseId() < currentCourseId) {
            setWordList();
            setWord();
        } else {
            getResultDetail();
        }
    }

    @OnClick({R.id.llEasy, R.id.llKnow, R.id.llNext, R.id.tvMark, R.id.tvUnKnow, R.id.tvKnow, R.id.tvRestart,
            R.id.llNextQuestion, R.id.llUnKnowQuestion, R.id.llUnKnow, R.id.imgPlay, R.id.imgPlay2,
            R.id.tvShowResult})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llEasy:
            case R.id.llKnow:
            case R.id.llNext:
                showNext();
                break;
            case R.id.llUnKnow:
                showUnKnow();
                break;
            case R.id.llNextQuestion:
                showNextQuestion();
                break;
            case R.id.llUnKnowQuestion:
                showUnKnowQuestion();
                break;
            case R.id.tvKnow:
                showKnowResultList();
                break;
            case R.id.tvUnKnow:
                status = STATUS_UNKNOW;
                tvKnow.setSelected(false);
                tvMark.setSelected(false);
                tvUnKnow.setSelected(true);
                setResultAdapter();
                break;
            case R.id.tvMark:
                tvKnow.setSelected(false);
                tvUnKnow.setSelected(false);
                tvMark.setSelected(true);
                showMarkList();
                break;
            case R.id.tvRestart:
                currentWordIndex = 0;
                setWordList();
                setWord();
                break;
            case R.id.imgPlay:
            case R.id.imgPlay2:
                if (currentWord != null) {
                    playWord(currentWord);
                }
                break;
            case R.id.tvShowResult:
                showResultDetail();
                break;
        }
    }

    private void showNext() {
        // With 10 words, index 9 is the last card, so the next tap starts the quiz instead of
        // advancing.
        if (currentWordIndex >= wordList.size() - 1) {
            showTest();
        } else {
            currentWordIndex++;
            setWord();
        }
    }

    /**
     * Reveals the meaning and replaces the three rating buttons with llNext; the word's status is
     * not changed in the card phase.
     */
    private void showUnKnow() {
        tvWordDesc.setVisibility(View.VISIBLE);
        llEasy.setVisibility(View.GONE);
        llKnow.setVisibility(View.GONE);
        llUnKnow.setVisibility(View.GONE);
        llNext.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the index so the quiz begins at the first word of the same list.
     */
    private void showTest() {
        currentWordIndex = 0;
        setQuestion();
        llWord.setVisibility(View.GONE);
        llQuestion.setVisibility(View.VISIBLE);
    }

    private void setQuestion() {
        llUnKnowQuestion.setVisibility(View.VISIBLE);
        llNextQuestion.setVisibility(View.GONE);
        // Does nothing when the index is past the list, for example with an empty course.
        if (wordList.size() > currentWordIndex) {
            tvProgress.setText("单词测练 " + (currentWordIndex + 1) + "/" + wordList.size());
            progressBar.setMax(wordList.size());
            progressBar.setProgress(currentWordIndex + 1);
            llProgress.setVisibility(View.VISIBLE);
            currentWord = wordList.get(currentWordIndex);
            tvQuestionContent.setText(currentWord.getName());
            tvWordDesc.setText(currentWord.getDesc());
            playWord(currentWord);
            wordQuestionList.clear();
            wordQuestionAdapter.notifyDataSetChanged();
            wordQuestionList.add(currentWord);

            // num is the total number of options, including the right word. With 10 words it is 4,
            // the right word plus 3 others. With 3 words it is 2, and with 2 words it is 1.
            int num = 4;
            if (wordList.size() <= 4) {
                num = wordList.size() - 1;
            }
            // With only the right word as an option, there is nothing to draw or shuffle.
            if (num == 1) {
                wordQuestionAdapter.initAdapter();
                wordQuestionAdapter.setRightPosition(currentWord.getName());
                wordQuestionAdapter.notifyDataSetChanged();
                return;
            }
            // The clock-based seed drives both the distractor picks and the shuffle.
            Random random = new Random();
            random.setSeed(new Date().getTime());
            List<Integer> indexList = new ArrayList<>();
            indexList.add(currentWordIndex);
            // indexList holds the current index and every picked index, so no option repeats. The
            // loop ends because num never exceeds the number of distinct words.
            while (wordQuestionList.size() < num) {
                int index = (Math.abs(random.nextInt()) % wordList.size());
                if (!indexList.contains(index)) {
                    wordQuestionList.add(wordList.get(index));
                    indexList.add(index);
                }
            }
            // Shuffling moves the right word away from the first slot; setRightPosition then
            // receives the right word's name after the shuffle.
            Collections.shuffle(wordQuestionList, random);
            wordQuestionAdapter.initAdapter();
            wordQuestionAdapter.setRightPosition(currentWord.getName());
            wordQuestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After the last question the results are saved instead of advancing.
     */
    private void showNextQuestion() {
        if (currentWordIndex + 1 >= wordList.size()) {
            setResult();
        } else {
            currentWordIndex++;
            setQuestion();
        }
    }

    /**
     * Giving up marks the current word unknown without ending the course, even on the last
     * question.
     */
    private void showUnKnowQuestion() {
        wordQuestionAdapter.setSelectPosition(-1);
        llUnKnowQuestion.setVisibility(View.GONE);
        llNextQuestion.setVisibility(View.VISIBLE);
        currentWord.setStatus(STATUS_UNKNOW);
    }

    /**
     * Records an answer for the current word and, on the last question, saves the course
     * immediately.
     */
    public void setQuestionResult(boolean isRight) {
        llUnKnowQuestion.setVisibility(View.GONE);
        llNextQuestion.setVisibility(View.VISIBLE);
        currentWord.setStatus(isRight ? STATUS_KNOW : STATUS_UNKNOW);
        if (currentWordIndex + 1 >= wordList.size()) {
            setResult();
        }
    }

    /**
     * Any status other than STATUS_KNOW counts as not mastered, so the two counts always add up to
     * the word count.
     */
    private void showFinish() {
        int knowCount = 0;
        int unKnowCount = 0;
        for (Word word : wordList) {
            if (word.getStatus() == STATUS_KNOW) {
                knowCount++;
            } else {
                unKnowCount++;
            }
        }
        tvResult.setText("课程共" + wordList.size() + "个单词，已掌握：" + knowCount + "个，未掌握：" + unKnowCount + "个");
        llWord.setVisibility(View.GONE);
        llQuestion.setVisibility(View.GONE);
        llProgress.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
    }

    private void showResultDetail() {
        getResultDetail();
    }

    /**
     * Loads the book's courses and saved position, then picks the course to open.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", wordBook.getId());
        httpClient.post("/EnglishWord/GetWordBookDetail", params, new BaseHandler<WordBookDetail>() {
            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<WordBookDetail>>() {
                });
            }

            @Override
            public void onSuccess(WordBookDetail data, Header[] headers) {
                wordBookDetail = data;
                wordBookCourseList.clear();
                wordBookCourseList.addAll(data.getWordBookCourseList());
                currentCourseId = 1;
                // With 5 courses, a saved id of 2 opens course 3. A saved id of 5 stays on course
                // 5, and since 5 < 5 is false, its results are shown. A saved id of 0 opens course
                // 1.
                if (data.getCurrentCourseId() >= wordBookCourseList.size()) {
                    currentCourseId = data.getCurrentCourseId();
                } else {
                    currentCourseId = data.getCurrentCourseId() + 1;
                }
                adapter.notifyDataSetChanged();
                adapter.setSelectPosition(currentCourseId - 1);
                if (wordBookDetail.getCurrentCourseId() < currentCourseId) {
                    setWordList();
                    setWord();
                } else {
                    getResultDetail();
                }
            }
        });
    }

    /**
     * Fetches the saved records for currentCourseId, then updates the tab counts and opens the
     * known tab.
     */
    private void getResultDetail() {
        RequestParams params = new RequestParams();
        params.put("classId", wordBook.getClassId());
        params.put("courseId", currentCourseId);
        httpClient.post("/EnglishWord/GetStudyInfoList", params, new BaseHandler<List<Word>>() {

            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Word>>>() {
                });
            }

            @Override
            public void onSuccess(List<Word> data, Header[] headers) {
                allStudyWordList.clear();
                allStudyWordList.addAll(data);
                setResultCount();
                showKnowResultList();
            }
        });
    }

    /**
     * Switches to the known tab and makes the detail panel the only one shown.
     */
    private void showKnowResultList() {
        status = STATUS_KNOW;
        tvUnKnow.setSelected(false);
        tvMark.setSelected(false);
        tvKnow.setSelected(true);
        setResultAdapter();
        llWord.setVisibility(View.GONE);
        llQuestion.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        llProgress.setVisibility(View.GONE);
        llResultDetail.setVisibility(View.VISIBLE);
    }

    /**
     * The star is counted separately from status, so one word can appear in both the marked count
     * and a status count.
     */
    public void setResultCount() {
        int knowCount = 0;
        int unKnowCount = 0;
        int markCount = 0;
        for (Word word : allStudyWordList) {
            if (word.getStatus() == STATUS_UNKNOW) {
                unKnowCount++;
            } else if (word.getStatus() == STATUS_KNOW) {
                knowCount++;
            }
            if (word.isStar()) {
                markCount++;
            }
        }
        tvKnow.setText("已掌握(" + knowCount + ")");
        tvUnKnow.setText("未掌握(" + unKnowCount + ")");
        tvMark.setText("已标记(" + markCount + ")");
    }

    /**
     * Refills studyWordList in place from allStudyWordList, keeping words whose status equals the
     * current filter.
     */
    private void setResultAdapter() {
        studyWordList.clear();
        for (Word word : allStudyWordList) {
            if (word.getStatus() == status) {
                studyWordList.add(word);
            }
        }
        wordStudyAdapter.notifyDataSetChanged();
        setListViewVisibility();
    }

    /**
     * Lists starred words regardless of status.
     */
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

    private void setListViewVisibility() {
        if (studyWordList.size() == 0) {
            lvStudy.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            lvStudy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends each word as an indexed pair, WordId[i] and Status[i], in wordList order, so entries
     * with the same index belong together.
     */
    private void setResult() {
        RequestParams params = new RequestParams();
        params.put("WordBookId", wordBook.getId());
        params.put("classId", wordBook.getClassId());
        params.put("courseId", currentCourseId);
        int i = 0;
        for (Word word : wordList) {
            params.put("WordId[" + i + "]", word.getId());
            params.put("Status[" + i + "]", word.getStatus());
            i++;
        }
        httpClient.post("/EnglishWord/SaveStudyInfo", params, new BaseHandler<WordBookDetail>() {

            @Override
            public BaseResult getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<WordBookDetail>>() {
                });
            }

            @Override
            public void onSuccess(WordBookDetail data, Header[] headers) {
                // Keeps the local state in step with the server, so later course taps choose
                // between study and review correctly.
                wordBookDetail.setCurrentCourseId(data.getCurrentCourseId());
                for (int i = 0; i < wordBookCourseList.size(); i++) {
                    WordBookCourse course = wordBookCourseList.get(i);
                    // A returned course id of 3 unlocks positions 0 to 3, which are courses 1 to
                    // 4.
                    if (i <= data.getCurrentCourseId()) {
                        course.setIsLock(false);
                    }
                }
                adapter.notifyDataSetChanged();
                showFinish();

                WordBook book = new WordBook();
                book.setId(wordBook.getId());
                book.setCurrentCourseId(data.getCurrentCourseId());
                // Broadcasts a fresh WordBook that carries only the id, course id and rate, for
                // receivers to update their progress.
                book.setRate(getPercentRate(data.getCurrentCourseId(), wordBook.getCourseNum()));
                FinishWordCourseReceiver.sendBroadcast(WordActivity.this, book);
            }
        });
    }

    /**
     * Returns "0%" when either value is zero, which also avoids dividing by zero.
     */
    public String getPercentRate(int rate, int total) {
        String text = "0%";
        if (rate == 0 || total == 0) {
            return text;
        }
        // Math.floor returns a double, so the text keeps a decimal. For example, rate 1 and total
        // 3 gives 33.333336 and then "33.0%".
        return (Math.floor(1.0f * rate / total * 100)) + "%";
    }

    private void setWordList() {
        // Replaces wordList only when currentCourseId is in range and the course has words. Course
        // 3, for example, needs at least 3 courses and reads index 2; otherwise the previous list
        // is kept.
        if (wordBookCourseList.size() >= currentCourseId && wordBookCourseList.get(currentCourseId - 1).getWordList() != null) {
            wordList.clear();
            wordList.addAll(wordBookCourseList.get(currentCourseId - 1).getWordList());
        }
    }

    /**
     * Resets the card to its hidden-meaning state with the three rating buttons, then shows the
     * card panel alone.
     */
    private void setWord() {
        tvWordDesc.setVisibility(View.GONE);
        llNext.setVisibility(View.GONE);
        llEasy.setVisibility(View.VISIBLE);
        llKnow.setVisibility(View.VISIBLE);
        llUnKnow.setVisibility(View.VISIBLE);

        // Progress counts from one, so the index 0 of 8 words shows 1/8.
        tvProgress.setText("单词卡片 " + (currentWordIndex + 1) + "/" + wordList.size());
        progressBar.setMax(wordList.size());
        progressBar.setProgress(currentWordIndex + 1);
        llProgress.setVisibility(View.VISIBLE);

        if (wordList.size() > currentWordIndex) {
            currentWord = wordList.get(currentWordIndex);
            tvWord.setText(currentWord.getName());
            tvWordDesc.setText(currentWord.getDesc());
            playWord(currentWord);
        }
        llQuestion.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        llResultDetail.setVisibility(View.GONE);
        llWord.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the audio when the activity is no longer visible.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Stops any clip that has started so that play, which refuses while isPlaying is set, accepts
     * the new word.
     */
    public void playWord(final Word  word) {
        if (isPlaying) {
            stopPlay();
        }
        if (StringUtil.isNotEmpty(word.getSound())) {
            play(word.getSound());
        } else {
            // When the word has no sound of its own, it falls back to an online dictionary voice
            // URL built from the word name.
            play("http://dict.youdao.com/dictvoice?type=1&audio=" + word.getName());
        }
    }

    public void play(String url) {
        if (isPlaying) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return;
            }
            // reset returns the player to its idle state from any state, which setDataSource
            // requires.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, uri);
            // Prepares in the background; playback starts in onPrepared, and failures thrown by
            // the calls above are only logged.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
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

    private void stopPlay() {
        try {
            // stop throws IllegalStateException in states such as idle, which is logged; the flag
            // is cleared either way.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only while the card or quiz panel is showing; from the course
        // results it leaves at once.
        if (llQuestion.getVisibility() == View.VISIBLE || llWord.getVisibility() == View.VISIBLE) {
            showConfirmDialog("还没学完就要退出?", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onToHomeClicked() {
        if (llQuestion.getVisibility() == View.VISIBLE || llWord.getVisibility() == View.VISIBLE) {
            showConfirmDialog("还没学完就要退出?", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    // The outer class's super is named because a plain super here would refer to
                    // the anonymous listener's superclass.
                    WordActivity.super.onToHomeClicked();
                }
            });
        } else {
            super.onToHomeClicked();
        }
    }
}
