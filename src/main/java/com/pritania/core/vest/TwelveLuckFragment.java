/*
 * Runs a twelve-slot lucky wheel screen that allows a limited number of spins per user per day. On
 * layout, it shows the user's coin balance, loads the twelve gift images on a worker thread for
 * the wheel, and wires the spin button. A click picks a random slot and starts the wheel
 * animation. When the animation ends, getPrize spends one try, grants coins or active points for
 * that slot, and shows a prize dialog. The remaining-try counter is kept through SPUtils under a
 * key built from the user and the date.
 */
package com.pritania.core.vest;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.silas.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.DateUtil;
import com.sw.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class TwelveLuckFragment extends BaseFragment {
    @BindView(R.id.luck_view)
    TwelveLuckyPan luck_view;
    @BindView(R.id.btn_click)
    TextView btn_click;
    @BindView(R.id.tv_vest_coin)
    TextView tvVestCoin;

    /**
     * Picks the target slot; nextInt(12) yields 0 through 11, matching the twelve cases in
     * getPrize.
     */
    Random random = new Random();

    /**
     * 每日限制游戏次数
     */
    private String drawTimesLuckyVest() {
        // Joins a fixed prefix, the user's uid and today's date as yyyyMMdd, so each user starts a
        // new counter every calendar day; earlier days' keys are no longer read.
        return "DRAW_TIMES_LUCKY_VEST" + SpUser.getUserInfo().getUid() + DateUtil.format("yyyyMMdd", new Date());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_twelve_lucky;
    }

    @Override
    protected void initLayout() {

        // Gives the coin label to MyApplication before updateScore is asked to refresh the score.
        MyApplication.setFreeTakeScoreTv(tvVestCoin);
        MyApplication.updateScore();

        //初始化背景图片
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<Bitmap> bitmaps = new ArrayList<>();
                //开始加载图片
                try {
                    // Glide's submit().get() blocks until the image is ready, which is why all
                    // twelve loads run on this worker thread; the list is filled strictly in gift
                    // order 1 to 12.
                    Bitmap bitmap1 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift1).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight()));

                    Bitmap bitmap2 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift2).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight()));

                    Bitmap bitmap3 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift3).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight()));

                    Bitmap bitmap4 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift4).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap4, 0, 0, bitmap4.getWidth(), bitmap4.getHeight()));

                    Bitmap bitmap5 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift5).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap5, 0, 0, bitmap5.getWidth(), bitmap5.getHeight()));

                    Bitmap bitmap6 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift6).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap6, 0, 0, bitmap6.getWidth(), bitmap6.getHeight()));

                    Bitmap bitmap7 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift7).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap7, 0, 0, bitmap7.getWidth(), bitmap7.getHeight()));

                    Bitmap bitmap8 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift8).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap8, 0, 0, bitmap8.getWidth(), bitmap8.getHeight()));

                    Bitmap bitmap9 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift9).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap9, 0, 0, bitmap9.getWidth(), bitmap9.getHeight()));

                    Bitmap bitmap10 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift10).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap10, 0, 0, bitmap10.getWidth(), bitmap10.getHeight()));

                    Bitmap bitmap11 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift11).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap11, 0, 0, bitmap11.getWidth(), bitmap11.getHeight()));

                    Bitmap bitmap12 = Glide.with(getContext()).asBitmap().load(R.mipmap.ic_vest_lucky_gift12).submit().get();
                    bitmaps.add(Bitmap.createBitmap(bitmap12, 0, 0, bitmap12.getWidth(), bitmap12.getHeight()));

                    // Reached only when every load succeeds; if any load throws, control jumps to
                    // the catch and the wheel gets no images from this thread.
                    luck_view.setBitmaps(bitmaps);
                } catch (ExecutionException | InterruptedException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        btn_click.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // On a new day this starts at 3, the default in getTimesLucky; the try is not
                // spent on click but at animation end, in getPrize.
                if (getTimesLucky() > 0) {
                    luck_view.setLuckNum(random.nextInt(12));
                    luck_view.startAnim();
                } else {
                    ToastUtil.showAtCenter("今天已经抽多次了,明天再来哈!");
                }

            }
        });

        //抽奖游戏结束回调
        luck_view.setOnLuckPanAnimEndListener(new TwelveLuckyPan.OnLuckPanAnimEndListener() {
            @Override
            public void onAnimEnd(int selectPosition, String text) {
                // Only the position decides the reward; the text argument is ignored.
                getPrize(selectPosition);
            }
        });


    }

    /**
     * Spends one try first, then maps the slot to a reward: slots 1, 4, 7 and 11 give 5, 20, 10
     * and 8 active points, the rest give coins, e.g. slot 5 gives 888 coins; any other position
     * costs a try and gives nothing.
     */
    private void getPrize(int selectPosition) {
        reduceTimesLucky();
        switch (selectPosition) {
            case 0:
                showGetCoin(100);
                break;
            case 1:
                showGetActive(5);
                break;
            case 2:
                showGetCoin(200);
                break;
            case 3:
                showGetCoin(666);
                break;
            case 4:
                showGetActive(20);
                break;
            case 5:
                showGetCoin(888);
                break;
            case 6:
                showGetCoin(333);
                break;
            case 7:
                showGetActive(10);
                break;
            case 8:
                showGetCoin(255);
                break;
            case 9:
                showGetCoin(555);
                break;
            case 10:
                showGetCoin(150);
                break;
            case 11:
                showGetActive(8);
                break;
            default:
                break;
        }
    }


    /**
     * 领取元宝
     */
    public void showGetCoin(int val) {
        // Sends val as a string under ID_ADD_SCORE_4 and TYPE_SCORE_1; the prize dialog is opened
        // from the callback, with false marking a coin prize.
        ScoreModel.getInstance().addScore(requireActivity(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(val), ScoreModel.TYPE_SCORE_1,
                asset -> DialogUtil.showPrizeVestDialog(requireContext(), val, false));
    }

    /**
     * 领取活跃值
     */
    public void showGetActive(int val) {
        // Same flow as showGetCoin but through ActiveModel as a daily-mission entry; the dialog
        // flag true marks an active-point prize.
        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_DAILY_MISSION, val, true,
                activeBean -> DialogUtil.showPrizeVestDialog(requireContext(), val, true));
    }


    /**
     * 消费机会
     */
    public void reduceTimesLucky() {
        try {
            // Read then write: a new day goes 3, 2, 1, 0, after which the click check stops
            // further spins; if storage throws, the error is printed and no try is spent.
            SPUtils.put(drawTimesLuckyVest(), getTimesLucky() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTimesLucky() {
        // Returns 3 when today's key has no entry yet; the stored value is cast to int.
        return (int) SPUtils.get(drawTimesLuckyVest(), 3);
    }

}
