/*
 * Shows the activation notice and waits for the continue button. The button opens the home screen
 * and finishes this one, so back from home does not return to the notice.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.view.View;

import com.welnoto.ischool.R;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.util.IntentUtil;
import com.welnoto.ischool.view.TitleView;

public class ActivatedNoticeActivity extends ActivityBase {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_activated_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TitleView) findViewById(R.id.titleBar)).setTitle(R.string.notice_title);
        // The screen has no other way forward, so this handler is the only exit besides back.
        findViewById(R.id.notice_go_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.newIntent(ActivatedNoticeActivity.this, HomeActivity.class);
                finish();
            }
        });
    }
}
