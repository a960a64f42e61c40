/*
 * Shows one checkbox that holds the SMS notice flag from UserConfig and writes every change back
 * through UserConfig's setter and save.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.welnoto.ischool.R;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.view.TitleView;

/** The SMS notice switch, saved in UserConfig at once. */
public class SmsSettingActivity extends ActivityBase {

    private CheckBox mCheckBoxNotice;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sms_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.setting_sms);
        titleBar.setLeftButtonAsFinish(this);
        mCheckBoxNotice = findViewById(R.id.checkBox_sms_notice);
        // The stored state is set before the listener is attached, so showing the initial value
        // does not trigger a save.
        mCheckBoxNotice.setChecked(UserConfig.getInstance().getSmsNotice());
        mCheckBoxNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserConfig.getInstance().setSmsNotice(isChecked);
                // save runs on every toggle, so there is no confirm step; the last change stands
                // however the screen is left.
                UserConfig.getInstance().save();
            }
        });
    }
}
