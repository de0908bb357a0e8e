/*
 * Collects feedback text and a contact number, checks both, and posts them to the feedback
 * endpoint. The same handler also opens the feedback reply list in an H5 page. Both actions need a
 * login: without one, LoginActivity is started with a callback that repeats the action. When ads
 * are enabled, an interstitial and an info-flow ad in mFlAd are loaded at startup. Leaving the
 * screen hides the soft keyboard.
 */
package com.pritania.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginActivity;
import com.pritania.util.AppUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.HttpUtil;
import com.pritania.util.SoftKeyboardUtil;
import com.pritania.util.StringUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @Override
    protected int getLayout() {
        return R.layout.activity_me_feedback;
    }

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        mTvTitleName.setText("意见反馈");
        mTvTitleRight.setText("反馈记录");
        mTvTitleRight.setVisibility(View.VISIBLE);

        // Both ads load only when AdConfig.OPEN_AD is set; otherwise the ad container is left
        // untouched.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
            InfoFlowAdHelper.initAd(this, mFlAd);
        }
    }

    @OnClick({R.id.tv_ok, R.id.tv_title_right})
    public void onclick(View view) {
        // Returns early when FastClickUtil reports a fast click for this view id, on top of the
        // binder's own debouncing.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_ok:
                // Both inputs are trimmed, so whitespace-only input counts as empty and is
                // rejected.
                String content = et_content.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入联系QQ");
                    return;
                }
                // Length is checked inclusively: 7 and 13 characters pass, while 6 or 14 are
                // rejected; the characters themselves are not checked.
                if (phone.length() < 7 || phone.length() > 13) {
                    ToastUtil.show("请输入正确的联系方式");
                    return;
                }
                // The trimmed values are captured in the lambda, so the callback given to
                // LoginActivity submits exactly what was validated here.
                if (!SpUser.checkLogin()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.start(this, () -> feedback(phone, content));
                } else {
                    feedback(phone, content);
                }
                break;
            // The history button follows the same login gate, passing startFeedbackList as the
            // callback.
            case R.id.tv_title_right:
                if (!SpUser.checkLogin()) {
                    ToastUtil.show("请先登录");
                    LoginActivity.start(this, this::startFeedbackList);
                } else {
                    startFeedbackList();
                }
                break;
        }
    }

    private void startFeedbackList() {
        // The reply list page is chosen by the logged-in user's uid and a fixed type parameter in
        // the query string.
        startActivity(new Intent(FeedbackActivity.this, H5Activity.class)
                .putExtra(H5Activity.KEY_URL, "http://www.feedback.example/static/html/app/index.html#/pages/reply/list?uid=" + SpUser.getUserInfo().getUid() + "&type=2"));
    }

    private void feedback(String phone, String content) {
        // Phone and feedback text are URL-encoded because they are user input in a form-style
        // body, while the app id and version name are appended without encoding.
        HttpUtil.asyncPost(Constant.FEEDBACK,
                StringUtil.append("uid=", SpUser.getUserInfo().getUid(),
                        "&qq=", Uri.encode(phone),
                        "&advise=", Uri.encode(content),
                        "&appId=" + ConfigManager.getInstance().getAD_ID(),
                        "&versionName=" + AppUtils.getVersionName(this)),
                r -> {
                    // Only the success callback is handled: the screen closes after a confirmation
                    // toast, and no failure handling is passed here.
                    ToastUtil.show("反馈成功，我们会尽快处理");
                    finish();
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on every pause, including when the login or H5 screen is opened on
        // top.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }
}
