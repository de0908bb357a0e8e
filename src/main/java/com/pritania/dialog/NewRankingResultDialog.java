/*
 * A display-only result built from its constructor values. It chooses one of two fixed messages
 * from isFull, shows the team-mate row only when companyName is non-empty, and shows totalScore as
 * whole coins. Both buttons only dismiss, and no listener is involved.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * End of a queue: whether the places were full, the team-mate and the coins won.
 */
public class NewRankingResultDialog extends DialogFragment {
    private final String companyName;
    /**
     * Kept as a double but shown cast to long, so any fraction is dropped: 35.8 shows as 共获得35金币.
     */
    private final double totalScore;
    private final boolean isFull;

    public NewRankingResultDialog(String companyName, double totalScore, boolean isFull) {
        this.companyName = companyName;
        this.totalScore = totalScore;
        this.isFull = isFull;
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
        View view = inflater.inflate(R.layout.dialog_new_ranking_result, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(isFull ? "本期兑换名额已满，排队结束" : "恭喜您完成本期排队");
        // The message line just above picks the places-full text when isFull is true and the
        // completion text otherwise.
        TextView tvCompany = view.findViewById(R.id.tv_company);
        tvCompany.setText(companyName);
        // Hidden when the name is null or "", so an empty row takes no space.
        tvCompany.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_score)).setText(String.format("共获得%d金币", (long) totalScore));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Confirm and close do the same thing.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the display width, truncated: 1080 px gives 918 px.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
