/*
 * Confirmation screen for exchanging one product. It reads the product, exchange type and session
 * from the intent, generates an order number and loads the user's default address. Submitting
 * needs two things: the agreement checkbox must be ticked and an address must be loaded. It posts
 * the exchange, and on success it saves the new score, posts events, does per-type bookkeeping,
 * opens RankingActivity and finishes. An address picked on the address screen arrives as a
 * ChangeAddressEvent into backAddressId, and onResume reloads it by id.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.ranking.SpRanking;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.core.address.MyAddressActivity;
import com.pritania.entity.ExchangeBean;
import com.pritania.entity.Product;
import com.pritania.entity.UserAddressBean;
import com.pritania.event.ChangeAddressEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.ExchangeEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.RankingModel;
import com.pritania.plugs.DefaultAddressCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.OrderUtils;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@description 兑换信息确认界面
 */
public class ExchangeInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_info_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_info_goods_num)
    TextView tvAmount;
    @BindView(R.id.tv_info_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_info_location_str)
    TextView tvAddress;
    @BindView(R.id.tv_info_location_tel)
    TextView tvTel;
    @BindView(R.id.tv_info_location_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_exchange_info_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_good)
    ImageView mIvGood;
    @BindView(R.id.cb_info_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_info_goods_older_price)
    TextView mTvOldPrice;
    @BindView(R.id.et_exchange_info_user_account)
    EditText mEtExchangeInfoUserAccount;

    //商品信息
    private Product mProduct;
    //订单号
    private String order;
    //用户的默认收货地址信息
    private UserAddressBean mUserAddressBean;
    /**
     * The exchange type from the intent, defaulting to 1. Type 1 shows the real price and every
     * other type shows 0. Type 2 selects the ticket rule page. Types 3, 4 and 6 trigger
     * bookkeeping after success, and type 5 asks for confirmation before leaving.
     */
    private int mType;
    /**
     * The id of the address currently displayed. It is updated by both address loads.
     */
    private int addressId = 0;//默认收货地址ID
    /**
     * The id onResume should load. It is set by the default-address load and by
     * ChangeAddressEvent, and 0 means nothing has been loaded or chosen yet.
     */
    private int backAddressId = 0;

    public static final String KEY_PRODUCT = "key_product";
    public static final String KEY_TYPE = "key_type";//兑换类型
    public static final String KEY_NEW_USER = "key_new_user";//是否是新用户  true:新用户
    public static final String KEY_SESSION = "key_session";//第几届的抽奖

    /**
     * Becomes null when the screen is opened with the three-argument start, because getStringExtra
     * returns null for a missing extra. It is used only for type 6.
     */
    private String sessionNum = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_info;
    }

    @Override
    protected void initLayout() {
        // Registered here so that ChangeAddressEvent posted by the address screen reaches
        // onChangeAddressEvent.
        EventBusHelper.register(this);
        mProduct = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        mType = getIntent().getIntExtra(KEY_TYPE, 1);
        sessionNum = getIntent().getStringExtra(KEY_SESSION);
        // Without a product only a toast appears. The rest of setup, including the first address
        // fetch, is skipped.
        if (mProduct == null) {
            ToastUtil.show("发送未知异常，请重新尝试哦~");
            return;
        }
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        tvGoodsName.setText(mProduct.getName());
        // Type 1 shows the product amount as the price. Other types show 0, with the amount
        // displayed struck through as the old price.
        if (mType==1){
            tvAmount.setText(String.valueOf(mProduct.getAmount()));
            mTvOldPrice.setVisibility(View.GONE);
        }else {
            tvAmount.setText("0");
            mTvOldPrice.setText(String.valueOf(mProduct.getAmount()));
            mTvOldPrice.setVisibility(View.VISIBLE);
            mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Generated once per screen. The same value is displayed and later sent as the num
        // parameter.
        order = OrderUtils.getCode(10);
        ImageUtils.loadCornersImage(mIvGood, mProduct.getImg(), 8);
        tvOrderNum.setText("兑换订单号：" + order);
        mTvTitleName.setText("信息确认");
        // The confirm background is active only while the box is ticked and a user address has
        // been loaded.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (mUserAddressBean != null&&mUserAddressBean.getUserAddress()!=null) {
                    tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_confirm);
                }else {
                    tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_un_confirm);
                }

            } else {
                tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_un_confirm);
            }
        });
        // The initial background reflects only the checkbox. The address callback switches it to
        // inactive if no address exists.
        if (cbAgree.isChecked()) {
            tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_confirm);
        } else {
            tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_un_confirm);
        }
        getDefaultAddress();
    }

    /**
     * 获取用户的默认收货地址
     */
    private void getDefaultAddress() {
        RankingModel.getInstance().getUserDefaultAddress(this, new DefaultAddressCallBack() {
            @Override
            public void onCallBack(UserAddressBean userAddressBean) {
                mUserAddressBean = userAddressBean;
                // Both ids get the loaded id, so a later onResume with no change made elsewhere
                // reloads this same address.
                if (userAddressBean.getUserAddress() != null) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    addressId = userAddressBean.getUserAddress().getId();
                    backAddressId = addressId;
                    tvAddress.setText(userAddressBean.getUserAddress().getAddress());
                    tvTel.setText(userAddressBean.getUserAddress().getName() + " " + userAddressBean.getUserAddress().getTelephone());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_un_confirm);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @OnClick({R.id.rl_info_location, R.id.tv_exchange_info_confirm, R.id.tv_exchange_rule})
    public void onViewClicked(View view) {
        // Repeated taps on the same view within FastClickUtil's window are ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_info_location:
                MyAddressActivity.start(this, true);
                break;
            case R.id.tv_exchange_info_confirm:
                // Submits only when the box is ticked and an address is loaded. If not, the toast
                // names the checkbox first, or the missing address when the box is ticked.
                if (cbAgree.isChecked()&&mUserAddressBean != null&&mUserAddressBean.getUserAddress()!=null ) {
                    exchangeGoods(mProduct, order, mEtExchangeInfoUserAccount.getText().toString());
                } else {
                    if (!cbAgree.isChecked()) {
                        ToastUtil.show("请先阅读并同意《兑换规则》");
                    }else{
                        ToastUtil.show("请先设置默认地址");
                    }
                }
                break;
            case R.id.tv_exchange_rule:
                // The rule page depends on two flags, Constant.IS_SKIN and whether mType is 2,
                // giving four possible pages.
                if (Constant.IS_SKIN){
                    if (mType == 2) {
                        startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL,"http://www.rules-host.example/static/html/ticket_rule_jb_game.html"));
                    }else {
                        startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL,"http://www.rules-host.example/static/html/ranking_rule_jb_game.html"));
                    }
                }else {
                    if (mType == 2) {
                        startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL,"http://www.rules-host.example/static/html/ticket_rule_jb_phone.html"));
                    }else {
                        startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.KEY_URL,"http://www.rules-host.example/static/html/ranking_rule_jb_phone.html"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN it hides the keyboard when the focused view is an EditText and the touch
        // falls outside it, then dispatches normally. Other actions go to the window first and
        // then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so the edges count as outside. Example: an EditText at left
            // 100 with width 200 has right 300, so a touch at x=300 returns true and hides the
            // keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onResume() {
        // If nothing has been loaded or chosen yet, the default address is fetched. Otherwise the
        // address is fetched again by id. backAddressId wins when it differs, so a choice or edit
        // made on the address screen appears on return.
        if (backAddressId==0){
            getDefaultAddress();
        }else {
            if (backAddressId!=addressId){
                getAddressById(String.valueOf(backAddressId));
            }else {
                getAddressById(String.valueOf(addressId));
            }
        }
        super.onResume();
    }

    /**
     * Works like getDefaultAddress but updates only addressId, so backAddressId keeps the last
     * chosen id across resumes.
     */
    private void getAddressById(String id){
        RankingModel.getInstance().getUserAddressById(this, id, new DefaultAddressCallBack() {
            @Override
            public void onCallBack(UserAddressBean userAddressBean) {
                mUserAddressBean = userAddressBean;
                if (userAddressBean.getUserAddress() != null) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    addressId = userAddressBean.getUserAddress().getId();
                    tvAddress.setText(userAddressBean.getUserAddress().getAddress());
                    tvTel.setText(userAddressBean.getUserAddress().getName() + " " + userAddressBean.getUserAddress().getTelephone());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    tvAddress.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    tvConfirm.setBackgroundResource(R.mipmap.bg_exchange_info_un_confirm);
                }

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 提交兑换请求
     */
    private void exchangeGoods(Product info, String orderNum, String remarks) {
        // Sends the product pid as a string, mType as an int, the order number generated on
        // screen, and the account text as remarks.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", String.valueOf(info.getPid()));
        params.put("type", mType);
        params.put("num", orderNum);
        params.put("remarks", remarks);

        MyHttpUtil.postObjectWithToken("user_exchange/toNewQueueWelfareExchange", params).execute(new ClassCallBack<Result<ExchangeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("阿哦，网络丢失了~");
            }

            @Override
            public void onResponse(Result<ExchangeBean> response, int id) {
                try {
                    // Only result code 1 counts as success. Any exception thrown inside is caught
                    // and printed, so no toast appears in that case.
                    if (response != null && response.getResultCode() == 1) {
                        SpScore.saveScore(response.getResultBody().getIntegral());
                        MyApplication.updateScore();
                        EventBusHelper.post(new WelfareStatusEvent());
                        // Per-type bookkeeping: type 3 sets the 7-day receive status to 2, type 4
                        // clears the clock-in cache, and type 6 records the prize for sessionNum.
                        if (mType == 3) {
                            SignInManager.getInstance().setStatusReceive7Days(2);
                        } else if (mType == 4) {
                            SpClockIn.clear();
                        }else if (mType ==6){
                            SpRanking.setPrize(sessionNum);
                        }
                        showRankingDialog(info.getPid(), response.getResultBody().getId(), info.getName());
                    } else {
                        // Shows the server's message when there is one, and otherwise a fixed
                        // message about insufficient balance.
                        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtil.show(response.getResultMsg());
                        } else {
                            ToastUtil.show("兑换失败，请您检查您的钻石和活跃度是否足够");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the success event with the product name and shows a toast. It then posts ExchangeEvent,
     * opens RankingActivity with the exchange id and pid, and closes this screen.
     */
    private void showRankingDialog(int pid, int id, String name) {
        StatisticsHelper.onEvent(this, "enter_exchange_success_dialog", name);
        ToastUtil.show("兑换成功");
        EventBusHelper.post(new ExchangeEvent());
        RankingActivity.start(this, id, pid);
        finish();
    }

    /**
     * Only stores the id. The address is actually loaded by the next onResume when the user
     * returns here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAddressEvent(ChangeAddressEvent event) {
        backAddressId = event.getId();
    }

    /**
     * Omits session and new-user extras, so sessionNum becomes null.
     */
    public static void start(Context context, int type, Product product) {
        context.startActivity(new Intent(context, ExchangeInfoActivity.class).putExtra(KEY_PRODUCT, product).putExtra(KEY_TYPE, type));
    }

    public static void start(Context context, int type, Product product, boolean newUser, String session) {
        context.startActivity(new Intent(context, ExchangeInfoActivity.class).putExtra(KEY_TYPE, type).putExtra(KEY_PRODUCT, product).putExtra(KEY_NEW_USER, newUser).putExtra(KEY_SESSION, session));
    }

    @Override
    public void onBackPressed() {
        // Type 5 asks for confirmation before finishing. The toolbar's navigation button also
        // comes through here.
        if (mType == 5) {
            DialogUtil.showExitCriticalExchangeDialog(this, this::finish);
        } else {
            super.onBackPressed();
        }
    }
}
