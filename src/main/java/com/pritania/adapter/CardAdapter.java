/*
 * Shows a list of card goods and lets the user choose one as the single selected item. A click on
 * a row stores that row's bean in prod and calls notifyDataSetChanged. Every visible row then
 * rebinds and shows its select mark only when its id equals the stored one. getProd hands the
 * current choice to callers and returns null until the first click.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    private List<CardBean.Data> dataList;
    private Context context;

    public CardAdapter(Context context, List<CardBean.Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_card_goods, parent, false));
    }

    /**
     * The selected item, shared by all rows and compared by id, so a row still matches after a
     * rebind hands it a bean from the same list.
     */
    private CardBean.Data prod;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or short list leaves a row past the list's end as it was last bound.
        if (dataList != null && dataList.size() > 0 && position < dataList.size()) {
            CardBean.Data bean = dataList.get(position);
            ViewHolder cardHolder = (ViewHolder) holder;
            cardHolder.tv_title.setText(bean.getName());
            ImageUtils.loadImgByUrl(cardHolder.iv, bean.getGood_image());

            // The full refresh is needed because the previously selected row must also hide its
            // mark.
            cardHolder.layout.setOnClickListener(view -> {
                prod = bean;
                notifyDataSetChanged();
            });

            if (prod != null && prod.getId() == bean.getId()) {
                cardHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                cardHolder.ivSelect.setVisibility(View.GONE);
            }

        }
    }

    public CardBean.Data getProd() {
        return prod;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private ImageView iv, ivSelect;
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv_title = itemView.findViewById(R.id.tv_title);
            ivSelect = itemView.findViewById(R.id.iv_select);
            layout = itemView.findViewById(R.id.ll);
        }
    }
}
