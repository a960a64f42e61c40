// Stand-in for IRecyclerView: a plain RecyclerView (no pull-to-refresh header or load-more footer).
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class IRecyclerView extends RecyclerView {
    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter as is; the library wraps it to add its header and footer.
     */
    public void setIAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }
}
