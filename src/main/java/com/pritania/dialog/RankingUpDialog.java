/*
 * Announces a higher place in the queue with a title, a prize image loaded from a URL, and six
 * optional lines: prize name, first bonus, continuous bonus, advance prompt, place and team-mate.
 * Each line is hidden when its string is null or empty. The title instead keeps the layout's
 * default text when empty. The only button dismisses the dialog and then calls the optional
 * Listener.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.pritania.R;

/**
 * Queue place went up: the prize, the bonuses, the place and the team-mate; empty lines are hidden.
 */
public class RankingUpDialog extends DialogFragment {
    private final String title;
    private final String firstBonus;
    private final String continuousBonus;
    private final String advancePrompt;
    private final String numberOfRanking;
    private final String companyName;
    private final String prizeName;
    private final String imgUrl;
    /**
     * Optional; null means confirm only dismisses.
     */
    private Listener listener;

    public RankingUpDialog(String title, String firstBonus, String continuousBonus, String advancePrompt, String numberOfRanking, String companyName, String prizeName, String imgUrl) {
        this.title = title;
        this.firstBonus = firstBonus;
        this.continuousBonus = continuousBonus;
        this.advancePrompt = advancePrompt;
        this.numberOfRanking = numberOfRanking;
        this.companyName = companyName;
        this.prizeName = prizeName;
        this.imgUrl = imgUrl;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_ranking_up, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // A null or empty title leaves the text defined in the layout rather than blanking it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Glide loads imgUrl into the prize image, bound to this fragment's lifecycle.
        Glide.with(this).load(imgUrl).into((ImageView) view.findViewById(R.id.iv_img));
        // Parallel arrays: each view shows the string at the same index, so the two arrays must
        // stay the same length and in the same order. For example, index 4 pairs tv_number with
        // numberOfRanking.
        int[] ids = {R.id.tv_prize_name, R.id.tv_first_bonus, R.id.tv_continuous_bonus, R.id.tv_advance_prompt, R.id.tv_number, R.id.tv_company};
        String[] texts = {prizeName, firstBonus, continuousBonus, advancePrompt, numberOfRanking, companyName};
        for (int i = 0; i < ids.length; i++) {
            TextView textView = view.findViewById(ids[i]);
            textView.setText(texts[i]);
            // GONE rather than INVISIBLE, so missing lines collapse; with only prizeName set, a
            // single line remains under the image.
            textView.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is dismissed first, and onConfirm runs only when a listener was set.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 85% of the screen width cast to int (720 gives 612), and the height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();
    }
}
