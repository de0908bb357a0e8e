/*
 * Fragment counterpart of the activity base: the subclass gives a layout id and a setup hook. The
 * binding lives from onCreateView to onDestroyView, so it follows the current view rather than the
 * fragment, which can outlive several views.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayout(), binds views, then calls initLayout().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Root of the currently inflated layout, available to subclasses for their own lookups.
     */
    protected View rootView;
    private Unbinder mUnbinder;

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initLayout();
        return rootView;
    }

    public void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        // Runs once per view, because a fragment that shows again gets a new view and a new
        // binding in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
