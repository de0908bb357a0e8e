/*
 * Shows a coin reward count, read from the fragment arguments, beside a small banner ad, and
 * closes when the send view is tapped. onCreateView inflates the layout, binds the views, fills in
 * the text and attaches the click listener, and only then asks for the ad, which needs the bound
 * frame. onStart makes the window background transparent, centers the window and sets it to the
 * screen width.
 */
package com.pritania.core.zero_bidding.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.pritania.R
import com.pritania.advertisement.AdManage
import com.pritania.listener.OnFastClickListener

/**
 * 发货对话框
 */
class ZeroBiddingDeliverGoodDialog() : DialogFragment() {
	// Kept in the arguments, so the dialog the system recreates shows the same coins.
	constructor(dCoin: Int) : this() {
		arguments = Bundle().apply { putInt("dCoin", dCoin) }
	}

	/**
	 * Falls back to 0 when no arguments were set, as with the no-argument constructor, so the text
	 * then reads "+0".
	 */
	val dCoin: Int get() = arguments?.getInt("dCoin") ?: 0
	private var mFlAd: FrameLayout? = null
	private var tvCoin: TextView? = null
	private var tvSend: TextView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle)
	}

	@SuppressLint("SetTextI18n")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.dialog_zero_bidding_deliver_good, container, false)
		initView(view)
		initData()
		initListener()
		initResponseListener()
		// mFlAd is set only in initView, so this call must come after it; the !! throws if the
		// layout has no fl_ad view.
		AdManage.instance?.showBannerAd(requireActivity() as Activity, mFlAd!!, AdManage.BANNER_SMALL_HEIGHT, null)
		return view
	}

	@SuppressLint("SetTextI18n")
	private fun initData() {
		tvCoin?.text = "+$dCoin"
	}

	private fun initListener() {
		tvSend?.setOnClickListener(object : OnFastClickListener() {
			override fun onViewClick(view: View) {
				// Unlike dismiss, this does not throw when the tap arrives after the activity
				// state has been saved.
				dismissAllowingStateLoss()
			}

		})
	}

	private fun initView(view: View?) {
		tvCoin = view?.findViewById(R.id.tv_deliver_good_coin)
		tvSend = view?.findViewById(R.id.tv_deliver_good_send)
		mFlAd = view?.findViewById(R.id.fl_ad)
	}

	override fun onStart() {
		super.onStart()
		val dialog: Dialog = dialog!!
		val window = dialog.window
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val dm = DisplayMetrics()
		// If the fragment is not attached to an activity, dm is never filled and widthPixels stays
		// 0.
		activity?.windowManager?.defaultDisplay?.getMetrics(dm)
		val params = window?.attributes
		params?.gravity = Gravity.CENTER
		params?.width = dm.widthPixels
		window?.attributes = params
	}

	private fun initResponseListener() {
	}
}
