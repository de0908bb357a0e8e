/*
 * Screen for one product fragment, chosen by pid and fragment type from the launching intent. It
 * hosts a FragmentFragment in fl_compound and reloads the owned count from the knapsack list on
 * each resume. Drawing a fragment shows the result dialog, posts a RefreshFragmentEvent on the
 * event bus and reloads the count.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.PropertyBean;
import com.pritania.entity.TakeFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFragmentEvent;
import com.pritania.fragment.FragmentFragment;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.TakeFragmentCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;

/**
 * Compound page for a product's fragments: shows the fragment held for (pid, fragmentType) from the
 * knapsack, above the fragment list where enough pieces are compounded; a fragment can be drawn here.
 */
public class FragmentCompoundActivity extends BaseActivity {
    /**
     * The keys are private, so start is the way to build an intent carrying these extras.
     */
    private static final String KEY_PID = "key_pid";
    private static final String KEY_FRAGMENT_TYPE = "key_fragment_type";

    public static void start(Context context, int pid, int fragmentType, String from) {
        context.startActivity(new Intent(context, FragmentCompoundActivity.class)
                .putExtra(KEY_PID, pid).putExtra(KEY_FRAGMENT_TYPE, fragmentType));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_compound;
    }

    @Override
    protected void initLayout() {
        // commitAllowingStateLoss lets the replace go through even after the state was saved; the
        // cost is that the change is not kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_compound, new FragmentFragment()).commitAllowingStateLoss();
        findViewById(R.id.tv_take_fragment).setOnClickListener(v -> SignInModel.getInstance().takeFragment(this, new TakeFragmentCallBack() {
            @Override
            public void OnTakeFragment(TakeFragmentBean bean) {
                DialogUtil.showGetFragmentDialog(getSupportFragmentManager(), bean);
                // The event is posted before the count reload; the displayed count comes from
                // loadCount, not from the event.
                EventBusHelper.post(new RefreshFragmentEvent());
                loadCount();
            }

            @Override
            public void onError() {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the count.
        loadCount();
    }

    private void loadCount() {
        // Missing extras read as 0, which then matches only items whose pid and type are both 0.
        int pid = getIntent().getIntExtra(KEY_PID, 0);
        int fragmentType = getIntent().getIntExtra(KEY_FRAGMENT_TYPE, 0);
        SignInModel.getInstance().getAllProperty(this, "1", new CommonCallBack<PropertyBean>() {
            @Override
            public void onCallBack(PropertyBean bean) {
                // If no item matches, count stays 0 and the image and name keep what they showed
                // before; if several match, the last one wins. For example, pid 5, type 2 with
                // count 3 shows 已拥有碎片：3.
                int count = 0;
                for (PropertyBean.item item : bean.getList()) {
                    if (item.getPid() == pid && item.getFragmentType() == fragmentType) {
                        ImageUtils.loadImgByUrl((ImageView) findViewById(R.id.iv_fragment_img), item.getImg());
                        ((TextView) findViewById(R.id.tv_fragment_name)).setText(item.getName());
                        count = item.getCount();
                    }
                }
                ((TextView) findViewById(R.id.tv_fragment_count)).setText("已拥有碎片：" + count);
            }

            @Override
            public void onError() {
            }
        });
    }
}
