/*
 * The Builder collects a title, parallel label and id lists, an optional data string and a
 * callback, and packs them into the fragment's arguments before showing it. onCreateView rebuilds
 * the rows from those arguments. A tap reads the callback and data from them again, calls the
 * callback and closes the sheet. Because all state lives in the arguments bundle, which the
 * fragment framework restores when it recreates the fragment, no fields hold state.
 */
package com.garlevio.android.voicestorm.customviews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.garlevio.android.voicestorm.activity.FragmentCallback;
import com.garlevio.android.voicestorm.util.DimensionUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet of options. The chosen option's id goes to the callback, followed by the data
 * string when one was set: method(int id) or method(int id, String data).
 */
public class CategoryDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = "CategoryDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_LABELS = "labels";
    private static final String ARG_IDS = "ids";
    private static final String ARG_DATA = "data";
    private static final String ARG_CALLBACK = "callback";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * labels and ids stay parallel because addItem appends to both, so index i pairs a label
         * with its id.
         */
        private final ArrayList<Integer> labels = new ArrayList<>();
        private final ArrayList<Integer> ids = new ArrayList<>();
        /**
         * Stays 0 unless setTitle is called, and 0 means no title row.
         */
        @StringRes
        private int title;
        private String data;
        private FragmentCallback callback;

        public Builder setTitle(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder addItem(@StringRes int label, int id) {
            labels.add(label);
            ids.add(id);
            return this;
        }

        public Builder setCallback(FragmentCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public void show(FragmentManager manager) {
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE, title);
            args.putIntegerArrayList(ARG_LABELS, labels);
            args.putIntegerArrayList(ARG_IDS, ids);
            args.putString(ARG_DATA, data);
            // The callback travels in the bundle as a Parcelable, so it is restored with the
            // arguments.
            args.putParcelable(ARG_CALLBACK, callback);
            CategoryDialogFragment dialog = new CategoryDialogFragment();
            dialog.setArguments(args);
            dialog.show(manager, TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionUtils.dpToPx(inflater.getContext(), 16f);
        // A title of 0 means none was set, so no title row is added; the title row gets no click
        // listener.
        if (args.getInt(ARG_TITLE) != 0) {
            list.addView(row(inflater, args.getInt(ARG_TITLE), padding));
        }
        ArrayList<Integer> labels = args.getIntegerArrayList(ARG_LABELS);
        ArrayList<Integer> ids = args.getIntegerArrayList(ARG_IDS);
        // Rows are added in the order addItem was called.
        for (int i = 0; i < labels.size(); i++) {
            TextView item = row(inflater, labels.get(i), padding);
            // Copying the id into a local gives each lambda its own row's id. For example, after
            // addItem(a, 5) and addItem(b, 9), a tap on the second row passes 9.
            int id = ids.get(i);
            item.setOnClickListener(v -> onItemClicked(id));
            list.addView(item);
        }
        return list;
    }

    /**
     * Each row gets the same 16dp padding on all four sides.
     */
    private static TextView row(LayoutInflater inflater, @StringRes int text, int padding) {
        TextView row = new DsTextView(inflater.getContext());
        row.setText(text);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private void onItemClicked(int id) {
        Bundle args = requireArguments();
        // The callback and data are read at tap time from the arguments, so they reflect the
        // restored bundle after recreation.
        FragmentCallback callback = args.getParcelable(ARG_CALLBACK);
        String data = args.getString(ARG_DATA);
        // Without data, the one-argument form is used; any non-null data uses the two-argument
        // form.
        if (data == null) {
            callback.onResult(getActivity(), id);
        } else {
            callback.onResult(getActivity(), id, data);
        }
        // Dismissing after the callback closes the sheet after each pick, so only one option can
        // be chosen.
        dismiss();
    }
}
