/*
 * Drives a tabbed list of Picture rows from two server calls. initLayout first builds the row
 * adapter and the RecyclerView, then hooks the tab listener, and only then asks URL_GET_TYPES for
 * the tabs, adding one tab per Type with that type's id as its tag. A tab selection writes its id
 * into mTypeId and calls load. load posts that id with page 1 to URL_GET_TYPE_DETAIL and swaps the
 * adapter's whole list. onResume calls load again whenever mTypeId has moved off its -1 start
 * value.
 */
package com.pritania.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.entity.Picture;
import com.pritania.entity.Type;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.PictureListener;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Articles and courses by news column (news/get_types, news/get_type_detail). A tapped item opens
 * through PictureListener by its type; the read counts are loaded again on return.
 */
public class PictureFragment extends BaseFragment {
    private BaseQuickAdapter<Picture, BaseViewHolder> mAdapter;
    /**
     * -1 is the "no tab chosen yet" marker; onResume checks it so that no detail request goes out
     * before a real type id exists.
     */
    private int mTypeId = -1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_picture;
    }

    @Override
    protected void initLayout() {
        // Each bind sets a new PictureListener for the item now shown, so a recycled row opens its
        // current item rather than the one it held before.
        mAdapter = new BaseQuickAdapter<Picture, BaseViewHolder>(R.layout.item_picture) {
            @Override
            protected void convert(BaseViewHolder holder, Picture item) {
                holder.setText(R.id.tv_picture_title, item.getTitle())
                        .setText(R.id.tv_picture_desc, item.getDesc1())
                        .setText(R.id.tv_picture_read, "阅读 " + item.getReadCount());
                ImageUtils.loadImgByUrl(holder.getView(R.id.iv_picture_img), item.getImgurl());
                holder.itemView.setOnClickListener(new PictureListener(getActivity(), item));
            }
        };
        RecyclerView rv = rootView.findViewById(R.id.rv_picture);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        TabLayout tabs = rootView.findViewById(R.id.tab_layout_picture);
        // The listener is added before any tab exists. TabLayout selects the first tab added to an
        // empty layout and reports it to onTabSelected, so the first load starts from there.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the type id boxed when the tab was built from the types response; the
                // cast unboxes it back to an int.
                mTypeId = (int) tab.getTag();
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Errors are ignored here, so a failed types request leaves the tab bar empty and no list
        // ever loads.
        MyHttpUtil.post(HttpAPI.URL_GET_TYPES, new HashMap<>()).execute(new ClassCallBack<Result<List<Type>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<Type>> response, int id) {
                // Tabs are added only for result code 1, and only while rootView is still non-null
                // when the response arrives.
                if (response.getResultCode() == 1 && rootView != null) {
                    for (Type type : response.getResultBody()) {
                        tabs.addTab(tabs.newTab().setText(type.getTitle()).setTag(type.getId()));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume no tab has been chosen yet, so only later resumes refetch the
        // selected type.
        if (mTypeId != -1) {
            load();
        }
    }

    /**
     * Always asks for page 1. setNewData replaces the rows rather than appending, so each call
     * shows only that first page.
     */
    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(mTypeId));
        params.put("page", "1");
        MyHttpUtil.post(HttpAPI.URL_GET_TYPE_DETAIL, params).execute(new ClassCallBack<Result<List<Picture>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<Picture>> response, int id) {
                // Any other result code, like any transport error, leaves the rows already shown
                // unchanged.
                if (response.getResultCode() == 1) {
                    mAdapter.setNewData(response.getResultBody());
                }
            }
        });
    }
}
