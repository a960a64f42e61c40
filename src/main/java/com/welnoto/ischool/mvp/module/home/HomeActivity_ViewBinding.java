/*
 * Looks up every view that HomeActivity needs inside a given root view, stores each one in the
 * activity's matching field, and sends clicks on ten of them to the activity's single
 * onViewClicked method. The constructor must run on the UI thread after the activity's layout is
 * in place, because ButterKnife's Utils.findRequiredView throws when an id cannot be found. The
 * binding also keeps its own reference to every clickable view so that unbind can remove their
 * listeners later. unbind clears both the activity fields and those references, and it may be
 * called only once.
 */
package com.welnoto.ischool.mvp.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.welnoto.ischool.R;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.HomeItemTitleView;
import com.welnoto.ischool.view.HomeNavMenuView;
import com.welnoto.ischool.view.IconTextView;
import com.welnoto.ischool.view.ListEmptyView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value here is the marker that the
   * bindings are already cleared.
   */
  private HomeActivity target;

  /**
   * The ten View fields below hold the clickable views separately from the activity's fields. Four
   * of them (personal info, personal space, setting, title layout) have no activity field at all,
   * and unbind needs every one of them to remove its listener.
   */
  private View mIvAvatarView;

  private View mNavIvAvatarBgView;

  private View mNavIvAvatarView;

  private View mMenuMemberManageView;

  private View mMenuMyChildView;

  private View mLayoutScannerView;

  private View mMenuPersonalInfoView;

  private View mMenuPersonalSpaceView;

  private View mBtnSettingView;

  private View mLayoutTitleView;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched. Call it
   * only after the content view is set, or every required lookup fails.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // A scratch holder reused for each clickable view. Each view is found once, cast into its
    // activity field if it has one, remembered in a binding field, and then given a listener.
    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavLayout = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'mNavLayout'", RelativeLayout.class);
    target.mLayoutStatusBar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'mLayoutStatusBar'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", RelativeLayout.class);
    // The description string only feeds the error message when the id is missing. It names both
    // the field and the method, so the failure points to this binding.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    mIvAvatarView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a reset it posts
    // to the main thread has run, so a fast double tap calls onViewClicked once. It passes on the
    // clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_iconText, "field 'mTvIcon'", IconTextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMsgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'mMsgTitle'", HomeItemTitleView.class);
    target.mRecyclerViewMsg = Utils.findRequiredViewAsType(source, R.id.recyclerView_msg, "field 'mRecyclerViewMsg'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nav_iv_avatar_bg, "field 'mNavIvAvatarBg' and method 'onViewClicked'");
    target.mNavIvAvatarBg = Utils.castView(view, R.id.nav_iv_avatar_bg, "field 'mNavIvAvatarBg'", AppCompatImageView.class);
    mNavIvAvatarBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_iv_avatar, "field 'mNavIvAvatar' and method 'onViewClicked'");
    target.mNavIvAvatar = Utils.castView(view, R.id.nav_iv_avatar, "field 'mNavIvAvatar'", CircleImageView.class);
    mNavIvAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNavTvName = Utils.findRequiredViewAsType(source, R.id.nav_tv_name, "field 'mNavTvName'", TextView.class);
    target.mNavTvSign = Utils.findRequiredViewAsType(source, R.id.nav_tv_sign, "field 'mNavTvSign'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_menu_member_manage, "field 'mMenuMemberManage' and method 'onViewClicked'");
    target.mMenuMemberManage = Utils.castView(view, R.id.nav_menu_member_manage, "field 'mMenuMemberManage'", HomeNavMenuView.class);
    mMenuMemberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_menu_my_child, "field 'mMenuMyChild' and method 'onViewClicked'");
    target.mMenuMyChild = Utils.castView(view, R.id.nav_menu_my_child, "field 'mMenuMyChild'", HomeNavMenuView.class);
    mMenuMyChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ListEmptyView.class);
    target.mTvMsgEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg_empty, "field 'mTvMsgEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_btn_scanner, "field 'mLayoutScanner' and method 'onViewClicked'");
    target.mLayoutScanner = Utils.castView(view, R.id.nav_btn_scanner, "field 'mLayoutScanner'", LinearLayout.class);
    mLayoutScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is done and any view type with this id is accepted.
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    target.mBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomText'", TextView.class);
    // From here on, the views are only click targets; the activity gets no field for them, so only
    // the binding field keeps them.
    view = Utils.findRequiredView(source, R.id.nav_menu_personal_info, "method 'onViewClicked'");
    mMenuPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_menu_personal_space, "method 'onViewClicked'");
    mMenuPersonalSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_btn_setting, "method 'onViewClicked'");
    mBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title, "method 'onViewClicked'");
    mLayoutTitleView = view;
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
    // Reading target and then nulling it first makes a second call throw instead of running the
    // cleanup twice. It also drops the binding's own strong reference to the activity.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that touches them
    // after unbind gets null rather than a stale view.
    target.mDrawerLayout = null;
    target.mNavLayout = null;
    target.mLayoutStatusBar = null;
    target.mTitleView = null;
    target.mIvAvatar = null;
    target.mTvTitle = null;
    target.mTvIcon = null;
    target.mBanner = null;
    target.mMsgTitle = null;
    target.mRecyclerViewMsg = null;
    target.mRecyclerView = null;
    target.mNavIvAvatarBg = null;
    target.mNavIvAvatar = null;
    target.mNavTvName = null;
    target.mNavTvSign = null;
    target.mRefreshLayout = null;
    target.mMenuMemberManage = null;
    target.mMenuMyChild = null;
    target.mEmptyView = null;
    target.mTvMsgEmpty = null;
    target.mLayoutScanner = null;
    target.mLineView = null;
    target.mBottomText = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable through that view. Removing the listener before nulling the field breaks
    // that link.
    mIvAvatarView.setOnClickListener(null);
    mIvAvatarView = null;
    mNavIvAvatarBgView.setOnClickListener(null);
    mNavIvAvatarBgView = null;
    mNavIvAvatarView.setOnClickListener(null);
    mNavIvAvatarView = null;
    mMenuMemberManageView.setOnClickListener(null);
    mMenuMemberManageView = null;
    mMenuMyChildView.setOnClickListener(null);
    mMenuMyChildView = null;
    mLayoutScannerView.setOnClickListener(null);
    mLayoutScannerView = null;
    mMenuPersonalInfoView.setOnClickListener(null);
    mMenuPersonalInfoView = null;
    mMenuPersonalSpaceView.setOnClickListener(null);
    mMenuPersonalSpaceView = null;
    mBtnSettingView.setOnClickListener(null);
    mBtnSettingView = null;
    mLayoutTitleView.setOnClickListener(null);
    mLayoutTitleView = null;
  }
}
