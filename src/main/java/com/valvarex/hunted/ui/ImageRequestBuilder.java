/*
 * Collects image load options through chained setters and turns them into one Glide request in
 * into(). A context must be set first, because into() passes it to Glide.with. The placeholder,
 * size, cross-fade, error image, corner radius and grayscale options each add a step only when set
 * to a non-default value.
 */
package com.valvarex.hunted.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valvarex.hunted.util.BitmapUtil;

public class ImageRequestBuilder {

    private Context context;
    private String url;
    private int placeholderResId;
    private int width;
    private int height;
    private boolean crossFade;
    private int errorResId;
    private boolean grayscale;
    /**
     * Defaults to 1, so every request gets the crop-and-round transform unless the radius is set
     * to 0 or below.
     */
    private int cornerRadius = 1;

    public void into(ImageView imageView) {

        RequestBuilder requestBuilder;

        RequestManager with = Glide.with(getContext());

        if (getUrl() != null) {
            requestBuilder = with.load(getUrl()).centerCrop();
        } else {
            // Without a URL, the placeholder resource itself is loaded as the image.
            requestBuilder = with.load(placeholderResId).centerCrop();
        }

        if (getPlaceholderResId() != 0) {
            requestBuilder.placeholder(getPlaceholderResId());
        }
        if (getWidth() != 0) {

            // A non-zero width turns on resizing; height is passed unchanged, even when it is 0.
            requestBuilder.override(getWidth(), getHeight());
        }

        if (isCrossFade()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        }

        if (getErrorResId() != 0) {
            requestBuilder.error(getErrorResId());
        }

        if (cornerRadius > 0) {
            // Applies a center crop followed by rounded corners with a radius of cornerRadius
            // pixels.
            requestBuilder.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(cornerRadius)));
        }

        if (isGrayscale()) {
            requestBuilder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {


                    // Reads the bitmap currently shown in the ImageView, which must be a
                    // BitmapDrawable, and replaces it with the BitmapUtil.scaleBitmap result.
                    // Returning false leaves Glide to handle the event normally.
                    Bitmap originalImage = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                    Bitmap grayscaleImage = BitmapUtil.scaleBitmap(getContext(), originalImage);
                    imageView.setImageBitmap(grayscaleImage);
                    return false;
                }
            });
        }

        requestBuilder.into(imageView);
    }

    public Context getContext() {
        return context;
    }

    public ImageRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public ImageRequestBuilder setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public ImageRequestBuilder setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ImageRequestBuilder setUrl(String url) {
        // A null URL is ignored, keeping any URL set earlier.
        if (url != null) {
            this.url = url;
        }
        return this;
    }

    public int getWidth() {
        return width;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public ImageRequestBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }


}
