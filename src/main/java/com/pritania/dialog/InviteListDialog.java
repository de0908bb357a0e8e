/*
 * When its view is created, the dialog posts GET_INVITED_USER_LIST. If the result code is 1 and
 * the list is non-empty, it hides the empty hint and adds one text row per friend. Tapping a row
 * opens the invite-info dialog through DialogUtil, with team-up allowed only for friends who are
 * neither teamed nor quit. Choosing team-up runs teamUp, which posts the friend's id to
 * INVITED_USER, toasts the outcome and closes this dialog. The confirm button instead closes the
 * dialog and reports onInvite.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.DialogUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The user's invitations (GET_INVITED_USER_LIST), with a button to invite more; a tapped friend
 * shows the team-up info, and teaming up goes to INVITED_USER.
 */
public class InviteListDialog extends DialogFragment {
    private Listener listener;

    public InviteListDialog() {
    }

    /**
     * Sets the listener that the confirm button notifies.
     */
    public void setOnHelpListener(Listener listener) {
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
        View view = inflater.inflate(R.layout.dialog_invite_list, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onInvite();
            }
        });
        // Sent with an empty parameter map. The request runs each time the view is created, so a
        // recreated view fetches the list again.
        MyHttpUtil.postWithToken(HttpAPI.GET_INVITED_USER_LIST, new HashMap<>()).execute(new ClassCallBack<Result<List<Friend>>>() {
            // A failed request leaves the empty hint showing and shows no message.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<Friend>> response, int id) {
                // Only code 1 counts as success. An error code, a null body or an empty list all
                // leave the empty hint in place.
                if (response.getResultCode() != 1 || response.getResultBody() == null || response.getResultBody().isEmpty()) {
                    return;
                }
                view.findViewById(R.id.tv_invite_empty).setVisibility(View.GONE);
                LinearLayout list = view.findViewById(R.id.ll_invite_list);
                for (Friend friend : response.getResultBody()) {
                    // Inflated with list as parent so it gets the right layout params, but not
                    // attached; addView below attaches it. The cast requires the item layout's
                    // root to be a TextView.
                    TextView row = (TextView) inflater.inflate(R.layout.item_invite_friend, list, false);
                    // A friend whose teamed flag is true has （已组队） appended to the name, e.g.
                    // 小明（已组队）. Other friends show only the name.
                    row.setText(friend.name + (friend.teamed ? "（已组队）" : ""));
                    // The second argument is true only when the friend is neither teamed nor quit:
                    // teamed=false with quit=true gives false. The final lambda runs teamUp for
                    // the friend of this row.
                    row.setOnClickListener(v -> DialogUtil.showInviteInfoDialog(getActivity(), !friend.teamed && !friend.quit, friend.quit,
                            friend.name, friend.addValue, "", () -> teamUp(friend)));
                    list.addView(row);
                }
            }
        });
        return view;
    }

    private void teamUp(Friend friend) {
        HashMap<String, String> params = new HashMap<>();
        // The server is given the friend's numeric id as a string.
        params.put("id", String.valueOf(friend.id));
        MyHttpUtil.postWithToken(HttpAPI.INVITED_USER, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error toasts the exception message and keeps the dialog open.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                // Any response closes the dialog. Code 1 toasts the success text; any other code
                // toasts the server's message.
                ToastUtil.show(response.getResultCode() == 1 ? "组队成功" : response.getResultMsg());
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Data for one friend. teamed and quit decide the row's suffix and whether team-up is offered,
     * and id is the value teamUp sends.
     */
    static class Friend {
        int id;
        String name;
        String addValue;
        boolean teamed;
        boolean quit;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen width, truncated (720 px gives 612 px), and the height
        // wraps the content.
        getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface Listener {
        void onInvite();
    }
}
