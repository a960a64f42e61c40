/*
 * Binds NewLoginActivity's username, password, register and no-account views by id. It routes
 * clicks on the register, login and forgot-password buttons to the activity's onViewClicked. The
 * clicked views are kept so unbind can detach their listeners, and unbind also clears the bound
 * fields.
 */
package com.welnoto.ischool.mvp.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.ischool.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View btnLoginView;

  private View btnForgotPwdView;

  private View btnRegisteredView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type, with a message
    // that names the field.
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    // This button is both a field and a click target, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_registered, "field 'mTvRegistered' and method 'onViewClicked'");
    target.mTvRegistered = Utils.castView(view, R.id.btn_registered, "field 'mTvRegistered'", TextView.class);
    btnRegisteredView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNoAccount = Utils.findRequiredViewAsType(source, R.id.no_account_tips, "field 'mTvNoAccount'", TextView.class);
    // The login and forgot-password buttons are only wired for clicks; they are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_pwd, "method 'onViewClicked'");
    btnForgotPwdView = view;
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
    NewLoginActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mTvRegistered = null;
    target.mTvNoAccount = null;

    // Removing the listeners drops their references to the activity.
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgotPwdView.setOnClickListener(null);
    btnForgotPwdView = null;
  }
}
