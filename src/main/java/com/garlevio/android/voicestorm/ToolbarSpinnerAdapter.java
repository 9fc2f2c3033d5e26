package com.garlevio.android.voicestorm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garlevio.android.voicestorm.activity.HostActivity;

import java.util.List;

import edu.ohsu.now.R;

/**
 * A spinner in the toolbar, each in a container of its own that screens show or hide, and the
 * adapter of a plain list of items for it.
 */
public class ToolbarSpinnerAdapter<T> extends BaseAdapter {
    private final HostActivity activity;
    private final List<T> items;
    private final SpinnerItemProvider<T> provider;

    /** The label of an item. */
    public interface SpinnerItemProvider<T> {
        CharSequence getLabel(T item);
    }

    /** @param withManageEntry unused for plain lists: no entry follows the items */
    public ToolbarSpinnerAdapter(HostActivity activity, List<T> items, boolean withManageEntry, SpinnerItemProvider<T> provider) {
        this.activity = activity;
        this.items = items;
        this.provider = provider;
    }

    /** The feed's category spinner in the host's toolbar, put there on first use. */
    public static Spinner getSpinner(HostActivity activity) {
        return findSpinner(activity.getToolbar(), R.id.toolbar_spinner_category);
    }

    /** The adapter of the feed's category spinner, or null when it has none yet. */
    @Nullable
    public static SpinnerAdapter getAdapter(HostActivity activity) {
        Spinner spinner = (Spinner) activity.getToolbar().getTag(R.id.toolbar_spinner_category);
        return spinner != null ? spinner.getAdapter() : null;
    }

    /**
     * The spinner with the id in the toolbar, put there, in its container, on first use. The
     * toolbar keeps it as a tag too: while a search box is open in it, the toolbar takes its other
     * views out.
     */
    public static Spinner findSpinner(@Nullable Toolbar toolbar, int id) {
        if (toolbar == null) {
            return null;
        }
        Spinner spinner = (Spinner) toolbar.getTag(id);
        if (spinner == null) {
            FrameLayout container = new FrameLayout(toolbar.getContext());
            spinner = new Spinner(toolbar.getContext());
            spinner.setId(id);
            container.addView(spinner);
            toolbar.addView(container, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toolbar.setTag(id, spinner);
        }
        return spinner;
    }

    /** Takes the category spinner out of the toolbar. */
    public static void reset(@Nullable Toolbar toolbar) {
        Spinner spinner = toolbar != null ? (Spinner) toolbar.getTag(R.id.toolbar_spinner_category) : null;
        if (spinner != null) {
            toolbar.removeView((View) spinner.getParent());
            toolbar.setTag(R.id.toolbar_spinner_category, null);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View label(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(activity).inflate(layout, parent, false);
        view.setText(provider.getLabel(items.get(position)));
        return view;
    }
}
