/*
 * Shows one category of welfare items as a paged list filled from a view model, with a skeleton
 * placeholder, pull-to-refresh, load-more and an error panel with a reload button. Every request
 * goes through queryWelfareList, which reads the shared page counter. The refresh and load-more
 * listeners set page and isLoadMore before calling it, and the list observer uses isLoadMore to
 * either replace or append. When ads are on and this is the first tab, a header is added on top of
 * the list. It is either a snap-up banner whose countdown is driven by mHandler, or a fixed
 * zero-bidding entry. Event-bus subscriptions redraw the items when status or coin events arrive.
 */
package com.pritania.core.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.cache.guide.SpGuide;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.raffle_pool.activity.RafflePoolActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.CoinChangeEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GuideEvent;
import com.pritania.event.HideFirstWelfareSkeletonEvent;
import com.pritania.event.WelfareStatusEvent;
import com.pritania.http.HttpAPI;
import com.pritania.listener.WelfareChildListener;
import com.pritania.listener.WelfareListener;
import com.pritania.model.bean.SnapUpBean;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.util.HttpUtil;
import com.pritania.util.StringUtil;
import com.pritania.util.decoration.WelfareDecoration;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.BaseHttpConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareFragment extends BaseFragment {
	/**
	 * Argument keys, written by newInstance and read back in onCreate.
	 */
	private static final String ARG_TYPE_ID = "TypeId";
	private static final String ARG_POSITION = "position";
	private int mTypeId;
	/**
	 * Tab index. Only position 0 gets the banner header, the guide event and the one-time skeleton
	 * event.
	 */
	private int position;
	@BindView(R.id.rv_welfare)
	RecyclerView mRvWelfare;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.ll_404)
	LinearLayout mLl404;
	@BindView(R.id.v_skeleton)
	View mViewSkeleton;
	private SkeletonScreen mSkeleton;
	private WelfareViewModel mWelfareViewModel;
	private WelfareAdapter mWelfareAdapter;
	private LoadingDialog mLoadingDialog;
	/**
	 * One-based page number sent with each request. It is reset to 1 on refresh and incremented on
	 * load more.
	 */
	private int page = 1;
	/**
	 * Tells the list observer whether the next result is appended (true) or replaces the current
	 * list (false).
	 */
	private boolean isLoadMore = false;
	/**
	 * Inflated at most once and then reused, so later banner responses do not add a second header.
	 */
	private View headView;
	private ImageView ivMiaoSha;
	private TextView tvCountDownHour;
	private TextView tvCountDownMinute;
	private TextView tvCountDownSecond;
	private TextView tvTitle;
	private TextView mTvMarquee;
	/**
	 * Ensures HideFirstWelfareSkeletonEvent is posted only for the first result received by tab 0.
	 */
	private boolean isPostHideFirstWelfareSkeletonEvent = false;
	
	/**
	 * The values travel in the arguments Bundle, so a recreated fragment gets the same type id and
	 * position back.
	 */
	public static WelfareFragment newInstance(int id, int position) {
		WelfareFragment fragment = new WelfareFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_TYPE_ID, id);
		bundle.putInt(ARG_POSITION, position);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.fragment_product;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the fragment was built through newInstance; without arguments, getArguments
		// returns null here.
		mTypeId = getArguments().getInt(ARG_TYPE_ID);
		position = getArguments().getInt(ARG_POSITION);
	}
	
	@Override
	protected void initLayout() {
		// Paired with the unregister call in onDestroy.
		EventBusHelper.register(this);
		showSkeletonScreen();
		
		mLoadingDialog = new LoadingDialog(getContext());
		
		mWelfareViewModel = new ViewModelProvider(this).get(WelfareViewModel.class);
		// No query is made here. The first load comes from onResume, which finds the adapter
		// empty.
		initResponseListener();
		
		// Ads on gives a two-column grid with item_welfare. Ads off swaps in a single column with
		// the vest item layout.
		mRvWelfare.setLayoutManager(new GridLayoutManager(getContext(), 2));
		int resId = R.layout.item_welfare;
		if (!AdConfig.OPEN_AD) {
			resId = R.layout.item_welfare_vest;
			mRvWelfare.setLayoutManager(new LinearLayoutManager(getContext()));
		}
		mWelfareAdapter = new WelfareAdapter(resId);
		mRvWelfare.setAdapter(mWelfareAdapter);
		// The watch-video child id is registered in both modes, but only the ads-on branch
		// attaches a child click listener.
		mWelfareAdapter.addChildClickViewIds(R.id.tv_watch_video);
		if (AdConfig.OPEN_AD) {
			mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity()));
			mWelfareAdapter.setOnItemChildClickListener(new WelfareChildListener(getContext()));
		} else {
			mWelfareAdapter.setOnItemClickListener(new WelfareListener(getActivity()));
		}
		mRvWelfare.addItemDecoration(new WelfareDecoration());
		
		if (AdConfig.OPEN_AD && position == 0) {
			getSnapUp();
		}
		
		mRefreshLayout.setOnRefreshListener(refreshLayout -> {
			// A refresh starts again from page 1 in replace mode. Without resetting isLoadMore,
			// the fresh first page would be appended to the old list.
			page = 1;
			isLoadMore = false;
			queryWelfareList();
			if (AdConfig.OPEN_AD && position == 0) {
				getSnapUp();
			}
		});
		
		mWelfareAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
			// The page is advanced before the query, so the request asks for the next page.
			page++;
			isLoadMore = true;
			queryWelfareList();
		});
	}
	
	private void showSkeletonScreen() {
		// Hides any skeleton still showing before binding a new one.
		hideSkeletonScreen();
		mSkeleton = Skeleton.bind(mViewSkeleton)
				.load(R.layout.skeleton_welfare)
				.shimmer(false)
				.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Queries only while the adapter holds no items. Returning to a filled tab does not reload
		// it, but an empty or failed tab is retried.
		if (mWelfareAdapter != null && (mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
			queryWelfareList();
		}
	}
	
	private void initResponseListener() {
		// A null list is treated as a failed load; a non-null list, even an empty one, is a
		// success.
		mWelfareViewModel.getWelfareList().observe(this, list -> {
			hideSkeletonScreen();
			if(!isPostHideFirstWelfareSkeletonEvent && position == 0) {
				EventBusHelper.post(new HideFirstWelfareSkeletonEvent());
				isPostHideFirstWelfareSkeletonEvent = true;
			}
			if (mLoadingDialog != null) {
				mLoadingDialog.cancel();
			}
			if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
				mRefreshLayout.finishRefresh();
			}
			if (list != null) {
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						if (mLl404 != null) {
							mLl404.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Replace mode is also where the first-launch guide event is raised from the first
				// item's amount.
				if (!isLoadMore) {
					if (AdConfig.OPEN_AD && position == 0) {
						if (!SpGuide.isGuide() && list.size() > 0) {
							//首次进入APP
							EventBusHelper.post(new GuideEvent(list.get(0).getAmount()));
						}
					}
					mWelfareAdapter.setList(list);
				} else {
					mWelfareAdapter.addData(list);
				}
				// A full page (the pageSize sent) means more may follow. A shorter page ends
				// paging.
				if (list.size() == Config.PAGE_SIZE) {
					mWelfareAdapter.getLoadMoreModule().loadMoreComplete();
				} else {
					mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
				}
			} else {
				// On failure, paging stops. The 404 panel appears only when nothing is displayed,
				// so items already loaded stay visible.
				mWelfareAdapter.getLoadMoreModule().loadMoreEnd();
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						if (mLl404 != null && (mWelfareAdapter == null || mWelfareAdapter.getData() == null || mWelfareAdapter.getData().size() == 0)) {
							mLl404.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void hideSkeletonScreen() {
		if (mSkeleton != null) {
			mSkeleton.hide();
		}
	}
	
	@OnClick(R.id.tv_reload)
	public void onclick(View view) {
		// Repeated taps within FastClickUtil's window are dropped.
		if (FastClickUtil.isFastClick(view.getId())) {
			return;
		}
		switch (view.getId()) {
			case R.id.tv_reload:
				// The dialog is cancelled by the list observer once any result arrives.
				if (mLoadingDialog != null) {
					mLoadingDialog.show();
				}
				queryWelfareList();
				break;
		}
	}
	
	private void queryWelfareList() {
		// The id is sent as an int, while page and pageSize are sent as strings.
		HashMap<String, Object> map = new HashMap<>();
		map.put("id", mTypeId);
		map.put("page", String.valueOf(page));
		map.put("pageSize", String.valueOf(Config.PAGE_SIZE));
		// Ads-off requests send STYLE_ID plus 100 as the style.
		if (AdConfig.OPEN_AD) {
			map.put("style", Config.STYLE_ID);
		} else {
			map.put("style", Config.STYLE_ID + 100);
		}
		mWelfareViewModel.queryWelfareList(map);
	}
	
	private void getSnapUp() {
		// When IS_SKIN is false, the banner comes from the network. Otherwise a static
		// zero-bidding header is used with no request.
		if (!Constant.IS_SKIN) {
			HttpUtil.asyncPost(
					BaseHttpConfig.MINI_APP_URL + HttpAPI.GET_SNAP_UP_NEW_BANNER,
					StringUtil.append(
							"uid=",
							DeviceUtils.getDeviceId(getContext()),
							"&appId=",
							ConfigManager.getInstance().getPLATFORM_ID()),
					response -> {
						// An empty response leaves the header and any running countdown untouched.
						if (TextUtils.isEmpty(response)) {
							return;
						}
						final SnapUpBean snapUpBean = new Gson().fromJson(response, SnapUpBean.class);
						if (snapUpBean != null) {
							try {
								// Only code 1 with data present builds or updates the banner;
								// other responses change nothing.
								if (snapUpBean.getCode() == 1 && snapUpBean.getData() != null) {
									if (headView == null) {
										headView = View.inflate(getContext(), R.layout.layout_miaosha, null);
										ivMiaoSha = headView.findViewById(R.id.iv_miaosha_bg);
										tvCountDownHour = headView.findViewById(R.id.tv_count_down_hour);
										tvTitle = headView.findViewById(R.id.tv_title);
										tvCountDownMinute = headView.findViewById(R.id.tv_count_down_minute);
										tvCountDownSecond = headView.findViewById(R.id.tv_count_down_second);
										mWelfareAdapter.addHeaderView(headView);
										mTvMarquee = headView.findViewById(R.id.tv_marquee);
										if (!Constant.IS_SKIN) {
											ivMiaoSha.setBackgroundResource(R.mipmap.bg_miaosha);
											tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
										}
										initMarquee();
									}
									// The click listener is replaced on each response, so a tap
									// opens the pool for the latest id. The result comes back to
									// the activity with request code 2.
									headView.setOnClickListener(v -> {
										Intent miaoshaIntent = new Intent(getActivity(), RafflePoolActivity.class);
										miaoshaIntent.putExtra("id", snapUpBean.getData().getId());
										getActivity().startActivityForResult(miaoshaIntent, 2);
									});
									// Clearing the handler before sending ensures that only one
									// countdown chain runs, even when getSnapUp is called again
									// during a countdown.
									Message message = mHandler.obtainMessage();
									message.arg1 = snapUpBean.getData().getCountdown();
									mHandler.removeCallbacksAndMessages(null);
									mHandler.sendMessageDelayed(message, 1000);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} else {
			//零元竞
			if (headView == null) {
				headView = View.inflate(getContext(), R.layout.layout_zero_bidding, null);
				mWelfareAdapter.addHeaderView(headView);
			}
			headView.setOnClickListener(v -> {
				startActivity(new Intent(getActivity(), ZeroBiddingActivity.class));
			});
		}
	}
	
	/**
	 * Counts down one step per second, carrying the remaining seconds in arg1 from one message to
	 * the next.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (tvCountDownHour == null || tvCountDownMinute == null || tvCountDownSecond == null) {
				return;
			}
			// For example, arg1 = 3725 shows 01 hours, 3725 % 3600 / 60 = 2 minutes, and 125 % 60
			// = 5 seconds, giving 01:02:05.
			tvCountDownHour.setText(String.format("%02d", msg.arg1 / 3600));
			tvCountDownMinute.setText(String.format("%02d", msg.arg1 % 3600 / 60));
			tvCountDownSecond.setText(String.format("%02d", msg.arg1 % 3600 % 60));
			Message message = obtainMessage();
			// Decrements the count and queues the next tick, until the count has passed zero.
			message.arg1 = --msg.arg1;
			if (msg.arg1 >= 0) {
				sendMessageDelayed(message, 1000);
			}
			// Once the countdown has passed zero, the banner is requested again. A successful
			// response starts a new chain; otherwise the countdown stays at zero.
			if (msg.arg1 < 0) {
				getSnapUp();
			}
		}
	};
	
	@Override
	public void onDestroy() {
		// Pairs with the register call in initLayout. The countdown stops with the fragment.
		EventBusHelper.unregister(this);
		// Dropping pending ticks keeps a countdown from reaching getSnapUp after the fragment is
		// gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWelfareStatusEvent(WelfareStatusEvent event) {
		// Rebinds every row in full, with no payload.
		mWelfareAdapter.notifyDataSetChanged();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCoinChangeEvent(CoinChangeEvent event) {
		if (mWelfareAdapter != null && mWelfareAdapter.getData() != null && mWelfareAdapter.getData().size() > 0) {
			// Passes the watch-video id as a payload, so an adapter that honours payloads can
			// refresh just that part of each row. It does nothing when the list is empty.
			mWelfareAdapter.notifyItemRangeChanged(0, mWelfareAdapter.getData().size(), R.id.tv_watch_video);
		}
	}
	
	/**
	 * Builds one long marquee line from a fixed name list. Each entry pairs a name with a masked,
	 * freshly generated uid. The loop bounds of 7 and 17 equal the lengths of the two arrays, so
	 * adding or removing a name means changing the bound too.
	 */
	private void initMarquee() {
		StringBuilder stringBuilder = new StringBuilder();
		if(Constant.IS_SKIN) {
			String productNames[] = {"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};
			for (int i = 0; i < 7; i++) {
				stringBuilder.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), productNames[i]));
			}
		}else {
			String productNames[] = {"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13",
					"荣耀水晶", "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14",
					"MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08紫红色护发",
					"戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max",};
			for (int i = 0; i < 17; i++) {
				stringBuilder.append(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), productNames[i]));
			}
		}
		mTvMarquee.setVisibility(View.VISIBLE);
		mTvMarquee.setText(stringBuilder.toString());
		mTvMarquee.setSelected(true);
	}
}
