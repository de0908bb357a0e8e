/*
 * Wires the exchange-information screen's views into the activity's fields and routes taps on the
 * confirm and rule views to the activity's onClick. The constructor looks up each view by id under
 * the source view and casts it to the field's type. A missing id or a wrong type makes Utils throw
 * with the quoted field name in the message. The two clickable views are kept in fields so unbind
 * can detach their listeners, and unbind nulls every field it set, so it may run only once per
 * binding.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class SkinExchangeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and then used as the already-unbound marker; a second unbind sees null and
     * throws.
     */
    private SkinExchangeInfoActivity target;

    /**
     * The confirm view is kept here, apart from the activity's tvConfirm field, so unbind can
     * still reach it to remove its listener after that field is nulled.
     */
    private View tvConfirmView;
    private View tvRuleView;

    /**
     * Searches the ids under the window's decor view, so the activity's layout must already be
     * set, or every required lookup fails.
     */
    public SkinExchangeInfoActivity_ViewBinding(SkinExchangeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkinExchangeInfoActivity_ViewBinding(final SkinExchangeInfoActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.tvExchangeInfoGame = Utils.findRequiredViewAsType(source, R.id.tv_info_game_type, "field 'tvExchangeInfoGame'", TextView.class);

        target.rlInfoPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rl_info_phone_platform, "field 'rlInfoPhonePlatform'", RelativeLayout.class);

        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_name, "field 'tvGoodsName'", TextView.class);

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_goods_icon, "field 'ivIcon'", ImageView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_num, "field 'tvAmount'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_info_order_num, "field 'tvOrderNum'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_info_agree, "field 'cbAgree'", CheckBox.class);
        // Fetched untyped first because this view is both a bound field and a click source; the
        // description names both uses so a failed lookup reports either one.
        View view = Utils.findRequiredView(source, R.id.tv_exchange_info_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_exchange_info_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // handing one to doClick, so a fast double tap on confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rgPhonePlatform = Utils.findRequiredViewAsType(source, R.id.rg_phone_platform, "field 'rgPhonePlatform'", RadioGroup.class);
        target.rbPhonePlatformIOS = Utils.findRequiredViewAsType(source, R.id.rb_phone_platform_ios, "field 'rbPhonePlatformIOS'", RadioButton.class);
        target.rbPhonePlatformAndroid = Utils.findRequiredViewAsType(source, R.id.rb_phone_platform_android, "field 'rbPhonePlatformAndroid'", RadioButton.class);

        target.rgPhoneLoginType = Utils.findRequiredViewAsType(source, R.id.rg_phone_login_type, "field 'rgPhoneLoginType'", RadioGroup.class);
        target.rbPhoneLoginTypeQQ = Utils.findRequiredViewAsType(source, R.id.rb_phone_login_type_qq, "field 'rbPhoneLoginTypeQQ'", RadioButton.class);
        target.rbPhoneLoginTypeWeixin = Utils.findRequiredViewAsType(source, R.id.rb_phone_login_type_weixin, "field 'rbPhoneLoginTypeWeixin'", RadioButton.class);

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_account, "field 'etAccount'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_contact, "field 'etContact'", EditText.class);

        target.tvExchangeInfoUserAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchange_info_user_area_title, "field 'tvExchangeInfoUserAreaTitle'", TextView.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_area, "field 'etArea'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_exchange_info_user_remark, "field 'etRemark'", EditText.class);

        target.tvOlderPrice = Utils.findRequiredViewAsType(source, R.id.tv_info_goods_older_price, "field 'tvOlderPrice'", TextView.class);

        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);

        // The rule view has no field in the activity and is bound only for its click handler, so
        // tvRuleView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.tv_exchange_rule, "method 'onClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first and the activity's fields cleared
        // through the copy.
        SkinExchangeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleName = null;
        target.tvExchangeInfoGame = null;
        target.rlInfoPhonePlatform = null;
        target.tvGoodsName = null;
        target.ivIcon = null;
        target.tvAmount = null;
        target.tvOrderNum = null;
        target.cbAgree = null;
        target.tvConfirm = null;
        target.rgPhonePlatform = null;
        target.rbPhonePlatformIOS = null;
        target.rbPhonePlatformAndroid = null;
        target.rgPhoneLoginType = null;
        target.rbPhoneLoginTypeQQ = null;
        target.rbPhoneLoginTypeWeixin = null;
        target.etAccount = null;
        target.etContact = null;
        target.tvExchangeInfoUserAreaTitle = null;
        target.etArea = null;
        target.etRemark = null;
        target.tvOlderPrice = null;
        target.mFlAd = null;


        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer point back to it once unbound.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
