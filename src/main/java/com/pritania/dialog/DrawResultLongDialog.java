package com.pritania.dialog;

import com.pritania.R;
import com.pritania.entity.DrawResultItemBean;

import java.util.List;

/**
 * Shows the draw codes a sprint gave, when they are many.
 */
public class DrawResultLongDialog extends DrawResultDialog {

    public DrawResultLongDialog(List<DrawResultItemBean> drawResultBeanList) {
        super(drawResultBeanList);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_draw_result_long;
    }
}
