/*
 * One screen serves two modes, switched by mQuestionId: 0 shows the question list and submits a
 * new question, and any other value shows that question's replies and sends a follow-up. select()
 * sets the mode, relabels the submit button, clears the reply text and fetches either the list or
 * the thread. commit() posts to the endpoint for the current mode and, on success, calls select()
 * with the same id so that view reloads. Item is the row shape shared by both responses.
 */
package com.pritania.core.customer;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * In-app customer service: the user's questions (customer/getCommitList), a new question
 * (customer/commitInfo), and for a tapped question its replies (customer/replyList) and a
 * follow-up (customer/reply).
 */
public class CustomerServiceActivity extends BaseActivity {
    private BaseQuickAdapter<Item, BaseViewHolder> mAdapter;
    private EditText mEtContent;
    private TextView mTvReply, mTvCommit;
    /**
     * Read by commit() to pick the endpoint and to decide whether to send id. It is written only
     * by select().
     */
    private int mQuestionId;

    /**
     * Filled from the response. type is read only in the thread, where 1 marks a customer-service
     * entry and any other value marks the user's own.
     */
    public static class Item {
        int id;
        int type;
        String content;
        String createTime;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initLayout() {
        mEtContent = findViewById(R.id.et_customer_content);
        mTvReply = findViewById(R.id.tv_customer_reply);
        mTvCommit = findViewById(R.id.tv_customer_commit);
        findViewById(R.id.tv_customer_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_customer_new).setOnClickListener(v -> select(0));
        mTvCommit.setOnClickListener(v -> commit());
        mAdapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_customer_service) {
            @Override
            protected void convert(BaseViewHolder holder, Item item) {
                holder.setText(R.id.tv_item_customer_content, item.content)
                        .setText(R.id.tv_item_customer_time, item.createTime);
            }
        };
        // Tapping a row switches to that question's thread using the row's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> select(mAdapter.getData().get(position).id));
        RecyclerView rv = findViewById(R.id.rv_customer);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Starts in list mode and loads the user's questions.
        select(0);
    }

    /**
     * 0 shows the question list for a new question; an id shows that question's replies.
     */
    private void select(int questionId) {
        // The mode changes before the request returns, so a commit made while loading already goes
        // to the new target.
        mQuestionId = questionId;
        mTvCommit.setText(questionId == 0 ? "提交问题" : "回复");
        // Cleared so the previous thread does not stay on screen while the new one loads, or after
        // switching back to the list.
        mTvReply.setText("");
        HashMap<String, String> params = new HashMap<>();
        // The list request sends empty parameters; only a thread request carries the question id.
        if (questionId != 0) {
            params.put("id", String.valueOf(questionId));
        }
        MyHttpUtil.postWithToken(questionId == 0 ? HttpAPI.CUSTOMER_SERVICE_RECORD : HttpAPI.CUSTOMER_SERVICE_REPLY_INFO, params)
                .execute(new ClassCallBack<Result<List<Item>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<List<Item>> response, int id) {
                        if (response.getResultCode() != 1) {
                            ToastUtil.show(response.getResultMsg());
                        } else if (questionId == 0) {
                            mAdapter.setNewData(response.getResultBody());
                        } else {
                            // One line per entry. For example, types [1, 0] with contents "a" and
                            // "b" give "客服：a\n我：b". trim() drops the last newline, and an empty
                            // body shows the waiting message instead.
                            StringBuilder sb = new StringBuilder();
                            for (Item item : response.getResultBody()) {
                                sb.append(item.type == 1 ? "客服：" : "我：").append(item.content).append('\n');
                            }
                            mTvReply.setText(sb.length() == 0 ? "客服暂未回复，请耐心等待" : sb.toString().trim());
                        }
                    }
                });
    }

    private void commit() {
        // Surrounding spaces are removed, so input of only spaces counts as empty and is refused.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入问题描述");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // Same rule as select(): id is sent only for a follow-up, never for a new question.
        if (mQuestionId != 0) {
            params.put("id", String.valueOf(mQuestionId));
        }
        MyHttpUtil.postWithToken(mQuestionId == 0 ? HttpAPI.CUSTOMER_SERVICE : HttpAPI.CUSTOMER_SERVICE_REPLY, params)
                .execute(new ClassCallBack<Result<Object>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result<Object> response, int id) {
                        if (response.getResultCode() == 1) {
                            ToastUtil.show("提交成功，客服会尽快回复您");
                            mEtContent.setText("");
                            // Reloads the current view: the list then shows the new question, or
                            // the thread shows the follow-up. The input is cleared first so it is
                            // not sent twice.
                            select(mQuestionId);
                        } else {
                            ToastUtil.show(response.getResultMsg());
                        }
                    }
                });
    }
}
