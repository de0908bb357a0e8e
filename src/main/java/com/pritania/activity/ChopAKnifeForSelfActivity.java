/*
 * Shows the result of the user cutting their own bargain. bind writes the returned total into
 * SpScore, refreshes every registered score view through MyApplication, prints the coins this cut
 * earned and fills the help-record list. The first data comes from the launching intent, and
 * onRestart re-binds a copy fetched from URL_SHARE_CODE with the same activity id. Inviting opens
 * the share panel. The friend-help button fetches helpers from URL_HELP and shows them in a dialog
 * whose action invites again.
 */
package com.pritania.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.adapter.KnifeRecordAdapter;
import com.pritania.entity.FriendHelpBean;
import com.pritania.entity.KnifeCodeBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.share.UmShareListener;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.DialogUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The user's own cut of a bargain activity (KEY_INFO, from the share code of KEY_ACTIVITY_ID):
 * the coins it gave, the help records, the friends' help list (app/help) and a share to invite
 * friends to help. The record is fetched again on return.
 */
public class ChopAKnifeForSelfActivity extends BaseActivity {
    /**
     * KEY_INFO carries a Serializable KnifeCodeBean; KEY_ACTIVITY_ID carries the id string that
     * both requests send as activityId.
     */
    public static final String KEY_INFO = "KEY_INFO";
    public static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    /**
     * Created once in initLayout; bind replaces its data each time it runs.
     */
    private KnifeRecordAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_chop_a_knife_for_self;
    }

    @Override
    protected void initLayout() {
        RecyclerView rv = findViewById(R.id.rv_knife_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new KnifeRecordAdapter();
        rv.setAdapter(mAdapter);
        findViewById(R.id.tv_invite).setOnClickListener(v -> invite());
        findViewById(R.id.tv_friend_help).setOnClickListener(v -> showFriendHelp());
        KnifeCodeBean bean = (KnifeCodeBean) getIntent().getSerializableExtra(KEY_INFO);
        // Without the extra, the list stays empty until onRestart loads data.
        if (bean != null) {
            bind(bean);
        }
    }

    private void invite() {
        // Share results come back through onActivityResult, which forwards them to UmSharePlug.
        UmSharePlug.getInstance().share(this, new UmShareListener(this, true));
    }

    private void showFriendHelp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", getIntent().getStringExtra(KEY_ACTIVITY_ID));
        MyHttpUtil.postWithToken(HttpAPI.URL_HELP, params).execute(new ClassCallBack<Result<FriendHelpBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<FriendHelpBean> response, int id) {
                // Result code 1 opens the dialog. Its callback calls invite, so inviting from the
                // dialog uses the same share as the button.
                if (response.getResultCode() == 1) {
                    DialogUtil.showFriendHelpListDialog(ChopAKnifeForSelfActivity.this, response.getResultBody(), 1, () -> invite());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private void bind(KnifeCodeBean bean) {
        // Saved before updateScore, because that method reads the score back from SpScore;
        // swapping the two lines would show the old total.
        SpScore.saveScore(bean.getAllScore());
        MyApplication.updateScore();
        ((TextView) findViewById(R.id.tv_knife_score)).setText("自砍一刀，获得" + bean.getRewardScore() + "金币");
        // setNewData replaces the list rather than appending to it, so repeated binds on restart
        // don't duplicate records.
        mAdapter.setNewData(bean.getHelpList());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", getIntent().getStringExtra(KEY_ACTIVITY_ID));
        MyHttpUtil.postWithToken(HttpAPI.URL_SHARE_CODE, params).execute(new ClassCallBack<Result<KnifeCodeBean>>() {
            // Errors are ignored here, leaving the last bound data on screen.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<KnifeCodeBean> response, int id) {
                // Only a successful response with a non-null body is bound.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    bind(response.getResultBody());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }
}
