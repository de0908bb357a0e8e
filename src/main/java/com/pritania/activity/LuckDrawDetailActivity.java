/*
 * Shows one lucky draw, passed in as a serialized LuckDrawInfoBean held in mInfo. initLayout binds
 * the two lists, reads mInfo and calls showInfo, which repaints every view from mInfo. Each later
 * change updates mInfo and calls showInfo again. The main button joins the draw through takeDraw,
 * which replaces mInfo with the server's copy. After joining, the same button sprints through
 * sprint, which appends the returned codes to mInfo's code list. Clicks are throttled per view id
 * and ignored when no info arrived.
 */
package com.pritania.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LuckDrawHelpPeopleAdapter;
import com.pritania.adapter.LuckDrawPeopleAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.DrawRecordBean;
import com.pritania.entity.DrawResultItemBean;
import com.pritania.entity.LuckDrawInfoBean;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.widget.ImageViewTopCorner6s;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @description 抽奖详情: join (a draw code), sprint (friends' helps become more codes), my codes.
 */
public class LuckDrawDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the serialized draw info; start writes it and initLayout reads it.
     */
    private static final String KEY_INFO = "KEY_INFO";

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_logo)
    ImageViewTopCorner6s mIvLogo;
    @BindView(R.id.tv_first_prize)
    TextView mTvFirstPrize;
    @BindView(R.id.tv_second_prize)
    TextView mTvSecondPrize;
    @BindView(R.id.tv_count_limit)
    TextView mTvCountLimit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_partake_num)
    TextView mTvPartakeNum;
    @BindView(R.id.btn_luck_draw)
    Button mBtnLuckDraw;
    @BindView(R.id.rv_people)
    RecyclerView mRvPeople;
    @BindView(R.id.rv_help_people)
    RecyclerView mRvHelpPeople;
    @BindView(R.id.tv_help_num)
    TextView mTvHelpNum;
    @BindView(R.id.rl_invite_friend)
    RelativeLayout mRlInviteFriend;
    @BindView(R.id.btn_invite_friend)
    TextView mBtnInviteFriend;

    /**
     * Current state of the draw, replaced by takeDraw and extended by sprint. It stays null when
     * the intent lacked the extra, and onViewClicked then ignores every click.
     */
    private LuckDrawInfoBean mInfo;
    private final LuckDrawPeopleAdapter mPeopleAdapter = new LuckDrawPeopleAdapter();
    private final LuckDrawHelpPeopleAdapter mHelpPeopleAdapter = new LuckDrawHelpPeopleAdapter();

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra and a
     * cast.
     */
    public static void start(BaseActivity from, LuckDrawInfoBean info) {
        from.startActivity(new Intent(from, LuckDrawDetailActivity.class).putExtra(KEY_INFO, info));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_luck_draw_detail;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("抽奖详情");
        // Participant avatars are laid out eight per row, while helpers scroll in a single
        // horizontal row.
        mRvPeople.setLayoutManager(new GridLayoutManager(this, 8));
        mRvPeople.setAdapter(mPeopleAdapter);
        mRvHelpPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvHelpPeople.setAdapter(mHelpPeopleAdapter);
        mInfo = (LuckDrawInfoBean) getIntent().getSerializableExtra(KEY_INFO);
        // When the info is missing only the toast appears; the record listener and showInfo are
        // skipped, so no view reads a null mInfo.
        if (mInfo == null) {
            ToastUtil.show("发送未知异常，请重新尝试哦~");
            return;
        }
        // The lambda reads mInfo at click time, so the dialog lists codes added later by takeDraw
        // or sprint.
        findViewById(R.id.tv_draw_record).setOnClickListener(v -> DialogUtil.showDrawRecordDialog(this, new DrawRecordBean(mInfo.getCodes())));
        showInfo();
    }

    /**
     * Rebuilds every view from mInfo from scratch, so it can be called again after any change to
     * mInfo.
     */
    private void showInfo() {
        ImageUtils.loadImgByUrl(mIvLogo, mInfo.getImg());
        // For example, first prize "X" with count 3 renders as "一等奖：X X3份".
        mTvFirstPrize.setText("一等奖：" + mInfo.getFirstPrize() + " X" + mInfo.getFirstPrizeCount() + "份");
        mTvSecondPrize.setText("二等奖：" + mInfo.getSecondPrize() + " X" + mInfo.getSecondPrizeCount() + "份");
        mTvCountLimit.setText("满" + mInfo.getCountLimit() + "人自动开奖");
        mTvTip.setText(mInfo.getTip());
        // A null or empty tip hides the line instead of leaving a blank gap.
        mTvTip.setVisibility(TextUtils.isEmpty(mInfo.getTip()) ? View.GONE : View.VISIBLE);
        mTvPartakeNum.setText("已有" + mInfo.getCount() + "人参与");
        mPeopleAdapter.setNewData(mInfo.getTakeUsers());
        // A null helper list counts as zero helpers.
        int helps = mInfo.getHelps() == null ? 0 : mInfo.getHelps().size();
        mTvHelpNum.setText("已有" + helps + "位好友助力");
        mHelpPeopleAdapter.setNewData(mInfo.getHelps());
        // hasJoin switches the button between joining and sprinting, the same test onViewClicked
        // uses. The invite row and the code link appear only after joining.
        mBtnLuckDraw.setText(mInfo.isHasJoin() ? "冲刺抽奖" : "立即参与");
        mRlInviteFriend.setVisibility(mInfo.isHasJoin() ? View.VISIBLE : View.GONE);
        TextView record = findViewById(R.id.tv_draw_record);
        // Null codes count as zero; for example, three codes give "我的抽奖码（3个） >".
        int codes = mInfo.getCodes() == null ? 0 : mInfo.getCodes().size();
        record.setText("我的抽奖码（" + codes + "个） >");
        record.setVisibility(mInfo.isHasJoin() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_luck_draw, R.id.btn_invite_friend, R.id.tv_more_luck_draw, R.id.tv_show_all_people})
    public void onViewClicked(View view) {
        // FastClickUtil is keyed by view id, so a quick second tap on the same control is dropped.
        if (FastClickUtil.isFastClick(view.getId()) || mInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_luck_draw:
                if (mInfo.isHasJoin()) {
                    sprint();
                } else {
                    takeDraw();
                }
                break;
            case R.id.btn_invite_friend:
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.tv_more_luck_draw:
                PastLuckDrawActivity.start(this);
                break;
            case R.id.tv_show_all_people:
                // The draw id and participant count are passed on as strings.
                DrawUsersActivity.start(this, String.valueOf(mInfo.getId()), String.valueOf(mInfo.getCount()));
                break;
            default:
                break;
        }
    }

    /**
     * Joins the draw. On success the server's bean replaces mInfo as a whole, so counts,
     * participants, codes and hasJoin all change together. The first code is then shown in a
     * result dialog.
     */
    private void takeDraw() {
        // The loading dialog is cancelled in both callbacks, so it never outlives the request.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("drawId", String.valueOf(mInfo.getId()));
        MyHttpUtil.postWithToken(HttpAPI.URL_TAKE_DRAW, params).execute(new ClassCallBack<Result<LuckDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<LuckDrawInfoBean> response, int id) {
                loadingDialog.cancel();
                // Success needs result code 1 and a non-null body; anything else keeps the old
                // mInfo.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    mInfo = response.getResultBody();
                    showInfo();
                    // If no codes come back, the dialog shows an empty code instead of failing.
                    String code = mInfo.getCodes() == null || mInfo.getCodes().isEmpty() ? "" : mInfo.getCodes().get(0);
                    DialogUtil.showSvgaDrawResultDialog(LuckDrawDetailActivity.this,
                            "参与成功，您的抽奖码：<font color='#FF6A2C'>" + code + "</font><br/>邀请好友助力可冲刺获得更多抽奖码", null);
                } else {
                    // The server's message is preferred; a null response or a blank message falls
                    // back to fixed text.
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "参与失败，请稍后再试哦~");
                }
            }
        });
    }

    /**
     * Sprint: each friend's help not yet used becomes one more draw code.
     */
    private void sprint() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("drawId", String.valueOf(mInfo.getId()));
        // The returned items are appended to mInfo's code list rather than replacing mInfo, so
        // every other field keeps its previous value.
        MyHttpUtil.postWithToken(HttpAPI.URL_TAKE_DRAW_HELP, params).execute(new ClassCallBack<Result<List<DrawResultItemBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<List<DrawResultItemBean>> response, int id) {
                loadingDialog.cancel();
                // Failure needs no partial handling, because nothing has been changed yet when
                // this check runs.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "冲刺失败，请稍后再试哦~");
                    return;
                }
                List<DrawResultItemBean> items = response.getResultBody();
                for (DrawResultItemBean item : items) {
                    mInfo.getCodes().add(item.getCode());
                }
                // The repaint updates the code count on the record link; for example, 2 codes plus
                // 3 returned items shows 5.
                showInfo();
                // More than three results use the long dialog, while three or fewer, zero
                // included, use the compact one.
                if (items.size() > 3) {
                    DialogUtil.showDrawResultLongDialog(LuckDrawDetailActivity.this, items);
                } else {
                    DialogUtil.showDrawResultDialog(LuckDrawDetailActivity.this, items);
                }
            }
        });
    }
}
