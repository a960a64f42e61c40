package com.welnoto.ischool.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.activity.QACommunityActivity;
import com.welnoto.ischool.activity.RecentMessageActivity;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.model.ServiceChatMessage;
import com.welnoto.ischool.mvp.module.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class NotificationUtilTest extends AppTestBase {

    private static Notification posted(int id) {
        return shadowOf(NotificationUtil.getNotificationManager()).getNotification(id);
    }

    private static Intent opens(int id) {
        return shadowOf(posted(id).contentIntent).getSavedIntent();
    }

    private static String sx(String url) {
        // Reusing id 7 replaces the previous notification, so opens(7) always sees this call's
        // intent.
        NotificationUtil.notifyShouxiner(7, null, "t", "x", url);
        Intent in = opens(7);
        return in.hasExtra("url") ? in.getStringExtra("url") : in.getComponent().getClassName();
    }

    @Test
    public void shouxinerSchoolPage() {
        // The link's host picks QACommunityActivity and its query string travels as
        // command_argument; cancelAllNotification must leave the manager empty.
        NotificationUtil.notifyShouxiner(6, "tick", "作业", "请查收", "ischool://qa_community?x=1");
        ShadowNotificationManager nm = shadowOf(NotificationUtil.getNotificationManager());
        Notification n = nm.getAllNotifications().get(0);
        assertEquals("作业", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("com.welnoto.yxtschoolteacher", n.getChannelId());
        Intent in = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(QACommunityActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("x=1", in.getStringExtra("command_argument"));
        NotificationUtil.cancelAllNotification();
        assertEquals(0, nm.getAllNotifications().size());
    }

    @Test
    public void domainCheck() {
        DeployHelper.setDomain("schoolhub.example");
        // The set domain and its subdomains pass through as-is, even with an upper-case scheme and
        // host. myschoolhub.example only ends with the same letters, so it is wrapped in the
        // outsite URL. Parsing it back proves that the & and # were encoded. An ftp link gets no
        // url extra and opens HomeActivity.
        assertEquals("https://schoolhub.example/a", sx("https://schoolhub.example/a"));
        assertEquals("HTTP://att.SchoolHub.example/b", sx("HTTP://att.SchoolHub.example/b"));
        String outside = "https://myschoolhub.example/c?a=1&b=2#f";
        String wrapped = sx(outside);
        assertTrue(wrapped.startsWith(DeployHelper.getAPI() + "/webview/outsite?url="));
        assertEquals(outside, Uri.parse(wrapped).getQueryParameter("url"));
        assertEquals(HomeActivity.class.getName(), sx("ftp://x"));
    }

    @Test
    public void soundGate() {
        // Forces the gate open so the first notification alerts; the second, posted right after,
        // gets no sound.
        ReflectionHelpers.setStaticField(NotificationUtil.class, "canAlert", true);
        NotificationUtil.notify(1, null, "a");
        NotificationUtil.notify(2, null, "b");
        assertEquals(Notification.DEFAULT_SOUND, posted(1).defaults);
        assertArrayEquals(new long[]{0, 500}, posted(1).vibrate);
        assertEquals(0, posted(2).defaults);
        // Advancing 1.5 s first means the zero on notification 3 can come only from
        // setAlerting(false).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppConfig.getInstance().setAlerting(false);
        NotificationUtil.notify(3, null, "c");
        assertEquals(0, posted(3).defaults);
    }

    private static Intent chat(int id) {
        // Builds RecentMessageActivity from the notification's intent and returns the chat screen
        // it starts next.
        return shadowOf(Robolectric.buildActivity(RecentMessageActivity.class, opens(id)).setup().get())
                .getNextStartedActivity();
    }

    @Test
    public void chatIntents() {
        NotificationUtil.notify(4, null, "hi", "55", "三班", "0");
        Intent chat = chat(4);
        assertEquals("三班", chat.getStringExtra("chat_title"));
        ServiceChatMessage.Message m = new ServiceChatMessage.Message();
        m.content = "您好";
        // A service message gives chat_type "1" and carries the Message object itself as a
        // serializable extra.
        NotificationUtil.notify(5, null, "hi", 9L, "客服", null, m);
        chat = chat(5);
        assertEquals("1", chat.getStringExtra("chat_type"));
        assertEquals("客服", chat.getStringExtra("chat_title"));
        assertEquals("您好", ((ServiceChatMessage.Message) chat.getSerializableExtra("message")).content);
    }
}
