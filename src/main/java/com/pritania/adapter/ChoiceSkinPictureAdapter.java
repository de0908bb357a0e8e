/*
 * Shows the given products as image-and-name cells and remembers the one last tapped, which
 * getProd returns.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * Grid of skins to choose from; a tap selects one, marked by the iv_select image.
 */
public class ChoiceSkinPictureAdapter extends RecyclerView.Adapter<ChoiceSkinPictureAdapter.ViewHolder> {
    private final Context context;
    private final List<Product> dataList;
    /**
     * The selected product, null until the first tap. Rows are matched to it with equals, so two
     * equal products are both marked.
     */
    private Product prod;

    public ChoiceSkinPictureAdapter(Context context, List<Product> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_skin_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product bean = dataList.get(position);
        ImageUtils.loadImgByUrl(holder.ivSkin, bean.getImg());
        holder.tvName.setText(bean.getName());
        holder.ivSelect.setVisibility(bean.equals(prod) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            prod = bean;
            // Redraws every row so the previous selection's mark is hidden and the new one shown.
            notifyDataSetChanged();
        });
    }

    public Product getProd() {
        return prod;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivSkin;
        final ImageView ivSelect;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivSkin = itemView.findViewById(R.id.iv_skin);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvName = itemView.findViewById(R.id.tv_skin_name);
        }
    }
}
