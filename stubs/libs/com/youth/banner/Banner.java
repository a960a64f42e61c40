// Stand-in for youth Banner: one image view per image, the first shown, clicks reported; no scrolling.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends FrameLayout {
    private List<?> mImages;
    private ImageLoader mLoader;
    private OnBannerListener mListener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Unlike the library's start(), this sets up no page indicator, titles or autoplay timer; it
     * only adds one view and one click handler for each image.
     */
    public Banner start() {
        removeAllViews();
        if (mImages == null || mLoader == null) return this;
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView iv = mLoader.createImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setVisibility(i == 0 ? VISIBLE : GONE);
            iv.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(position);
            });
            addView(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mLoader.displayImage(getContext(), mImages.get(i), iv);
        }
        return this;
    }
}
