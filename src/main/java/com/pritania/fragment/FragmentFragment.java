/*
 * Lists the user's fragments in a three-column grid and lets them compound a selected type. The
 * fragment registers with the event bus in initLayout and unregisters in onDestroy, and reloads
 * its data on every resume and on each RefreshFragmentEvent. The confirm button checks the
 * adapter's selected item, compares its count with its required amount, shows a compose dialog,
 * and then opens FragmentExchangeInfoActivity. A load with at least three entries also posts
 * SixDaysEvent.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FragmentExchangeInfoActivity;
import com.pritania.adapter.MoneyFragmentAdapter;
import com.pritania.entity.MoneyFragmentBean;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFragmentEvent;
import com.pritania.event.SixDaysEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.MoneyFragmentDataCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.SignHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFragment extends BaseFragment {

    @BindView(R.id.rv_bag_fragment)
    RecyclerView mRvMyBag;
    @BindView(R.id.tv_bag_fragment_remind)
    TextView tvRemind;
    @BindView(R.id.tv_bag_fragment_compound_fragment)
    TextView tvConfirm;

    private MoneyFragmentAdapter mMoneyFragmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fragment;
    }

    @Override
    protected void initLayout() {
        // Paired with unregister in onDestroy; onEvent only receives RefreshFragmentEvent while
        // registered.
        EventBusHelper.register(this);

        mMoneyFragmentAdapter = new MoneyFragmentAdapter();
        mRvMyBag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyBag.setAdapter(mMoneyFragmentAdapter);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record, mRvMyBag, false);
        mMoneyFragmentAdapter.setEmptyView(view);
        TextView tvNoData = view.findViewById(R.id.tv_no_data);
        TextView tvGetWelfare = view.findViewById(R.id.tv_get_welfare);
        tvNoData.setText("还没有点券碎片哦~");
        tvGetWelfare.setText("前往签到获得大额点券~");
        // The empty view's link starts the sign-data query with a no-op completion callback.
        tvGetWelfare.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                SignHelper.querySignData(getActivity(), () -> {
                });
            }
        });

        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // The adapter's current selection, null when nothing is selected, which produces
                // the prompt below.
                MoneyFragmentBean.ListDTO prod = mMoneyFragmentAdapter.getProd();
                if (prod == null) {
                    ToastUtil.show("请选择合成的碎片类型");
                    return;
                }

                // Enough fragments means count at least amount: count 10 with amount 10 proceeds,
                // while count 9 shows the shortage toast.
                if (prod.getCount() >= prod.getAmount()) {
                    // 弹框提示
                    DialogUtil.showComposeDialog(getFragmentManager(), String.valueOf(prod.getAmount()), () -> {
                        Intent intent = new Intent(getContext(), FragmentExchangeInfoActivity.class);
                        // Both extras travel as strings; String.valueOf turns a null name into the
                        // text "null".
                        intent.putExtra("fragmentId", String.valueOf(prod.getFragmentId()));
                        intent.putExtra("name", String.valueOf(prod.getName()));
                        // The activity's result comes back to this fragment under request code
                        // 1000.
                        startActivityForResult(intent, 1000);
                    });

                } else {
                    // 提示碎片数量不足
                    ToastUtil.show("碎片数量不足");
                }
            }
        });
    }

    private void queryFragmentData() {
        SignInModel.getInstance().getFragmentList(getActivity(), new MoneyFragmentDataCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void onCallBack(MoneyFragmentBean bean) {

                // A null bean leaves the previous list and view visibility unchanged.
                if (bean == null) {
                    return;
                }

                mMoneyFragmentAdapter.setNewData(bean.getList());
                // The remind and confirm views are only ever made visible here, so once shown they
                // stay shown even if a later load returns an empty list.
                if (mMoneyFragmentAdapter.getData().size() != 0) {
                    // Posted on every load that meets the threshold; for example, two entries post
                    // nothing and three post one event.
                    if (mMoneyFragmentAdapter.getData().size() >= 3) {
                        EventBusHelper.post(new SixDaysEvent());
                    }
                    tvRemind.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the reload and adapter updates touch views
     * safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFragmentEvent refreshFragmentEvent) {
        queryFragmentData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, before the base class handles the resume.
        queryFragmentData();
        super.onResume();
    }

}
