/*
 * Contract between the child info screen and its presenter. The screen calls Presenter, and
 * results come back through MyChildInfoView's success, error and loading methods.
 */
package com.welnoto.ischool.mvp.module.mychild.info;

import com.welnoto.ischool.model.ChildInfoDetailModel;

import java.io.File;

public interface MyChildInfoContract {

    interface Presenter {
        void subscribe();

        void unSubscribe();

        void getChildInfoDetail(long childId);

        /** A non-null file uploads the picture, else realName is saved. */
        void modifyChildInfo(long childId, String realName, File file);

        /**
         * The screen passes the child id as userId.
         */
        void exitClass(long classId, long userId);
    }

    interface MyChildInfoView {
        void showError(String msg);

        void showLoadDialog();

        void hideLoadDialog();

        void getChildInfoDetailSuccess(ChildInfoDetailModel model);

        void modifyAvatarSuccess();

        void modifyChildNameSuccess(String name);
    }
}
