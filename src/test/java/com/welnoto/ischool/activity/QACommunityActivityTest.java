/*
 * Drives QACommunityActivity against the server's data. The list first holds 5 items and drops to
 * 3 after btnSipnnerHot option 1. Adding a type and a time filter then leaves nothing, which must
 * hide the list and show the empty view. The test then checks the WebViewActivity intent from the
 * ask button, and that the qa_community scheme opens this activity.
 */
package com.welnoto.ischool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.view.SpinnerButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class QACommunityActivityTest extends AppTestBase {

    @Test
    public void listFiltersAndAsk() throws Exception {
        QACommunityActivity a = Robolectric.buildActivity(QACommunityActivity.class).setup().get();
        // Polled, because the adapter reaches 5 items only after the main looper has run the work
        // the load posts.
        waitFor(() -> a.recycler.getAdapter().getItemCount() == 5);
        choose(a.btnSipnnerHot, 1);
        waitFor(() -> a.recycler.getAdapter().getItemCount() == 3);
        // 生活 and 热门 has one question, 20 days old: none within a week.
        choose(a.btnSipnnerType, 2);
        choose(a.btnSipnnerTime, 1);
        waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE);
        // Both sides are checked: the empty view is shown and the list is removed from layout with
        // GONE, not left as an invisible blank.
        assertEquals(View.GONE, a.recycler.getVisibility());
        assertEquals(0, a.recycler.getAdapter().getItemCount());

        a.mBtnAsk.performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(server.root() + "/deploy/html/ask", ask.getStringExtra("url"));
        assertEquals("我要提问", ask.getStringExtra("title"));

        SchemeParserManager.showScheme(a, "ischool://qa_community", null);
        assertEquals(QACommunityActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks the button, then picks a row in the newest popup Robolectric recorded. This relies on
     * the activity opening the SpinnerButton popup on click, and on that popup being the latest
     * one.
     */
    private static void choose(SpinnerButton button, int index) {
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer re-enable
        button.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position and id are both the index, as an ArrayAdapter uses an item's position as its
        // id.
        list.performItemClick(list, index, index);
    }
}
