/*
 * Child detail screen built on MyChildInfoContract. init reads the child id from the intent,
 * creates the presenter and asks it for the detail, and the presenter answers through the
 * MyChildInfoView methods below. The detail callback stores the class id that exit-class sends
 * later, so exiting before the detail arrives sends 0. onViewClicked starts the camera, rename,
 * the exit-class confirmation, web pages or card binding by view id. The camera result comes back
 * in onActivityResult, which turns the photo upright and hands the file to modifyChildInfo.
 */
package com.welnoto.ischool.mvp.module.mychild.info;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;
import com.welnoto.ischool.model.ChildInfoDetailModel;
import com.welnoto.ischool.mvp.module.mychild.bindcard.BindCardMidActivity;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.util.NewPhotoUtil;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.util.Tools;
import com.welnoto.ischool.view.CircleImageView;
import com.welnoto.ischool.view.CompositeButtonView;
import com.welnoto.ischool.view.IconTextView;
import com.welnoto.ischool.view.TitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/** The child's detail (uid in extra EXTRA_DATA_UID) with rename, picture, exit class and pages. */
public class MyChildInfoActivity extends ActivityBase implements MyChildInfoContract.MyChildInfoView {
    /**
     * The caller puts the child id under this key as a long; a missing extra gives id 0.
     */
    public static final String EXTRA_DATA_UID = "EXTRA_DATA_UID";

    IconTextView mIconBack;
    TitleView mTitleView;
    ImageView mImageBg;
    CircleImageView mImageAvatar;
    CircleImageView mModifyPicture;
    TextView mTextName;
    TextView mTextNoClass;
    LinearLayout mLayoutClass;
    IconTextView mTextSchool;
    IconTextView mTextClass;
    TextView mTextStatus;
    TextView mTextTime;
    CompositeButtonView mMenuRename;
    CompositeButtonView mMenuExitClass;
    CompositeButtonView mMenuLookGrade;
    CompositeButtonView mMenuLookPayRecords;
    CompositeButtonView mMenuIMAQ;
    CompositeButtonView mMenuBindCard;
    LinearLayout mLayoutStatus;

