/*
 * Shows a user's name, signature and avatar from a single user-info request. The uid comes from
 * the long extra "EXTRA_DATA_UID", or 0 when that extra is absent. A failure code from the server
 * or an empty answer shows an error toast. onError leaves the screen as laid out.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoto.ischool.R;
import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.view.TitleView;

/** A user's page, loaded by the uid in EXTRA_DATA_UID. */
public class MyHomePageActivity extends ActivityBase {
    private ImageView mAvatar;
    private TextView mName;
    private TextView mSignature;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_home_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.user_my_space);
        titleBar.setLeftButtonAsFinish(this);
        mAvatar = findViewById(R.id.iv_avatar);
        mName = findViewById(R.id.tv_title);
        mSignature = findViewById(R.id.tv_text);
        // The request starts from init, so the fields below are filled before any answer can
        // arrive on the main thread.
        AppService.getInstance().getUserInfoAsync(getIntent().getLongExtra("EXTRA_DATA_UID", 0),
                new IAsyncCallback<ApiDataResult<User>>() {
                    @Override
                    public void onComplete(ApiDataResult<User> result) {
                        // A null answer, any nonzero resultCode, or a success without data all
                        // count as failure.
                        if (result == null || result.resultCode != 0 || result.data == null) {
                            ToastyUtil.showError(getResourceString(R.string.error_prompt));
                            return;
                        }
                        mName.setText(result.data.userName);
                        mSignature.setText(result.data.signature);
                        // The avatar is drawn through HomeActivity's static helper, with this
                        // screen as the context.
                        HomeActivity.showAvatar(MyHomePageActivity.this, result.data.icon, mAvatar);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                    }
                });
    }
}
