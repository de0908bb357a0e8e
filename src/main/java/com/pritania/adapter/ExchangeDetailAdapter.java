/*
 * Shows exchange-detail entries, each with an author photo, name, date, text and an optional
 * picture grid. The pictures come as one comma-separated string. Each row builds its own
 * PraisesPictureAdapter from that string and shows it in a three-column grid. A tap on a picture
 * opens PhotoViewActivity with the whole string and the tapped index.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.activity.PhotoViewActivity;
import com.pritania.entity.Praises;
import com.pritania.util.ImageUtils;

import java.util.Arrays;
import java.util.List;

public class ExchangeDetailAdapter extends BaseQuickAdapter<Praises, BaseViewHolder> implements LoadMoreModule {
    /**
     * Refers only to the adapter built for the most recently converted row; each row's grid keeps
     * its own adapter through setAdapter.
     */
    private PraisesPictureAdapter praisesPictureAdapter;

    public ExchangeDetailAdapter() {
        super(R.layout.item_exchange_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, Praises item) {
        ImageView imageView = helper.getView(R.id.civ_photo);
        TextView tvUserName = helper.getView(R.id.tv_exchange_user_name);
        TextView tvDate = helper.getView(R.id.tv_exchange_date);
        TextView tvContent = helper.getView(R.id.tv_exchange_detail_content);
        RecyclerView recyclerView = helper.getView(R.id.rv_exchange_detail_picture);

        ImageUtils.loadImgByUrl(imageView, item.getHeadUrl());
        tvUserName.setText(item.getName());
        tvContent.setText(item.getContent());

        tvDate.setText(item.getDay());

        // A null or empty picture string hides the grid for this row.
        if (item.getImgList() == null || TextUtils.isEmpty(item.getImgList())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // For example, "a.jpg,b.jpg" gives two entries in a fixed-size list, and split drops
            // trailing empty pieces.
            List<String> pictureList = Arrays.asList((item.getImgList().split(",")));
            praisesPictureAdapter = new PraisesPictureAdapter();
            praisesPictureAdapter.addData(pictureList);
            recyclerView.setLayoutManager(new GridLayoutManager(imageView.getContext(), 3));
            recyclerView.setAdapter(praisesPictureAdapter);
            praisesPictureAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (item.getImgList() == null || TextUtils.isEmpty(item.getImgList())) {
                    return;
                }
                Intent intent = new Intent(view.getContext(), PhotoViewActivity.class);
                // The raw string is passed rather than the split list, so the viewer can rebuild
                // the same order the grid shows, and position indexes into it.
                intent.putExtra("imgList", item.getImgList());
                intent.putExtra("position", position);
                view.getContext().startActivity(intent);
                ((Activity) view.getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            });
        }
    }
}
