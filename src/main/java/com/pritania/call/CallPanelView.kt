/*
 * Lays out six icons on a circle around a central panel image using ConstraintLayout circular
 * positioning, and plays a call animation in which the icons orbit twice, then collapse to the
 * centre. After the first layout pass, the orbit radius is set to half the panel width and each
 * icon's layout angle is stored in its view tag as a base angle. startCall restores the icons to
 * those base angles and runs a spin that adds the animated offset to each base angle. When the
 * spin ends, a second animator shrinks the radius to zero, then clears isCalling, fires onReward
 * and restores the icons a second later. The tags and mRadius are shared by every positioning
 * method, so the layout pass must finish before a call starts.
 */
package com.pritania.call

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritania.R

/**
 * The nested listener classes hold a reference to this view and write its private fields directly,
 * so the call state lives only here.
 */
class CallPanelView(context: Context, attributeSet: AttributeSet) :
    BaseCustomView(context, attributeSet) {

    /**
     * Notified only once the collapse animation ends; when it is null the animation still runs but
     * nobody is told.
     */
    private var mCallListener: CallListener? = null
    /**
     * True from the start of the spin until the collapse ends; startCall checks it, but startSpin
     * and shrinkRadius do not.
     */
    private var isCalling = false

    interface CallListener {
        fun onReward()
    }

    /**
     * Orbit radius in pixels, zero until the first global layout; for example, a 600 px wide panel
     * gives 300.
     */
    private var mRadius = 0

    private var isNormalCall = true
    /**
     * Read from the first attribute of the CallPanelView styleable, default 0; only 0 counts as a
     * normal call.
     */
    private var mCallType = 0

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CallPanelView, 0, 0)
        mCallType = array.getInt(0, 0)
        // The typed array must be recycled after reading; the value is copied into mCallType
        // first.
        array.recycle()
        initView()
    }

    private fun initView() {
        // Any type other than 0 marks the panel and all six icons as selected; for example, type 2
        // selects them just as type 1 does.
        isNormalCall = mCallType == 0
        findViewById<ImageView>(R.id.iv_panel).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_1).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_2).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_3).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_4).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_5).isSelected = !isNormalCall
        findViewById<ImageView>(R.id.iv_icon_6).isSelected = !isNormalCall
        // Each call registers a fresh one-shot listener, so setCallType also causes the radius and
        // base angles to be captured again on the next layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
    }

    /**
     * Re-applies the selection state for the new type and schedules a new radius and angle
     * capture.
     */
    fun setCallType(callType: Int) {
        mCallType = callType
        initView()
    }

    // Once laid out, uses half the panel width as the icon orbit radius.
    class GlobalLayoutListener(private val callPanelView: CallPanelView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes this run once per registration; otherwise the layout
            // passes caused by the animation's layoutParams changes would store rotated angles as
            // new base angles.
            callPanelView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The width is 0 before layout, which is why this capture waits for the global layout
            // callback.
            callPanelView.mRadius = callPanelView.findViewById<ImageView>(R.id.iv_panel).width / 2
            callPanelView.saveIconAngles()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_call_panel
    }

    fun setCallback(callListener: CallListener) {
        mCallListener = callListener
    }

    fun isCalling(): Boolean {
        return isCalling
    }

    fun startCall() {
        // A second call during a running animation is ignored, so the animators never overlap.
        if (isCalling()) return
        // Undoes any collapsed radius left from a previous run whose delayed restore has not fired
        // yet.
        restoreIconPositions()
        startSpin()
    }

    // Puts every icon back on its saved base angle at the full radius.
    fun restoreIconPositions() {
        // layoutParams is reassigned rather than only mutated, so the view requests a new layout
        // with the changed circle values.
        findViewById<ImageView>(R.id.iv_icon_1).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_1).layoutParams as ConstraintLayout.LayoutParams).apply {
                // The tag cast throws if saveIconAngles has not run yet, so this needs the first
                // layout pass to have happened.
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_1).tag as Float)
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_2).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_2).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_2).tag as Float)
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_3).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_3).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_3).tag as Float)
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_4).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_4).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_4).tag as Float)
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_5).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_5).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_5).tag as Float)
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_6).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_6).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_6).tag as Float)
                circleRadius = mRadius
            }
    }

    // Stores each icon's layout angle in its tag as the base angle for rotation.
    fun saveIconAngles() {
        // Also applies the measured radius, replacing whatever circle radius the layout file
        // declared.
        findViewById<ImageView>(R.id.iv_icon_1).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_1).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        // Takes the angle declared in the layout as this icon's base; rotateIcons and
        // restoreIconPositions read it back from here.
        findViewById<ImageView>(R.id.iv_icon_1).tag =
            (findViewById<ImageView>(R.id.iv_icon_1).layoutParams as ConstraintLayout.LayoutParams).circleAngle
        findViewById<ImageView>(R.id.iv_icon_2).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_2).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_2).tag =
            (findViewById<ImageView>(R.id.iv_icon_2).layoutParams as ConstraintLayout.LayoutParams).circleAngle
        findViewById<ImageView>(R.id.iv_icon_3).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_3).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_3).tag =
            (findViewById<ImageView>(R.id.iv_icon_3).layoutParams as ConstraintLayout.LayoutParams).circleAngle
        findViewById<ImageView>(R.id.iv_icon_4).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_4).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_4).tag =
            (findViewById<ImageView>(R.id.iv_icon_4).layoutParams as ConstraintLayout.LayoutParams).circleAngle
        findViewById<ImageView>(R.id.iv_icon_5).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_5).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_5).tag =
            (findViewById<ImageView>(R.id.iv_icon_5).layoutParams as ConstraintLayout.LayoutParams).circleAngle
        findViewById<ImageView>(R.id.iv_icon_6).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_6).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = mRadius
            }
        findViewById<ImageView>(R.id.iv_icon_6).tag =
            (findViewById<ImageView>(R.id.iv_icon_6).layoutParams as ConstraintLayout.LayoutParams).circleAngle
    }

    /**
     * Changes only the distance from the centre and keeps each icon's current angle; the collapse
     * animation drives it.
     */
    private fun applyRadius(radius: Int) {
        findViewById<ImageView>(R.id.iv_icon_1).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_1).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
        findViewById<ImageView>(R.id.iv_icon_2).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_2).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
        findViewById<ImageView>(R.id.iv_icon_3).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_3).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
        findViewById<ImageView>(R.id.iv_icon_4).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_4).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
        findViewById<ImageView>(R.id.iv_icon_5).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_5).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
        findViewById<ImageView>(R.id.iv_icon_6).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_6).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleRadius = radius
            }
    }

    /**
     * Each icon's new angle is its base plus the offset, wrapped to below 360; for example, base
     * 300 with offset 90 gives 390 % 360 = 30.
     */
    private fun rotateIcons(startAngle: Float) {
        findViewById<ImageView>(R.id.iv_icon_1).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_1).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_1).tag as Float) + startAngle
                circleAngle %= 360f
            }
        findViewById<ImageView>(R.id.iv_icon_2).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_2).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_2).tag as Float) + startAngle
                circleAngle %= 360f
            }
        findViewById<ImageView>(R.id.iv_icon_3).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_3).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_3).tag as Float) + startAngle
                circleAngle %= 360f
            }
        findViewById<ImageView>(R.id.iv_icon_4).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_4).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_4).tag as Float) + startAngle
                circleAngle %= 360f
            }
        findViewById<ImageView>(R.id.iv_icon_5).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_5).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_5).tag as Float) + startAngle
                circleAngle %= 360f
            }
        findViewById<ImageView>(R.id.iv_icon_6).layoutParams =
            (findViewById<ImageView>(R.id.iv_icon_6).layoutParams as ConstraintLayout.LayoutParams).apply {
                circleAngle = (findViewById<ImageView>(R.id.iv_icon_6).tag as Float) + startAngle
                circleAngle %= 360f
            }
    }

    fun startSpin() {
        // Runs from 0 to 720 over 4000 ms, so with the linear interpolator the icons orbit at a
        // steady 180 degrees per second and turn twice.
        val animator = ValueAnimator.ofFloat(0f, 720f)
        animator.duration = 4000
        animator.interpolator = LinearInterpolator()
        // Each frame passes the current offset to rotateIcons.
        animator.addUpdateListener(AngleUpdateListener(this))
        // Links the spin to the collapse phase and sets the calling flag.
        animator.addListener(CallAnimatorListener(this))
        animator.start()
    }

    class AngleUpdateListener(private val callPanelView: CallPanelView) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue as Float
            callPanelView.rotateIcons(animatedValue)
        }
    }

    class CallAnimatorListener(private val callPanelView: CallPanelView) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // Set when the animator starts, not in startCall, so the flag reflects a running
            // animation.
            callPanelView.isCalling = true
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The final offset of 720 wraps to 0, so this lines the icons up exactly on their base
            // angles and full radius before they collapse.
            callPanelView.restoreIconPositions()
            // The collapse starts from mRadius, so it must run after restoreIconPositions has
            // reset every icon to that radius.
            callPanelView.shrinkRadius()
        }
    }

    fun shrinkRadius() {
        // Counts the radius down from mRadius to 0 over 1500 ms with the animator's default
        // easing; for example, 300 px falls to 0.
        val animator = ValueAnimator.ofInt(mRadius, 0)
        animator.duration = 1500
        animator.addUpdateListener(RadiusUpdateListener(this))
        animator.addListener(CallEndListener(this))
        animator.start()
    }

    class RadiusUpdateListener(private val callPanelView: CallPanelView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The animated value is an Int because the animator was built with ofInt.
            callPanelView.applyRadius(animation.animatedValue as Int)
        }
    }

    class CallEndListener(private val callPanelView: CallPanelView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Cleared before onReward, so the listener sees the panel as idle and startCall would
            // be accepted from inside the callback.
            callPanelView.isCalling = false
            if (callPanelView.mCallListener != null) {
                callPanelView.mCallListener?.onReward()
            }
            // After one second the icons return from the centre to their base angles at full
            // radius, leaving the panel in its resting layout.
            callPanelView.postDelayed({
                callPanelView.restoreIconPositions()
            }, 1000)
        }
    }
}
