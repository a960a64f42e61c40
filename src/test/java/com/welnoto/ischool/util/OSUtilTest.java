/*
 * Tests of OSUtil and DeployHelper. getDeviceId is computed once from the device id and
 * Build.SERIAL, then kept in AppConfig's storage. Process names are told apart by their suffix.
 * ROM checks are false under Robolectric, and the time is in seconds. Blank or zero deploy values
 * fall back to the defaults asserted.
 */
package com.welnoto.ischool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.config.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class OSUtilTest extends AppTestBase {

    @Test
    public void deviceIdComputedOnceAndKept() {
        // Reading the device id needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("860000");
        String id = OSUtil.getDeviceId();
        assertEquals(StringHelper.getMD5String("860000" + android.os.Build.SERIAL), id);
        shadowOf(tm).setDeviceId("861111");
        // Clearing the singleton after changing the device id forces a reload. An unchanged result
        // proves the id comes from storage and is not recomputed.
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null); // read back from storage
        assertEquals(id, OSUtil.getDeviceId());
    }

    @Test
    public void processesRomAndDeployRoots() {
        assertTrue(OSUtil.isDefaultProcess("com.welnoto.yxtschoolteacher"));
        assertFalse(OSUtil.isDefaultProcess("com.welnoto.yxtschoolteacher:pushservice"));
        assertTrue(OSUtil.isPushServiceProcess("com.welnoto.yxtschoolteacher:pushservice"));
        assertTrue(OSUtil.isLocationServiceProcess("com.welnoto.yxtschoolteacher:remote"));
        assertFalse(OSUtil.isMiUi() || OSUtil.isEmUi());
        // Seconds, with one second of slack for a tick between the two reads.
        assertEquals(System.currentTimeMillis() / 1000, OSUtil.getCurrentTime(), 1);
        DeployHelper.setAPP("");
        DeployHelper.setChannel(0);
        assertEquals("https://download.schoolhub.example", DeployHelper.getAPP());
        assertEquals(10571, DeployHelper.getChannel());
    }
}
