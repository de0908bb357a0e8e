/*
 * Shows an HTML-formatted text, an optional team-mate name and an optional sync button. Pressing
 * sync or confirm dismisses the dialog and then calls the matching method of the optional
 * Listener. The close icon only dismisses. Whether the sync button appears is fixed by the
 * constructor's flag.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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
 * Place within the top 20: a text, the team-mate, and an optional sync to the team-mate.
 */
public class RankingUnder20Dialog extends DialogFragment {
    private final String content;
    private final String companyName;
    /**
     * True makes the sync button visible; false hides it, so onSync can only be reached when this
     * is true.
     */
    private final boolean showSync;
    private Listener listener;

    public RankingUnder20Dialog(String content, String companyName, boolean showSync) {
        this.content = content;
        this.companyName = companyName;
        this.showSync = showSync;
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
        View view = inflater.inflate(R.layout.dialog_ranking_under_20, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Null or empty content gives an empty view; otherwise the string is parsed as HTML, so
        // markup becomes styling.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        TextView tvCompany = view.findViewById(R.id.tv_company);
        tvCompany.setText(companyName);
        // A null or empty name sets GONE, so the line also frees its space.
        tvCompany.setVisibility(TextUtils.isEmpty(companyName) ? View.GONE : View.VISIBLE);
        TextView tvSync = view.findViewById(R.id.tv_sync);
        tvSync.setVisibility(showSync ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvSync.setOnClickListener(v -> {
            // The dialog is dismissed before onSync; with no listener set, the button only closes
            // it.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSync();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Same order as sync: dismiss first, then onConfirm if a listener exists.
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
        // 85% of the screen width, truncated to int, with the height wrapping the content; set
        // after super.onStart so the theme does not override it.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onConfirm();

        void onSync();
    }
}
