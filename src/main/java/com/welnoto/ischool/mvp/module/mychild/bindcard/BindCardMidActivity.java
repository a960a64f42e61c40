/*
 * Shows an instruction screen before a picture is taken. It reads a title, a uid and an angle code
 * from its starting intent, and shows the title plus an instruction text chosen by the angle. Its
 * start button opens BindCardTakeActivity with the same three values.
 */
package com.welnoto.ischool.mvp.module.mychild.bindcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.view.TitleView;

public class BindCardMidActivity extends ActivityBase {

    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.tv_text)
    TextView mTvText;

    private String title;
    private String uid;
    /**
     * Angle code read from the intent. The values 1, 3, 5 and 13 each select an instruction
     * string.
     */
    private int    angle;

    private static final String DATA = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity_DATA";
    private static final String UID = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity_UID";
    private static final String ANGLE = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity_ANGLE";

    /**
     * Callers launch this screen through this method so the extras use the keys above. Note that
     * the title is stored under DATA.
     */
    public static void start(Context context, String title, String uid, int angle) {
        Intent starter = new Intent(context, BindCardMidActivity.class);
        starter.putExtra(DATA, title);
        starter.putExtra(UID, uid);
        starter.putExtra(ANGLE, angle);
        context.startActivity(starter);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        Intent intent = getIntent();
        title = intent.getStringExtra(DATA);
        uid = intent.getStringExtra(UID);
        // Defaults to 0 when the extra is absent. That value falls to the switch's default branch
        // and leaves the text view as the layout set it.
        angle = intent.getIntExtra(ANGLE, 0);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleView.setLeftButtonAsFinish(this);
        mTitleView.setTitle(title);

        // For example, angle 5 shows bind_card_text_right, and any code not listed leaves the text
        // unchanged.
        switch (angle) {
            case 1:
                mTvText.setText(getResourceString(R.string.bind_card_text_left));
                break;
            case 3:
                mTvText.setText(getResourceString(R.string.bind_card_text_face2));
                break;
            case 5:
                mTvText.setText(getResourceString(R.string.bind_card_text_right));
                break;
            case 13:
                mTvText.setText(getResourceString(R.string.bind_card_text_face));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        // Passes the values on unchanged, so the next screen receives the same angle this one used
        // to pick its text.
        BindCardTakeActivity.start(this, title, uid, angle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_card_mid;
    }
}
