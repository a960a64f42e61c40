/*
 * Robolectric tests that drive NewLoginActivity through several paths: login, the update prompt,
 * the activation notice, auto-login on relaunch, input checks, the update download, the first-run
 * guide with a refused permission, and password recovery. A test builds the screen with open(),
 * types credentials with type(), answers the update dialog with update() and reads where the
 * screen went with next(). Calling later() before open() stores 73, which the guide test shows the
 * guide itself writes, so the guide is skipped. Saved credentials and groups live in the AppConfig
 * and UserConfig singletons, which a second open() reads back.
 */
package com.welnoto.ischool.mvp.module.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivatedNoticeActivity;
import com.welnoto.ischool.activity.GuideActivity;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.mvp.module.password.SetPasswordActivity;
import com.welnoto.ischool.view.IndexDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class NewLoginActivityTest extends AppTestBase {

    /**
     * With grant true, both permissions are granted before the activity is built, so its
     * permission check passes at once. With false, the guide test shows a request fragment being
     * added instead. The main looper then runs three seconds of fake time so delayed startup work
     * has happened before the caller looks.
     */
    private NewLoginActivity open(boolean grant) {
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    /**
     * Must run before open(); without it the activity starts GuideActivity for a result.
     */
    private static void later() {
        AppConfig.getInstance().setLastIntroduceVersionCode(73);
    }

    private static void type(Activity a, String name, String pwd) {
        ((EditText) a.findViewById(R.id.edit_username)).setText(name);
        ((EditText) a.findViewById(R.id.edit_password)).setText(pwd);
        // Lets work posted by the text changes run before the click.
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.btn_login).performClick();
    }

    /** Waits for the update dialog and taps one of its buttons. */
    private static void update(int button) throws Exception {
        // Requiring btn_neg picks the update dialog over others, such as the IndexDialog a
        // relaunch shows. btn_neg declines the update and btn_pos starts the download.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static Intent next(Activity a) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // following one or null.
        waitFor(a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Logging in with 123456, declining the update and passing the notice reaches HomeActivity and
     * stores the password and two groups. The relaunch then refills both fields and goes home
     * without typing.
     */
    @Test
    public void loginGoesToNoticeThenAutoLoginToHome() throws Exception {
        later();
        NewLoginActivity a = open(true);
        type(a, "13800000001", "123456");
        update(R.id.btn_neg);
        Intent notice = next(a);
        assertEquals(ActivatedNoticeActivity.class.getName(), notice.getComponent().getClassName());
        Activity n = Robolectric.buildActivity(ActivatedNoticeActivity.class, notice).setup().get();
        n.findViewById(R.id.notice_go_on).performClick();
        assertEquals(HomeActivity.class.getName(), next(n).getComponent().getClassName());
        assertEquals("123456", AppConfig.getInstance().getLastLoginUserPwd());
        assertEquals(2, UserConfig.getInstance().getGroups().size());

        a = open(true);
        assertEquals("13800000001", a.mEditUsername.getText().toString());
        assertEquals("123456", a.mEditPassword.getText().toString());
        // getShownDialogs also holds the first activity's dialogs, so only one still showing
        // counts.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof IndexDialog && d.isShowing()));
        update(R.id.btn_neg);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void inputChecksAndRefusal() throws Exception {
        later();
        NewLoginActivity a = open(true);
        type(a, "13800000001", "");
        assertEquals("喂喂，帐号密码没输完就想进去？", ShadowToast.getTextOfLatestToast());
        type(a, "138000000011380000000", "123456");
        assertEquals("请输入正确的账号或手机号码", ShadowToast.getTextOfLatestToast());
        type(a, "13800000001", "bad");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppConfig.getInstance().getLastLoginUserName());
    }

    @Test
    public void updateDownloadsAndOpensInstaller() throws Exception {
        later();
        type(open(true), "13800000001", "123456");
        update(R.id.btn_pos);
        // peek leaves the intent queued, so waitFor can poll it and getNextStartedActivity below
        // still takes it.
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertEquals("com.welnoto.yxtschoolteacher.provider", i.getData().getAuthority());
        // The read grant is what lets the installer open the content URI.
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        assertEquals("fake apk: ischool teacher 1.7.4", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
    }

    @Test
    public void firstRunGuideThenRefusedPermissionOpensSettings() throws Exception {
        NewLoginActivity a = open(false);
        // No later() here, so the guide is started for a result.
        Intent guide = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        while (!g.isFinishing()) g.findViewById(R.id.guide_next).performClick();
        assertEquals(73, AppConfig.getInstance().getLastIntroduceVersionCode());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());

        // Handing back the guide's result makes the activity ask for its ungranted permissions.
        // The fragment tagged RxPermissions is answered with -1 (PERMISSION_DENIED), and the
        // dialog that follows opens this package's page in system settings.
        shadowOf(a).receiveResult(guide, Activity.RESULT_OK, null);
        ((RxPermissions.Asker) a.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, new String[0], new int[]{-1});
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.welnoto.yxtschoolteacher", settings.getData().toString());
    }

    @Test
    public void forgotPasswordSetsItAndFillsName() throws Exception {
        later();
        NewLoginActivity a = open(true);
        ((EditText) a.findViewById(R.id.edit_username)).setText("13800000009");
        a.findViewById(R.id.btn_forgot_pwd).performClick();
        Intent forgot = shadowOf(a).getNextStartedActivityForResult().intent;
        SetPasswordActivity s = Robolectric.buildActivity(SetPasswordActivity.class, forgot).setup().get();
        EditText mobile = s.findViewById(R.id.set_password_mobile);
        assertEquals("13800000009", mobile.getText().toString());
        ((EditText) s.findViewById(R.id.set_password_new)).setText("abc123");
        s.findViewById(R.id.set_password_ok).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        mobile.setText("13800000001");
        s.findViewById(R.id.set_password_ok).performClick();
        waitFor(s::isFinishing);
        shadowOf(a).receiveResult(forgot, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("13800000001", a.mEditUsername.getText().toString());
        assertTrue(a.mEditPassword.hasFocus());
        type(a, "13800000001", "abc123");
        update(R.id.btn_neg);
    }
}
