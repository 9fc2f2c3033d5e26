/*
 * Inflates several layouts under the app theme and wraps each root in its binding class directly,
 * with a null component. Each test sets variables and runs executePendingBindings, then checks the
 * bound views: a category name, a tagged text, visibility driven by a category state and a click
 * presenter. It also checks header colours and a view model's status text and checkboxes.
 */
package com.garlevio.android.voicestorm.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garlevio.android.voicestorm.profile.edit.ProfileEditPresenter;
import com.garlevio.android.voicestorm.submit.category.SubmitCategoryBlockBase.CategoryState;
import com.garlevio.android.voicestorm.submit.viewmodel.SubmitPreviewViewModel;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import edu.ohsu.now.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The present bindings that no screen of the first commit uses: their variables reach their views. */
@RunWith(RobolectricTestRunner.class)
public class PresentBindingsTest {

    /**
     * No parent is given, so the returned view is the layout's own root, which the binding
     * constructors take.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(layout, null, false);
    }

    @Test
    public void variablesReachTheirViews() {
        CategoryBinding category = new CategoryBinding(null, inflate(R.layout.item_parent_category));
        DsApiCategory news = new DsApiCategory();
        news.name = "News";
        category.setCategory(news);
        // Variables reach the views only when pending bindings are executed, hence the call after
        // each change.
        category.executePendingBindings();
        assertEquals("News", category.nameText.getText().toString());

        FragmentUserDirectoryBinding directory = new FragmentUserDirectoryBinding(null, inflate(R.layout.fragment_user_directory));
        directory.executePendingBindings();
        // The view is found by its tag "Q", and its text is expected to be the same "Q".
        assertEquals("Q", ((TextView) directory.getRoot().findViewWithTag("Q")).getText().toString());

        SubmitCategoryBlockBinding block = new SubmitCategoryBlockBinding(null, inflate(R.layout.item_submit_category_block));
        // BOTTOM_CATEGORY_STATE shows the header and hides the list; FULL_STATE below swaps the
        // two.
        block.setCategoryState(CategoryState.BOTTOM_CATEGORY_STATE);
        block.executePendingBindings();
        assertEquals(View.VISIBLE, block.categoryHeader.getVisibility());
        assertEquals(View.GONE, block.categoriesList.getVisibility());
        block.setCategoryState(CategoryState.FULL_STATE);
        block.executePendingBindings();
        assertEquals(View.GONE, block.categoryHeader.getVisibility());
        assertEquals(View.VISIBLE, block.categoriesList.getVisibility());

        View[] clicked = new View[1];
        // The presenter lambda records the view it receives, so the click can be traced to the
        // exact view.
        ProfileEditPresenter presenter = view -> clicked[0] = view;
        FragmentProfileEditBinding profile = new FragmentProfileEditBinding(null, inflate(R.layout.fragment_profile_edit));
        profile.setPresenter(presenter);
        profile.executePendingBindings();
        profile.profileImageLayout.performClick();
        assertSame(profile.profileImageLayout, clicked[0]);

        // No colour set yet: the header binds transparent rather than failing on a missing colour.
        ActivityHeaderBinding header = new ActivityHeaderBinding(null, inflate(R.layout.activity_layout));
        header.executePendingBindings();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) header.toolbar.getBackground()).getColor());
        header.setHeaderColor(Color.RED);
        header.executePendingBindings();
        // The set colour is read from toolbarFrame, while the transparent default above was read
        // from toolbar.
        assertEquals(Color.RED, ((ColorDrawable) header.toolbarFrame.getBackground()).getColor());

        SubmitPreviewViewModel model = new SubmitPreviewViewModel(true, true, true, true);
        SubmitPreviewBinding preview = new SubmitPreviewBinding(null, inflate(R.layout.fragment_submit_preview));
        preview.setViewModel(model);
        preview.executePendingBindings();
        assertEquals(View.VISIBLE, preview.statusText.getVisibility());
        // Changing the observable status index to 3 hides the status text once bindings run again;
        // right after construction it was visible.
        model.getStatusIndex().set(3);
        preview.executePendingBindings();
        assertEquals(View.GONE, preview.statusText.getVisibility());
        // the preview box's toggle reaches the view model, the shared box's leaves it alone
        preview.previewCheckBox.performClick();
        // The preview box's click sets the view model's preview flag to true through the binding.
        assertTrue(model.getPreviewEnabled().get());
        preview.sharedCheckBox.performClick();
        assertTrue(model.getPreviewEnabled().get());
    }
}
