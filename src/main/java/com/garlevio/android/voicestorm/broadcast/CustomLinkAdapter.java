/*
 * Backs a list of link rows, headers, text rows and separators. ArrayAdapter holds a label for
 * each row, and itemIds holds that row's id at the same position. The id is a string resource id,
 * a custom link id cast to int, or -1 for a separator. Headers, text rows and links are inflated
 * once, stored in viewsById under their id, and returned by getView in place of recycled views.
 * Header positions are recorded so that isEnabled turns them off. The bulk addAll methods do
 * nothing, so every row comes through the add methods that keep itemIds in step with the labels.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.content.Context;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garlevio.android.voicestorm.binding.CustomLinkItemBinding;
import com.garlevio.android.voicestorm.binding.SectionHeaderBinding;
import com.garlevio.android.voicestorm.binding.TextRowBinding;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.type.DsApiCustomLink;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomLinkAdapter extends ArrayAdapter<String> {
    /**
     * Positions of section headers; they are shifted when removeItem removes an earlier row.
     */
    private Set<Integer> disabledPositions = new HashSet<>();
    /**
     * Must stay the same length as the adapter's items, because getItemId reads it by position.
     */
    private List<Integer> itemIds = new ArrayList<>();
    private SparseArray<View> viewsById = new SparseArray<>();
    /**
     * Limits link names to 25 characters on the text views they are bound to.
     */
    private InputFilter[] nameFilters = new InputFilter[]{new ViewUtils.MaxLengthFilter(25)};

    public CustomLinkAdapter(Context context, int resId) {
        super(context, resId);
    }

    private void addLinkView(DsApiCustomLink customLink, View view){
        viewsById.put((int)customLink.id, view);
        addLink(customLink);
    }

    public void addStringResource(@StringRes int stringId) {
        itemIds.add(stringId);
        add(this.getContext().getString(stringId));
    }

    public void addLink(DsApiCustomLink customLink){
        itemIds.add((int)customLink.id);
        add(customLink.name);
    }

    @Override
    public void add(String string){
        super.add(string);
    }

    public void addSectionHeader(@StringRes int headerId){
        SectionHeaderBinding headerBinding = SectionHeaderBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.text.setText(getContext().getString(headerId).toUpperCase());
        // Because itemIds and the items grow together, its current size is the position the header
        // is about to take.
        disabledPositions.add(itemIds.size());
        addViewItem(headerId, headerBinding.getRoot());
    }

    public void bindLink(DsApiCustomLink customLink, View linkView, TextView tv){
        addLinkView(customLink, linkView);
        tv.setFilters(nameFilters);
        tv.setText(customLink.name);
        linkView.setTag(customLink);
    }

    public void addViewItem(@StringRes int id, View view){
        viewsById.put(id, view);
        addStringResource(id);
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    /**
     * Does nothing, so bulk adds cannot add labels without matching ids.
     */
    @Override
    public void addAll(Collection<? extends String> collection) {}

    @Override
    public void addAll(String ... items) {}

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v;
        // A stored view is returned whatever convertView holds. Other rows get a default row built
        // without a recycled view.
        if (viewsById.get((int)getItemId(position)) != null){
            v = viewsById.get((int)getItemId(position));
        } else {
            v = super.getView(position, null, parent);
        }

        // An id of -1, set by addSeparator, draws the separator's line background.
        if (getItemId(position) == -1) {
            v.setBackgroundResource(R.drawable.bg_line);
        }
        return v;
    }

    public void addLinkItem(DsApiCustomLink dsApiCustomLink){
        CustomLinkItemBinding linkItemBinding = CustomLinkItemBinding.inflate(LayoutInflater.from(getContext()));
        bindLink(dsApiCustomLink, linkItemBinding.getRoot(), linkItemBinding.text);
    }

    public void addSeparator() {
        itemIds.add(-1);
        add("");
    }

    public void addTextItem(@StringRes int textRes) {
        TextRowBinding binding = TextRowBinding.inflate(LayoutInflater.from(getContext()));
        binding.text.setText(getContext().getString(textRes));
        addViewItem(textRes, binding.getRoot());
    }

    public void removeItem(@StringRes int stringId, int itemId){
        // itemId is an index into itemIds, since remove(int) removes by position. The string is
        // removed by value. The disabled positions after it move up by one.
        itemIds.remove(itemId);
        Set<Integer> shifted = new HashSet<>();
        for (int position : disabledPositions) {
            if (position != itemId) {
                shifted.add(position > itemId ? position - 1 : position);
            }
        }
        disabledPositions = shifted;
        // Makes this removal notify the list. The call then removes the first label equal to the
        // resource's string.
        setNotifyOnChange(true);
        super.remove(this.getContext().getString(stringId));
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the positions recorded by addSectionHeader are disabled.
        return !disabledPositions.contains(position);
    }
}
