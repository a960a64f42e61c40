/*
 * Checks the server for an app update and keeps at most one update dialog, held in a static field.
 * update chooses between an error toast, the dialog and an up-to-date toast. The dialog's update
 * button hands the package URL to DownloadFile.
 */
package com.welnoto.ischool.util;

import android.app.Activity;
import android.view.View;

import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.view.AlertDialog;

public class UpdateUtil {
    /**
     * The dialog last shown, or null after dismissUpDateDialog.
     */
    private static AlertDialog sDialog;

    /** Asks the server for a newer version; showLatest also tells when there is none. */
    public static void update(final Activity activity, final boolean showLatest) {
        AppService.getInstance().checkUpdateAsync(new IAsyncCallback<ApiDataResult<LoginUser.Update>>() {
            @Override
            public void onComplete(ApiDataResult<LoginUser.Update> result) {
                // Without showLatest, server errors and the no-update case make no sound or toast.
                // A found update always shows the dialog, and from here it is never forced.
                if (result.resultCode != 0) {
                    if (showLatest) ToastyUtil.showError(result.resultMsg);
                } else if (result.data != null) {
                    showUpDateDialog(result.data, activity, false, null);
                } else if (showLatest) {
                    ToastyUtil.showSuccess("已是最新版本");
                }
            }

            @Override
            public void onError(ErrorInfo info) {
                if (showLatest) ToastyUtil.showError(info.toString());
            }
        });
    }

    /** With force there is no cancel button. */
    public static void showUpDateDialog(final LoginUser.Update update, final Activity activity, boolean force,
                                        final DownloadFile.CancelListenter listener) {
        // Dismissing first means a second call replaces the old dialog instead of stacking another
        // on top.
        dismissUpDateDialog();
        sDialog = new AlertDialog(activity).builder()
                .setTitle("发现新版本 " + update.versionName)
                .setMsg(update.content)
                .setCancelable(false)
                .setPositiveButton("更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadFile.download(activity, update.url);
                    }
                });
        // A forced dialog gets only the update button. A non-forced one also gets a cancel button
        // that runs the listener when there is one.
        if (!force) {
            sDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.cancel();
                }
            });
        }
        sDialog.show();
    }

    public static void dismissUpDateDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
