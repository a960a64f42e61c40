/*
 * Binds the views of MyChildInfoActivity's layout to the activity's fields and sends clicks from
 * eight of them to the activity's single onViewClicked method. The constructor looks up each
 * required view by resource id, casts it to the field's type and, for clickable views, installs a
 * listener and keeps the view in a field of this class. unbind() reverses this: it clears the
 * activity's view fields, then removes each stored listener. Construction must come after the
 * layout is inflated, and unbind may be called only once.
 */
package com.welnoto.ischool.mvp.module.mychild.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.ischool.R;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.IconTextView;
import com.welnoto.ischool.view.TitleView;

public class MyChildInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that bindings
   * were already cleared.
   */
  private MyChildInfoActivity target;

  /**
   * This and the seven fields below hold the clickable views separately from the activity's
   * fields, so unbind can still detach their listeners after the activity fields are nulled.
   */
  private View mAvatarView;

  private View mModifyPictureView;

  private View mRenameView;

  private View mExitClassView;

  private View mLookGradeView;

  private View mLookPayView;

  private View mImaqView;

  private View mBindCardView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public MyChildInfoActivity_ViewBinding(MyChildInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChildInfoActivity_ViewBinding(final MyChildInfoActivity target, View source) {
    // Kept so unbind can later reach and clear the same activity's fields.
    this.target = target;

    // With ButterKnife's Utils, a missing id or a view of the wrong class throws
    // IllegalStateException, and the quoted description names the field in that message.
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.my_child_info_back, "field 'mIconBack'", IconTextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.my_child_info_title, "field 'mTitleView'", TitleView.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.my_child_info_header_bg, "field 'mImageBg'", ImageView.class);
    View view;
    // Lookup and cast are split for clickable views because the untyped view is also needed for
    // the listener and for mAvatarView.
    view = Utils.findRequiredView(source, R.id.my_child_info_avatar, "field 'mImageAvatar' and method 'onViewClicked'");
    target.mImageAvatar = Utils.castView(view, R.id.my_child_info_avatar, "field 'mImageAvatar'", CircleImageView.class);
    mAvatarView = view;
    // DebouncingOnClickListener filters rapid repeat clicks; each listener forwards the clicked
    // view to the activity's one shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for every clickable view below, each with
    // its own resource id and stored field.
    view = Utils.findRequiredView(source, R.id.my_child_info_modify_picture, "field 'mModifyPicture' and method 'onViewClicked'");
    target.mModifyPicture = Utils.castView(view, R.id.my_child_info_modify_picture, "field 'mModifyPicture'", CircleImageView.class);
    mModifyPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and no stored copy, so unbind only nulls their fields.
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.my_child_info_name, "field 'mTextName'", TextView.class);
    target.mTextNoClass = Utils.findRequiredViewAsType(source, R.id.my_child_info_no_class, "field 'mTextNoClass'", TextView.class);
    target.mLayoutClass = Utils.findRequiredViewAsType(source, R.id.my_child_info_class_layout, "field 'mLayoutClass'", LinearLayout.class);
    target.mTextSchool = Utils.findRequiredViewAsType(source, R.id.my_child_info_school, "field 'mTextSchool'", IconTextView.class);
    target.mTextClass = Utils.findRequiredViewAsType(source, R.id.my_child_info_class, "field 'mTextClass'", IconTextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.my_child_info_status, "field 'mTextStatus'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.my_child_info_time, "field 'mTextTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_child_info_rename, "field 'mMenuRename' and method 'onViewClicked'");
    target.mMenuRename = Utils.castView(view, R.id.my_child_info_rename, "field 'mMenuRename'", CompositeButtonView.class);
    mRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_child_info_exit_class, "field 'mMenuExitClass' and method 'onViewClicked'");
    target.mMenuExitClass = Utils.castView(view, R.id.my_child_info_exit_class, "field 'mMenuExitClass'", CompositeButtonView.class);
    mExitClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_child_info_look_grade, "field 'mMenuLookGrade' and method 'onViewClicked'");
    target.mMenuLookGrade = Utils.castView(view, R.id.my_child_info_look_grade, "field 'mMenuLookGrade'", CompositeButtonView.class);
    mLookGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_child_info_look_pay, "field 'mMenuLookPayRecords' and method 'onViewClicked'");
    target.mMenuLookPayRecords = Utils.castView(view, R.id.my_child_info_look_pay, "field 'mMenuLookPayRecords'", CompositeButtonView.class);
    mLookPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_child_info_imaq, "field 'mMenuIMAQ' and method 'onViewClicked'");
    target.mMenuIMAQ = Utils.castView(view, R.id.my_child_info_imaq, "field 'mMenuIMAQ'", CompositeButtonView.class);
    mImaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_child_info_bind_card, "field 'mMenuBindCard' and method 'onViewClicked'");
    target.mMenuBindCard = Utils.castView(view, R.id.my_child_info_bind_card, "field 'mMenuBindCard'", CompositeButtonView.class);
    mBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status layout is bound last but, like the other display fields, needs no listener.
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.my_child_info_status_layout, "field 'mLayoutStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChildInfoActivity target = this.target;
    // A second unbind call reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer references the activity even while
    // the rest of unbind runs.
    this.target = null;

    target.mIconBack = null;
    target.mTitleView = null;
    target.mImageBg = null;
    target.mImageAvatar = null;
    target.mModifyPicture = null;
    target.mTextName = null;
    target.mTextNoClass = null;
    target.mLayoutClass = null;
    target.mTextSchool = null;
    target.mTextClass = null;
    target.mTextStatus = null;
    target.mTextTime = null;
    target.mMenuRename = null;
    target.mMenuExitClass = null;
    target.mMenuLookGrade = null;
    target.mMenuLookPayRecords = null;
    target.mMenuIMAQ = null;
    target.mMenuBindCard = null;
    target.mLayoutStatus = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mModifyPictureView.setOnClickListener(null);
    mModifyPictureView = null;
    mRenameView.setOnClickListener(null);
    mRenameView = null;
    mExitClassView.setOnClickListener(null);
    mExitClassView = null;
    mLookGradeView.setOnClickListener(null);
    mLookGradeView = null;
    mLookPayView.setOnClickListener(null);
    mLookPayView = null;
    mImaqView.setOnClickListener(null);
    mImaqView = null;
    mBindCardView.setOnClickListener(null);
    mBindCardView = null;
  }
}
