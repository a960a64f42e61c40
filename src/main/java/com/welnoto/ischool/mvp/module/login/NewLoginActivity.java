/*
 * Runs the login screen: on first entry it shows a splash dialog and may launch a guide screen,
 * then it restores the last saved credentials and logs in automatically when both are stored.
 * Every login, manual or automatic, first requests the phone-state and storage permissions through
 * RxPermissions and passes the credentials to LoginPresenter only when both are granted. The
 * presenter reports back through the LoginContract.View callbacks, which switch dialogs and then
 * either start the home or notice screen directly or, when App.isShowAdH5() is true, broadcast
 * AD_CLICK_ACTION instead. Two flags are shared across these paths: isAutoLogin decides whether
 * the full-screen index dialog is used, and canLogin keeps the latest permission result.
 */
package com.welnoto.ischool.mvp.module.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welnoto.ischool.App;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivatedNoticeActivity;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.activity.GuideActivity;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.biz.StateManager;
import com.welnoto.ischool.common.ProjectVersion;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.config.RuntimeConfig;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.mvp.module.password.SetPasswordActivity;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.util.DownloadFile;
import com.welnoto.ischool.util.IMMLeaks;
import com.welnoto.ischool.util.IntentUtil;
import com.welnoto.ischool.util.ResourceHelper;
import com.welnoto.ischool.util.StatusBarHelper;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.util.UpdateUtil;
import com.welnoto.ischool.util.Utils;
import com.welnoto.ischool.util.ViewUtil;
import com.welnoto.ischool.view.IndexDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class NewLoginActivity extends ActivityBase implements LoginContract.View {
    /**
     * Intent extra read in init; when it is absent, the default is true, so the splash flow runs.
     */
    public static final String IS_FIRST_IN = "com.welnoto.ischool.mvp.module.login.NewLoginActivity.IS_FIRST_IN";
    /**
     * Extra in the success broadcast: true when login leads to home, false when it leads to the
     * notice screen.
     */
    public static final String IS_TO_HOME = "com.welnoto.ischool.mvp.module.login.NewLoginActivity.IS_TO_HOME";
    private boolean isFirstShow = true;

    /**
     * Request code used when the system app-details settings page is opened; returning from that
     * page re-runs the permission check.
     */
    private static final int REQUEST_CODE = 1024;
    public static final int EXTRA_CODE_START_GUIDE_RESULT = 100;

    /**
     * Action of the success broadcast. sendSuccessBroadcast sets this app's package on the intent,
     * so only this app's receivers get it.
     */
    public static final String AD_CLICK_ACTION = "com.welnoto.ischool.mvp.module.login.NewLoginActivity.AD_CLICK_ACTION";

    @BindView(R.id.edit_username)
    EditText mEditUsername;

    @BindView(R.id.edit_password)
    EditText mEditPassword;

    @BindView(R.id.btn_registered)
    TextView mTvRegistered;

    @BindView(R.id.no_account_tips)
    TextView mTvNoAccount;

    private LoginPresenter mPresenter;
    /**
     * Set only by autoLogin, and only when both a saved username and a saved password exist. It is
     * cleared on a login error or a cancel, and it gates every use of mIndexDialog.
     */
    private boolean isAutoLogin = false;
    private IndexDialog mIndexDialog;

    private IndexDialog splashDialog;

    /**
     * Result of the most recent permission request. checkPermission and startLogin both write it,
     * and showLoading reads it.
     */
    private boolean canLogin = false;


    @Override
    protected int getContentViewLayoutID() {
        return ResourceHelper.getLayoutId(R.layout.activity_login_new, false);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Paired with the false set in onDestroy, so StateManager reports the login screen as
        // visible for exactly this activity's lifetime.
        StateManager.setLoginViewVisibled(true);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Utils.hide9Tips();
        // The presenter is created before autoLogin runs, because autoLogin may call loginAsync at
        // once.
        mPresenter = new LoginPresenter(this);
        mPresenter.subscribe();
        mIndexDialog = new IndexDialog(this);
        flavorInit();
        Intent intent = getIntent();
        if (intent != null) {
            isFirstShow = intent.getBooleanExtra(IS_FIRST_IN, true);
        }
        if (!RuntimeConfig.getInstance().getBeforeLoginInited()) {
            RuntimeConfig.getInstance().setBeforeLoginInited(true);
        }
        // First entry shows the splash and dismisses it after 3000 ms. If the stored introduce
        // version code is below 73, the guide opens 2000 ms in, while the splash is still up.
        // Otherwise the permission check waits for the splash to dismiss. On a later entry no
        // check happens here, and startLogin asks for the permissions itself.
        if (isFirstShow) {
            splashDialog = new IndexDialog(this);
            splashDialog.show();
            splashDialog.delayDismiss(3000);
            if (AppConfig.getInstance().getLastIntroduceVersionCode() < 73) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay leaves time for the activity to close, so the guide is not
                        // opened over an activity that is already finishing.
                        if (!isFinishing())
                            IntentUtil.newIntentForResult(NewLoginActivity.this, GuideActivity.class, EXTRA_CODE_START_GUIDE_RESULT);
                    }
                }, 2000);
                return; // autoLogin runs when the guide returns
            } else {
                splashDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        checkPermission();
                    }
                });
            }
        }
        // Reached when this is not the first entry or the guide is not needed. Automatic login can
        // start while the splash is still up; showLoading then dismisses it.
        autoLogin();
    }

    /**
     * Fills the fields from AppConfig and stops as early as it can. With a saved name "abc" and an
     * empty saved password, only the username is filled and no login starts. Only when both values
     * exist does it set isAutoLogin and call startLogin.
     */
    private void autoLogin() {
        String lastLoginUserName = AppConfig.getInstance().getLastLoginUserName();
        if (TextUtils.isEmpty(lastLoginUserName)){
            return;
        }
        mEditUsername.setText(lastLoginUserName);
        ViewUtil.setCursorLocation(mEditUsername);
        String lastLoginUserPwd = AppConfig.getInstance().getLastLoginUserPwd();
        if (TextUtils.isEmpty(lastLoginUserPwd)) {
            return;
        }
        mEditPassword.setText(lastLoginUserPwd);
        ViewUtil.setCursorLocation(mEditPassword);
        isAutoLogin = true;
        startLogin(lastLoginUserName, lastLoginUserPwd);
    }


    @SuppressLint("CheckResult")
    private void checkPermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true here only when every requested permission is
                        // granted; one refusal makes it false.
                        canLogin = granted;
                        if (!canLogin) {
                            showWarningDialogBase("必须赋予存储和电话权限，否则无法登录！");
                        }
                    }
                });
    }

    @Override
    protected void clickOK() {
        super.clickOK();
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(),
                null));
        startActivityForResult(localIntent, REQUEST_CODE);
    }

    @SuppressLint("CheckResult")
    private void startLogin(final String username, final String password) {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        canLogin = granted;
                        if (canLogin) {
                            mPresenter.loginAsync(username, password);
                        } else {
                            showWarningDialogBase("必须允许访问手机相关权限，否则无法登陆！");
                        }
                    }
                });
    }

    @Override
    protected int setStatusBarColor() {
        StatusBarHelper.MIUISetStatusBarLightMode(getWindow(), true);
        StatusBarHelper.FlymeSetStatusBarLightMode(getWindow(), true);
        StatusBarHelper.SetStatusBarLightMode6(this);
        return getResourceColor(R.color.main_bg_color);
    }

    @OnClick({R.id.btn_login, R.id.btn_forgot_pwd, R.id.btn_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // 登录点击
                login();
                break;

            case R.id.btn_forgot_pwd:
                // 忘记密码点击
                String username = mEditUsername.getText().toString();
                SetPasswordActivity.Companion.startForResult(this, RESULT_CODE_RESET_PASSWORD,
                        username, SetPasswordActivity.Source.FORGET);
                break;
            case R.id.btn_registered:
                //注册点击
                HashMap<String, Object> params = new HashMap<>();
                // The registration page opens through the scheme parser, with the page title
                // passed as a parameter.
                params.put("title", ResourceHelper.getString(R.string.registered));
                SchemeParserManager.showScheme(this, "http://portal.example/hd_2/toAdd", params);
                break;
        }

    }

    /**
     * Kept distinct from 1024 and 100 so that onActivityResult can tell the three results apart.
     */
    public static final int RESULT_CODE_RESET_PASSWORD = 1001;

    private void login() {
        // Both inputs are trimmed before checking, so "  user  " becomes "user", and a password
        // made only of spaces counts as empty. A 21-character account is rejected by the length
        // rule. Manual login never sets isAutoLogin, so the index dialog stays hidden.
        String account = mEditUsername.getText().toString().trim();
        String pwd = mEditPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showError("喂喂，帐号密码没输完就想进去？");
            return;
        }
        if (account.length() > 20) {
            showError("请输入正确的账号或手机号码");
            return;
        }
        startLogin(account, pwd);
    }

    @Override
    public void showLoading() {
        showLoading(this);
        if (splashDialog != null && splashDialog.isShowing()) {
            splashDialog.dismiss();
        }
        if (isAutoLogin) {
            if (canLogin) {
                mIndexDialog.show();
            }

        }
    }

    @Override
    protected void cancelAsyncTask() {
        super.cancelAsyncTask();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        isAutoLogin = false;
    }

    @Override
    public void loginError(String msg) {
        ToastyUtil.showError(msg);
        hideLoading();
        isAutoLogin = false;
    }

    @Override
    public void hideLoading() {
        stopLoading();
        if (isAutoLogin) {
            if (mIndexDialog != null && mIndexDialog.isShowing())
                mIndexDialog.delayDismiss(1000);
        }
    }

    @Override
    public void showError(String msg) {
        ToastyUtil.showError(msg);
    }

    @Override
    public void showUpdateDialog(final String username) {
        UpdateUtil.showUpDateDialog(AppService.getInstance()
                .getCurrentUser().update, this, false,
                new DownloadFile.CancelListenter() {
                    @Override
                    public void cancel() {
                        mPresenter.getGroupListAsync(username);
                    }
                });
    }

    @Override
    public void toHomeActivity() {
        if (!App.getInstance().isShowAdH5()) {
            IntentUtil.newIntent(this, HomeActivity.class);
        } else {
            sendSuccessBroadcast(true);
        }
        hideLoading();
        mIndexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        finish();
    }

    /**
     * Restricting the intent to this package keeps the broadcast inside the app.
     */
    private void sendSuccessBroadcast(boolean isToHome) {
        Intent intent = new Intent();
        intent.setAction(NewLoginActivity.AD_CLICK_ACTION);
        intent.setPackage(getPackageName());
        intent.putExtra(NewLoginActivity.IS_TO_HOME, isToHome);
        sendBroadcast(intent);
    }

    @Override
    public void toNoticeActivity() {
        if (!App.getInstance().isShowAdH5()) {
            IntentUtil.newIntent(this, ActivatedNoticeActivity.class);
        } else {
            sendSuccessBroadcast(false);
        }
        hideLoading();
        mIndexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        finish();
    }

    @Override
    public void check2WhichActivity(String getNoticeExpCodes) {
        mPresenter.checkActivatedNotice(getNoticeExpCodes);
    }

    @Override
    protected void onDestroy() {
        UpdateUtil.dismissUpDateDialog();
        if (mIndexDialog != null && mIndexDialog.isShowing()) {
            mIndexDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
        IMMLeaks.fixFocusedViewLeak(App.getInstance());
        StateManager.setLoginViewVisibled(false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings re-checks the permissions. Returning from the guide re-checks
        // them and also resumes the autoLogin that init skipped. A password reset puts the
        // returned mobile number in place of the account.
        switch (requestCode) {
            case REQUEST_CODE:
                checkPermission();
                break;
            case EXTRA_CODE_START_GUIDE_RESULT:
                checkPermission();
                autoLogin();
                break;
            case RESULT_CODE_RESET_PASSWORD:
                // Only a successful result with data is used. An empty mobile keeps the typed
                // username, but focus still moves to the password field.
                if (resultCode == RESULT_OK && data != null) {
                    String mobile = data.getStringExtra("set_password.mobile");
                    if (!TextUtils.isEmpty(mobile)) {
                        mEditUsername.setText(mobile);
                    }
                    mEditPassword.setFocusable(true);
                    mEditPassword.setFocusableInTouchMode(true);
                    mEditPassword.requestFocus();
                }
                break;
        }
    }

    /**
     * Adjusts the screen for the build flavor.
     */
    private void flavorInit() {
        setTag();
        setRegistered();
    }

    private void setTag() {
        // The tag changes only in the two listed flavors; a build that is neither teacher nor
        // parent keeps the tag as the layout defines it.
        if (ProjectVersion.isCMHSCHOOL() || ProjectVersion.isZYSCHOOL()) {
            TextView tagTview = findViewById(R.id.tag);
            if (ProjectVersion.isTeacher()) {
                tagTview.setText("教师");
                tagTview.setBackground(getResourceDrawable(R.drawable.tag_teacher_bg));
            } else if (ProjectVersion.isParent()) {
                tagTview.setText("家长");
                tagTview.setBackground(getResourceDrawable(R.drawable.tag_parent_bg));
            }
        }
    }

    private void setRegistered() {
        // The register link and its hint show only for the parent build of the CMHSCHOOL flavor;
        // every other build hides both.
        if (ProjectVersion.isCMHSCHOOL() && ProjectVersion.isParent()) {
            mTvRegistered.setVisibility(View.VISIBLE);
            mTvNoAccount.setVisibility(View.VISIBLE);
        } else {
            mTvRegistered.setVisibility(View.GONE);
            mTvNoAccount.setVisibility(View.GONE);
        }
    }
}
