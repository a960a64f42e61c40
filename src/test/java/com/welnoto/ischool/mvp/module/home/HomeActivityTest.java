/*
 * Tests the home and mine screens after signing in and loading the group list into UserConfig. It
 * covers the header name and class title, three messages, the settings and child menu targets, the
 * mine screen's class list and avatar target, switching class through a list dialog, and finishing
 * on the logout broadcast.
 */
package com.welnoto.ischool.mvp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.SettingActivity;
import com.welnoto.ischool.activity.UserDetailActivity;
import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.model.Group;
import com.welnoto.ischool.mvp.module.mine.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HomeActivityTest extends AppTestBase {

    /**
     * Fetches the groups through AppService and stores them in UserConfig before any screen opens.
     * onError does nothing, so a failed fetch ends with waitFor timing out.
     */
    private void signIn() throws Exception {
        login();
        AppService.getInstance().getGroupListAsync(new IAsyncCallback<ApiDataResult<List<Group>>>() {
            @Override
            public void onComplete(ApiDataResult<List<Group>> result) {
                UserConfig.getInstance().setGroups(result.data);
            }

            @Override
            public void onError(ErrorInfo info) {
            }
        });
        waitFor(() -> !UserConfig.getInstance().getGroups().isEmpty());
    }

    private HomeActivity home() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 3 is the message count the server returns for this user; waiting for it means the list
        // has finished loading.
        waitFor(() -> home.mRecyclerViewMsg.getAdapter().getItemCount() == 3);
        return home;
    }

    /**
     * Clicks, runs one looper pass, then returns the next started intent, or null if the click
     * started nothing. The pass also lets the click debouncer re-enable before the next click.
     */
    private static Intent click(android.app.Activity activity, View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsUserAndMessagesAndOpensSettings() throws Exception {
        HomeActivity home = home();
        assertEquals("王老师", home.mNavTvName.getText().toString());
        assertEquals("三年级一班", home.mTvTitle.getText().toString());
        assertEquals(View.GONE, home.mTvMsgEmpty.getVisibility());
        assertEquals(View.GONE, home.mEmptyView.getVisibility());
        // A width above 0 shows that child 1 of that menu, its label, was laid out and not
        // squeezed to nothing.
        assertTrue(((android.view.ViewGroup) home.mMenuMyChild).getChildAt(1).getWidth() > 0);
        Intent intent = click(home, home.findViewById(R.id.nav_btn_setting));
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        intent = click(home, home.mMenuMyChild);
        // The child menu must carry EXTRA_DATA_UID 2001; the default 0 makes a missing extra fail.
        assertEquals(2001L, intent.getLongExtra("EXTRA_DATA_UID", 0));
    }

    @Test
    public void mineOpensUserDetail() throws Exception {
        signIn();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("实验小学", ((TextView) mine.findViewById(R.id.tv_user_school)).getText().toString());
        RecyclerView classes = mine.findViewById(R.id.mLv_DataList);
        // Rows are read straight from the RecyclerView, so both must already be bound right after
        // setup; the current class comes first and carries a marker.
        assertEquals("三年级一班（当前）", ((TextView) classes.getChildAt(0)).getText().toString());
        assertEquals("三年级二班", ((TextView) classes.getChildAt(1)).getText().toString());
        Intent intent = click(mine, mine.findViewById(R.id.mine_avatar));
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The avatar opens the signed-in user's own detail page, by id 1001.
        assertEquals(1001L, intent.getLongExtra(UserDetailActivity.EXTRA_DATA_ID, 0));
    }

    @Test
    public void switchesClassAndFinishesOnLogout() throws Exception {
        HomeActivity home = home();
        click(home, home.findViewById(R.id.layout_title));
        // Cast to the support AlertDialog, not the app's view.AlertDialog, because the class
        // picker is a list dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is the second class; picking it must update the title and make group 3002 current.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("三年级二班", home.mTvTitle.getText().toString());
        assertEquals(3002L, UserConfig.getInstance().getCurrentGroup().id);
        // Sent as a global broadcast; the activity must finish in response, which is polled for.
        home.sendBroadcast(new Intent(HomeActivity.LOGOUT_ACTION));
        waitFor(home::isFinishing);
    }
}
