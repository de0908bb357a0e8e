/*
 * Shows the card compose announcement as a dialog fragment added to the caller's activity.
 */
package com.pritania.core.card_compose.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.dialog.SimpleTipDialog;

/**
 * Dialogs of the card compose area.
 */
public class CardComposeDialogUtil {
    /**
     * Announces card compose; confirm opens CardComposeActivity.
     */
    public static void showEntranceDialog(Context context) {
        // Any context that is not a FragmentActivity makes the call return silently, and no dialog
        // appears.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        SimpleTipDialog dialog = new SimpleTipDialog("集卡合成上线啦", "集齐卡片即可合成，兑换福利", "立即前往");
        dialog.setListener(new SimpleTipDialog.Listener() {
            // Cancel has no action of its own here.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Launches from the same context that showed the dialog.
                context.startActivity(new Intent(context, CardComposeActivity.class));
            }
        });
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "card_compose_entrance");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of not being restored with it.
        ft.commitAllowingStateLoss();
    }
}
