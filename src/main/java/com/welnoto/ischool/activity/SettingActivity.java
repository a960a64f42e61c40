/*
 * Runs the settings screen. It has sound and vibration checkboxes, web pages for help, advice,
 * about, privacy and the agreement, an SMS settings screen, an update check and sign-out. From
 * Android O on, the two checkboxes only mirror the app's notification channel: init and onResume
 * read it, and a tap opens the system channel settings. Below O they read and write the alerting
 * and vibrate flags in AppConfig. Sign-out first asks for confirmation. It then clears saved
 * credentials and resets singletons in logout, opens the login screen and broadcasts the logout.
 */
package com.welnoto.ischool.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnoto.ischool.R;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.Environment;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.config.RuntimeConfig;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.db.UserDbService;
import com.welnoto.ischool.im.NettyPushService;
import com.welnoto.ischool.mvp.module.login.NewLoginActivity;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.util.BroadcastUtil;
import com.welnoto.ischool.util.IntentUtil;
import com.welnoto.ischool.util.NotificationUtil;
import com.welnoto.ischool.util.ResourceHelper;
import com.welnoto.ischool.util.Tools;
import com.welnoto.ischool.util.UpdateUtil;
import com.welnoto.ischool.view.AlertDialog;
import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.TitleView;
import com.welnoto.ischool.webview.SchoolWebViewHelper;

import java.util.HashMap;

public class SettingActivity extends ActivityBase {

    /**
     * Action of the local broadcast sent once sign-out is confirmed, so receivers registered for
     * it on the local broadcast instance can react.
     */
    public static final String LOGOUT_ACTION = "com.welnoto.logout.action";

