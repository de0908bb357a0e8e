/*
 * Shows a vertical list of videos parsed with Gson from the bundled video.json asset, with no
 * network request; the list is filled once, when the layout is built.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.VideoAdapter;
import com.pritania.entity.VideoWrapperBean;
import com.pritania.util.AssetUtils;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.fl_title_sub)
    FrameLayout mFlTitleSub;

    @Override
    protected void initLayout() {
        // Parsing happens synchronously on each layout build. The entries from getVideo become the
        // adapter's data after the layout manager and adapter are attached.
        String videoJson = AssetUtils.getJson("video.json");
        VideoWrapperBean videoWrapperBean = new Gson().fromJson(videoJson, VideoWrapperBean.class);
        VideoAdapter videoAdapter = new VideoAdapter();
        mRvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvVideo.setAdapter(videoAdapter);
        videoAdapter.setNewData(videoWrapperBean.getVideo());
    }

    /**
     * Needs no arguments bundle, since initLayout reads only the bundled asset.
     */
    public static VideoFragment newInstance() {

        return new VideoFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }
}
