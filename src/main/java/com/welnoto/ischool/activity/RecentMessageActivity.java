/*
 * When the intent names a chat, forwards to ChatActivity with the chat extras copied across. It
 * then finishes itself, so back skips it. Otherwise it stays up as the titled recent-message
 * screen.
 */
package com.welnoto.ischool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.welnoto.ischool.R;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.view.TitleView;

/**
 * Opens the chat its extras name (chatid, or a service chat's user in "data"); else the recent
 * messages, which stay empty as no message store is kept.
 */
public class RecentMessageActivity extends ActivityBase {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recent_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent extras = getIntent();
        User user = (User) extras.getSerializableExtra("data");
        // A non-empty chatid is enough to forward, and so is any user in "data". For example, with
        // no chatid but a user present, it still forwards.
        if (!TextUtils.isEmpty(extras.getStringExtra("chatid")) || user != null) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chat_type", extras.getStringExtra("chat_type"));
            intent.putExtra("chatid", extras.getStringExtra("chatid"));
            intent.putExtra("chat_user", user);
            // A passed user's name takes precedence over any chat_title extra.
            intent.putExtra("chat_title", user != null ? user.userName : extras.getStringExtra("chat_title"));
            intent.putExtra("message", extras.getSerializableExtra("message"));
            startActivity(intent);
            // Finishing right after startActivity removes this screen from the back stack before
            // it draws anything.
            finish();
            return;
        }
        TitleView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.recent_message_title);
        titleBar.setLeftButtonAsFinish(this);
    }
}
