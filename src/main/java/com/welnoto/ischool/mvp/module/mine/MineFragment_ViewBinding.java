/*
 * Connects the views of the mine screen's layout to the fields of a MineFragment and routes nine
 * clickable views to its single onViewClicked(View) method. The constructor looks up each view by
 * id in the source view, casts it to the field's type and stores it on the fragment. Each
 * clickable view is also kept in a field of this object. unbind reverses this: it drops the
 * fragment reference, nulls every bound field, then uses the kept view references to remove the
 * click listeners. The constructor must run before unbind, and unbind may run only once per
 * binding.
 */
package com.welnoto.ischool.mvp.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welnoto.ischool.R;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.IconGradientTextView;
import com.welnoto.ischool.view.IconTextButton;
import com.welnoto.ischool.view.IconTextView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MineFragment target;

  /**
   * Listener views are kept apart from the fragment's fields, so unbind can still detach their
   * listeners after those fields have been nulled.
   */
  private View mTitleSettingView;

  private View mAvatarView;

  private View mBtnClassSwitchView;

  private View mMenuUserInfoView;

  private View mMenuUserSpaceView;

  private View mMenuMyChildView;

  private View mMenuCheckInView;

  private View mMenuBindCardView;

  private View mMenuMemberManageView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Views without a click handler are looked up and cast in a single call.
    target.mStatusBarLayout = Utils.findRequiredViewAsType(source, R.id.mine_statusbar, "field 'mStatusBarLayout'", LinearLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mine_title_layout, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.mine_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mine_collapsingToolBar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // Reused for each clickable view: found first as a plain View, cast to the field's type,
    // remembered for unbind, then given a listener.
    View view;
    // The description names both the field and the method, so an error message covers both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.mine_title_setting, "field 'mTitleSetting' and method 'onViewClicked'");
    target.mTitleSetting = Utils.castView(view, R.id.mine_title_setting, "field 'mTitleSetting'", IconTextView.class);
    mTitleSettingView = view;
    // DebouncingOnClickListener suppresses a click that arrives right after one has been handled,
    // so a double tap does not call onViewClicked twice. The clicked view is passed on so the
    // fragment can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAvatarBg = Utils.findRequiredViewAsType(source, R.id.mine_avatar_bg, "field 'mAvatarBg'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.mine_title_name, "field 'mTitleName'", TextView.class);
    target.mTitleSign = Utils.findRequiredViewAsType(source, R.id.mine_title_sign, "field 'mTitleSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mAvatar' and method 'onViewClicked'");
    target.mAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mAvatar'", CircleImageView.class);
    mAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mMineName'", TextView.class);
    target.mMineSign = Utils.findRequiredViewAsType(source, R.id.mine_sign, "field 'mMineSign'", TextView.class);
    target.mTvUserGradeIcon = Utils.findRequiredViewAsType(source, R.id.tv_user_grade_icon, "field 'mTvUserGradeIcon'", IconGradientTextView.class);
    target.mTvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'mTvUserGrade'", TextView.class);
    target.mTvUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'mTvUserSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_class_switch, "field 'mBtnClassSwitch' and method 'onViewClicked'");
    target.mBtnClassSwitch = Utils.castView(view, R.id.btn_class_switch, "field 'mBtnClassSwitch'", LinearLayout.class);
    mBtnClassSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_menu_userInfo, "field 'mMenuUserInfo' and method 'onViewClicked'");
    target.mMenuUserInfo = Utils.castView(view, R.id.mine_menu_userInfo, "field 'mMenuUserInfo'", IconTextButton.class);
    mMenuUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_menu_userSpace, "field 'mMenuUserSpace' and method 'onViewClicked'");
    target.mMenuUserSpace = Utils.castView(view, R.id.mine_menu_userSpace, "field 'mMenuUserSpace'", IconTextButton.class);
    mMenuUserSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_menu_myChild, "field 'mMenuMyChild' and method 'onViewClicked'");
    target.mMenuMyChild = Utils.castView(view, R.id.mine_menu_myChild, "field 'mMenuMyChild'", IconTextButton.class);
    mMenuMyChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_menu_checkIn, "field 'mMenuCheckIn' and method 'onViewClicked'");
    target.mMenuCheckIn = Utils.castView(view, R.id.mine_menu_checkIn, "field 'mMenuCheckIn'", CompositeButtonView.class);
    mMenuCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_menu_bind_card, "field 'mMenuBindCard' and method 'onViewClicked'");
    target.mMenuBindCard = Utils.castView(view, R.id.mine_menu_bind_card, "field 'mMenuBindCard'", CompositeButtonView.class);
    mMenuBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mMineLine = Utils.findRequiredView(source, R.id.mine_line, "field 'mMineLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLv_DataList, "field 'mRecyclerView'", RecyclerView.class);
    target.mMineMenuLayout = Utils.findRequiredViewAsType(source, R.id.mine_menu_layout, "field 'mMineMenuLayout'", LinearLayout.class);
    // Bound after the list and the menu layout but handled like the other menu entries. It is the
    // ninth view routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_menu_member_manage, "field 'mMenuMemberManage' and method 'onViewClicked'");
    target.mMenuMemberManage = Utils.castView(view, R.id.mine_menu_member_manage, "field 'mMenuMemberManage'", IconTextButton.class);
    mMenuMemberManageView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the null check above rejects every later call, even if a
    // step below throws.
    this.target = null;

    // After this the fragment no longer holds views of the bound layout, and fragment code that
    // runs after unbind sees null in these fields.
    target.mStatusBarLayout = null;
    target.mLayoutTitle = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mAppbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mTitleSetting = null;
    target.mAvatarBg = null;
    target.mTitleName = null;
    target.mTitleSign = null;
    target.mAvatar = null;
    target.mMineName = null;
    target.mMineSign = null;
    target.mTvUserGradeIcon = null;
    target.mTvUserGrade = null;
    target.mTvUserSchool = null;
    target.mBtnClassSwitch = null;
    target.mMenuUserInfo = null;
    target.mMenuUserSpace = null;
    target.mMenuMyChild = null;
    target.mMenuCheckIn = null;
    target.mMenuBindCard = null;
    target.mMineLine = null;
    target.mRecyclerView = null;
    target.mMineMenuLayout = null;
    target.mMenuMemberManage = null;

    // The anonymous listeners capture the fragment. Removing them means these views no longer
    // reach it.
    mTitleSettingView.setOnClickListener(null);
    mTitleSettingView = null;
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mBtnClassSwitchView.setOnClickListener(null);
    mBtnClassSwitchView = null;
    mMenuUserInfoView.setOnClickListener(null);
    mMenuUserInfoView = null;
    mMenuUserSpaceView.setOnClickListener(null);
    mMenuUserSpaceView = null;
    mMenuMyChildView.setOnClickListener(null);
    mMenuMyChildView = null;
    mMenuCheckInView.setOnClickListener(null);
    mMenuCheckInView = null;
    mMenuBindCardView.setOnClickListener(null);
    mMenuBindCardView = null;
    mMenuMemberManageView.setOnClickListener(null);
    mMenuMemberManageView = null;
  }
}
