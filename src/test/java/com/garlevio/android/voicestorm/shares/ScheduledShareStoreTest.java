/*
 * Plain JUnit checks of ScheduledShareStore: shares are added one by one, regroup builds the
 * groups, and the groups and hasShares are read after that.
 */
package com.garlevio.android.voicestorm.shares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevio.dsapi.v1.type.DsApiScheduledShare;

import org.junit.Test;

import java.util.Date;

/** The store of scheduled shares: its groups by post and time, and whether it holds any. */
public class ScheduledShareStoreTest {

    private static DsApiScheduledShare share(long id, String postId, Date date) {
        DsApiScheduledShare share = new DsApiScheduledShare();
        share.id = id;
        share.postId = postId;
        share.nextShareDate = date;
        return share;
    }

    @Test
    public void theSharesOfOnePostAtOneTimeMakeOneGroupWhateverTheirOrder() {
        ScheduledShareStore store = new ScheduledShareStore();
        // Nine hours after the epoch, a fixed time shared by all three shares.
        Date nine = new Date(32_400_000L);
        store.addShare(share(1, "a", nine));
        store.addShare(share(2, "b", nine));
        // Share 3 of post a comes after b's share, yet joins share 1, giving two groups, the first
        // holding post a's two shares.
        store.addShare(share(3, "a", nine));
        store.regroup();
        assertEquals(2, store.getGroupedShares().size());
        assertEquals(2, store.getGroupedShares().get(0).shares.size());
    }

    @Test
    public void itHasSharesOnlyWhileItHoldsSome() {
        ScheduledShareStore store = new ScheduledShareStore();
        store.clear();
        assertFalse(store.hasShares());
        // Adding during a refresh, then ending the refresh, still leaves the store holding shares.
        store.setRefreshing(true);
        store.addShare(share(1, "a", new Date()));
        store.regroup();
        store.setRefreshing(false);
        assertTrue(store.hasShares());
    }
}
