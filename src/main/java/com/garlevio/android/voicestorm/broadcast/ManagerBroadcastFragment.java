/*
 * Shows the manager's broadcasts in a RecyclerView, loading a first page and then appending more
 * pages as the adapter asks for them. Requests go through BroadcastRequestFragment, and the
 * replies come back to onManagerBroadcasts or onMoreBroadcasts, whose names are passed as strings
 * to createCallback. Both replies hand their list to showBroadcasts, which stores it in
 * AppStrings, and the adapter reads the list from there. The static broadcastOffset counts the
 * loaded items and sets where the next page starts. A floating compose button hides and shows with
 * the scroll direction and takes focus on D-pad down from the list.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.LinearLayoutManager;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.BaseRefreshFragment;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.analytics.Analytics;
import com.garlevio.android.voicestorm.analytics.ClickedComposeBroadcast;
import com.garlevio.android.voicestorm.binding.BroadcastFragmentBinding;
import com.garlevio.android.voicestorm.binding.BroadcastItemBindingBase;
import com.garlevio.android.voicestorm.BaseListAdapter;
import com.garlevio.android.voicestorm.submit.BaseJob;
import com.garlevio.android.voicestorm.util.CommonUtils;
import com.garlevio.android.voicestorm.util.DateFormatHelper;
import com.garlevio.android.voicestorm.util.ImageLoader;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfo;
import com.garlevio.dsapi.v1.type.DsApiBroadcastInfoList;
import com.garlevio.dsapi.v1.type.DsApiEnums;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Date;
import java.util.List;

import edu.ohsu.now.R;

/**
 * Lists manager broadcasts. Implements {@link HostActivity.HostEventListener} so it receives the host's key and touch events.
 */
public class ManagerBroadcastFragment extends BaseRefreshFragment implements SwipeRefreshLayout.OnRefreshListener, HostActivity.HostEventListener {


    /**************
     * MEMBERS
     **************/
    public static final String FRAGMENT_TAG = ManagerBroadcastFragment.class.getName() + ".FRAGMENT_TAG";
    private BroadcastFragmentBinding binding;
    private FloatingActionButton fab;

    /**
     * Count of broadcasts loaded so far and the start offset of the next page. Because it is
     * static, every instance shares it. A first page of 15 sets it to 15, and a next page of 50
     * then inserts rows 15 to 64 and raises it to 65.
     */
    private static int broadcastOffset = 0;
    /**
     * This code and the next one are only switch labels that choose the page and the callback, so
     * the two must stay distinct.
     */
    private static final int BROADCASTS_REQUEST = 131141;
    private static final int BROADCASTS_REQUEST_LOWER = 218151;
    /**
     * Page size for every page after the first; the first page asks for 15 items.
     */
    private static final int BROADCASTS_REQUEST_LIMIT_SIZE = 50;

    /**
     * Requests a page of manager broadcasts.
     *
     * @param requestCode {@link #BROADCASTS_REQUEST} for the first page or {@link #BROADCASTS_REQUEST_LOWER} for the next one
     */
    @CallbackKeep
    private void fetchManagerBroadcast(final int requestCode) {
        switch (requestCode) {
            case BROADCASTS_REQUEST:
                // The first page always starts at offset 0, and its reply goes to
                // onManagerBroadcasts, which resets the offset.
                BroadcastRequestFragment.getInstance(getFragmentManager()).fetchManagerBroadcasts(createCallback("onManagerBroadcasts"), 0, 15);
                break;
            case (BROADCASTS_REQUEST_LOWER):
                // Later pages start at the current offset. Any request code other than the two
                // known ones sends no request.
                BroadcastRequestFragment.getInstance(getFragmentManager()).fetchManagerBroadcasts(createCallback("onMoreBroadcasts"), broadcastOffset, BROADCASTS_REQUEST_LIMIT_SIZE);
                break;
        }
    }

    /**
     * Callback for the {@link #BROADCASTS_REQUEST} request.
     */
    @CallbackKeep
    private void onManagerBroadcasts(DsApiResponse<DsApiBroadcastInfoList> response) {
        if (ApiResponseUtils.isSuccess(response)) {
            showBroadcasts(response.result.broadcasts, BROADCASTS_REQUEST);
        } else {
            // The retry callback repeats the first-page request. The default error text is shown
            // only when handleError returns false.
            if (!handleError(false, null, createCallback("fetchManagerBroadcast").withArgs(BROADCASTS_REQUEST), response.error)) {
                showStatus(getResources().getString(R.string.manager_broadcast_error_default), false);
            }
        }
    }

