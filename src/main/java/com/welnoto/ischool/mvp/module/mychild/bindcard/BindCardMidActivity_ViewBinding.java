/*
 * Binds the title and text views of BindCardMidActivity and routes clicks on the start button to
 * its onViewClicked method. unbind clears the fields and detaches the listener, and may run only
 * once.
 */
package com.welnoto.ischool.mvp.module.mychild.bindcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.ischool.R;
import com.welnoto.ischool.view.TitleView;

public class BindCardMidActivity_ViewBinding implements Unbinder {
  private BindCardMidActivity target;

  private View btnStartView;

  @UiThread
  public BindCardMidActivity_ViewBinding(BindCardMidActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardMidActivity_ViewBinding(final BindCardMidActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    View view;
    // The start button has no field, only a handler. Its view is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardMidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvText = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
