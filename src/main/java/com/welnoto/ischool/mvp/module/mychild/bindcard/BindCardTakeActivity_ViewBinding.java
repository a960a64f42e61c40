/*
 * Binds the camera screen's views to fields of the activity and sends clicks on three controls to
 * the activity's one click handler, then undoes all of it on unbind. The constructor looks each
 * view up by id under a source view and keeps the clickable ones, so that unbind can later detach
 * their listeners. unbind may run only once after binding, and a second call throws.
 */
package com.welnoto.ischool.mvp.module.mychild.bindcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.welnoto.ischool.R;

public class BindCardTakeActivity_ViewBinding implements Unbinder {
  private BindCardTakeActivity target;

  private View iconExitView;

  private View btnTakePictureView;

  private View iconSwitchView;

  @UiThread
  public BindCardTakeActivity_ViewBinding(BindCardTakeActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root, so the
    // activity's layout must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardTakeActivity_ViewBinding(final BindCardTakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_exit, "method 'onViewClicked'");
    iconExitView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three controls share onViewClicked, which gets the clicked view so it can tell them
        // apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_picture, "method 'onViewClicked'");
    btnTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_switch, "method 'onViewClicked'");
    iconSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardTakeActivity target = this.target;
    // Clearing target first makes any later unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mTextView = null;
    target.mBottomLayout = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    iconExitView.setOnClickListener(null);
    iconExitView = null;
    btnTakePictureView.setOnClickListener(null);
    btnTakePictureView = null;
    iconSwitchView.setOnClickListener(null);
    iconSwitchView = null;
  }
}