    /**
     * Callback for the {@link #BROADCASTS_REQUEST_LOWER} request.
     */
    @CallbackKeep
    private void onMoreBroadcasts(DsApiResponse<DsApiBroadcastInfoList> response) {
        if (ApiResponseUtils.isSuccess(response)) {
            // An empty page means nothing more to load, so only the spinner is hidden and the
            // offset stays the same. Passing the empty list to showBroadcasts would instead show
            // the empty view over the loaded items.
            if (response.result.broadcasts.size() != 0) {
                showBroadcasts(response.result.broadcasts, BROADCASTS_REQUEST_LOWER);
            } else {
                findView(R.id.lower_broadcast_loading).setVisibility(View.GONE);
            }
        } else {
            // The retry callback repeats the next-page request with the same offset, because the
            // offset only moves on success.
            handleError(true, getString(R.string.manager_broadcast_error_default), createCallback("fetchManagerBroadcast").withArgs(BROADCASTS_REQUEST_LOWER),
                    response.error);
        }
    }

    private void showBroadcasts(List<DsApiBroadcastInfo> broadcasts, int requestType) {
        // Visibility is set before the switch, so a null or empty list shows the empty view. The
        // list is made INVISIBLE rather than GONE.
        binding.emptyView.setVisibility(broadcasts == null || broadcasts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(broadcasts == null || broadcasts.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        switch (requestType) {
            case BROADCASTS_REQUEST_LOWER:
                AppStrings.appendManagerBroadcasts(broadcasts);
                findView(R.id.lower_broadcast_loading).setVisibility(View.GONE);
                // The insert position is the old offset, so the notification must come before the
                // offset moves up. For example, 20 new items with an offset of 15 notify positions
                // 15 to 34, and the offset then becomes 35.
                binding.recyclerView.getAdapter().notifyItemRangeInserted(broadcastOffset, broadcasts.size());
                broadcastOffset += broadcasts.size();
                break;
            case BROADCASTS_REQUEST:
                AppStrings.setManagerBroadcasts(broadcasts);
                showStatus(null, false);
                // A first page replaces the stored list, so the offset is reset to its size rather
                // than added to.
                broadcastOffset = broadcasts.size();
                if (broadcasts != null && !broadcasts.isEmpty()) {
                    // A fresh adapter is built only when there are items. Its constructor reads
                    // the list just stored in AppStrings, so a refresh rebinds every row.
                    binding.recyclerView.setAdapter(new BroadcastAdapter(getActivity()));
                }
                break;
        }
    }


    public static ManagerBroadcastFragment newInstance() {
        return new ManagerBroadcastFragment();
    }

    private void onFabClicked(View view) {
        openComposeScreen();
    }


    /**
     * @param broadcastSender
     * @return true if the sender is missing or has no valid id
     */
    private boolean isInvalidSender(@Nullable DsApiUserOverview broadcastSender) {
        // An id of zero or below counts as no sender, and the avatar is then cleared instead of
        // loaded.
        return broadcastSender == null || broadcastSender.userId <= 0;
    }

    @Override
    public boolean onHostKeyEvent(HostActivity activity, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Keys are handled only while the button exists, the fragment is active, and focus lies
        // inside the content container. Otherwise the key is left to the host.
        if (fab != null && isActive()) {
            if (DimensionUtils.isDescendantOf(activity.getCurrentFocus(), binding.contentContainer)) {
                // D-pad down leaves the list for the button. The button is shown first because
                // scrolling may have hidden it.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    consumed = true;
                    fab.show();
                    fab.requestFocus();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getDeviceId() != KeyCharacterMap.VIRTUAL_KEYBOARD) {
                    consumed = true;
                    // The synthetic DPAD_UP is sent from a job rather than from this handler.
                    // Instrumentation's synchronous key injection cannot run on the main thread.
                    // The key sent comes from no device, so it passes through here unconsumed.
                    VoiceStormApp.getInstance().getJobManager().addJobInBackground(new BaseJob() {
                        @Override
                        public void onRun() {
                            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_UP);
                        }
                    });
                }
            }
        }
        // False lets the host activity handle the key as usual.
        return consumed;
    }

