/*
 * Shows the user's compounded items in a three-column grid backed by CompoundedFragmentAdapter.
 * Every onResume fetches the list through SignInModel; a successful callback replaces the adapter
 * data and installs a click listener that opens RankingActivity with the tapped item's id and pid.
 * The callback uses the adapter built in initLayout, so that setup has to run before the first
 * resume.
 */
package com.pritania.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.RankingActivity;
import com.pritania.adapter.CompoundedFragmentAdapter;
import com.pritania.entity.MyCompoundedBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CompoundedListCallBack;

public class CompoundedFragment extends BaseFragment {


    @BindView(R.id.rv_my_compound)
    RecyclerView mRvMyBag;

    private CompoundedFragmentAdapter mCompoundedFragmentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_compounded;
    }

    @Override
    protected void initLayout() {
        mCompoundedFragmentAdapter = new CompoundedFragmentAdapter(R.layout.item_compound_fragment, getContext());
        mRvMyBag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRvMyBag.setAdapter(mCompoundedFragmentAdapter);

        // Inflated against the RecyclerView without attaching, so the adapter decides when to show
        // it; the welfare link in this shared layout is hidden.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_exchange_record, mRvMyBag, false);
        mCompoundedFragmentAdapter.setEmptyView(view);
        TextView tvNoData = view.findViewById(R.id.tv_no_data);
        TextView tvGetWelfare = view.findViewById(R.id.tv_get_welfare);
        tvNoData.setText("还没有合成的点券哦~ 快去合成吧");
        tvGetWelfare.setVisibility(View.GONE);
    }

    private void queryCompoundedData() {
        // onError is empty, so a failed request leaves whatever data the adapter already shows.
        SignInModel.getInstance().getCompoundedList(getActivity(), new CompoundedListCallBack() {
            @Override
            public void onError() {
            }

            @Override
            public void OnCompoundedInfo(MyCompoundedBean bean) {
                mCompoundedFragmentAdapter.setNewData(bean.getList());
                // Reinstalled on each load so it captures the latest bean; position indexes
                // bean.getList(), the same list just handed to the adapter.
                mCompoundedFragmentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    RankingActivity.start(getContext(), bean.getList().get(position).getId(), bean.getList().get(position).getPid());
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, refreshing the list whenever the user returns to this screen.
        queryCompoundedData();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
