/*
 * Runs a one-pass quiz. load posts type 1 to the question endpoint and resets the cursor and the
 * right-answer count. show renders the question at mIndex as a column of tappable options. Each
 * tap scores the answer, advances mIndex and calls show again, until the end screen reports the
 * tally and reveals the restart button, which loads a fresh set.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Quiz: questions come from Constant.GET_PK_QUES; each is answered by tapping one option, and the
 * score is shown at the end with a restart.
 */
public class AnswerActivity extends BaseActivity {
    private TextView mTvProgress, mTvQuestion;
    private LinearLayout mLlOptions;
    private View mTvRestart;
    private List<Ques> mList;
    /**
     * mIndex is the zero-based position of the question on screen; mRight counts correct taps
     * since the last load.
     */
    private int mIndex, mRight;

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initLayout() {
        mTvProgress = findViewById(R.id.tv_progress);
        mTvQuestion = findViewById(R.id.tv_question);
        mLlOptions = findViewById(R.id.ll_options);
        mTvRestart = findViewById(R.id.tv_restart);
        mTvRestart.setOnClickListener(v -> load());
        load();
    }

    private void load() {
        mTvRestart.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        MyHttpUtil.postWithToken(Constant.GET_PK_QUES, params).execute(new ClassCallBack<Result<List<Ques>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
                // The restart button doubles as a retry after a failed request.
                mTvRestart.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Result<List<Ques>> response, int id) {
                // Any result code other than 1 leaves the list null, which show reports as having
                // no questions.
                mList = response != null && response.getResultCode() == 1 ? response.getResultBody() : null;
                mIndex = 0;
                mRight = 0;
                show();
            }
        });
    }

    private void show() {
        mLlOptions.removeAllViews();
        // End state: a null or empty list shows 暂无题目; otherwise the tally appears, e.g. 3 right
        // out of 5 gives 答题结束，答对3/5题.
        if (mList == null || mIndex >= mList.size()) {
            mTvProgress.setText("");
            mTvQuestion.setText(mList == null || mList.isEmpty() ? "暂无题目" : "答题结束，答对" + mRight + "/" + mList.size() + "题");
            mTvRestart.setVisibility(View.VISIBLE);
            return;
        }
        Ques ques = mList.get(mIndex);
        // Shown one-based: mIndex 1 with 5 questions reads 第2/5题.
        mTvProgress.setText("第" + (mIndex + 1) + "/" + mList.size() + "题");
        mTvQuestion.setText(ques.title);
        for (int i = 0; i < ques.options.size(); i++) {
            // Copy of i so the click lambda captures a fixed value. answer is compared with this
            // zero-based index, so with answer 1 only the second option counts as right.
            int choice = i;
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.item_answer_option, mLlOptions, false);
            option.setText(ques.options.get(i));
            option.setOnClickListener(v -> {
                if (choice == ques.answer) {
                    mRight++;
                    ToastUtil.show("回答正确");
                } else {
                    ToastUtil.show("回答错误，正确答案：" + ques.options.get(ques.answer));
                }
                mIndex++;
                show();
            });
            mLlOptions.addView(option);
        }
    }

    /**
     * Shape of one question as parsed from the response body.
     */
    static class Ques {
        String title;
        List<String> options;
        int answer;
    }
}
