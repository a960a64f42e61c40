/*
 * Titles itself from the extra "chat_title" and shows the text of the extra "message", the way
 * RecentMessageActivity passes them. When no message is passed, the text view keeps its layout
 * content.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welnoto.ischool.R;
import com.welnoto.ischool.model.ServiceChatMessage;
import com.welnoto.ischool.view.TitleView;

/** A chat's screen: its title and the message it was opened with. No chat server, so no sending. */
public class ChatActivity extends ActivityBase {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        TitleView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(getIntent().getStringExtra("chat_title"));
        titleBar.setLeftButtonAsFinish(this);
        // The cast holds when the extra is a ServiceChatMessage.Message or is absent; absent gives
        // null, which the check below skips.
        ServiceChatMessage.Message message = (ServiceChatMessage.Message) getIntent().getSerializableExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.tv_text)).setText(message.content);
        }
    }
}
