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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet of options under a title; the option picked goes to the callback by its id.
 */
public class CategoryDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = CategoryDialogFragment.class.getName() + ".TAG";
    private static final String ARG_TITLE = "com.garlevio.android.voicestorm.SheetTitle";
    private static final String ARG_LABELS = "com.garlevio.android.voicestorm.SheetLabels";
    private static final String ARG_IDS = "com.garlevio.android.voicestorm.SheetIds";
    private static final String ARG_CALLBACK = "com.garlevio.android.voicestorm.Callback";

    /** Builds the sheet. */
    public static class Builder {
        private int title;
        private final ArrayList<Integer> labels = new ArrayList<>();
        private final ArrayList<Integer> ids = new ArrayList<>();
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

        public void show(FragmentManager fragmentManager) {
            Bundle args = new Bundle();
            args.putInt(ARG_TITLE, title);
            args.putIntegerArrayList(ARG_LABELS, labels);
            args.putIntegerArrayList(ARG_IDS, ids);
            args.putParcelable(ARG_CALLBACK, callback);
            CategoryDialogFragment sheet = new CategoryDialogFragment();
            sheet.setArguments(args);
            sheet.show(fragmentManager, TAG);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (args.getInt(ARG_TITLE) != 0) {
            TextView title = new TextView(requireContext());
            title.setText(args.getInt(ARG_TITLE));
            list.addView(title);
        }
        ArrayList<Integer> labels = args.getIntegerArrayList(ARG_LABELS);
        ArrayList<Integer> ids = args.getIntegerArrayList(ARG_IDS);
        FragmentCallback callback = args.getParcelable(ARG_CALLBACK);
        for (int i = 0; i < labels.size(); i++) {
            int id = ids.get(i);
            TextView item = new TextView(requireContext());
            item.setText(labels.get(i));
            item.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onResult(getActivity(), id);
                }
            });
            list.addView(item);
        }
        return list;
    }
}
