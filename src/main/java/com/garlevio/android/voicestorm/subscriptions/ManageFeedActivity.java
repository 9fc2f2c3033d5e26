/*
 * Lists every category with a follow button and sends a subscribe or unsubscribe request when one
 * is pressed. onCreate inflates the layout and asks for the full list through request(0, false).
 * When that answer arrives, show adds one row per category. Each button click calls request again
 * with that category's id and the button's new state. Both kinds of call run on the app's API
 * executor, and failures go to showError.
 */
package com.garlevio.android.voicestorm.subscriptions;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.binding.CategoryBinding;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.UserChannelRepository;
import com.garlevio.dsapi.v1.type.DsApiCategories;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import edu.ohsu.now.R;

/**
 * Manage categories (Destination.ManageFeedActivity): every category with the user's subscription
 * to it. Its button subscribes or unsubscribes through the call the feed header's Subscribe button
 * makes; the feed then fetches its categories again, so its spinner holds those now followed.
 */
public class ManageFeedActivity extends HostActivity {
    private ViewGroup list;

    @Override
    protected int getTitleResId() {
        return R.string.manage_subscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch guard blocks this screen, no layout is inflated and no request is sent.
        if (getLaunchGuard().isBlocked()) {
            return;
        }
        // The layout is attached to the host's content container, and the rows are later added to
        // the list view found inside it.
        list = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_manage_feed_subscriptions, hostBinding.contentContainer, true)
                .getRoot().findViewById(R.id.manage_feed_list);
        // A category id of 0 asks for the full list, and subscribe is ignored in that case.
        request(0, false);
    }

    /** Loads every category when categoryId is 0, else follows it or stops following it. */
    private void request(long categoryId, boolean subscribe) {
        // The user id is read when the call is made, not when the request is built.
        long userId = UserChannelRepository.getInstance().getUserId();
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiCategories>() {
            @Override
            public DsApiResponse<DsApiCategories> buildRequest() {
                return categoryId == 0 ? ApiRequests.getAllCategories(userId) : ApiRequests.setCategorySubscription(userId, categoryId, subscribe);
            }

            @Override
            protected void applyResult() {
                // After a subscription change nothing is rebuilt here, because the button already
                // shows the new state. Only the categories-changed flag is raised.
                if (categoryId == 0) {
                    show(response.result);
                } else {
                    AppStrings.setCategoriesChanged(true);
                }
            }

            @Override
            protected void onFailure() {
                super.onFailure();
                showError(true, null, null, response.error);
            }
        });
    }

    private void show(DsApiCategories categories) {
        for (DsApiCategory category : categories.categories) {
            // Each row is inflated straight into the list, so rows appear in the order the server
            // returned them.
            CategoryBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_parent_category, list, true);
            row.setCategory(category);
            row.executePendingBindings();
            row.subscriptionButton.setIsSubscribed(category.isSubscribed);
            // a forced category is always followed
            row.subscriptionButton.setVisibility(category.isForced ? View.GONE : View.VISIBLE);
            row.subscriptionButton.setOnClickListener(v -> {
                // The button is toggled first, so isSubscribed gives the state being asked for.
                // For example, a followed category toggles to false and sends an unsubscribe
                // request.
                row.subscriptionButton.toggle();
                request(category.id, row.subscriptionButton.isSubscribed());
            });
        }
    }
}
