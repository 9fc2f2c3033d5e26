package com.garlevio.android.voicestorm.submit.category;

/** Base of the category blocks of the submit screen (item_submit_category_block). */
public abstract class SubmitCategoryBlockBase {

    /** How much of a category block shows: its bottom categories only, or all of it. */
    public enum CategoryState {
        BOTTOM_CATEGORY_STATE,
        FULL_STATE
    }
}
