/*
 * Binds video rows into a JzvdStd player, passing it the video URL and an empty title. The caption
 * and a thumbnail loaded from a URL are set on separate views.
 */
package com.pritania.adapter;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.VideoBean;
import com.pritania.util.ImageUtils;

public class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.fragment_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean item) {
        JzvdStd myVideo = helper.getView(R.id.myVideo);
        // The player's own title stays empty, and the caption goes into tvVideoTitle instead.
        myVideo.setUp(item.getToUrl(), "");
        helper.setText(R.id.tvVideoTitle, item.getTitle());
        ImageUtils.loadImgByUrl(myVideo.thumbImageView, item.getImgurl());
        // Start-button clicks are passed to the player's own onClick handler.
        myVideo.startButton.setOnClickListener(v -> myVideo.onClick(v));
    }
}
