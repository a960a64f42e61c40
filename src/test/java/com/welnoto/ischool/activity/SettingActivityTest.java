/*
 * Exercises SettingActivity with a signed-in user. One test walks the screen at the default SDK:
 * version text, notification toggles that open the system channel page, the privacy page, an SMS
 * setting that persists, and the update dialog. Another forces SDK_INT to 25 so the toggles are
 * stored in AppConfig instead. The last checks that sign-out asks first, and on confirm clears the
 * password and user, opens login, broadcasts both globally and locally, and finishes.
 */
package com.welnoto.ischool.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.R;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.mvp.module.login.NewLoginActivity;
import com.welnoto.ischool.util.BroadcastUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SettingActivityTest extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        login();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void settingsScreen() throws Exception {
        SettingActivity a = open();
        assertEquals("V1.7.3", a.btnSettingVersion.getContentText());
        // sdk 35: the toggles mirror the channel and open its system page
        assertTrue(a.checkBoxSettingSound.isChecked());
        assertTrue(a.checkBoxSettingShock.isChecked());
        // Clicking Sound is expected to open the system channel page rather than flip a stored
        // flag.
        a.checkBoxSettingSound.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals("com.welnoto.yxtschoolteacher", next.getStringExtra(Settings.EXTRA_CHANNEL_ID));

        a.findViewById(R.id.btn_setting_privacy).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.root() + "/deploy/html/statement", next.getStringExtra("url"));
        assertEquals("隐私政策", next.getStringExtra("title"));

        a.btnSettingSms.performClick();
        next = shadowOf(a).getNextStartedActivity();
        // The captured intent is built into a real SmsSettingActivity so its checkbox can be
        // tested.
        SmsSettingActivity sms = Robolectric.buildActivity(SmsSettingActivity.class, next).setup().get();
        CheckBox notice = sms.findViewById(R.id.checkBox_sms_notice);
        assertTrue(notice.isChecked());
        notice.performClick();
        // After resetInstance, getInstance must return the saved value, so unchecking must have
        // written false to storage and not only to memory.
        UserConfig.resetInstance();
        assertFalse(UserConfig.getInstance().getSmsNotice());

        a.btnSettingVersion.performClick();
        // Polled until a dialog exists. The title is matched by prefix only, so any text after it
        // may vary.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
        assertTrue(title.getText().toString().startsWith("发现新版本"));
    }

    @Test
    public void belowOTogglesAreSavedInAppConfig() {
        // SDK_INT is static and outlives this test in the JVM, so it is saved here and restored in
        // finally.
        int sdk = Build.VERSION.SDK_INT;
        // 25 is below Android O (26), where notification channels do not exist.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            SettingActivity a = open();
            assertTrue(a.checkBoxSettingSound.isChecked());
            a.checkBoxSettingSound.performClick();
            a.checkBoxSettingShock.performClick();
            // No started activity: below O the toggles only change their stored state.
            assertNull(shadowOf(a).getNextStartedActivity());
            // Nulling the cached instance makes getInstance build a new one, so the assertions
            // read what the clicks saved.
            ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
            assertFalse(AppConfig.getInstance().getAlerting());
            assertFalse(AppConfig.getInstance().getVibrate());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void signOutAsksFirst() {
        // Saved first, so the test can see cancel keep the password and confirm clear it.
        AppConfig.getInstance().setLastLoginUserPwd("123456");
        AppConfig.getInstance().save();
        final List<String> local = new ArrayList<>();
        // Counts LOGOUT_ACTION broadcasts sent through the local broadcast manager; it is
        // registered before the screen opens so none is missed.
        BroadcastUtil.getLocalBroadcastInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        }, new IntentFilter(SettingActivity.LOGOUT_ACTION));
        SettingActivity a = open();

        a.btnSettingSignout.performClick();
        // The negative button only closes the dialog: password, navigation and the activity are
        // all untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertEquals("123456", AppConfig.getInstance().getLastLoginUserPwd());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        a.btnSettingSignout.performClick();
        assertEquals("是否确认退出", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // Runs the work that the confirm click posted to the main looper before the state is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", AppConfig.getInstance().getLastLoginUserPwd());
        assertNull(AppService.getInstance().getCurrentUser());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so the assertion passes only if the extra is
        // present and false.
        assertFalse(next.getBooleanExtra(NewLoginActivity.IS_FIRST_IN, true));
        assertEquals(HomeActivity.LOGOUT_ACTION,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Exactly one local broadcast, so sign-out sent SettingActivity.LOGOUT_ACTION once and not
        // on cancel.
        assertEquals(1, local.size());
        assertTrue(a.isFinishing());
    }
}
