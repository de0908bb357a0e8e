/*
 * Gets all of its data through the constructor and writes it into views in onCreateView. Three
 * text rows each hide themselves when their text is null or empty. showBeQuit switches a separate
 * label on or off, and canAdd does the same for the confirm button. Confirm dismisses and then
 * calls onAdd; the close icon only dismisses.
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
 * A team-mate's invitation: name, bonus and note; joining is offered when allowed.
 */
public class InviteInfoDialog extends DialogFragment {
    private final boolean canAdd;
    private final boolean showBeQuit;
    private final String companyNickName;
    private final String addValue;
    private final String ext;
    private Listener listener;

    /**
     * Values are stored as given, and null strings are accepted: they only hide their rows.
     */
    public InviteInfoDialog(boolean canAdd, boolean showBeQuit, String companyNickName, String addValue, String ext) {
        this.canAdd = canAdd;
        this.showBeQuit = showBeQuit;
        this.companyNickName = companyNickName;
        this.addValue = addValue;
        this.ext = ext;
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
        View view = inflater.inflate(R.layout.dialog_invite_info, container, false);
        // ids and texts are parallel arrays: texts[i] goes into view ids[i], so both must keep the
        // same order and length.
        int[] ids = {R.id.tv_company, R.id.tv_add_value, R.id.tv_ext};
        String[] texts = {companyNickName, addValue, ext};
        for (int i = 0; i < ids.length; i++) {
            TextView textView = view.findViewById(ids[i]);
            textView.setText(texts[i]);
            // TextUtils.isEmpty is true for both null and "". For example, ext = "" hides tv_ext
            // while the name and bonus rows stay visible.
            textView.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        view.findViewById(R.id.tv_be_quit).setVisibility(showBeQuit ? View.VISIBLE : View.GONE);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // When canAdd is false the confirm button is gone and the dialog offers only the close
        // icon.
        tvConfirm.setVisibility(canAdd ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        tvConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onAdd();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the display width, cast down to whole pixels: 1080 px gives 918 px.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onAdd();
    }
}