    @BindView(com.welnoto.yxtschoolteacher.R.id.titleBar)
    TitleView titleBar;
    @BindView(R.id.checkBox_setting_sound)
    CheckBox checkBoxSettingSound;
    @BindView(R.id.checkBox_setting_shock)
    CheckBox checkBoxSettingShock;
    @BindView(R.id.btn_setting_sms)
    CompositeButtonView btnSettingSms;              //短信设置
    @BindView(R.id.btn_setting_version)
    CompositeButtonView btnSettingVersion;          //软件版本
    @BindView(R.id.btn_setting_help)
    CompositeButtonView btnSettingHelp;             //使用帮助
    @BindView(R.id.btn_setting_suggest)
    CompositeButtonView btnSettingSuggest;             //意见建议
    @BindView(R.id.btn_setting_about)
    CompositeButtonView btnSettingAbout;   //关于服务
    @BindView(R.id.btn_setting_signout)
    Button btnSettingSignout;               //退出按钮
    @BindView(R.id.layout_setting_sms)
    LinearLayout layoutSettingSms;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.setting);
        titleBar.setLeftButtonText(getResourceString(R.string.icon_back));
        titleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSettingVersion.setContentText("V "+ Environment.getPackageVersionName());
        // On O and later the sound box is checked when the channel has any sound set (getSound()
        // not null), and the vibrate box follows the channel's vibrate flag. Earlier versions use
        // the values stored in AppConfig.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // O及以上由通知渠道决定声音和震动
            checkBoxSettingSound.setChecked(NotificationUtil.getNotificationManager().getNotificationChannel("com.welnoto.yxtschoolteacher").getSound() != null);
            checkBoxSettingShock.setChecked(NotificationUtil.getNotificationManager().getNotificationChannel("com.welnoto.yxtschoolteacher").shouldVibrate());
        }else{
            checkBoxSettingSound.setChecked(AppConfig.getInstance().getAlerting());
            checkBoxSettingShock.setChecked(AppConfig.getInstance().getVibrate());
        }
       // An app cannot change a created channel's sound or vibration, so from O on a click stores
       // nothing and sends the user to the system page for the channel. The checkmark the click
       // toggles is then corrected from the channel in onResume when the user comes back.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkBoxSettingSound.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.O)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationUtil.getNotificationChannel().getId());
                    startActivity(intent);
                }
            });
           checkBoxSettingShock.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.O)
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID,  NotificationUtil.getNotificationChannel().getId());
                    startActivity(intent);
                }
            });
        } else {
           // These listeners are attached only after the initial setChecked calls above, so
           // loading the stored state does not write it back. Each later toggle calls save() at
           // once, so nothing depends on leaving the screen.
           checkBoxSettingSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   AppConfig.getInstance().setAlerting(isChecked);
                   AppConfig.getInstance().save();
               }
           });
           checkBoxSettingShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                   AppConfig.getInstance().setVibrate(isChecked);
                   AppConfig.getInstance().save();
               }
           });

        }
        // This replaces the text set near the start of init, so a version name of 2.3.1 is finally
        // shown as "V2.3.1", with no space.
        btnSettingVersion.setContentText("V"+Environment.getPackageVersionName());
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkBoxSettingSound.setChecked(NotificationUtil.getNotificationManager().getNotificationChannel("com.welnoto.yxtschoolteacher").getSound() != null);
            checkBoxSettingShock.setChecked(NotificationUtil.getNotificationManager().getNotificationChannel("com.welnoto.yxtschoolteacher").shouldVibrate());
        }
    }

    @OnClick({R.id.btn_setting_about, R.id.btn_setting_help, R.id.btn_setting_privacy, R.id.btn_setting_protocol, R.id.btn_setting_signout, R.id.btn_setting_sms, R.id.btn_setting_suggest, R.id.btn_setting_version})
    public void onClick(View view) {
        HashMap<String, Object> dataMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_setting_privacy:
                dataMap.clear();
                dataMap.put("title", ResourceHelper.getString(R.string.setting_privacy));
                SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/statement"), dataMap  );
                break;
            case R.id.btn_setting_protocol:
                dataMap.clear();
                dataMap.put("title", ResourceHelper.getString(R.string.setting_protocol));
                SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/agreement"), dataMap  );
                break;
            case R.id.btn_setting_sms:
                IntentUtil.newIntent(this,SmsSettingActivity.class);
                break;
            case R.id.btn_setting_version:
                UpdateUtil.update(this,true);
                break;
            case R.id.btn_setting_help:
                dataMap.clear();
                dataMap.put("title", ResourceHelper.getString(R.string.setting_help));
                SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/help"), dataMap  );
                break;
            case R.id.btn_setting_suggest:
                dataMap.clear();
                dataMap.put("title", ResourceHelper.getString(R.string.setting_suggest));
                SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/advice"), dataMap  );
                break;
            case R.id.btn_setting_about:
                dataMap.clear();
                dataMap.put("title", ResourceHelper.getString(R.string.setting_about));
                SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/about"), dataMap  );
                break;
            case R.id.btn_setting_signout:
                exit();
                break;
        }

    }

    /**
     * Shows a confirm dialog whose cancel button only closes it. On confirm, session state is
     * cleared by logout() before the login screen starts, and that screen gets IS_FIRST_IN set to
     * false. A system-wide broadcast for the home screen and a local broadcast with LOGOUT_ACTION
     * let other components react, and this activity finishes.
     */
    private void exit() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder()
                .setMsg("是否确认退出")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        logout();
                        HashMap<String,Object> map = new HashMap<>();
                        map.put("com.welnoto.ischool.mvp.module.login.NewLoginActivity.IS_FIRST_IN",false);
                        IntentUtil.newIntent(SettingActivity.this,NewLoginActivity.class,map);
                        // sendBroadcast goes through the system, so any receiver registered for
                        // this action gets it. The later broadcast through BroadcastUtil's local
                        // instance reaches only receivers registered there.
                        SettingActivity.this.sendBroadcast(new Intent("com.welnoto.ischool.mvp.module.home.HomeActivity.LOGOUT_ACTION"));
                        SettingActivity.this.finish();
                        BroadcastUtil.getLocalBroadcastInstance().sendBroadcast(new Intent(SettingActivity.LOGOUT_ACTION));
                    }

                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    /**
     * Blanks the saved password but leaves the other AppConfig values, then resets the user,
     * runtime, service and database singletons. logoutAsync runs on the current AppService before
     * that instance is reset, and its null callback means the result is not awaited. Stopping the
     * push service and clearing the web view cache come last.
     */
    private void logout() {
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.setLastLoginUserPwd("");
        appConfig.save();
        UserConfig.resetInstance();
        RuntimeConfig.resetInstance();
        AppService.getInstance().logoutAsync(null);
        AppService.resetInstance();
        UserDbService.resetInstance();
        NettyPushService.stop(this);
        SchoolWebViewHelper.clearWebViewCache(this);
    }
}
