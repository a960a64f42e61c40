package com.welnoto.ischool.util;

import static org.junit.Assert.assertEquals;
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("860000");
        String id = OSUtil.getDeviceId();
        assertEquals(StringHelper.getMD5String("860000" + android.os.Build.SERIAL), id);
        shadowOf(tm).setDeviceId("861111");
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null); // read back from storage
        assertEquals(id, OSUtil.getDeviceId());
    }
}
