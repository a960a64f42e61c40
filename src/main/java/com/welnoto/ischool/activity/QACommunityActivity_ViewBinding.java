/*
 * Connects a QACommunityActivity to its layout. Each required view is looked up in a root view and
 * stored in one of the activity's fields. The five clickable views also get debounced click
 * listeners that forward to the activity's handlers. The binder keeps its own references to those
 * five views so that unbind can detach their listeners. After that it nulls every field it set,
 * and it may be called only once.
 */
package com.welnoto.ischool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welnoto.ischool.view.ListEmptyView;
import com.welnoto.ischool.view.SpinnerButton;
import com.welnoto.ischool.view.TitleView;
import com.welnoto.yxtschoolteacher.R;

public class QACommunityActivity_ViewBinding implements Unbinder {
  private QACommunityActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other four view fields below
   * serve the same role for their buttons.
   */
  private View buttonView;

  private View btnSipnnerTypeView;

  private View btnSipnnerHotView;

  private View btnSipnnerTimeView;

  private View btnAskView;

  @UiThread
  public QACommunityActivity_ViewBinding(QACommunityActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QACommunityActivity_ViewBinding(final QACommunityActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleView.class);
    target.recycler = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.qa_recycler, "field 'recycler'", IRecyclerView.class);
    // findRequiredView throws when the id is absent from the root, and the description string is
    // what appears in that error.
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, com.welnoto.ischool.R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable post
    // runs, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This button calls the no-argument onClick, whereas the three spinner buttons below pass
        // the clicked view to onClick(View).
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_sipnner_type, "field 'btnSipnnerType' and method 'onClick'");
    target.btnSipnnerType = Utils.castView(view, com.welnoto.ischool.R.id.btn_sipnner_type, "field 'btnSipnnerType'", SpinnerButton.class);
    btnSipnnerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_sipnner_hot, "field 'btnSipnnerHot' and method 'onClick'");
    target.btnSipnnerHot = Utils.castView(view, com.welnoto.ischool.R.id.btn_sipnner_hot, "field 'btnSipnnerHot'", SpinnerButton.class);
    btnSipnnerHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_sipnner_time, "field 'btnSipnnerTime' and method 'onClick'");
    target.btnSipnnerTime = Utils.castView(view, com.welnoto.ischool.R.id.btn_sipnner_time, "field 'btnSipnnerTime'", SpinnerButton.class);
    btnSipnnerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.circle_score_emptyView, "field 'emptyView'", ListEmptyView.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_ask, "field 'mBtnAsk' and method 'onViewClicked'");
    target.mBtnAsk = Utils.castView(view, com.welnoto.ischool.R.id.btn_ask, "field 'mBtnAsk'", Button.class);
    btnAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The ask button is routed to its own handler, onViewClicked, rather than to either
        // onClick.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QACommunityActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.titleBar = null;
    target.recycler = null;
    target.button = null;
    target.btnSipnnerType = null;
    target.btnSipnnerHot = null;
    target.btnSipnnerTime = null;
    target.emptyView = null;
    target.layoutBtn = null;
    target.mBtnAsk = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // outliving this binding would otherwise keep the activity reachable.
    buttonView.setOnClickListener(null);
    buttonView = null;
    btnSipnnerTypeView.setOnClickListener(null);
    btnSipnnerTypeView = null;
    btnSipnnerHotView.setOnClickListener(null);
    btnSipnnerHotView = null;
    btnSipnnerTimeView.setOnClickListener(null);
    btnSipnnerTimeView = null;
    btnAskView.setOnClickListener(null);
    btnAskView = null;
  }
}
