/*
 * Connects UserDetailActivity's bound fields and its onViewClicked handler to views of its layout.
 * The constructor finds each required view under the given root, by default the window's decor
 * view, and assigns it to the activity. The service detail button and the my-space layout also get
 * a debouncing listener that forwards the click. unbind, allowed only once, clears the activity's
 * view fields and removes both listeners.
 */
package com.welnoto.ischool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.ischool.view.TitleView;
import com.welnoto.yxtschoolteacher.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a second unbind throws.
   */
  private UserDetailActivity target;

  /**
   * Kept only so unbind can remove the listener attached to each view.
   */
  private View serviceDetailClickView;
  private View layoutMySpaceClickView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleView.class);
    target.informationDetailImage = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.information_detail_image, "field 'informationDetailImage'", ImageView.class);
    target.informationDetailName = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.information_detail_name, "field 'informationDetailName'", TextView.class);
    target.informationSex = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.information_sex, "field 'informationSex'", TextView.class);
    target.informationMySpace = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.information_my_space, "field 'informationMySpace'", TextView.class);
    target.informationSignature = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.information_signature, "field 'informationSignature'", TextView.class);
    // The view is cast to TextView for the field, but the listener goes on the same view, so its
    // clicks reach onViewClicked with this id.
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.service_detail_btn, "field 'serviceDetailBtn' and method 'onViewClicked'");
    target.serviceDetailBtn = Utils.castView(view, com.welnoto.ischool.R.id.service_detail_btn, "field 'serviceDetailBtn'", TextView.class);
    serviceDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.layout_my_space, "field 'layoutMySpace' and method 'onViewClicked'");
    target.layoutMySpace = Utils.castView(view, com.welnoto.ischool.R.id.layout_my_space, "field 'layoutMySpace'", LinearLayout.class);
    layoutMySpaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // Fails fast on a repeated call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.informationDetailImage = null;
    target.informationDetailName = null;
    target.informationSex = null;
    target.informationMySpace = null;
    target.informationSignature = null;
    target.serviceDetailBtn = null;
    target.layoutMySpace = null;

    // Detaching the listeners removes the views' references back to the activity through
    // onViewClicked.
    serviceDetailClickView.setOnClickListener(null);
    serviceDetailClickView = null;
    layoutMySpaceClickView.setOnClickListener(null);
    layoutMySpaceClickView = null;
  }
}
