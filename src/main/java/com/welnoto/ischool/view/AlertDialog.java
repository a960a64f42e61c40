/*
 * Wraps an android Dialog in a chained setup: construct it, call builder() to inflate
 * view_alert_dialog and create the Dialog, chain the setters, then call show(). Both buttons close
 * the dialog before any caller listener runs. dismiss() and isShowing() still work on a dialog
 * that has not been built yet.
 */
package com.welnoto.ischool.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnoto.ischool.R;

public class AlertDialog {
    private final Context mContext;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mMsg;
    private Button mPos;
    private Button mNeg;

    public AlertDialog(Context context) {
        mContext = context;
    }

    /**
     * Must come before every setter and show(), because they use the views and Dialog made here;
     * until then those fields are null and the calls throw NullPointerException.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        mTitle = view.findViewById(R.id.txt_title);
        mMsg = view.findViewById(R.id.txt_msg);
        mPos = view.findViewById(R.id.btn_pos);
        mNeg = view.findViewById(R.id.btn_neg);
        // The default positive action only dismisses; setPositiveButton replaces this listener.
        mPos.setOnClickListener(v -> dismiss());
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(mPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(mNeg, text, listener);
    }

    /**
     * Null or empty text keeps the label the layout gives the button. The wrapped listener
     * dismisses first, so a callback that opens another dialog runs with this one already closed;
     * a null listener only dismisses.
     */
    private AlertDialog button(Button button, String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick(v);
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (isShowing()) mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
