/*
 * The login screen and its presenter talk through these two interfaces. The presenter runs
 * loginAsync, then getGroupListAsync, then hands the notice codes to the view's
 * check2WhichActivity. checkActivatedNotice ends in either toNoticeActivity or toHomeActivity.
 * Failures arrive through loginError.
 */
package com.welnoto.ischool.mvp.module.login;

public interface LoginContract {
    interface View {
        void showLoading();

        void hideLoading();

        void loginError(String msg);

        void showError(String msg);

        /**
         * Called instead of loading the classes when the login answer carries an update.
         */
        void showUpdateDialog(String username);

        void toHomeActivity();

        void toNoticeActivity();

        /**
         * Receives the current user's noticeExpCodes after the classes are stored.
         */
        void check2WhichActivity(String getNoticeExpCodes);
    }

    interface Presenter {
        void subscribe();

        void unSubscribe();

        void loginAsync(String username, String password);

        void getGroupListAsync(String username);

        void checkActivatedNotice(String codes);
    }
}
