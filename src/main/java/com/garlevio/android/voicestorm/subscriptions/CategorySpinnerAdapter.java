/*
 * Feeds a spinner with one row per category plus, while AppStrings reports category subscription
 * enabled, one extra trailing row labelled with the manage_subscription string. That extra row has
 * no item (getItem gives null) and id -1, so a selection listener can tell it apart from a real
 * category. The closed spinner and its drop-down both build their rows through label, each with
 * its own platform layout.
 */
package com.garlevio.android.voicestorm.subscriptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.dsapi.v1.type.DsApiCategory;

import java.util.List;

import edu.ohsu.now.R;

/**
 * The categories in the toolbar's spinner, then, when the user may manage subscriptions, one more
 * entry that opens that screen.
 */
public class CategorySpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<DsApiCategory> categories;

    public CategorySpinnerAdapter(Context context, List<DsApiCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // For example, 3 categories with the setting on give a count of 4, and position 3 is the
        // extra row.
        return categories.size() + (AppStrings.isCategorySubscriptionEnabled() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // -1 marks the extra row, which has no category id.
        return position < categories.size() ? categories.get(position).id : -1;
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
        // Reuses a recycled TextView when the spinner offers one, else inflates the given layout
        // without attaching it.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
        // Positions past the list can only be the extra row.
        view.setText(position < categories.size() ? categories.get(position).name : context.getString(R.string.manage_subscription));
        return view;
    }
}
