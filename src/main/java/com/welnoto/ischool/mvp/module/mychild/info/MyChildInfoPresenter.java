/*
 * Presenter for the child information screen that sends requests through the AppService singleton
 * and reports results to the view through show, hide and success callbacks. Each request method
 * stores its pending request in one shared field, so unSubscribe cancels only the most recently
 * started request. Loading, modifying name or avatar, and leaving a class each map server failures
 * to a Chinese error message on the view. A successful class exit chains straight into reloading
 * the child's details.
 */
package com.welnoto.ischool.mvp.module.mychild.info;

import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.ApiResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.common.IAsyncResult;
import com.welnoto.ischool.model.ChildInfoDetailModel;
import com.welnoto.ischool.util.ToastyUtil;

import java.io.File;

public class MyChildInfoPresenter implements MyChildInfoContract.Presenter {

    private MyChildInfoContract.MyChildInfoView mView;
    /**
     * Overwritten by every request method, so an earlier request that is still running can no
     * longer be cancelled once a newer one starts.
     */
    private IAsyncResult mIAsyncResult;

    public MyChildInfoPresenter(MyChildInfoContract.MyChildInfoView view) {
        mView = view;
    }

    @Override
    public void unSubscribe() {
        // Null until the first request is made, so calling this early is a no-op.
        if (mIAsyncResult != null)
            mIAsyncResult.cancel();
    }

    /**
     * Left empty; requests start only when the view calls one of the methods below.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getChildInfoDetail(long childId) {
        // Does not show the loading dialog itself, yet both callbacks hide it.
        mIAsyncResult = AppService.getInstance().getChildInfoDetail(childId, new IAsyncCallback<ApiDataResult<ChildInfoDetailModel>>() {
            @Override
            public void onError(ErrorInfo info) {
                // Appends the ErrorInfo object itself through string concatenation, unlike the
                // other methods, which use info.error.getMessage().
                mView.showError("获取数据失败:" + info);
                mView.hideLoadDialog();
            }

            @Override
            public void onComplete(ApiDataResult<ChildInfoDetailModel> result) {
                // A null result and a result with null data both count as failure.
                if (result != null && result.data != null) {
                    mView.getChildInfoDetailSuccess(result.data);
                } else {
                    mView.showError("获取数据异常!");
                }
                mView.hideLoadDialog();
            }
        });
    }

    @Override
    public void modifyChildInfo(long childId, String realName, File file) {
        // Shown before the request; every callback branch below hides it again.
        mView.showLoadDialog();
        mIAsyncResult = AppService.getInstance().setChildInfoAsync(childId, realName, file, new IAsyncCallback<ApiResult>() {
            @Override
            public void onError(ErrorInfo info) {
                mView.showError("更新孩子数据失败:" + info.error.getMessage());
                mView.hideLoadDialog();
            }

            @Override
            public void onComplete(ApiResult result) {
                // Only resultCode 0 counts as success; anything else, or a null result, shows the
                // generic failure.
                if (result != null && result.resultCode == 0) {
                    mView.hideLoadDialog();
                    // Whether a file was passed decides which success is reported: with a non-null
                    // file the avatar callback runs even if realName was also supplied, and with a
                    // null file the name callback receives realName.
                    if (file != null)
                        mView.modifyAvatarSuccess();
                    else
                        mView.modifyChildNameSuccess(realName);
                } else {
                    mView.showError("更新孩子数据失败！");
                    mView.hideLoadDialog();
                }
            }
        });
    }

    @Override
    public void exitClass(long classId, final long userId) {
        // No loading dialog is shown or hidden for this request.
        mIAsyncResult = AppService.getInstance().exitClassAsync(classId, userId,
                new IAsyncCallback<ApiResult>() {
                    @Override
                    public void onError(ErrorInfo info) {
                        mView.showError("退出班级失败：" + info.error.getMessage());
                    }

                    @Override
                    public void onComplete(ApiResult result) {
                        if (result != null && result.resultCode == 0) {
                            ToastyUtil.showSuccess("退出班级成功！");
                            // Passes userId as the childId, which also replaces mIAsyncResult with
                            // the reload request.
                            getChildInfoDetail(userId);
                        } else {
                            // A non-null failed result shows the server's resultMsg; a null result
                            // falls back to the fixed message.
                            mView.showError(result == null ? "退出班级失败!" : result.resultMsg);
                        }
                    }
                });

    }

}
