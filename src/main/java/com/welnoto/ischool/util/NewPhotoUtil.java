/*
 * Takes photos with the camera app, finds the file path of a photo returned by the camera or the
 * gallery, and loads and rotates bitmaps. takePicture keeps its output file in a static field and
 * starts the capture activity with CAMERA_WITH_DATA. When the result arrives,
 * getImageUrlFromActivityResult maps the provider's content URI back to that same file, so only
 * one capture can be pending at a time. Other URIs are resolved through a MediaStore query, or
 * through the path of a file URI. getBitmapDegree reads the EXIF turn that rotateBitmapByDegree
 * can then apply to a bitmap from getBitmap.
 */
package com.welnoto.ischool.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 进行照相或相册选取图片的工具类
 */

public class NewPhotoUtil {
    /**
     * Request code given to startActivityForResult, so the capture result comes back with this
     * code.
     */
    public static final int CAMERA_WITH_DATA = 50;// 相机模式获取图片
    /**
     * Holds the file from the last takePicture call. Each call replaces it, and
     * getImageUrlFromActivityResult reads it back for the provider's content URIs.
     */
    private static File tempFile = null;

    /**
     * 获取拍照输出的临时文件
     */
    private static File getFile(){
        return tempFile;
    }

    /**
     * 使用拍照获取图片
     *
     * @param activity
     */
    public static Uri takePicture(Activity activity) {
        // Stays null, and null is returned, when no file can be made or no camera app exists.
        Uri outputFileUri = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file is created before the camera check, so tempFile is replaced even when no camera
        // app is found.
        tempFile = LocalStorageHelper.createTempFile(".jpg");
        if (tempFile == null) {
            ToastyUtil.showError("无法创建相片文件！");
            return null;
        }

        if (hasCamera(activity)) {
            // Up to API 23 the camera gets a plain file URI. Newer versions get a FileProvider
            // content URI, because from API 24 a file URI handed to another app throws
            // FileUriExposedException. The authority must match the one tested in
            // getImageUrlFromActivityResult.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.M)
                outputFileUri = Uri.fromFile(tempFile);//生成图片地址
            else
                outputFileUri = FileProvider.getUriForFile(activity, "com.welnoto.yxtschoolteacher.provider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);//配置图片输出地址
            activity.startActivityForResult(intent, CAMERA_WITH_DATA);
        } else {
            ToastyUtil.showError("当前手机没有相机应用！");
            return null;
        }
        return outputFileUri;
    }

    private static boolean hasCamera(Activity activity) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An empty list means no activity handles the capture intent, and starting it would throw
        // ActivityNotFoundException.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(
                cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

    /**
     * 获取相册中图片的绝对路径
     */
    public static String getImageUrlFromActivityResult(Activity activity, Uri imgUri) {
        String fileName = null;

        /*
         * 拍照时FileProvider返回的URI；相册的URI在下面查询
         */
        if ("com.welnoto.yxtschoolteacher.provider".equals(imgUri.getAuthority())) {
            // A provider URI carries no readable path, so the path of the last takePicture file is
            // used instead. It is null if takePicture has not run in this process.
            fileName = getFile() != null ? getFile().getAbsolutePath() : null;
        } else {
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Asks the media store for the DATA column, which holds the image's file-system path.
            Cursor c = activity.managedQuery(imgUri, filePathColumn, null, null, null);

            if (c != null && c.getCount() != 0) {
                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                fileName = c.getString(columnIndex);
                // The stored path can be empty or can point to a deleted file; both cases show an
                // error and return null.
                if (TextUtils.isEmpty(fileName) || !new File(fileName).exists()) {
                    ToastyUtil.showError("获取文件路径为空！");
                    return null;
                }
            } else {
                // With no cursor row, only a file-scheme URI whose file exists gives a path; any
                // other URI returns null.
                boolean exist = false;
                /*
                 * 直接操作文件属性获取到的URI
                 */
                if (imgUri.getScheme().equals("file")) {
                    fileName = imgUri.getPath();
                    exist = new File(fileName).exists();
                }

                if (!exist) {
                    return null;
                }
            }
        }
        return fileName;
    }

    /**
     * 获取图片旋转的角度
     * @param imagePath        图片所在路径
     * @return
     */
    public static int getBitmapDegree(String imagePath) {
        // Stays 0 for normal, missing, flipped or transposed orientations, and when the EXIF data
        // can't be read.
        int degree = 0;

        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                            ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped; for example, ORIENTATION_ROTATE_90 gives
            // 90.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bmp       需要旋转的图片
     * @param degree    旋转角度
     * @return            旋转后的图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bmp, int degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix mMatrix = new Matrix();
        // createBitmap fits the rotated bounds, so a 90 or 270 degree turn swaps the sides, e.g.
        // 400x300 becomes 300x400.
        mMatrix.postRotate(degree);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mMatrix, true);
        // The input bitmap is recycled unless createBitmap handed it back (no turn on an immutable
        // bitmap), so callers must use only the returned bitmap after this call.
        if (newBmp != bmp && !bmp.isRecycled())
            bmp.recycle();
        return newBmp;
    }

    public static Bitmap getBitmap(String path){
        // Default options decode the image at full size, with no sampling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(path,options);
        // If decodeFile gives null, the same path is tried once more through a stream. A missing
        // file only prints a stack trace, and null comes back when both tries fail.
        if(bitmap == null)
        {
            try {
                InputStream inputStream = new FileInputStream(path);
                bitmap = BitmapFactory.decodeStream(inputStream, null,options);
                inputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
