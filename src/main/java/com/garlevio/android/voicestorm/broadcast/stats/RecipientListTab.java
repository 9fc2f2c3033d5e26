/*
 * Each subclass names a server filter. onCreateView builds a count line over a vertical list,
 * reads the broadcast id from the arguments and requests that broadcast's recipients with the
 * filter. The result replaces the list rows with one display name per user and sets the count.
 * Arguments come from withArgs or a subclass's create, both of which copy the extras given to
 * them.
 */
package com.garlevio.android.voicestorm.broadcast.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.ApiCallback;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.dsapi.v1.ApiRequests;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastRecipients;
import com.garlevio.dsapi.v1.type.DsApiUserOverview;

import edu.ohsu.now.R;

/**
 * One tab of a sent broadcast's statistics: how many of its recipients did what the tab names,
 * and who they are.
 */
public abstract class RecipientListTab extends Fragment {
    /**
     * Arguments key for a total known before the request; when it is absent, the count falls back
     * to the server's total.
     */
    static final String ARG_TOTAL = "com.garlevio.android.voicestorm.RecipientsTotal";
    private LinearLayout listView;
    private TextView countView;

    /**
     * Copies the extras, so the caller's bundle does not gain the total.
     */
    static <T extends RecipientListTab> T withArgs(T tab, Bundle extras, long total) {
        Bundle args = new Bundle(extras);
        args.putLong(ARG_TOTAL, total);
        tab.setArguments(args);
        return tab;
    }

    /** The server's name of what the listed recipients did; null lists them all. */
    @Nullable
    protected abstract String getFilter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(inflater.getContext());
        countView.setId(R.id.broadcast_stats_count);
        root.addView(countView);
        listView = new LinearLayout(inflater.getContext());
        listView.setId(R.id.broadcast_stats_list);
        listView.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView);
        // Reads 0 when the extras hold no broadcast id.
        final long broadcastId = requireArguments().getLong("com.garlevio.android.voicestorm.BroadcastId");
        VoiceStormApp.getInstance().getApiExecutor().execute(new ApiCallback<DsApiBroadcastRecipients>(getContext()) {
            @Override
            public DsApiResponse<DsApiBroadcastRecipients> buildRequest() {
                return ApiRequests.getBroadcastRecipients(broadcastId, getFilter(), null);
            }

            @Override
            protected void applyResult() {
                showRecipients(getResponse().result);
            }
        });
        return root;
    }

    private void showRecipients(DsApiBroadcastRecipients recipients) {
        // The result can arrive after the fragment's view is gone, and no rows are built then.
        if (getView() == null) {
            return;
        }
        // With 3 users returned and a stored total of 10, the count reads 3 of 10; without a
        // stored total, the server's total is used.
        long total = requireArguments().getLong(ARG_TOTAL, recipients.total);
        countView.setText(getString(R.string.broadcast_stats_count_format, recipients.users.size(), total));
        // Earlier rows are cleared so that a repeated result replaces the list instead of adding
        // to it.
        listView.removeAllViews();
        for (DsApiUserOverview user : recipients.users) {
            TextView row = new TextView(getContext());
            row.setText(user.displayName);
            listView.addView(row);
        }
    }
}
