/*
 * Drives a card-draw screen: initLayout binds the views, shows the remaining draw count and wires
 * NormalCallListener to the two buttons. Claiming a free draw goes through a dialog that adds one
 * to SpCall and to a per-day counter in SPUtils. Drawing checks SpCall before starting
 * CallPanelView. When the panel reports onReward, one draw is spent, a random score is added
 * through ScoreManager and then sent through ScoreModel, and its result is shown in a dialog.
 */
package com.pritania.call

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.silas.toast.ToastUtil
import com.pritania.BaseFragment
import com.pritania.R
import com.pritania.common.ScoreManager
import com.pritania.model.ScoreModel
import com.pritania.util.DialogUtil
import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

class NormalCallFragment : BaseFragment() {
    var ivGetCallTime: ImageView? = null
    var ivDrawCard: ImageView? = null
    var viewCallPanel: CallPanelView? = null
    var tvLeftTime: TextView? = null

    override fun initLayout() {
        ivGetCallTime = rootView.findViewById(R.id.iv_get_call_time)
        ivDrawCard = rootView.findViewById(R.id.iv_draw_card)
        viewCallPanel = rootView.findViewById(R.id.view_call_panel)
        tvLeftTime = rootView.findViewById(R.id.tv_left_time)
        updateView()
        initListener()
    }

    fun updateView() {
        tvLeftTime?.text = "剩余次数：${SpCall.getTimes()}"
    }

    /**
     * 获取次数
     */
    fun getCallTimes() {
        // The key carries today's yyyyMMdd date, so the count starts again at 0 each day. Counts 0
        // to 4 are let through: after the fifth claim the stored value is 5, and the next tap only
        // shows the limit toast.
        var freeTimes = SPUtils.get(
            activity as Context,
            "free_call_times" + DateUtil.format("yyyyMMdd", Date()),
            0L
        ) as Long
        if (freeTimes > 4) {
            Toast.makeText(activity, "今日获取次数已达上限，明天再来哦~", Toast.LENGTH_LONG).show()
        } else {
            DialogUtil.showFreeDialog(
                activity as Context, "抽卡次数+1", "立即领取"
            ) {
                SpCall.addTimes()
                SPUtils.put(
                    activity as Context,
                    "free_call_times" + DateUtil.format("yyyyMMdd", Date()),
                    ++freeTimes
                )
                updateView()
            }
        }
    }

    /**
     * 开始抽卡
     */
    fun call() {
        if (SpCall.getTimes() < 1) {
            ToastUtil.show("抽奖次数不足哦")
            return
        }
        viewCallPanel?.startCall()
    }

    private fun initListener() {
        val listener = NormalCallListener(this)
        ivGetCallTime?.setOnClickListener(listener)
        ivDrawCard?.setOnClickListener(listener)
        viewCallPanel?.setCallback(object : CallPanelView.CallListener {
            override fun onReward() {
                // A draw is charged only when the panel reports a reward, not when call() starts
                // it.
                SpCall.reduceTimes()
                updateView()
                val rewardScore = ScoreManager.getInstance().addRandomScore(activity as Activity)
                ScoreModel().addScore(
                    context,
                    ScoreModel.ID_ADD_SCORE_4,
                    rewardScore.toString(),
                    ScoreModel.TYPE_SCORE_1
                ) { scoreBean ->
                    DialogUtil.showFreeDialog(
                        activity as Context, "恭喜您 获得金币${scoreBean.rewardScore}", "知道了"
                    ) {}
                }
            }
        })
    }

    override fun getLayout() = R.layout.fragment_normal_call

    companion object {
        @JvmStatic
        fun newInstance(): NormalCallFragment {
            return NormalCallFragment()
        }
    }
}
