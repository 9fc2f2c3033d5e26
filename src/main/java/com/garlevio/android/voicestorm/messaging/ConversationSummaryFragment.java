/*
 * Shows the user's conversation summaries in a list that switches between regular and archived
 * conversations through a toolbar spinner, with search on top of either. The view model loads
 * whole lists, pages and search results and reports back through the listener callbacks here. The
 * load callbacks check listMode first, so results for a mode the user has since left are dropped.
 * listMode holds bit flags: the regular or archived bit, plus the search bit while a query runs.
 * The view model is created in onCreate, registered as this fragment's source of callbacks in
 * onCreateView and detached in onDestroyView.
 */
package com.garlevio.android.voicestorm.messaging;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.activity.TabbedNavActivity;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.ToolbarSpinnerAdapter;
import com.garlevio.android.voicestorm.StyledTextBuilder;
import com.garlevio.android.voicestorm.fcm.DsApiFcmListenerService;
import com.garlevio.android.voicestorm.feed.HomeActivity;
import com.garlevio.android.voicestorm.binding.ConversationSummaryListBinding;
import com.garlevio.android.voicestorm.submit.BaseJob;
import com.garlevio.android.voicestorm.ListPopupMenu;
import com.garlevio.android.voicestorm.util.ErrorMessages;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiConversationSummary;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

/**
 * Serves as the listener for search, view-model results, adapter paging, row clicks, tab changes
 * and host input, wired up in onCreateView, onCreateOptionsMenu and onShow.
 */
public class ConversationSummaryFragment extends BaseRefreshFragment implements HomeActivity.SearchListener, ConversationSummaryViewModel.ConversationSummaryListener, BaseListAdapter.ListEventListener, ConversationSummaryAdapter.ConversationClickListener, TabLayout.OnTabSelectedListener, HostActivity.HostEventListener {
    private static final String FRAGMENT_TAG = ConversationSummaryFragment.class.getName() + ".FRAGMENT_TAG";
    /**
     * Bundle key for the selected spinner position, written in onSaveInstanceState and read back
     * in onCreateView.
     */
    private static final String KEY_POSITION = "com.garlevio.android.voicestorm.Position";
    /**
     * Bit flags from the constants at the end of the class: 2 is regular, and 5 is archived with a
     * search running (4 | 1). setMode replaces the whole value, while onSearchStart only ORs in
     * the search bit.
     */
    int listMode;
    ConversationSummaryViewModel viewModel;
    ConversationSummaryListBinding binding;
    ConversationSummaryAdapter adapter;
    FloatingActionButton newMessageFab;
    ToolbarSpinnerAdapter<String> spinnerAdapter;
    Spinner filterSpinner;
    /**
     * Retry action from the last request error, run once and then cleared in onActivityResult.
     */
    Runnable pendingAction;

    /**
     * The mode is set before loading because onRegularListLoaded only accepts results while the
     * mode is exactly regular.
     */
    private void showRegularMessages() {
        setMode(SHOWING_REGULAR);
        viewModel.loadRegular();
    }

    /**
     * The view model's boolean says whether another archived page exists. The footer progress is
     * shown only in that case, and onArchivedPageLoaded hides it again.
     */
    private void refreshArchived() {
        setMode(SHOWING_ARCHIVED);
        boolean hasNextPage = viewModel.loadMoreArchived();
        binding.loadMoreProgress.setVisibility(hasNextPage ? View.VISIBLE : View.GONE);
    }

    /**
     * Same paging step as refreshArchived, but for the regular list.
     */
    private void refreshRegular() {
        setMode(SHOWING_REGULAR);
        boolean hasNextPage = viewModel.loadMoreRegular();
        binding.loadMoreProgress.setVisibility(hasNextPage ? View.VISIBLE : View.GONE);
    }

    // Drops the search flag and keeps the regular or archived mode.
    private void restoreMode() {
        // The regular bit is checked first. A value with neither bit, such as 0 or a bare 1, is
        // left unchanged.
        if ((listMode & SHOWING_REGULAR) != 0) {
            setMode(SHOWING_REGULAR);
            return;
        }
        if ((listMode & SHOWING_ARCHIVED) != 0) {
            setMode(SHOWING_ARCHIVED);
        }
    }

