/*
 * Shows the user's properties of one type in a three-column grid, with an empty-state button that
 * leads to another page. The type string travels from newInstance through the argument bundle and
 * is read again on every onResume, which reloads the data through SignInModel. Each result
 * installs a fresh item click listener over its own list, so taps index into the data just shown.
 * The empty-state button picks a clock-in, lucky wheel or card collection page and then finishes
 * the host activity.
 */
package com.pritania.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.adapter.PropertyAdapter;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.entity.PropertyBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.config.AdConfig;

public class PropertyFragment extends BaseFragment {

    private static final String TYPE = "type";

    @BindView(R.id.rv_my_property)
    RecyclerView mRvMyProperty;
    private PropertyAdapter propertyAdapter;
    private String type;

    public static PropertyFragment newInstance(String type) {
        PropertyFragment propertyFragment = new PropertyFragment();

        Bundle args = new Bundle();
        args.putString(TYPE, type);
        propertyFragment.setArguments(args);

        return propertyFragment;
    }

    @Override
    protected void initLayout() {
        propertyAdapter = new PropertyAdapter();
        mRvMyProperty.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyProperty.setAdapter(propertyAdapter);

        propertyAdapter.setEmptyView(R.layout.empty_my_bag);

        // Inflating with mRvMyProperty as parent but not attaching gives the layout proper
        // parameters while letting its children be found and wired before it becomes the empty
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_my_bag, mRvMyProperty, false);
        propertyAdapter.setEmptyView(view);
        // With ads off the button is hidden; its click listener is still attached below.
        if (!AdConfig.OPEN_AD) {
            View tv_get_welfare = view.findViewById(R.id.tv_get_welfare);
            tv_get_welfare.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_get_welfare).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // With ads on and no clock-in today, the clock-in page opens. Otherwise the card
                // count decides: a count above 24 (for example 25) opens LuckyWheelActivity, while
                // 24 or fewer, or no card at all, opens CardCollectActivity.
                if (!SpClockIn.isClockInToday() && AdConfig.OPEN_AD) {
                    //跳转签到
                    toLinkPageNormal(ClockInActivity.class);
                } else {
                    // 幸运转盘跳集卡或者转盘
                    if (UserInfo.getCard() != null && UserInfo.getCard().getCount() > 24) {
                        toLinkPageNormal(LuckyWheelActivity.class);
                    } else {
                        toLinkPageNormal(CardCollectActivity.class);
                    }

                }
                // The host activity is finished after every branch, whichever page was opened.
                getActivity().finish();
            }
        });
    }

    private void queryPropertyData(String type) {
        SignInModel.getInstance().getAllProperty(getActivity(), type, new CommonCallBack<PropertyBean>() {
            @Override
            public void onCallBack(PropertyBean bean) {
                propertyAdapter.setNewData(bean.getList());

                // The listener is replaced on each response and closes over that response's bean,
                // so the position always indexes the list the adapter was just given.
                propertyAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Type 2 items show a detail dialog; any other type opens
                    // FragmentCompoundActivity with the item's pid, its fragment type and an empty
                    // string.
                    if (bean.getList().get(position).getType() == 2) {
                        DialogUtil.showPropertyInfoDialog(getContext(), bean.getList().get(position));
                    } else {
                        FragmentCompoundActivity.start(getContext(),
                                bean.getList().get(position).getPid(),
                                bean.getList().get(position).getFragmentType(), "");
                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_property;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        // Reading the type and querying in onResume refreshes the grid each time the fragment
        // comes back to the foreground, for example after returning from a page opened by an item
        // tap.
        type = getArguments().getString(TYPE);
        queryPropertyData(type);
        super.onResume();
    }
}
