/*
 * Builds the category rows in code rather than from a layout: one padded DsTextView per category,
 * placed inside the host's content container.
 */
package com.garlevio.android.voicestorm.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.customviews.DsTextView;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.dsapi.v1.type.DsApiCategoryOverview;

import edu.ohsu.now.R;

/**
 * A post's categories (Destination.Categories, opened from the categories sheet of a feed post
 * with its PostId). Tapping one returns its id as "BUNDLE_CATEGORY_ID", and the feed's spinner
 * moves to that category.
 */
public class CategoriesActivity extends HostActivity {

    @Override
    protected int getTitleResId() {
        return R.string.dialog_title_view_categories;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blocked launch stops here, before the post is looked up or any row is built.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, used on all four sides of every row.
        int padding = DimensionUtils.dpToPx(this, 16f);
        // The post must be in AppStrings under the PostId extra; its categories are listed in
        // their stored order.
        for (DsApiCategoryOverview category : AppStrings.getPost(getIntent().getStringExtra("com.garlevio.android.voicestorm.PostId")).categories) {
            TextView row = new DsTextView(this);
            row.setText(category.name);
            row.setPadding(padding, padding, padding, padding);
            // Each listener captures its own category, so every row returns the id of the category
            // it shows.
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("BUNDLE_CATEGORY_ID", category.id));
                finish();
            });
            list.addView(row);
        }
        hostBinding.contentContainer.addView(list);
    }
}
