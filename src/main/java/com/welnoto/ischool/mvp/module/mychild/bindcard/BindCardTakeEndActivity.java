/*
 * Second step of binding a card photo. The launching screen passes an image path, a uid and an
 * angle through extras. init decodes the file into the preview and wires the two buttons. Confirm
 * sends that same file, uid and angle to AppService.uploadCardPhotoAsync. Retake only finishes
 * this screen. A successful upload also finishes it, while a failed one keeps it open so the user
 * can press confirm again.
 */
package com.welnoto.ischool.mvp.module.mychild.bindcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.api.ApiResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.util.ToastyUtil;

import java.io.File;

/** Shows the taken picture; confirm uploads it for the uid and angle, retake goes back. */
public class BindCardTakeEndActivity extends ActivityBase {

    /**
     * The keys carry the full class name as a prefix, which keeps them apart from extras that
     * other screens put on an intent.
     */
    private static final String PATH = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeEndActivity_PATH";
    private static final String UID = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeEndActivity_UID";
    private static final String ANGLE = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeEndActivity_ANGLE";

    private String path;
    private String uid;
    private int angle;

    /**
     * Callers open the screen through this method. path must name a readable image file, because
     * init decodes it and upload sends it unchanged.
     */
    public static void start(Context context, String path, String uid, int angle) {
        Intent starter = new Intent(context, BindCardTakeEndActivity.class);
        starter.putExtra(PATH, path);
        starter.putExtra(UID, uid);
        starter.putExtra(ANGLE, angle);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_card_take_end;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        path = intent.getStringExtra(PATH);
        uid = intent.getStringExtra(UID);
        // A missing angle extra reads as 0.
        angle = intent.getIntExtra(ANGLE, 0);
        ((ImageView) findViewById(R.id.iv_picture)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_retake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void upload() {
        // Both callbacks stop the loading indicator, so every outcome of the request clears it.
        showLoading(this);
        AppService.getInstance().uploadCardPhotoAsync(uid, angle, new File(path), new IAsyncCallback<ApiResult>() {
            @Override
            public void onComplete(ApiResult result) {
                stopLoading();
                // Success needs a non-null result with resultCode 0. A null result shows a generic
                // failure toast, and any other code shows the server's resultMsg.
                if (result != null && result.resultCode == 0) {
                    ToastyUtil.showSuccess("上传成功！");
                    finish();
                } else {
                    ToastyUtil.showError(result == null ? "上传失败！" : result.resultMsg);
                }
            }

            @Override
            public void onError(ErrorInfo info) {
                stopLoading();
                ToastyUtil.showError("上传失败：" + info);
            }
        });
    }
}
