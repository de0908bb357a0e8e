/*
 * The screen keeps one form and one list. Tapping a row outside select mode loads that row into
 * the form and records its id in mEditId, and save() then posts the form, with that id when it is
 * set, to the save endpoint. Every server action goes through request(), which toasts the outcome
 * and calls load() to refetch the full list, so after each reply the adapter shows what the server
 * holds rather than a local edit.
 */
package com.pritania.core.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.event.ChangeAddressEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The user's shipping addresses: list, add, edit, set as default and delete. In select mode a tap
 * on an address posts ChangeAddressEvent with its id and closes the screen.
 */
public class MyAddressActivity extends BaseActivity {
    /**
     * Intent extra that initLayout reads once into mSelect; when it is absent the screen opens in
     * manage mode (false).
     */
    private static final String KEY_SELECT = "key_select";

    private boolean mSelect;
    /**
     * Id of the address loaded into the form. A value of 0 makes the next save create a new
     * address, because params() sends an id only when it is positive.
     */
    private int mEditId;
    private EditText mEtName, mEtTel, mEtAddress;
    private TextView mTvEmpty;
    private BaseQuickAdapter<Address, BaseViewHolder> mAdapter;

    /**
     * One row of the address list reply. isDefault is 1 for the default address; any other value
     * shows the set-as-default label instead.
     */
    public static class Address {
        int id;
        int isDefault;
        String name;
        String telephone;
        String address;
    }

    public static void start(Context context, boolean select) {
        context.startActivity(new Intent(context, MyAddressActivity.class).putExtra(KEY_SELECT, select));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initLayout() {
        mSelect = getIntent().getBooleanExtra(KEY_SELECT, false);
        mEtName = findViewById(R.id.et_address_name);
        mEtTel = findViewById(R.id.et_address_tel);
        mEtAddress = findViewById(R.id.et_address_detail);
        mTvEmpty = findViewById(R.id.tv_address_empty);
        ((TextView) findViewById(R.id.tv_address_title)).setText(mSelect ? "选择收货地址" : "收货地址");
        findViewById(R.id.tv_address_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_address_save).setOnClickListener(v -> save());
        mAdapter = new BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(BaseViewHolder holder, Address item) {
                holder.setText(R.id.tv_item_address_name, item.name + "  " + item.telephone)
                        .setText(R.id.tv_item_address_detail, item.address)
                        .setText(R.id.tv_item_address_default, item.isDefault == 1 ? "默认地址" : "设为默认");
            }
        };
        // Only these two child views get child-click callbacks; a tap anywhere else on the row
        // goes to the item click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_item_address_default, R.id.tv_item_address_delete);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Address item = mAdapter.getData().get(position);
            // In select mode the screen only picks an address: the event carries just the id, and
            // the form is never touched.
            if (mSelect) {
                EventBusHelper.post(new ChangeAddressEvent(item.id));
                finish();
                return;
            }
            // Editing mode: the next save sends this id, so the server updates this address
            // instead of adding a new one.
            mEditId = item.id;
            mEtName.setText(item.name);
            mEtTel.setText(item.telephone);
            mEtAddress.setText(item.address);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Address item = mAdapter.getData().get(position);
            if (view.getId() == R.id.tv_item_address_delete) {
                // Delete puts the id in the URL path and sends an empty body; the list refresh
                // comes from the reload inside request().
                request(HttpAPI.URL_DELETE_USER_ADDRESS_BY_ID + item.id, new HashMap<>(), "已删除");
            } else if (item.isDefault != 1) {
                request(HttpAPI.URL_SAVE_ADDRESS, params(item.id, item.name, item.telephone, item.address, "1"), "已设为默认地址");
            }
        });
        RecyclerView rv = findViewById(R.id.rv_address);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        load();
    }

    /**
     * Builds the body for the save endpoint. With id 0 the id key is left out, so params(0, "A",
     * "1", "X", "0") yields only name, telephone, address and isDefault.
     */
    private HashMap<String, String> params(int id, String name, String tel, String address, String isDefault) {
        HashMap<String, String> map = new HashMap<>();
        if (id > 0) {
            map.put("id", String.valueOf(id));
        }
        map.put("name", name);
        map.put("telephone", tel);
        map.put("address", address);
        map.put("isDefault", isDefault);
        return map;
    }

    /**
     * Trims the fields first; if any of them is empty, a toast is shown and nothing is sent.
     */
    private void save() {
        String name = mEtName.getText().toString().trim();
        String tel = mEtTel.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写完整的收货信息");
            return;
        }
        // The first address, saved while the list is empty, goes in as default ("1"); later ones
        // go in as "0". The form and mEditId are reset right after the call is queued, without
        // waiting for the reply.
        request(HttpAPI.URL_SAVE_ADDRESS, params(mEditId, name, tel, address, mAdapter.getData().isEmpty() ? "1" : "0"), "保存成功");
        mEditId = 0;
        mEtName.setText("");
        mEtTel.setText("");
        mEtAddress.setText("");
    }

    /**
     * Shared sender for save, set-as-default and delete. It shows okText when resultCode is 1 and
     * the server message otherwise, and reloads the list in both cases; a transport error only
     * shows a toast and does not reload.
     */
    private void request(String url, HashMap<String, String> params, String okText) {
        MyHttpUtil.postWithToken(url, params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                ToastUtil.show(response.getResultCode() == 1 ? okText : response.getResultMsg());
                load();
            }
        });
    }

    /**
     * Fetches all of the user's addresses. When resultCode is not 1, the list on screen is left as
     * it was.
     */
    private void load() {
        MyHttpUtil.postWithToken(HttpAPI.URL_GET_USER_ADDRESS, new HashMap<>()).execute(new ClassCallBack<Result<List<Address>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result<List<Address>> response, int id) {
                if (response.getResultCode() != 1) {
                    ToastUtil.show(response.getResultMsg());
                    return;
                }
                mAdapter.setNewData(response.getResultBody());
                // The empty label follows the adapter's data after the replacement, so an empty
                // body shows it.
                mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
