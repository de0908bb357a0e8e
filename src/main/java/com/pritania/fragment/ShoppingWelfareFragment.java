/*
 * Shows a two-column grid of items parsed with Gson from the bundled food.json asset, with no
 * network request. Every item tap opens the same fixed dialog, whose confirm and cancel callbacks
 * do nothing further.
 */
package com.pritania.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ShoppingWelfareAdapter;
import com.pritania.dialog.CustomerDialog;
import com.pritania.entity.ShoppingWelfareBean;
import com.pritania.util.AssetUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.decoration.WelfareDecoration;

public class ShoppingWelfareFragment extends BaseFragment {

    @BindView(R.id.rv_welfare)
    RecyclerView mRvWelfare;

    @Override
    protected void initLayout() {
        // The asset is read and parsed on the calling thread each time the layout is built, and
        // getFood supplies the adapter's items.
        String welfare = AssetUtils.getJson("food.json");
        ShoppingWelfareBean welfareBean = new Gson().fromJson(welfare, ShoppingWelfareBean.class);
        ShoppingWelfareAdapter welfareAdapter = new ShoppingWelfareAdapter();
        mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvWelfare.addItemDecoration(new WelfareDecoration());
        mRvWelfare.setAdapter(welfareAdapter);
        welfareAdapter.setNewData(welfareBean.getFood());
        // The adapter and position are ignored, so every item shows identical text. Both dialog
        // callbacks are empty, so either button has no effect beyond the dialog itself.
        welfareAdapter.setOnItemClickListener((adapter, view, position) -> {

            DialogUtil.showFreeDialog(getContext(), "金币不足，赶紧赚金币吧", "知道了", new CustomerDialog.OnDialogListener() {
                @Override
                public void clickConfirm() {
                }

                @Override
                public void clickCancel() {

                }
            });

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shopping_welfare;
    }
}
