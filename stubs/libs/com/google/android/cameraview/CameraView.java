// Stand-in for Google's CameraView: a fake camera that opens, closes and "takes" a small solid JPEG.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private int mFacing = FACING_BACK;
    private boolean mOpened;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFacing(int facing) {
        mFacing = facing;
    }

    public void start() {
        mOpened = true;
        for (Callback c : mCallbacks) c.onCameraOpened(this);
    }

    public void stop() {
        if (!mOpened) return;
        mOpened = false;
        for (Callback c : mCallbacks) c.onCameraClosed(this);
    }

    public boolean isCameraOpened() {
        return mOpened;
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    /** When open, hands a 64x48 JPEG (grey from the back, blue from the front) to the callbacks. */
    public void takePicture() {
        // Callbacks get the picture synchronously inside this call; the library delivers it later,
        // once the camera has captured it.
        if (!mOpened) return;
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(mFacing == FACING_FRONT ? Color.BLUE : Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        b.recycle();
        byte[] data = out.toByteArray();
        for (Callback c : mCallbacks) c.onPictureTaken(this, data);
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
