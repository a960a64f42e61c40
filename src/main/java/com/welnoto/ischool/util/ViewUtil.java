/*
 * Holds one static EditText helper; selecting at the text length leaves an empty selection, so
 * typing continues after the existing text.
 */
package com.welnoto.ischool.util;

import android.widget.EditText;

public class ViewUtil {

    /** Puts the cursor after the last character. */
    public static void setCursorLocation(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