    @Override
    protected void onShow() {
        super.onShow();
        getActivity().setTitle(getString(R.string.title_activity_manager_broadcast));
        // The fragment registers itself as the host listener on every show, so key events reach it
        // while it is visible.
        getHostActivity().setHostEventListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding is inflated without attaching it to the container. It becomes the content
        // view that is returned at the end of this method.
        this.binding = BroadcastFragmentBinding.inflate(inflater, container, false);

        setContentView(binding.getRoot());
        setHasOptionsMenu(true);
        binding.setFragment(this);
        binding.setBranding(VoiceStormApp.getAccentColor());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The button is inflated against the root only for its layout parameters and is not
        // attached. setFloatingActionButton then takes it over.
        fab = (FloatingActionButton) inflater.inflate(R.layout.include_fab, (ViewGroup) binding.getRoot(), false);
        fab.setBackgroundTintList(ViewUtils.getAccentColorStateList(getContext()));
        fab.setOnClickListener(v -> onFabClicked(v));
        setFloatingActionButton(fab);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the button and scrolling up shows it. The visibility checks
                // make each call happen only when the state actually changes.
                if (dy > 0 && fab.getVisibility() == View.VISIBLE) {
                    fab.hide();
                } else if (dy < 0 && fab.getVisibility() == View.GONE) {
                    fab.show();
                }
            }
        });

        // A cached list is shown at once unless AppStrings asks for a refresh. Otherwise a loading
        // status is shown while the first page is requested.
        if (AppStrings.shouldRefreshManagerBroadcasts()) {
            showStatus(getResources().getString(R.string.manager_broadcast_loading_message), true);
            fetchManagerBroadcast(BROADCASTS_REQUEST);
        } else {
            showBroadcasts(AppStrings.getManagerBroadcasts(), BROADCASTS_REQUEST);
        }
        return getContentView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_manager_broadcast_compose) {
            openComposeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests the first page again, which resets the offset and replaces the
        // adapter.
        fetchManagerBroadcast(BROADCASTS_REQUEST);
    }


    /**
     * Item bindings use this through setFormatter to print the sent date relative to now. A null
     * date gives empty text.
     */
    public CharSequence formatDate(Date date) {
        if (null != date) {
            return DateFormatHelper.formatRelative(VoiceStormApp.getInstance(), date.getTime());
        } else {
            return "";
        }
    }

    public void openComposeScreen() {
        // The analytics event is tracked before the compose screen launches.
        Analytics.EventTracker.track(new ClickedComposeBroadcast());

        // The current intent's up-navigation extra is passed on, so the compose screen returns to
        // the same place.
        ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.BroadcastCompose,
                BundleBuilder.create()
                        .putString("com.garlevio.android.voicestorm.HomeUpActivity",
                                getActivity().getIntent().getStringExtra("com.garlevio.android.voicestorm.HomeUpActivity"))
                        .build());
    }

    @Override
    public boolean onHostTouchEvent(HostActivity activity, MotionEvent event) {
        // Touch events are never consumed.
        return false;
    }


    /**************
     * INNER TYPES
     **************/
    private class BroadcastAdapter extends BaseListAdapter implements BaseListAdapter.ListEventListener {

        /**
         * The list taken from AppStrings when the adapter is built. Items are read from it by
         * position.
         */
        private List<DsApiBroadcastInfo> broadcasts;

        private final LayoutInflater inflater;

        public BroadcastAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            broadcasts = AppStrings.getManagerBroadcasts();
            // The adapter is its own event listener, so its onLoadMore requests the next page.
            setEventListener(this);
        }

        public BroadcastAdapter(int offset, int count) {
            inflater = LayoutInflater.from(getContext());
            notifyItemRangeInserted(offset, count);
        }


        @Override
        public void onLoadMore() {
            // The bottom spinner is shown before the request. It is hidden in onMoreBroadcasts
            // when the page is empty, or in showBroadcasts when it has items.
            findView(R.id.lower_broadcast_loading).setVisibility(View.VISIBLE);
            fetchManagerBroadcast(BROADCASTS_REQUEST_LOWER);
        }

        @Override
        public void onRetryFinished() {

        }

        @Override
        public int getItemCount() {
            return broadcasts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The base class binds first. Only view type 0 is then treated as a broadcast row.
            super.onBindViewHolder(viewHolder, position);
            if (viewHolder.getItemViewType() == 0) {
                BroadcastViewHolder broadcastViewHolder = (BroadcastViewHolder) viewHolder;
                DsApiBroadcastInfo broadcast = broadcasts.get(position);
                // A null entry leaves the holder as it was, so its previous contents stay on
                // screen.
                if (broadcast != null) {
                    broadcastViewHolder.bind(broadcast);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            // Only view type 0 gets a holder, and any other type returns null.
            switch (viewType) {
                case 0:
                    viewHolder = new BroadcastViewHolder(BroadcastItemBindingBase.inflate(inflater));
                    break;
            }
            return viewHolder;
        }

        /**************
         * INNER TYPES
         **************/
        class BroadcastViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Zero until bind runs. onClick opens nothing unless the id is positive.
             */
            private long broadcastId;
            private BroadcastItemBindingBase binding;

            public BroadcastViewHolder(BroadcastItemBindingBase binding) {
                super(binding.getRoot());

                this.binding = binding;
                this.binding.itemContainer.setOnClickListener(this);
            }

            private void bind(DsApiBroadcastInfo broadcast) {
                this.broadcastId = broadcast.id;
                // A new fragment is used only as a date formatter. formatDate relies on the app
                // instance and not on fragment state, so the new fragment works without being
                // attached.
                binding.setFormatter(ManagerBroadcastFragment.newInstance());
                binding.setBroadcastInfo(broadcast);
                binding.setUserOverview(broadcast.senderInfo);
                binding.setDate(broadcast.sentDate);
                // && binds tighter than ||, so a row is highlighted when either its survey ids or
                // its newsletter ids are non-empty.
                binding.setHighlighted(broadcast.surveyIds != null && broadcast.surveyIds.size() > 0 || broadcast.newsletterIds != null && broadcast.newsletterIds.size() > 0);

                updateSenderAvatar(broadcast);
                bindPriorityIcon(broadcast);

            }

            private void updateSenderAvatar(DsApiBroadcastInfo broadcast) {
                if (isInvalidSender(broadcast.senderInfo)) {
                    ImageLoader.clear(binding.senderAvatar);
                } else {
                    ImageLoader.loadAvatar(binding.senderAvatar, broadcast.senderInfo);
                }
            }

            /**
             * Shows the icon for a non-normal priority, if a drawable exists for it.
             *
             * @return true if an icon is shown
             */
            private boolean bindPriorityIcon(DsApiBroadcastInfo broadcast) {
                int resId = 0;
                // Normal priority never gets an icon. Any other priority looks up a drawable named
                // from its lowercased text, so a priority "Urgent" would look up
                // ic_priority_urgent.
                if (broadcast.getPriority() != DsApiEnums.UserNotificationPriorityEnum.Normal) {
                    resId = DimensionUtils.getIdentifier(getContext(), "ic_priority_" + broadcast.priority.toLowerCase(), "drawable");
                }
                // A result of zero or below means no drawable was found, and the icon is hidden.
                if (resId > 0) {
                    binding.priorityIcon.setVisibility(View.VISIBLE);
                    binding.priorityIcon.setImageDrawable(CommonUtils.getDrawable(getContext(), resId));
                    return true;
                } else {
                    // The drawable is cleared as well as hidden, so a recycled holder does not
                    // keep an icon from an earlier row.
                    binding.priorityIcon.setImageDrawable(null);
                    binding.priorityIcon.setVisibility(View.GONE);
                    return false;
                }
            }

            @Override
            public void onClick(View view) {
                // A click opens the report screen for a positive id only. It passes the id and
                // names the manager broadcast screen as the up target.
                if (0l < broadcastId) {
                    ActivityLauncher.launch(getContext(), ActivityLauncher.Destination.ManagerBroadcastReport,
                            BundleBuilder.create().putLong("com.garlevio.android.voicestorm.BroadcastId", this.broadcastId)
                                    .putString("com.garlevio.android.voicestorm.HomeUpActivity", ActivityLauncher.Destination.ManagerBroadcast.toString()).build());
                }
            }
        }
    }
}
