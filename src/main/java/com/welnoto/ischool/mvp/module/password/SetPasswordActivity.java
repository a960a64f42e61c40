/*
 * Password reset screen. A caller starts it through Companion.startForResult with a mobile number,
 * which fills in the mobile field. Submit trims both fields, stops on an empty one without sending
 * anything, and otherwise calls AppService.resetPasswordAsync. A result code of 0 returns
 * RESULT_OK with the mobile as typed, which may differ from the one passed in. Any other code, or
 * an error, shows a toast and keeps the screen open.
 */
package com.welnoto.ischool.mvp.module.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.api.ApiResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.common.IAsyncResult;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.view.TitleView;

/** Sets a new password for a mobile; answers RESULT_OK with that mobile. */
public class SetPasswordActivity extends ActivityBase {
    /**
     * The same key carries the mobile into the screen and, on success, back out in the result
     * intent.
     */
    private static final String EXTRA_MOBILE = "set_password.mobile";

    public enum Source { FORGET }

    /**
     * Callers go through this shared instance, as in
     * SetPasswordActivity.Companion.startForResult(...).
     */
    public static final Companion Companion = new Companion();

    public static class Companion {
        public void startForResult(Activity activity, int requestCode, String mobile, Source source) {
            activity.startActivityForResult(new Intent(activity, SetPasswordActivity.class)
                    .putExtra(EXTRA_MOBILE, mobile), requestCode);
        }
    }

    private EditText mEditMobile;
    private EditText mEditPassword;
    /**
     * Handle to the reset request in flight, kept so that cancelAsyncTask can cancel it.
     */
    private IAsyncResult mTask;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleView titleView = findViewById(R.id.titleBar);
        titleView.setTitle(R.string.set_password_title);
        titleView.setLeftButtonAsFinish(this);
        mEditMobile = findViewById(R.id.set_password_mobile);
        mEditPassword = findViewById(R.id.set_password_new);
        mEditMobile.setText(getIntent().getStringExtra(EXTRA_MOBILE));
        findViewById(R.id.set_password_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String mobile = mEditMobile.getText().toString().trim();
        // The password is trimmed as well, so leading and trailing spaces are not sent.
        String password = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            ToastyUtil.showError("请输入手机号码和新密码");
            return;
        }
        showLoading(this);
        mTask = AppService.getInstance().resetPasswordAsync(mobile, password, new IAsyncCallback<ApiResult>() {
            @Override
            public void onComplete(ApiResult result) {
                stopLoading();
                if (result.resultCode != 0) {
                    ToastyUtil.showError(result.resultMsg);
                    return;
                }
                ToastyUtil.showSuccess("密码设置成功");
                // The mobile returned is the trimmed field value, not the original extra, so the
                // caller sees the number that was actually reset.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_MOBILE, mobile));
                finish();
            }

            @Override
            public void onError(ErrorInfo info) {
                stopLoading();
                ToastyUtil.showError(info.toString());
            }
        });
    }

    @Override
    protected void cancelAsyncTask() {
        mTask.cancel();
    }
}
