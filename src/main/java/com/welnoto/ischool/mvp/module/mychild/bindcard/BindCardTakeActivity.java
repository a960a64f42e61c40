/*
 * Runs a camera screen that captures a picture and hands it on. init reads the displayed text, the
 * uid and the angle code from the intent and registers mCallback. onResume then checks the camera
 * permission and either starts the CameraView, explains why the permission is needed, or requests
 * it; onPause stops the camera again. The take button triggers an asynchronous capture whose JPEG
 * bytes arrive in onPictureTaken. They are written on a lazily created background thread to the
 * app's external pictures folder, and the file path is passed with the uid and angle to
 * BindCardTakeEndActivity.
 */
package com.welnoto.ischool.mvp.module.mychild.bindcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.cameraview.CameraView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoRelativeLayout;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.view.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BindCardTakeActivity extends ActivityBase {

    /**
     * Intent keys that start writes and init reads back. TEXT holds the text shown in mTextView.
     */
    private static final String      TEXT = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeActivity_TEXT";
    private static final String      UID = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeActivity_UID";
    private static final String      ANGLE = "com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeActivity_ANGLE";
    private static final String      TAG = "BindCardTakeActivity";

    /**
     * Request code sent with each camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int         REQUEST_CAMERA_PERMISSION = 1;
    @BindView(R.id.textView)
    TextView                         mTextView;
    @BindView(R.id.cameraView)
    CameraView                       mCameraView;
    @BindView(R.id.bottom_layout)
    AutoRelativeLayout               mBottomLayout;
    /**
     * Created on first use by getBackgroundHandler. onDestroy tells its looper to quit and then
     * clears it.
     */
    private Handler                  mBackgroundHandler;
    private RxPermissions            mRxPermissions;
    private String                   uid;
    private int                      angle;
    private AlertDialog              mAlertDialog;
    /**
     * Set when a permission answer is a denial, after which onResume stops requesting again.
     * Nothing in this class resets it.
     */
    private boolean                  mCameraDenied;
    private CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        // Receives the encoded picture bytes. The file write is posted to the background handler,
        // so it does not run on the thread that delivers this callback.
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Named by the current time in milliseconds, so pictures taken in different
                    // milliseconds get distinct files in the app-specific pictures folder.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            System.currentTimeMillis() + ".jpg");
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(file);
                        os.write(data);
                        os.close();
                        // Reached only after the write succeeded. On an IOException the failure is
                        // logged and no next screen opens.
                        BindCardTakeEndActivity
                                .start(BindCardTakeActivity.this, file.getAbsolutePath(), uid,
                                        angle);
                    } catch (IOException e) {
                        Log.w(TAG, "Cannot write to " + file, e);
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            });
        }
    };

    public static void start(Context context, String testText, String uid, int angle) {
        Intent starter = new Intent(context, BindCardTakeActivity.class);
        starter.putExtra(TEXT, testText);
        starter.putExtra(UID, uid);
        starter.putExtra(ANGLE, angle);
        context.startActivity(starter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        String testText = intent.getStringExtra(TEXT);
        uid = intent.getStringExtra(UID);
        angle = intent.getIntExtra(ANGLE, 0);

        mTextView.setText(testText);

        // The callback is registered only if the view was bound; without it, onPictureTaken never
        // runs.
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
        }
    }

    @OnClick({R.id.icon_switch, R.id.btn_take_picture, R.id.icon_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_exit:
                finish();
                break;
            case R.id.icon_switch:
                if (mCameraView != null) {
                    int facing = mCameraView.getFacing();
                    // Front switches to back, and any other facing switches to front.
                    mCameraView.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK
                            : CameraView.FACING_FRONT);
                }
                break;
            case R.id.btn_take_picture:
                if (mCameraView != null) {
                    // Returns before the picture exists; the bytes arrive later in
                    // mCallback.onPictureTaken.
                    mCameraView.takePicture();
                }
                break;
        }
    }

    /**
     * Starts one thread on the first call and reuses it afterwards, so posted writes run one at a
     * time in the order the pictures were taken.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Builds a new dialog on each call and replaces mAlertDialog. Its positive button dismisses
     * the dialog and asks for the permission again.
     */
    private void showWarningDialog(String txt) {
        mAlertDialog = new AlertDialog(this).builder();
        mAlertDialog
                .setCancelable(true)
                .setTitle("提示")
                .setMsg(txt)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        //再次获取权限
                        ActivityCompat
                                .requestPermissions(BindCardTakeActivity.this, new String[]{Manifest.permission.CAMERA},
                                        REQUEST_CAMERA_PERMISSION);
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the return from the system permission dialog, so a
        // grant made there starts the camera here. After a denial with no rationale to show, it
        // does not ask again, as that answer returns at once and resumes this screen again.
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
        } else if (ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            showWarningDialog("如果没有相机权限，我们什么也不能做，请允许打开相机！");
        } else if (!mCameraDenied) {
            ActivityCompat
                    .requestPermissions(BindCardTakeActivity.this, new String[]{Manifest.permission.CAMERA},
                            REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty or multi-entry result, such as an interrupted request, shows the settings
            // dialog. A denied entry shows a toast, and onResume asks no more.
            if (permissions.length != 1 || grantResults.length != 1) {
                showWarningDialog("申请相机权限失败，请前往系统设置允许打开相机！");
            }
            // Only the first entry is checked, because each request asks for the camera permission
            // alone.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                mCameraDenied = true;
                ToastyUtil.showWarning("如果没有相机权限，我们什么也不能做，请允许打开相机！");
            }
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            // On API 18 and later, quitSafely lets writes that are already posted finish before
            // the thread ends. Older versions quit at once and drop any pending work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_card_take;
    }
}
