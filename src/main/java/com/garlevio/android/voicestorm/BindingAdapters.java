package com.garlevio.android.voicestorm;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.Map;

/**
 * Static adapters the bindings apply to their views.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** A letter of the directory's alphabet bar shows its tag ("A".."Z") and is clickable when enabled. */
    public static void bindAlphabetLetter(TextView view, boolean enabled) {
        view.setText(String.valueOf(view.getTag()));
        view.setEnabled(enabled);
        view.setClickable(enabled);
    }

    /** Loads the largest image of a size map (keys are size names, values the renditions). */
    public static void loadImage(ImageView view, @Nullable Map<String, DsApiImageInfo> images, String placeholder,
                                 @Nullable Drawable error, long signature, boolean skipCache, @Nullable String shape, int cornerRadius) {
        DsApiImageInfo best = null;
        if (images != null) {
            for (DsApiImageInfo image : images.values()) {
                if (image != null && image.url != null && (best == null || image.width > best.width)) {
                    best = image;
                }
            }
        }
        loadImage(view, best != null ? best.url : null, placeholder, error, signature, skipCache, shape, cornerRadius);
    }

    /**
     * Loads url into view, showing the drawable named by placeholder ("drawable/name") meanwhile and
     * when url is empty. shape "circle" crops to a circle; a positive cornerRadius rounds corners (dp).
     */
    public static void loadImage(ImageView view, @Nullable String url, String placeholder,
                                 @Nullable Drawable error, long signature, boolean skipCache, @Nullable String shape, int cornerRadius) {
        int placeholderId = placeholder == null ? 0
                : view.getResources().getIdentifier(placeholder, null, view.getContext().getPackageName());
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setImageResource(placeholderId);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholderId)
                .error(error != null ? error : view.getContext().getDrawable(placeholderId))
                .signature(new ObjectKey(signature)).skipMemoryCache(skipCache);
        if ("circle".equals(shape)) {
            request = request.circleCrop();
        } else if (cornerRadius > 0) {
            request = request.transform(new RoundedCorners((int) dp(view, cornerRadius)));
        }
        request.into(view);
    }

    /** Makes the view at least size dp wide and high (a touch target), leaving room for its label. */
    public static void setDimension(View view, float size) {
        view.setMinimumWidth((int) dp(view, size));
        view.setMinimumHeight((int) dp(view, size));
    }

    public static void setElevation(View view, float elevation) {
        ViewCompat.setElevation(view, dp(view, elevation));
    }

    /** Bounds the button's icon to size dp, keeping its aspect ratio. */
    public static void setIconSize(ImageButton button, float size) {
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setAdjustViewBounds(true);
        button.setMaxWidth((int) dp(button, size));
        button.setMaxHeight((int) dp(button, size));
    }

    /** Shows text, or hides the view when text is empty. */
    public static void setTextOrHide(TextView view, @Nullable String text) {
        view.setText(text);
        setVisibleIfNotEmpty(view, text);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibleIfNotEmpty(View view, @Nullable String text) {
        setVisible(view, !TextUtils.isEmpty(text));
    }

    private static float dp(View view, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }
}
