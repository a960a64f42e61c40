/*
 * Robolectric tests of the child info screen for uid 2001, each run after login() from the base
 * class. They cover renaming through a dialog, and a captured avatar whose EXIF rotation must be
 * applied before upload. They also cover the bind-card photo passing through the mid, take and end
 * screens, and edge rules: leaving a class the child is not in, reading and applying EXIF degrees,
 * and a permanently denied camera permission. open() returns only once the name has loaded, so
 * later clicks act on filled data. writeTurnedJpeg makes the rotated input that both the avatar
 * and rules tests check against.
 */
package com.welnoto.ischool.mvp.module.mychild;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.welnoto.ischool.AppTestBase;
import com.welnoto.ischool.R;
import com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity;
import com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeActivity;
import com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardTakeEndActivity;
import com.welnoto.ischool.mvp.module.mychild.info.MyChildInfoActivity;
import com.welnoto.ischool.mvp.module.mychild.info.MyChildInfoPresenter;
import com.welnoto.ischool.util.NewPhotoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

// Under NATIVE graphics BitmapFactory.decodeFile needs --add-opens java.base/java.io on JDK 17.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MyChildTest extends AppTestBase {

    private static MyChildInfoActivity open() throws Exception {
        // The uid extra selects the child; a non-empty name shows the load has finished. Calling
        // it again gives a fresh screen that rereads the saved data.
        MyChildInfoActivity a = Robolectric.buildActivity(MyChildInfoActivity.class,
                new Intent().putExtra("EXTRA_DATA_UID", 2001L)).setup().get();
        TextView name = a.findViewById(R.id.my_child_info_name);
        waitFor(() -> name.length() > 0);
        return a;
    }

    /** A 64x48 JPEG whose EXIF says "turn 90 degrees". */
    private static void writeTurnedJpeg(File f) throws Exception {
        try (FileOutputStream os = new FileOutputStream(f)) {
            // A blank 64x48 bitmap is enough, since only the dimensions are checked after
            // rotation.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        // Orientation 6 is the EXIF value for a 90-degree clockwise turn; saveAttributes rewrites
        // the file with it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
    }

    @Test
    public void renameAndPicture() throws Exception {
        login();
        MyChildInfoActivity a = open();
        a.findViewById(R.id.my_child_info_rename).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) d.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("王大明");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView name = a.findViewById(R.id.my_child_info_name);
        waitFor(() -> "王大明".contentEquals(name.getText()));
        // The fresh screen shows the name was stored, not only displayed.
        assertEquals("王大明", ((TextView) open().findViewById(R.id.my_child_info_name)).getText().toString());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        // Registers an activity for the capture intent so the avatar click can resolve it and
        // start the camera.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        a.findViewById(R.id.my_child_info_avatar).performClick();
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The activity left a .jpg in the cache directory as the capture target before starting
        // the camera. The test fills it with the turned JPEG and returns RESULT_OK with no data,
        // since the photo travels in the file.
        File[] shot = a.getCacheDir().listFiles((dir, n) -> n.endsWith(".jpg"));
        writeTurnedJpeg(shot[0]);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap[] uploaded = new Bitmap[1];
        // Polls the uploaded file; an IOException means it is not there yet, so the wait goes on.
        waitFor(() -> {
            try {
                uploaded[0] = BitmapFactory.decodeStream(new URL(server.root() + "/att/avatar_2001.jpg").openStream());
            } catch (java.io.IOException e) {
                return false;
            }
            return uploaded[0] != null;
        });
        // 64x48 arriving as 48x64 shows the EXIF turn was applied before upload.
        assertEquals(48, uploaded[0].getWidth());
        assertEquals(64, uploaded[0].getHeight());
    }

    @Test
    public void bindCardPhotoUploaded() throws Exception {
        login();
        // Granting CAMERA lets the take screen open its camera without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MyChildInfoActivity a = open();
        a.findViewById(R.id.my_child_info_bind_card).performClick();
        BindCardMidActivity mid = Robolectric.buildActivity(BindCardMidActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(a.getString(R.string.bind_card_text_face), ((TextView) mid.findViewById(R.id.tv_text)).getText().toString());
        waitFor(() -> true);
        mid.findViewById(R.id.btn_start).performClick();
        BindCardTakeActivity take = Robolectric.buildActivity(BindCardTakeActivity.class,
                shadowOf(mid).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        // The camera view hands the picture to its callbacks, after which the take screen starts
        // the end screen. The one-element array lets the lambda store that intent.
        take.findViewById(R.id.btn_take_picture).performClick();
        Intent[] end = new Intent[1];
        waitFor(() -> (end[0] = shadowOf(take).getNextStartedActivity()) != null);
        BindCardTakeEndActivity e = Robolectric.buildActivity(BindCardTakeEndActivity.class, end[0]).setup().get();
        e.findViewById(R.id.btn_confirm).performClick();
        waitFor(e::isFinishing);
        // The server holds a card photo under (2001, 13), the values the flow was started with.
        assertNotNull(server.cardPhoto(2001, 13));
    }

    @Test
    public void rules() throws Exception {
        login();
        MyChildInfoActivity a = open();
        // Class 3002 does not contain child 2001, so the server refuses with a toast.
        // String.valueOf keeps the check from failing while no toast exists yet.
        new MyChildInfoPresenter(a).exitClass(3002, 2001);
        waitFor(() -> "该孩子不在此班级".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        File f = File.createTempFile("exif", ".jpg", a.getCacheDir());
        writeTurnedJpeg(f);
        assertEquals(90, NewPhotoUtil.getBitmapDegree(f.getPath()));
        Bitmap turned = NewPhotoUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(f.getPath()), 90);
        assertEquals(48, turned.getWidth());
        assertEquals(64, turned.getHeight());
        // Rotating by 0 must hand back a usable bitmap, not a recycled one.
        assertFalse(NewPhotoUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(f.getPath()), 0).isRecycled());

        // The camera permission was denied for good: the denial does not bring a new request.
        BindCardTakeActivity.start(a, "t", "2001", 13);
        ActivityController<BindCardTakeActivity> take = Robolectric.buildActivity(BindCardTakeActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        // CAMERA is not granted in this test, so setup records a request. After the denial and a
        // pause/resume cycle, the same object proves no new request was made.
        Object asked = shadowOf(take.get()).getLastRequestedPermission();
        take.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        take.pause().resume();
        assertSame(asked, shadowOf(take.get()).getLastRequestedPermission());
    }
}
