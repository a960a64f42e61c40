/*
 * Shows one string of the guide_pages array at a time and moves on with each click. The button
 * reads "next" until the last page and "start" on it. The click on the last page records the
 * running package version code as the last one introduced, saves it, and returns RESULT_OK.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnoto.ischool.R;
import com.welnoto.ischool.common.Environment;
import com.welnoto.ischool.config.AppConfig;

/** Intro pages stepped by a button; the last step marks this version as introduced. */
public class GuideActivity extends ActivityBase {
    private String[] mPages;
    /**
     * Index of the shown page, starting at 0. With three pages it goes 0, 1, 2, and the click on
     * page 2 ends the guide.
     */
    private int mIndex;
    private TextView mTvPage;
    private Button mBtnNext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPages = getResources().getStringArray(R.array.guide_pages);
        mTvPage = findViewById(R.id.guide_page);
        mBtnNext = findViewById(R.id.guide_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIndex < mPages.length - 1) {
                    mIndex++;
                    showPage();
                    return;
                }
                AppConfig.getInstance().setLastIntroduceVersionCode(Environment.getPackageVersionCode());
                AppConfig.getInstance().save();
                // RESULT_OK tells the starting screen that the guide was finished and not left
                // with back, which gives the default result.
                setResult(RESULT_OK);
                finish();
            }
        });
        showPage();
    }

    private void showPage() {
        mTvPage.setText(mPages[mIndex]);
        // The label is chosen again on every page change, so only the last page shows the start
        // text.
        mBtnNext.setText(mIndex < mPages.length - 1 ? R.string.guide_next : R.string.guide_start);
    }
}
