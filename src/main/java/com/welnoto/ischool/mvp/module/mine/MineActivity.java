/*
 * Sets the layout and does nothing in init. All the content comes from the fragment declared in
 * that layout.
 */
package com.welnoto.ischool.mvp.module.mine;

import android.os.Bundle;

import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.ActivityBase;

/** Host of MineFragment, declared in activity_mine. */
public class MineActivity extends ActivityBase {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
