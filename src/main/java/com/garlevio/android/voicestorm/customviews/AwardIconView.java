package com.garlevio.android.voicestorm.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.garlevio.dsapi.v1.type.DsApiAwardEarned;

/**
 * The icon of an award in a notification: the award's image, full when granted and faded while
 * not yet granted.
 */
public class AwardIconView extends AppCompatImageView {
    public AwardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAwardEarned(@Nullable DsApiAwardEarned award) {
        if (award == null || award.imageUrl == null) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
        } else {
            Glide.with(this).load(award.imageUrl).into(this);
        }
        setContentDescription(award != null ? award.name : null);
    }

    public void setGranted(boolean granted) {
        setAlpha(granted ? 1f : 0.4f);
    }
}
