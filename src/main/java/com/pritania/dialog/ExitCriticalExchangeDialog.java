/*
 * Two-button confirm dialog: continue only dismisses, while exit dismisses and then notifies the
 * optional Listener. The listener is set through setListener and read at click time.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;

/**
 * Asks whether to leave the critical-prize exchange unfinished; leaving reports to Listener.
 */
public class ExitCriticalExchangeDialog extends DialogFragment {
    /**
     * May stay null; exit then only closes the dialog.
     */
    private Listener listener;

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
        View view = inflater.inflate(R.layout.dialog_exit_critical_exchange, container, false);
        // Staying needs no callback, so this button only dismisses.
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            // Dismiss comes before onExit, so the handler runs while the dialog is already
            // closing.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onExit();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% screen width, wrapped height.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only a confirmed exit is reported; continue and a back press stay silent.
     */
    public interface Listener {
        void onExit();
    }
}