    private MyChildInfoContract.Presenter mPresenter;
    private long mChildId;
    /**
     * Set by getChildInfoDetailSuccess. It stays 0 until the detail arrives, and also when the
     * child has no class.
     */
    private long mClassId;
    /**
     * Output URI returned by takePicture. It is kept so that onActivityResult can find the picture
     * after the camera returns.
     */
    private Uri mPhotoUri;
    /**
     * Kept after the upload starts so that modifyAvatarSuccess can show this same file.
     */
    private File mPhotoFile;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_child_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitleView.setTitle(R.string.child_info_title);
        mIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChildId = getIntent().getLongExtra(EXTRA_DATA_UID, 0);
        mPresenter = new MyChildInfoPresenter(this);
        // Nothing in this class hides the dialog after the request; hideLoadDialog is the view
        // method for that.
        showLoadDialog();
        mPresenter.getChildInfoDetail(mChildId);
    }

    /**
     * Dispatches by view id; an id that is not listed does nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.my_child_info_avatar:
            case R.id.my_child_info_modify_picture:
                // The avatar and the modify badge both start the camera. The returned URI must
                // last until onActivityResult reads it.
                mPhotoUri = NewPhotoUtil.takePicture(this);
                break;
            case R.id.my_child_info_rename:
                rename();
                break;
            case R.id.my_child_info_exit_class:
                // This uses the app's own AlertDialog, not the support one that rename uses. Only
                // the positive button calls the presenter, passing the stored class id.
                new com.welnoto.ischool.view.AlertDialog(this).builder()
                        .setTitle(getResourceString(R.string.prompt))
                        .setMsg(getResourceString(R.string.child_exit_class_confirm))
                        .setPositiveButton(getResourceString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.exitClass(mClassId, mChildId);
                            }
                        })
                        .setNegativeButton(getResourceString(R.string.cancel), null)
                        .show();
                break;
            case R.id.my_child_info_look_grade:
                // The grade, payment and imaq entries are paths on the deploy site, each titled
                // from its string resource.
                showPage(R.string.child_look_grade, "/deploy/html/grade");
                break;
            case R.id.my_child_info_look_pay:
                showPage(R.string.child_look_pay, "/deploy/html/payrecord");
                break;
            case R.id.my_child_info_imaq:
                showPage(R.string.child_imaq, "/deploy/html/imaq");
                break;
            case R.id.my_child_info_bind_card:
                BindCardMidActivity.start(this, getResourceString(R.string.child_bind_card),
                        String.valueOf(mChildId), 13);
                break;
        }
    }

    private void showPage(int title, String path) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("title", getResourceString(title));
        SchemeParserManager.showScheme(this, Tools.getWebViewUrl(path), dataMap);
    }

    /**
     * The edit box starts with the current name. An empty or whitespace-only entry sends no
     * request; otherwise the trimmed name goes with a null file, which makes the presenter save
     * the name.
     */
    private void rename() {
        final EditText edit = new EditText(this);
        edit.setText(mTextName.getText());
        new AlertDialog.Builder(this)
                .setTitle(R.string.child_rename)
                .setView(edit)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = edit.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            mPresenter.modifyChildInfo(mChildId, name, null);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves unless this is the camera request, the request returned RESULT_OK and a URI was
        // stored. A cancelled camera returns a result code other than RESULT_OK.
        if (requestCode != NewPhotoUtil.CAMERA_WITH_DATA || resultCode != Activity.RESULT_OK || mPhotoUri == null) {
            return;
        }
        // A null path means the picture could not be found, and nothing is uploaded.
        String path = NewPhotoUtil.getImageUrlFromActivityResult(this, mPhotoUri);
        if (path == null) {
            return;
        }
        // degree is the rotation NewPhotoUtil reports for the file. For example, 90 rotates the
        // bitmap by 90 and rewrites the same path as JPEG at quality 90, while 0 uploads the file
        // as it was taken.
        int degree = NewPhotoUtil.getBitmapDegree(path);
        Bitmap bmp = NewPhotoUtil.getBitmap(path);
        // Only a turned picture is rewritten.
        if (degree != 0 && bmp != null) {
            bmp = NewPhotoUtil.rotateBitmapByDegree(bmp, degree);
            // try-with-resources closes the stream even if compress fails. A write error is shown
            // and the upload is not started.
            try (FileOutputStream os = new FileOutputStream(path)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                showError(e.getMessage());
                return;
            }
        }
        // The name argument is null here, so the presenter uploads the picture and does not
        // rename.
        mPhotoFile = new File(path);
        mPresenter.modifyChildInfo(mChildId, null, mPhotoFile);
    }

    @Override
    public void showError(String msg) {
        ToastyUtil.showError(msg);
    }

    @Override
    public void showLoadDialog() {
        showLoading(this);
    }

    @Override
    public void hideLoadDialog() {
        stopLoading();
    }

    @Override
    protected void cancelAsyncTask() {
        mPresenter.unSubscribe();
    }

    @Override
    public void getChildInfoDetailSuccess(ChildInfoDetailModel model) {
        mClassId = model.classId;
        mTextName.setText(model.realName);
        // Glide shows the default avatar while the icon loads and also when it fails to load.
        Glide.with(this).load(model.icon).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(mImageAvatar);
        mTextSchool.setText(model.school);
        mTextClass.setText(model.className);
        // classId 0 marks a child with no class: the no-class text shows and the school and class
        // row is hidden. Any other id does the reverse.
        mTextNoClass.setVisibility(model.classId == 0 ? View.VISIBLE : View.GONE);
        mLayoutClass.setVisibility(model.classId == 0 ? View.GONE : View.VISIBLE);
        mTextStatus.setText(model.status);
        mTextTime.setText(model.time);
    }

    @Override
    public void modifyAvatarSuccess() {
        // Shows the local file that was just uploaded; the detail is not fetched again.
        Glide.with(this).load(mPhotoFile).into(mImageAvatar);
    }

    @Override
    public void modifyChildNameSuccess(String name) {
        mTextName.setText(name);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
