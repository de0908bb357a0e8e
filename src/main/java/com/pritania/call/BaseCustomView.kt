/*
 * Base for custom FrameLayout views whose children come from a layout resource: every constructor
 * stores the context and inflates getLayoutId() directly into this view.
 */
package com.pritania.call

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class BaseCustomView : FrameLayout {
    private var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = getContext()
        initLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = getContext()
        initLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        mContext = getContext()
        initLayout()
    }

    private fun initLayout() {
        LayoutInflater.from(mContext).inflate(getLayoutId(), this)
    }

    /**
     * This is called during construction, before subclass fields are initialised, so the returned
     * id must not depend on subclass state.
     */
    abstract fun getLayoutId(): Int
}
