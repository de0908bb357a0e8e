/*
 * Routes clicks on the get-times and draw buttons to the matching NormalCallFragment methods;
 * other view ids are ignored.
 */
package com.pritania.call

import android.view.View
import com.pritania.R

class NormalCallListener(var fragment: NormalCallFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_get_call_time -> {
                fragment.getCallTimes()
            }

            R.id.iv_draw_card -> {
                fragment.call()
            }
        }
    }
}
