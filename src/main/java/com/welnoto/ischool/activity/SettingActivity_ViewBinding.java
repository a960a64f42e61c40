/*
 * Connects SettingActivity's bound fields and its onClick handler to the views of its layout. The
 * constructor finds each required view under the given root, the window's decor view by default,
 * and assigns it to the activity's field. For the eight clickable ids it also installs a
 * debouncing listener that forwards to SettingActivity.onClick. Those click views are also kept
 * here so that unbind can detach their listeners. unbind may run only once and clears both the
 * activity's fields and these references.
 */
package com.welnoto.ischool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.TitleView;
import com.welnoto.yxtschoolteacher.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener later.
   */
  private View smsClickView;
  private View versionClickView;
  private View helpClickView;
  private View suggestClickView;
  private View aboutClickView;
  private View signoutClickView;
  private View protocolClickView;
  private View privacyClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window as the search root, so this must run after the activity's layout has
    // been set, or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleView.class);
    target.checkBoxSettingSound = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.checkBox_setting_sound, "field 'checkBoxSettingSound'", CheckBox.class);
    target.checkBoxSettingShock = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.checkBox_setting_shock, "field 'checkBoxSettingShock'", CheckBox.class);
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_sms, "field 'btnSettingSms' and method 'onClick'");
    target.btnSettingSms = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_sms, "field 'btnSettingSms'", CompositeButtonView.class);
    smsClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap on one of these buttons runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_version, "field 'btnSettingVersion' and method 'onClick'");
    target.btnSettingVersion = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_version, "field 'btnSettingVersion'", CompositeButtonView.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_help, "field 'btnSettingHelp' and method 'onClick'");
    target.btnSettingHelp = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_help, "field 'btnSettingHelp'", CompositeButtonView.class);
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_suggest, "field 'btnSettingSuggest' and method 'onClick'");
    target.btnSettingSuggest = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_suggest, "field 'btnSettingSuggest'", CompositeButtonView.class);
    suggestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_about, "field 'btnSettingAbout' and method 'onClick'");
    target.btnSettingAbout = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_about, "field 'btnSettingAbout'", CompositeButtonView.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_signout, "field 'btnSettingSignout' and method 'onClick'");
    target.btnSettingSignout = Utils.castView(view, com.welnoto.ischool.R.id.btn_setting_signout, "field 'btnSettingSignout'", Button.class);
    signoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSettingSms = Utils.findRequiredViewAsType(source, com.welnoto.ischool.R.id.layout_setting_sms, "field 'layoutSettingSms'", LinearLayout.class);
    // Protocol and privacy have no field in the activity, so only the click view is stored and the
    // lookup description names just the method.
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_protocol, "method 'onClick'");
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.welnoto.ischool.R.id.btn_setting_privacy, "method 'onClick'");
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is going away.
    target.titleBar = null;
    target.checkBoxSettingSound = null;
    target.checkBoxSettingShock = null;
    target.btnSettingSms = null;
    target.btnSettingVersion = null;
    target.btnSettingHelp = null;
    target.btnSettingSuggest = null;
    target.btnSettingAbout = null;
    target.btnSettingSignout = null;
    target.layoutSettingSms = null;

    // Removing each listener cuts the path from the view back to the activity through
    // target.onClick; the stored reference is then dropped.
    smsClickView.setOnClickListener(null);
    smsClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    suggestClickView.setOnClickListener(null);
    suggestClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    signoutClickView.setOnClickListener(null);
    signoutClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
