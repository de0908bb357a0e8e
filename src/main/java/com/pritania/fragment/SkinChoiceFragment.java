/*
 * Loads one page of welfare skin products for a type id, shows them in a three-column grid and
 * exposes the adapter's selected product through getProd. newInstance puts the id and a position
 * into the arguments, and onCreate reads them back before initLayout runs the query. The request
 * is a token-authenticated GET for page 1 with page size 10 and a style value that depends on
 * whether ads are enabled. The adapter is created only when a successful response with a body
 * arrives, so getProd relies on that response having been handled.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.ChoiceSkinPictureAdapter;
import com.pritania.config.Config;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.Product;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SkinChoiceFragment extends BaseFragment {

    private static final String ARG_TYPE_ID = "TypeId";
    private static final String ARG_POSITION = "position";
    @BindView(R.id.rv_choice_skin)
    RecyclerView mRvSkin;

    private String mTypeId;
    private int position; // 位置

    private ChoiceSkinPictureAdapter choiceSkinPictureAdapter;
    private LoadingDialog mLoadingDialog;


    @Override
    protected int getLayout() {
        return R.layout.fragment_skin;
    }

    public static SkinChoiceFragment newInstance(String produceId, int position) {

        SkinChoiceFragment fragment = new SkinChoiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, produceId);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments in onCreate makes mTypeId available before initLayout builds the
        // request.
        mTypeId = getArguments().getString(ARG_TYPE_ID);
        position = getArguments().getInt(ARG_POSITION);
    }


    @Override
    protected void initLayout() {
        mLoadingDialog = new LoadingDialog(getContext());

        // The query is sent once per layout build, with the id read in onCreate.
        queryWelfareList();
    }

    /**
     * 福利皮肤列表
     */
    private void queryWelfareList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mTypeId);
        map.put("page", String.valueOf(1));
        map.put("pageSize", "10");
        // With ads on, style is Config.STYLE_ID; with ads off it is offset by 100, so a STYLE_ID
        // of 3 would send "103".
        if (AdConfig.OPEN_AD) {
            map.put("style", String.valueOf(Config.STYLE_ID));
        } else {
            map.put("style", String.valueOf(Config.STYLE_ID + 100));
        }
        // The catch covers only exceptions thrown while building or sending the call; failures
        // reported later arrive in onError.
        try {
            MyHttpUtil.getWithToken("app/getSkinNewIntegralActivitiesByStyle", map).execute(new ClassCallBack<Result<WelfareProductBean>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    ToastUtil.show(e.getMessage());
                }

                @Override
                public void onResponse(Result<WelfareProductBean> welfareProductBeanResult, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.cancel();
                    }
                    // A null result, a code other than 1 or a null body all leave the grid without
                    // an adapter and show no message, unlike onError, which shows the exception
                    // message.
                    if (welfareProductBeanResult != null) {
                        if (welfareProductBeanResult.getResultCode() == 1) {
                            if (welfareProductBeanResult.getResultBody() != null) {

                                // A full page of 10 loses its tenth item (index 9), leaving 9,
                                // which is three full rows of the three-column grid. Lists shorter
                                // than 10 are shown whole.
                                if (welfareProductBeanResult.getResultBody().getList().size() >= 10){
                                    welfareProductBeanResult.getResultBody().getList().remove(9);
                                }

                                // The null check skips building the adapter once the bound view
                                // field has been cleared, as unbind does.
                                if (mRvSkin != null ) {
                                    choiceSkinPictureAdapter = new ChoiceSkinPictureAdapter(getContext(), welfareProductBeanResult.getResultBody().getList());
                                    mRvSkin.setLayoutManager(new GridLayoutManager(getContext(), 3));
                                    mRvSkin.setAdapter(choiceSkinPictureAdapter);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns the adapter's current product. choiceSkinPictureAdapter is assigned only on the
     * success path, so callers must wait until the list has loaded.
     */
    public Product getProd() {
        return choiceSkinPictureAdapter.getProd();
    }
}
