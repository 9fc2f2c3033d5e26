package com.garlevio.android.voicestorm.shares;

import androidx.annotation.NonNull;

import com.garlevio.android.voicestorm.messaging.GroupedList;
import com.garlevio.android.voicestorm.messaging.KeyedStore;
import com.garlevio.dsapi.v1.type.DsApiScheduledShare;
import com.garlevio.dsapi.v1.type.DsApiScheduledShares;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Basic store for a list of shares.
 */
public class ScheduledShareStore {

    /**
     * Holds the same shares two ways. add and remove change only the by-id map, so the grouped
     * list is out of date until regroup runs.
     */
    private KeyedStore<Long, DsApiScheduledShare> sharesById;
    private GroupedList<List<DsApiScheduledShares>> groupedShares;

    public ScheduledShareStore() {
        sharesById = new KeyedStore<>();
        groupedShares = new GroupedList<>();
    }

    public List<DsApiScheduledShares> getGroupedShares() {
        return groupedShares.getValue();
    }

    public DsApiScheduledShare getShare(@NonNull long id) {
        return sharesById.getByKey(id);
    }

    public boolean hasShares() {
        return !sharesById.keySet().isEmpty();
    }

    public void addShare(@NonNull DsApiScheduledShare share) {
        sharesById.put(share.id, share);
    }

    public void removeShare(long id) {
        sharesById.removeByKey(id);
    }

    public void clear() {
        // Marked stale as well as emptied, so callers see a refresh in progress until it is
        // cleared.
        setRefreshing(true);
        groupedShares.setValue(new ArrayList<>());
        sharesById.clear();
    }

    /**
     * Mark the current share state before data synching.
     *
     * @param isRefreshing True to mark the retrieved set as stale
     */
    public void setRefreshing(@NonNull boolean isRefreshing) {
        sharesById.setStale(isRefreshing);
        groupedShares.setStale(isRefreshing);
    }

    /**
     * Regenerate the group set for storing shares, based on latest content.
     */
    public void regroup() {
        List<DsApiScheduledShare> rawList = sharesById.getValues(new ArrayList<>(sharesById.keySet()));
        // Sorting by date, then post, puts the shares of one post at one time next to each other,
        // because grouping only merges neighbours. A null nextShareDate throws here.
        Collections.sort(rawList, (o1, o2) -> o1.nextShareDate.equals(o2.nextShareDate) ? o1.postId.compareTo(o2.postId) : o1.nextShareDate.compareTo(o2.nextShareDate));
        groupShares(rawList);
    }

    /**
     * Group user shares by post ID and date. Redoes current grouped list.
     *
     * @param shareList Shares to group
     */
    public void groupShares(@NonNull List<DsApiScheduledShare> shareList) {
        groupedShares.setValue(new ArrayList<>());
        // This is the same list that was just set, so adding to either one adds to the grouped
        // result.
        List<DsApiScheduledShares> workingGroup = groupedShares.getValue();
        for (DsApiScheduledShare share : shareList) {
            if (workingGroup.size() == 0) {
                // Start group store with first share
                DsApiScheduledShares schedule = new DsApiScheduledShares();
                schedule.shares = new ArrayList<>();
                schedule.shares.add(share);
                groupedShares.getValue().add(schedule);
            } else {
                // Add share to working group, or create new group
                DsApiScheduledShares firstDsApiScheduledShares = workingGroup.get(workingGroup.size() - 1);
                // A share joins the last group only if its post and time match that group's first
                // share. For example, [A 9:00, A 9:00, B 9:00, A 9:00] gives three groups: [A, A],
                // [B] and [A].
                DsApiScheduledShare lastTemp = firstDsApiScheduledShares.shares.get(0);
                if (lastTemp.postId.equals(share.postId) && lastTemp.nextShareDate.equals(share.nextShareDate)) {
                    firstDsApiScheduledShares.shares.add(share);
                } else {
                    DsApiScheduledShares schedule = new DsApiScheduledShares();
                    schedule.shares = new ArrayList<>();
                    schedule.shares.add(share);
                    groupedShares.getValue().add(schedule);
                }
            }
        }

    }
}
