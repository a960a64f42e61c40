/*
 * Shows one user's profile (avatar, name, signature and gender), with buttons to chat with that
 * user or open that user's home page. The profile either arrives whole as a serialized User in
 * EXTRA_DATA or is fetched from AppService by the uid in EXTRA_DATA_ID. Either way it ends in
 * setData and is kept in the user field, which onViewClicked reads to fill the chat and home page
 * intents.
 */
package com.welnoto.ischool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.ischool.R;
import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.util.ResourceHelper;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.view.TitleView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UserDetailActivity extends ActivityBase {
    /**
     * Key for a ready User object; when it is present, no request is made.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * Key for the long uid to fetch when no User is passed.
     */
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    @BindView(com.welnoto.yxtschoolteacher.R.id.titleBar)
    TitleView titleBar;
    @BindView(R.id.information_detail_image)
    ImageView informationDetailImage;
    @BindView(R.id.information_detail_name)
    TextView informationDetailName;
    @BindView(R.id.information_sex)
    TextView informationSex;
    @BindView(R.id.information_my_space)
    TextView informationMySpace;
    @BindView(R.id.information_signature)
    TextView informationSignature;
    @BindView(R.id.service_detail_btn)
    TextView serviceDetailBtn;
    @BindView(R.id.layout_my_space)
    LinearLayout layoutMySpace;

    /**
     * User on display; it stays null until the fetch succeeds when no User extra was given.
     */
    private User user;
    private long mUid;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.user_detail_title);
        titleBar.setLeftButtonText(getResourceString(R.string.icon_back));
        titleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without an id extra, the uid defaults to the signed-in user.
        mUid = getIntent().getLongExtra(EXTRA_DATA_ID, AppService.getInstance().getCurrentUser().uid);
        user = (User) getIntent().getSerializableExtra(EXTRA_DATA);
        if (user == null) {
            getData();
        } else {
            setData(user);
        }

    }

    /**
     * A null result, or success with null data, shows the generic error. A nonzero resultCode shows the server's
     * message instead. onError shows nothing.
     */
    private void getData() {
        AppService.getInstance().getUserInfoAsync(mUid, new IAsyncCallback<ApiDataResult<User>>() {
            @Override
            public void onComplete(ApiDataResult<User> result) {
                if (result == null || (result.resultCode == 0 && result.data == null)) {
                    ToastyUtil.showError(ResourceHelper.getString(R.string.error_prompt));
                    return;
                }
                // Assigning the field as well as showing it keeps user available to the click
                // handler.
                if (result.resultCode == 0) {
                    setData(user = result.data);
                } else {
                    ToastyUtil.showError(result.resultMsg);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * Without an icon URL the image view keeps what the layout gives it. Otherwise Glide loads the
     * icon centre-cropped and cut to a circle, showing the default avatar while loading and on
     * failure. A gender other than 1 or 0 leaves the sex text unchanged.
     */
    private void setData(User user) {
        if (user.icon!=null){
            Glide.with(this)
                    .load(user.icon)
                    .centerCrop()
                    .crossFade(500)
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)

                    .bitmapTransform(new CropCircleTransformation(this))
                    .crossFade(500)
                    .into(informationDetailImage);
        }
        informationDetailName.setText(user.userName);
        informationSignature.setText(user.signature);
        // 1 为男，0 为女
        if (user.gender == 1) {
            informationSex.setText("男");
        } else if (user.gender == 0) {
            informationSex.setText("女");
        }
    }


    @OnClick({R.id.service_detail_btn, R.id.layout_my_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_detail_btn:
                Intent intent = new Intent(UserDetailActivity.this, ChatActivity.class);
                intent.putExtra("chat_type", "0");
                intent.putExtra("chat_user", user);
                intent.putExtra("chatid", "" + user.uid);
                intent.putExtra("chat_title", user.userName);
                UserDetailActivity.this.startActivity(intent);
                break;
            case R.id.layout_my_space:
                intent = new Intent(UserDetailActivity.this, MyHomePageActivity.class);
                intent.putExtra("EXTRA_DATA_UID", user.uid);
                UserDetailActivity.this.startActivity(intent);
                break;
        }
    }
}
