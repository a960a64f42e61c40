/*
 * Base for Robolectric tests. Before each test it nulls the cached static state of several app
 * classes, resets two library statics, starts SchoolServer and points all DeployHelper roots at
 * it; after each test it stops the server. waitFor drives the main looper by hand. login signs in
 * through AppService and blocks until either callback fires.
 */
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
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/**
 * Each test gets a fresh server stand-in with the deploy roots pointed at it, and the app's
 * singletons dropped (the JVM outlives each test's application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Only fields that are static, non-final and of object type are nulled, such as a lazily
        // built instance field; constants and primitive flags keep their values. A name that
        // matches no class makes Class.forName throw, which errors every test.
        for (String name : new String[]{"config.AppConfig", "config.UserConfig", "config.RuntimeConfig",
                "api.AppService", "util.NotificationUtil", "scheme.ISchoolPage$Factory", "util.UpdateUtil"}) {
            for (Field field : Class.forName("com.welnoto.ischool." + name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // A click's re-enable post lost with an earlier test's looper would leave all clicks off.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the roots of the first test's data folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        server = SchoolServer.start(0);
        // All three roots get the same server root, so pages and attachments also resolve there;
        // tests append paths such as /deploy/html/ask to it.
        DeployHelper.setAPI(server.root());
        DeployHelper.setATT(server.root());
        DeployHelper.setAPP(server.root());
        DeployHelper.setDomain("127.0.0.1");
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so every test's server is stopped.
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to 5 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Deadline of 5000 ms. The condition is checked after a full idle, so a condition already
        // true returns after one pass; waitFor(() -> true) is therefore a single looper flush.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails with "timed out" only on a pass after the deadline that still finds the
            // condition false. The 10 ms sleep gives other threads time to post their results to
            // the main looper.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Signs in the teacher of the stand-in's data through AppService. */
    protected static LoginUser login() throws Exception {
        // A one-element array lets the anonymous callback set the flag. Both callbacks end the
        // wait, so a failed sign-in returns whatever getCurrentUser holds then, possibly null.
        final boolean[] done = {false};
        AppService.getInstance().loginAsync("13800000001", "123456", "test-device", new IAsyncCallback<ApiDataResult<LoginUser>>() {
            @Override
            public void onComplete(ApiDataResult<LoginUser> result) {
                done[0] = true;
            }

            @Override
            public void onError(ErrorInfo info) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return AppService.getInstance().getCurrentUser();
    }
}
