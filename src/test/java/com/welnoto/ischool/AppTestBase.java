package com.welnoto.ischool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.server.SchoolServer;
import com.welnoto.ischool.util.DeployHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Each test gets a fresh server stand-in, the deploy roots pointed at it, and the app's singletons
 * dropped (the JVM outlives each test's application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        for (String name : new String[]{"config.AppConfig", "config.UserConfig", "config.RuntimeConfig",
                "api.AppService", "util.NotificationUtil", "scheme.ISchoolPage$Factory", "util.UpdateUtil"}) {
            for (Field field : Class.forName("com.welnoto.ischool." + name).getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()
                        && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        server = SchoolServer.start(0);
        DeployHelper.setAPI(server.root());
        DeployHelper.setATT(server.root());
        DeployHelper.setAPP(server.root());
        DeployHelper.setDomain("127.0.0.1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to 5 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Signs in the teacher of the stand-in's data, as the login screen does. */
    protected static LoginUser login() throws Exception {
        final Object[] result = new Object[1];
        AppService.getInstance().loginAsync("13800000001", "123456", "test-device",
                new IAsyncCallback<ApiDataResult<LoginUser>>() {
                    @Override
                    public void onComplete(ApiDataResult<LoginUser> r) {
                        result[0] = r;
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        result[0] = info;
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return AppService.getInstance().getCurrentUser();
    }
}
