/*
 * Clickable label that shows the chosen option followed by a down-triangle, and opens a
 * ListPopupWindow of the options anchored to itself. setOptions loads the array and selects the
 * first entry. showOptions builds a new popup each time; a pick closes it, updates the index and
 * label, then calls the listener. The view never calls showOptions itself, so its owner must do so
 * on click.
 */
package com.welnoto.ischool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class SpinnerButton extends LinearLayout {
    public interface OnSelectedListener {
        void onSelected(SpinnerButton button, int index);
    }

    private final TextView mLabel;
    private String[] mOptions = new String[0];
    /**
     * -1 means nothing is selected; it stays -1 until setOptions gets a non-empty array or
     * setSelectedIndex is called.
     */
    private int mIndex = -1;
    private OnSelectedListener mListener;

    public SpinnerButton(Context context) {
        this(context, null);
    }

    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        mLabel = new TextView(context);
        addView(mLabel);
    }

    public void setOptions(String[] options) {
        // The array is held, not copied, so later changes to it show in the next popup; a null
        // array throws NullPointerException on options.length.
        mOptions = options;
        setSelectedIndex(options.length > 0 ? 0 : -1);
    }

    public void setSelectedIndex(int index) {
        mIndex = index;
        // An out-of-range index, including -1, shows only the arrow but is stored anyway: with
        // three options, setSelectedIndex(5) makes getSelectedIndex return 5.
        mLabel.setText((index >= 0 && index < mOptions.length ? mOptions[index] : "") + " \u25BE");
    }

    public int getSelectedIndex() {
        return mIndex;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public void showOptions() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mOptions));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectedIndex(position);
            // The label has already changed when the listener runs, so getSelectedIndex there
            // returns the new position.
            if (mListener != null) mListener.onSelected(this, position);
        });
        popup.show();
    }
}
