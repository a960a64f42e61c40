/*
 * Gives every screen a fixed start-up order and shared helpers for resources, a cancellable
 * loading dialog and a one-button warning dialog. A subclass supplies the layout id and init. It
 * may override the hooks beforeInit, setStatusBarColor, cancelAsyncTask and clickOK, which by
 * default do nothing or give the main colour. onDestroy closes any loading dialog and releases the
 * view bindings.
 */
package com.welnoto.ischool.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welnoto.ischool.R;
import com.welnoto.ischool.view.AlertDialog;

/**
 * Base of every screen: content view, view binding, status bar colour, then init().
 */
public abstract class ActivityBase extends AppCompatActivity {
    private Unbinder mUnbinder;
    /**
     * Holds only the dialog currently shown; it is null when none is up.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beforeInit runs before the content view exists, so it must not look up views. init runs
        // last, after binding, so bound fields are already filled.
        beforeInit();
        setContentView(getContentViewLayoutID());
        // Binding has to follow setContentView, because ButterKnife finds the views in the layout
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        // setStatusBarColor only returns a colour; subclasses override it to change what is
        // applied here.
        getWindow().setStatusBarColor(setStatusBarColor());
        init(savedInstanceState);
    }

    protected void beforeInit() {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void init(Bundle savedInstanceState);

    protected int setStatusBarColor() {
        return getResourceColor(R.color.main_color);
    }

    public int getResourceColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    public String getResourceString(int id) {
        return getString(id);
    }

    public Drawable getResourceDrawable(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    public void showLoading(Context context) {
        // Closing any earlier dialog first keeps one tracked dialog at most. Otherwise the old one
        // would stay on screen with no reference left to dismiss it.
        stopLoading();
        mLoadingDialog = new ProgressDialog(context);
        mLoadingDialog.setMessage(getString(R.string.loading));
        // A cancelable dialog closes on back. Its cancel listener then calls cancelAsyncTask, so a
        // subclass can drop the request it was waiting for.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelAsyncTask();
            }
        });
        mLoadingDialog.show();
    }

    public void stopLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The field is cleared even if the dialog was not showing, so a second stopLoading or
        // onDestroy finds nothing to do.
        mLoadingDialog = null;
    }

    /** Called when the user cancels the loading dialog. */
    protected void cancelAsyncTask() {
    }

    public void showWarningDialogBase(String msg) {
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.prompt))
                .setMsg(msg)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickOK();
                    }
                }).show();
    }

    /** The OK of the warning dialog. */
    protected void clickOK() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen is torn down, so it does not outlive its
        // window.
        stopLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
