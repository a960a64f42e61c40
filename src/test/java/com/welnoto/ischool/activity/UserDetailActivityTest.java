/*
 * Tests UserDetailActivity. With no extras it loads the signed-in user from the server and fills
 * name, sex and signature. Its two buttons start ChatActivity and MyHomePageActivity, which are
 * then built from the captured intents. The error test covers a User passed in the intent, an
 * unknown id, and a reply that has no data.
 */
package com.welnoto.ischool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.R;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.util.DeployHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserDetailActivityTest extends AppTestBase {

    /**
     * Reads a TextView's text by id; an id missing from the activity gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsByUidOpensChatAndSpace() throws Exception {
        login();
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        // Polled, because the name appears only after the load's result has been posted to the
        // main looper.
        waitFor(() -> text(a, R.id.information_detail_name).equals("王老师"));
        assertEquals("女", text(a, R.id.information_sex));
        assertEquals("教书育人，快乐每一天", text(a, R.id.information_signature));
        a.findViewById(R.id.service_detail_btn).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        waitFor(() -> true); // resets the click debounce
        a.findViewById(R.id.layout_my_space).performClick();
        Intent space = shadowOf(a).getNextStartedActivity();

        // Built from the captured intents, so each screen gets exactly the extras
        // UserDetailActivity put in.
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("王老师", text(c, R.id.title_text));
        MyHomePageActivity h = Robolectric.buildActivity(MyHomePageActivity.class, space).setup().get();
        // The home page loads its own data, so its title is polled as well.
        waitFor(() -> text(h, R.id.tv_title).equals("王老师"));
    }

    @Test
    public void errorBranches() throws Exception {
        login();
        User user = new User();
        // Only the name is set on this User; the other fields keep whatever defaults User gives
        // them.
        user.userName = "传入";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(intent).putExtra(UserDetailActivity.EXTRA_DATA, user)).setup().get();
        assertEquals("传入", text(a, R.id.information_detail_name)); // at once: no request

        // 9999 is an id the server has no user for, and the screen must report it with a toast.
        Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(intent).putExtra(UserDetailActivity.EXTRA_DATA_ID, 9999L)).setup();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The API root stays replaced for the rest of this test; the next @Before sets it back to
        // the server root.
        DeployHelper.setAPI(server.root() + "/user/logout?x="); // answers code 0 without data
        Robolectric.buildActivity(UserDetailActivity.class, intent).setup();
        // Polled, because the toast appears only after the request's error reaches the main
        // looper.
        waitFor(() -> "获取数据失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
