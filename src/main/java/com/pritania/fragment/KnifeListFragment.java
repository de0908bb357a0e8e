/*
 * Shows a list of activities in a RecyclerView, with a scrolling marquee of users above it and a
 * rules dialog that opens from a button. The marquee data is fetched once when the layout is set
 * up. The activity list is fetched again on every `onResume`, as a token request when the user is
 * logged in and a plain one when not. Marquee flipping follows `onStart`/`onStop`, so it runs only
 * while the fragment is visible.
 */
package com.pritania.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gongwen.marqueen.MarqueeView;
import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.KnifeListAdapter;
import com.pritania.adapter.KnifeMarqueeAdapter;
import com.pritania.entity.KnifeListBean;
import com.pritania.entity.KnifePeopleBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;

import okhttp3.Call;

public class KnifeListFragment extends BaseFragment {

    @BindView(R.id.marquee_view)
    MarqueeView mMarqueeView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private KnifeListAdapter mKnifeListAdapter;
    private KnifeListBean mKnifeListBean;

    /**
     * Takes no arguments. The fragment carries no state of its own before its layout is set up.
     */
    public static KnifeListFragment newInstance() {
        KnifeListFragment fragment = new KnifeListFragment();
        return fragment;
    }

    @Override
    protected void initLayout() {
        // The adapter receives the fragment manager along with the activity, so rows can open
        // fragments or dialogs of their own. It starts empty until `queryActivitiesList` fills it.
        mKnifeListAdapter = new KnifeListAdapter(getActivity(), getFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mKnifeListAdapter);
        querySharePeople();
    }

    /**
     * Builds a fixed rules text of four numbered lines joined by newlines and hands it to the
     * shared rule dialog helper.
     */
    private void showRuleDialog(FragmentManager fragmentManager) {
        String content = "1.砍价免费拿活动不需要支付任何费用，邀请好友帮忙砍价成功即可免费拿走。\n"
                +
                "2.在规定时间内邀请好友砍价到0金币（元）即为成功，请务必填写兑换奖品领取消息，否则不予发放。\n"
                +
                "3.所有奖品7个工作日内发放完毕，如有疑问请联系客服。\n"
                +
                "4.用户通过作弊、反编译等不正常砍价行为获得奖品，平台将不予发放且封禁账号。";
        DialogUtil.showRuleDialog(fragmentManager, content);
    }

    /**
     * Reloading on each resume refreshes the list after the user comes back from another screen,
     * and switches between the token and non-token requests if the login state changed in the
     * meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryActivitiesList();
    }


    /**
     * A failed request is ignored, so the marquee simply stays empty. A result code of 1 is
     * treated as success. Any other code is dropped without a message.
     */
    private void querySharePeople() {
        MyHttpUtil.post("app/getSharePeoples", new HashMap<>())
                .execute(new ClassCallBack<Result<KnifePeopleBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result<KnifePeopleBean> result, int id) {
                        if (result.getResultCode() == 1) {
                            KnifeMarqueeAdapter adapter = new KnifeMarqueeAdapter(getActivity());
                            adapter.setData(result.getResultBody().getUsers());
                            // The response arrives asynchronously and can come after the views are
                            // unbound, so the marquee is set up only while its field is still
                            // bound.
                            if (mMarqueeView != null) {
                                mMarqueeView.setMarqueeFactory(adapter);
                                mMarqueeView.startFlipping();
                            }
                        }
                    }
                });
    }

    /**
     * The two branches differ only in whether the token variant of `post` is used. On a result
     * code of 1 the whole list is replaced. Otherwise the server's message, or the exception's
     * message, is shown as a toast.
     */
    private void queryActivitiesList() {

        if (SpUser.checkLogin()) {
            MyHttpUtil.postWithToken("app/getActivities", new HashMap<>())
                    .execute(new ClassCallBack<Result<KnifeListBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onResponse(Result<KnifeListBean> result, int id) {
                            if (result.getResultCode() == 1) {
                                mKnifeListBean = result.getResultBody();
                                mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                            } else {
                                ToastUtil.show(result.getResultMsg());
                            }
                        }
                    });
        } else {
            MyHttpUtil.post("app/getActivities", new HashMap<>())
                    .execute(new ClassCallBack<Result<KnifeListBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(e.getMessage());
                        }

                        @Override
                        public void onResponse(Result<KnifeListBean> result, int id) {
                            if (result.getResultCode() == 1) {
                                mKnifeListBean = result.getResultBody();
                                mKnifeListAdapter.setNewData(mKnifeListBean.getActivities());
                            } else {
                                ToastUtil.show(result.getResultMsg());
                            }
                        }
                    });
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_knife_list;
    }

    /**
     * Resumes flipping whenever the fragment becomes visible again. This matters because `onStop`
     * halts the marquee.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMarqueeView.stopFlipping();
    }

    /**
     * The rules dialog uses the activity's fragment manager, not the child one, so this needs the
     * fragment to be attached to an activity when the click is handled.
     */
    @OnClick(R.id.tv_rule)
    public void onViewClicked(View view) {
        // 防止重复点击
        if (FastClickUtil.isFastClick(view.getId())) return;
        showRuleDialog(getActivity().getSupportFragmentManager());
    }
}
