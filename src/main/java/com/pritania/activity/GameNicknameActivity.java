/*
 * Shows the nickname stored under "game_nickname" plus the current uid for editing, and on save
 * writes the trimmed text back to that key and closes.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

/**
 * Sets the user's game nickname, kept per user on the device.
 */
public class GameNicknameActivity extends BaseActivity {
    private EditText mEtNickname;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameNicknameActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_game_nickname;
    }

    @Override
    protected void initLayout() {
        // Adding the uid keeps a separate nickname for each account on the device; for example,
        // uid 42 reads and writes "game_nickname42".
        String key = "game_nickname" + SpUser.getUserInfo().getUid();
        mEtNickname = findViewById(R.id.et_nickname);
        // With no stored value the field starts empty, because "" is the default passed to
        // SPUtils.get.
        mEtNickname.setText((String) SPUtils.get(key, ""));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            String name = mEtNickname.getText().toString().trim();
            // Empty input leaves the stored nickname unchanged and keeps the screen open.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入游戏昵称");
                return;
            }
            SPUtils.put(key, name);
            ToastUtil.show("保存成功");
            finish();
        });
    }
}
