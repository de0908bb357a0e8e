/*
 * Binds seven views of PictureDetailActivity into its fields, including a com.tencent.smtt.sdk
 * WebView rather than android.webkit's, and unbind sets each field back to null. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.tencent.smtt.sdk.WebView;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  private PictureDetailActivity target;

  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureDetailActivity_ViewBinding(PictureDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ivPicDetail = Utils.findRequiredViewAsType(source, R.id.ivPicDetail, "field 'ivPicDetail'", ImageView.class);
    target.tvPicDetailSubject = Utils.findRequiredViewAsType(source, R.id.tvPicDetailSubject, "field 'tvPicDetailSubject'", TextView.class);
    // The webviewPic layout view must be the com.tencent.smtt.sdk WebView for the cast to succeed.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webviewPic, "field 'webView'", WebView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The bannerContainerPic field is filled from the express_container id, so the field and id
    // names differ.
    target.bannerContainerPic = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'bannerContainerPic'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PictureDetailActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views after unbinding.
    target.ivPicDetail = null;
    target.tvPicDetailSubject = null;
    target.webView = null;
    target.mTvTitleName = null;
    target.mTvTitleRight = null;
    target.mToolbar = null;
    target.bannerContainerPic = null;
  }
}
