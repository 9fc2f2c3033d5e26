package com.garlevio.android.voicestorm.feed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.TabbedNavActivity;
import com.garlevio.android.voicestorm.messaging.ConversationSummaryFragment;
import com.garlevio.android.voicestorm.messaging.ConversationSummaryViewModel;
import com.garlevio.android.voicestorm.messaging.MessagingManager;
import com.garlevio.android.voicestorm.notification.NotificationTaskFragment;

/**
 * The app's main screen and its start: the tabs of TabbedNavActivity, and the search that the
 * feed and the conversation list put in the toolbar.
 */
public class HomeActivity extends TabbedNavActivity {
    private String searchQuery;

    /** Hears the searches typed in the toolbar. */
    public interface SearchListener {
        /** A search was asked for; an empty query ends it. */
        void onSearchStart(String query);

        /** The search box was closed. */
        default void onSearchEnd() {
        }
    }

    /** The query of the search under way on the activity, or null. */
    @Nullable
    public static String getSearchQuery(Activity activity) {
        return activity instanceof HomeActivity ? ((HomeActivity) activity).searchQuery : null;
    }

    /** Fetches the unread notifications and messages, for the tabs' badges. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getLaunchGuard().isBlocked()) {
            NotificationTaskFragment.getUserNotificationsSummary(this, 1232599);
            VoiceStormApp.getInstance().getApiExecutor().execute(MessagingManager.getInstance()::fetchUnreadCount);
        }
    }

    /** The app's root: no Up. */
    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected CharSequence getNavigationTitle() {
        return AppStrings.getFeedTitle();
    }

    /**
     * Puts a search box in the menu item. A submitted query goes to the listener; clearing the box
     * (closing it clears it too) sends the empty query and, for the conversation list, ends the
     * search in its view model; closing it ends the search.
     */
    public SearchView setupSearchView(MenuItem item, SearchListener listener) {
        SearchView searchView = new SearchView(getSupportActionBar() != null ? getSupportActionBar().getThemedContext() : this);
        item.setActionView(searchView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                listener.onSearchStart(query);
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                if (TextUtils.isEmpty(text) && searchQuery != null) {
                    searchQuery = null;
                    listener.onSearchStart("");
                    if (listener instanceof ConversationSummaryFragment) {
                        ViewModelProviders.of((ConversationSummaryFragment) listener).get(ConversationSummaryViewModel.class).endSearch();
                    }
                }
                return true;
            }
        });
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                listener.onSearchEnd();
                return true;
            }
        });
        return searchView;
    }
}