    /**
     * Produces one of three states. (null, true) shows only the progress bar, (text, false) shows
     * only the text, and (null, false) shows only the list. Text together with the progress bar
     * shows both and hides the list.
     */
    private void setLoadingState(String stateText, boolean showProgressBar) {
        binding.progressBar.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(stateText)) {
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(stateText);
        }
        binding.recyclerView.setVisibility(showProgressBar ? View.GONE : TextUtils.isEmpty(stateText) ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the spinner in the inherited toolbar and attaches spinnerAdapter, so that adapter must
     * already exist. Returns null when the toolbar has no such spinner.
     */
    private Spinner setupSpinner() {
        Spinner spinner = ToolbarSpinnerAdapter.findSpinner(toolbar, R.id.toolbar_spinner_message);
        if (spinner != null) {
            spinner.setAdapter(spinnerAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Shows the progress bar and hides the list while the chosen list loads.
                    // Positions follow the order of messageOptions in onCreateView: 0 is regular
                    // and 1 is archived.
                    setLoadingState(null, true);
                    if (position == MESSAGE_OPTION_ALL) {
                        showRegularMessages();
                    } else if (position == MESSAGE_OPTION_ARCHIVE) {
                        showArchivedMessages();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        return spinner;
    }

    /**
     * itemId is the row's adapter position and actionId is the popup item id, which is the string
     * resource id added in onConversationLongClick. Cancel matches no branch and does nothing.
     */
    private void onContextAction(DsApiConversationSummary conversationSummary, int itemId, int actionId, String label, View anchorView, int position) {
        if (actionId == R.string.context_menu_archive) {
            viewModel.archive(conversationSummary.conversationId, itemId);
        } else if (actionId == R.string.context_menu_unarchive) {
            viewModel.unarchive(conversationSummary.conversationId, itemId);
        } else if (actionId == R.string.context_menu_mark_read) {
            viewModel.markAsRead(conversationSummary.conversationId, itemId);
        }
    }

    private void openNewMessage(View view) {
        startActivity(new Intent(getContext(), NewMessageActivity.class));
    }

    private void setMode(int mode) {
        listMode = mode;
    }

    /**
     * Hides or shows the spinner's parent container rather than the spinner itself. Does nothing
     * until setupSpinner has found a spinner.
     */
    private void setSpinnerVisibility(int visibility) {
        if (filterSpinner != null) {
            View spinnerContainer = (View) filterSpinner.getParent();
            spinnerContainer.setVisibility(visibility);
        }
    }

    private void showArchivedMessages() {
        setMode(SHOWING_ARCHIVED);
        viewModel.loadArchived();
    }

    /**
     * Uses equality, so while the search bit is set neither branch matches and nothing loads.
     */
    private void showCurrentMode() {
        if (listMode == SHOWING_REGULAR) {
            showRegularMessages();
        } else if (listMode == SHOWING_ARCHIVED) {
            showArchivedMessages();
        }
    }

    /**
     * Reloads the list for the current mode once a retry completes.
     */
    @Override
    public void onRetryFinished() {
        showCurrentMode();
    }

    /**
     * Paging callback. No page is fetched during a search, because the mode then also holds the
     * search bit and matches neither branch.
     */
    @Override
    public void onLoadMore() {
        if (listMode == SHOWING_REGULAR) {
            refreshRegular();
        } else if (listMode == SHOWING_ARCHIVED) {
            refreshArchived();
        }
    }

    @Override
    public void onArchivedListLoaded(List<DsApiConversationSummary> list) {
        // Drops the result if the user has since switched to regular or started a search. The list
        // is shown first and then replaced by the empty text when nothing came back.
        if (listMode == SHOWING_ARCHIVED) {
            setLoadingState(null, false);
            adapter.setItems(list);
            if (list.size() < 1) {
                setLoadingState(getString(R.string.message_archived_empty), false);
            }
        }
    }

    @Override
    public void onConversationStateChanged(boolean isArchived, int position, DsApiConversationSummary conversationSummary) {
        // In the regular list an archived conversation leaves and an unarchived one enters. The
        // archived list does the reverse.
        if (listMode == SHOWING_REGULAR) {
            if (isArchived) {
                adapter.removeItem(position, conversationSummary);
            } else {
                adapter.insertItem(position, conversationSummary);
            }
        } else if (listMode == SHOWING_ARCHIVED) {
            if (isArchived) {
                adapter.insertItem(position, conversationSummary);
            } else {
                adapter.removeItem(position, conversationSummary);
            }
        }
        // Archiving the last regular row leaves 0 items and shows the regular empty text.
        // Unarchiving the last archived row shows the archived empty text. The check also runs
        // during a search, where the adapter was not changed.
        if (adapter.getItemCount() == 0) {
            setLoadingState(getString(isArchived ? R.string.message_empty : R.string.message_archived_empty), false);
        }
    }

    @Override
    public void onConversationsReset() {
        // Clears the search bit, reloads that mode and brings back the button that onSearchStart
        // hid.
        restoreMode();
        showCurrentMode();
        newMessageFab.show();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Scrolls to the top only when the reselected tab is the one holding this fragment.
        if (TabbedNavActivity.isTabShowingFragment(tab, this)) {
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onArchivedPageLoaded(List<DsApiConversationSummary> list, int pageNumber) {
        // The footer progress is hidden even when the page is dropped because the mode changed.
        binding.loadMoreProgress.setVisibility(View.GONE);
        if (listMode == SHOWING_ARCHIVED) {
            adapter.appendItems(list);
            // Nudges the list 100 pixels down so the appended rows come into view.
            binding.recyclerView.smoothScrollBy(0, 100);
        }
    }

    @Override
    public boolean onHostKeyEvent(HostActivity hostActivity, int keyCode, KeyEvent event) {
        // Before onCreateView the button is null, so key events pass through. Only focus inside
        // the list container is handled.
        if (newMessageFab != null && isActive()) {
            View focusedView = hostActivity.getCurrentFocus();
            View listContainer = binding.listContainer;
            boolean focusInList = DimensionUtils.isDescendantOf(focusedView, listContainer);
            if (focusInList) {
                // Pressing down from the list moves focus to the new-message button, showing it
                // first in case scrolling hid it.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    newMessageFab.show();
                    newMessageFab.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getDeviceId() != KeyCharacterMap.VIRTUAL_KEYBOARD) {
                    // sendKeyDownUpSync waits for the event to be handled and throws on the main
                    // application thread, so it is handed to the job queue instead of being called
                    // here. Returning true consumes the original key press. The key sent comes from
                    // no device, so it passes through here unconsumed.
                    VoiceStormApp.getInstance().getJobManager().addJobInBackground(new BaseJob() {
                        @Override
                        public void onRun() {
                            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_UP);
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onSearchResults(List<DsApiConversationSummary> list, String inputQuery) {
        // The list is shown even when the results are dropped because the search bit was already
        // cleared.
        setLoadingState(null, false);
        if ((listMode & SEARCHING_ANY) != 0) {
            adapter.setItems(list);
            if (list.size() < 1) {
                setLoadingState(getString(R.string.message_search_no_result), false);
            }
        }
    }

    @Override
    protected boolean onActivityResult(int requestCode, Intent intent) {
        super.onActivityResult(requestCode, intent);
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        return true;
    }

    @Override
    protected void onHide() {
        super.onHide();
        // Leaving the screen ends any search and reloads the current mode, then hides the spinner
        // until onShow shows it again.
        onConversationsReset();
        setSpinnerVisibility(View.GONE);
    }

    @Override
    public void openConversation(View view, int position) {
        // Skipped when the fragment has no fragment manager. The view argument is not read, so
        // onRegularListLoaded can pass null.
        if (getFragmentManager() != null) {
            DsApiConversationSummary conversationSummary = adapter.getItem(position);
            CharSequence title;
            // Manager-to-member conversations get a fixed title. Others are titled with the
            // participants' names, built by the view model helper.
            if (conversationSummary.getConversationType() == DsApiEnums.ConversationTypeEnum.ManagerToMember) {
                title = getString(R.string.messages_community_managers);
            } else {
                Context context = getContext();
                StyledTextBuilder names = new StyledTextBuilder();
                ConversationSummaryViewModel.appendParticipantNames(context, names, conversationSummary.participants);
                title = names.build();
            }
            ConversationMessageListActivity.start(getHostActivity(), title, conversationSummary.conversationId, conversationSummary.getConversationType(), null);
        }
    }

    @Override
    protected void onShow() {
        // Clears the host title, shows the spinner, starts the view model and registers for host
        // key and touch events.
        super.onShow();
        getHostActivity().setTitle(null);
        setSpinnerVisibility(View.VISIBLE);
        viewModel.start();
        getHostActivity().setHostEventListener(this);
    }

    @Override
    public void onRegularListLoaded(List<DsApiConversationSummary> list) {
        // Only a non-empty regular load checks the host intent. A non-null position from that
        // intent opens the conversation straight away.
        if (listMode == SHOWING_REGULAR) {
            setLoadingState(null, false);
            adapter.setItems(list);
            if (list.size() < 1) {
                setLoadingState(getString(R.string.message_empty), false);
            } else {
                Integer intentPosition = viewModel.getConversationPosition(getHostActivity().getIntent());
                if (intentPosition != null) {
                    openConversation(null, intentPosition);
                }
            }
        }
    }

    @Override
    public void onRequestError(DsApiResponse dsApiResponse, Runnable retryAction) {
        // Hides the progress bar and shows the list before the error is handled, and keeps the
        // retry for onActivityResult.
        setLoadingState(null, false);
        pendingAction = retryAction;
        boolean useAlertDialog = true;
        // If handleError does not handle the error, its text is shown in place of the list.
        if (!handleError(useAlertDialog, null, null, dsApiResponse.error)) {
            setLoadingState(ErrorMessages.getErrorMessage(getContext(), null, dsApiResponse.error), false);
        }
    }

    @Override
    public void onRegularPageLoaded(List<DsApiConversationSummary> list, int pageNumber) {
        // Same as onArchivedPageLoaded, for regular pages.
        binding.loadMoreProgress.setVisibility(View.GONE);
        if (listMode == SHOWING_REGULAR) {
            adapter.appendItems(list);
            binding.recyclerView.smoothScrollBy(0, 100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders ties the view model to this fragment, so loaded data outlives view
        // recreation. A host started from a message intent clears that data so the list loads
        // afresh.
        viewModel = ViewModelProviders.of(this).get(ConversationSummaryViewModel.class);
        final Intent intent = getHostActivity().getIntent();
        if (DsApiFcmListenerService.isMessageIntent(intent)) {
            viewModel.clearData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_conversation_summary, menu);
        // The search view is set up only when the host is a HomeActivity, with this fragment as
        // the search listener.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setupSearchView(menu.findItem(R.id.menu_conversation_search), this).setQueryHint(getString(R.string.message_search_hint));
        }
        if (getHostActivity() != null) {
            getHostActivity().updateToolbarMenu();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation_summary_list, container, false);
        // Needs the view model from onCreate. onDestroyView removes this listener again.
        viewModel.setListener(this);
        setContentView(binding.getRoot());
        setupViews();
        setHasOptionsMenu(true);
        // Inflated against the root only to get layout parameters and not attached here. It is
        // handed to setFloatingActionButton below.
        newMessageFab = (FloatingActionButton) inflater.inflate(R.layout.include_fab, (ViewGroup) binding.getRoot(), false);
        newMessageFab.setContentDescription(getString(R.string.new_message_description));
        newMessageFab.setBackgroundTintList(ViewUtils.getAccentColorStateList(VoiceStormApp.getAppContext()));
        newMessageFab.setOnClickListener(this::openNewMessage);
        setFloatingActionButton(newMessageFab);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a search the button stays hidden, as onSearchStart left it.
                if ((listMode & SEARCHING_ANY) != 0) {
                    return;
                }
                // Scrolling down (dy > 0) hides a visible button, and scrolling up (dy < 0) shows
                // a gone one.
                if (dy > 0 && newMessageFab.getVisibility() == View.VISIBLE) {
                    newMessageFab.hide();
                } else if (dy < 0 && newMessageFab.getVisibility() == View.GONE) {
                    newMessageFab.show();
                }
            }
        });
        // The order must match MESSAGE_OPTION_ALL 0 and MESSAGE_OPTION_ARCHIVE 1.
        List<String> messageOptions = new ArrayList<>();
        messageOptions.add(getString(R.string.message_type_regular));
        messageOptions.add(getString(R.string.message_type_archived));
        // Created before setupSpinner, which attaches it to the spinner.
        spinnerAdapter = new ToolbarSpinnerAdapter<String>(getHostActivity(), messageOptions, false, new ToolbarSpinnerAdapter.SpinnerItemProvider<String>() {
            @Override
            public CharSequence getLabel(String item) {
                return item;
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(ViewUtils.createItemAnimator());
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new ConversationSummaryAdapter(this);
        adapter.setEventListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The spinner stays hidden until onShow makes it visible.
        filterSpinner = setupSpinner();
        setSpinnerVisibility(View.GONE);
        // Restores the saved spinner choice, or regular on first creation. The selection listener
        // from setupSpinner then sets the mode and loads.
        int position = savedInstanceState != null ? savedInstanceState.getInt(KEY_POSITION) : MESSAGE_OPTION_ALL;
        filterSpinner.setSelection(position);
        ((TabbedNavActivity) getHostActivity()).addTabSelectedListener(this);
        return getContentView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.setListener(null);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears cached data and stops the swipe indicator at once, then reloads the current mode.
        // During a search only the data is cleared, since showCurrentMode matches no mode.
        viewModel.clearData();
        refreshLayout.setRefreshing(false);
        showCurrentMode();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the spinner position, or regular when no spinner was found.
        outState.putInt(KEY_POSITION, filterSpinner != null ? filterSpinner.getSelectedItemPosition() : MESSAGE_OPTION_ALL);
    }

    @Override
    public void onSearchStart(String inputQuery) {
        // An empty query is ignored. Otherwise the search bit is added, so 2 becomes 3. The
        // archived bit picks the list: 5 searches archived, 3 searches regular.
        if (!TextUtils.isEmpty(inputQuery)) {
            setMode(listMode | SEARCHING_ANY);
            newMessageFab.hide();
            setLoadingState(getString(R.string.feed_progress_searching, inputQuery), true);
            viewModel.search((listMode & SHOWING_ARCHIVED) != 0, inputQuery);
        }
    }

    /**
     * Only reselection is used, so selection and unselection do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onConversationMoved(int newPosition, DsApiConversationSummary conversationSummary) {
        // Inserts at the new position, scrolls to the top and shows the list in case the empty
        // text was showing.
        adapter.insertItem(newPosition, conversationSummary);
        binding.recyclerView.scrollToPosition(0);
        setLoadingState(null, false);
    }

    /**
     * Both the update and the change callbacks redraw the single row in place.
     */
    @Override
    public void onConversationUpdated(int position, DsApiConversationSummary conversationSummary) {
        adapter.updateItem(position, conversationSummary);
    }

    @Override
    public void onConversationChanged(int position, DsApiConversationSummary conversationSummary) {
        adapter.updateItem(position, conversationSummary);
    }

    @Override
    public boolean onConversationLongClick(View view, int position) {
        final DsApiConversationSummary conversationSummary = adapter.getItem(position);
        final ListPopupMenu.Builder builder = ListPopupMenu.createBuilder(getContext());
        // Mark as read is offered only for conversations with unread messages. Any mode other than
        // plain regular, including a search, offers unarchive.
        if (conversationSummary.unreadMessageCount > 0) {
            builder.addItemRes(R.string.context_menu_mark_read, R.string.context_menu_mark_read);
        }
        if (listMode == SHOWING_REGULAR) {
            builder.addItemRes(R.string.context_menu_archive, R.string.context_menu_archive);
        } else {
            builder.addItemRes(R.string.context_menu_unarchive, R.string.context_menu_unarchive);
        }
        builder.addItemRes(R.string.context_menu_cancel, R.string.context_menu_cancel);
        builder.setAnchorView(view);
        // Item ids are string resource ids, so onContextAction can compare them with R.string
        // values. The row position is captured for the view model.
        builder.setItemListener((itemId, text, anchorView, pos) -> onContextAction(conversationSummary, position, itemId, text, anchorView, pos));
        ListPopupWindow listPopupWindow = builder.build();
        // The popup width is 160 dp, converted to pixels for the device.
        listPopupWindow.setWidth(DimensionUtils.dpToPx(getContext(), 160.0F));
        listPopupWindow.show();
        return true;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Touch events are never consumed.
     */
    @Override
    public boolean onHostTouchEvent(HostActivity hostActivity, MotionEvent event) {
        return false;
    }

    /**
     * Nothing is restored here. The search bit is cleared in onConversationsReset.
     */
    @Override
    public void onSearchEnd() {
    }
    /**
     * Single bits, so the search flag can combine with one list mode. The spinner positions below
     * are plain indices.
     */
    private static final int SEARCHING_ANY = 1;
    private static final int SHOWING_REGULAR = 2;
    private static final int SHOWING_ARCHIVED = 4;
    private static final int MESSAGE_OPTION_ALL = 0;
    private static final int MESSAGE_OPTION_ARCHIVE = 1;
}
