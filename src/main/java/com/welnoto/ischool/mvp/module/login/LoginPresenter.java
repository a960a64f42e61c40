/*
 * Runs sign-in through AppService. A successful login stores the credentials, then either shows
 * the update dialog or loads the classes. Loading the classes stores them in UserConfig and hands
 * the notice codes to the view. checkActivatedNotice then routes to the notice screen or the home
 * screen. Every request goes through Callback, which turns a non-zero result code or a transport
 * error into loginError.
 */
package com.welnoto.ischool.mvp.module.login;

import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.common.IAsyncResult;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.config.UserConfig;
import com.welnoto.ischool.model.Group;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.util.OSUtil;

import java.util.List;

/**
 * Login, then the class list, then the activated-notice check; any refusal or error ends in loginError.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private final LoginContract.View mView;
    /**
     * Each step overwrites this field, so it always holds the request still pending in the chain.
     * unSubscribe cancels only that request.
     */
    private IAsyncResult mTask;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }

    @Override
    public void loginAsync(final String username, final String password) {
        mView.showLoading();
        // The credentials are saved only after an answer with result code 0.
        mTask = AppService.getInstance().loginAsync(username, password, OSUtil.getDeviceId(), new Callback<LoginUser>() {
            @Override
            void onSuccess(LoginUser user) {
                AppConfig.getInstance().setLastLoginUserName(username);
                AppConfig.getInstance().setLastLoginUserPwd(password);
                AppConfig.getInstance().save();
                // When an update is offered, the chain stops at the dialog and this method does
                // not load the classes.
                if (user.update != null) {
                    mView.showUpdateDialog(username);
                } else {
                    getGroupListAsync(username);
                }
            }
        });
    }

    @Override
    public void getGroupListAsync(String username) {
        mTask = AppService.getInstance().getGroupListAsync(new Callback<List<Group>>() {
            @Override
            void onSuccess(List<Group> groups) {
                // The classes are stored before the view moves on, so a current class is already
                // picked when the next screen reads UserConfig.
                UserConfig.getInstance().setGroups(groups);
                mView.check2WhichActivity(AppService.getInstance().getCurrentUser().noticeExpCodes);
            }
        });
    }

    @Override
    public void checkActivatedNotice(String codes) {
        mTask = AppService.getInstance().checkActivatedNoticeAsync(codes, new Callback<Boolean>() {
            @Override
            void onSuccess(Boolean show) {
                // Boolean.TRUE.equals treats null as false, so missing data leads to the home
                // screen.
                if (Boolean.TRUE.equals(show)) {
                    mView.toNoticeActivity();
                } else {
                    mView.toHomeActivity();
                }
            }
        });
    }

    /**
     * Shared base for every step in the chain. It calls onSuccess with the data only when the
     * result code is 0.
     */
    private abstract class Callback<T> implements IAsyncCallback<ApiDataResult<T>> {
        abstract void onSuccess(T data);

        @Override
        public void onComplete(ApiDataResult<T> result) {
            if (result.resultCode == 0) {
                onSuccess(result.data);
            } else {
                // Any non-zero code shows the server's resultMsg, and the data is not used.
                mView.loginError(result.resultMsg);
            }
        }

        @Override
        public void onError(ErrorInfo info) {
            // Transport failures also end in loginError, with the text from ErrorInfo's toString.
            mView.loginError(info.toString());
        }
    }
}
