/*
 * Plain JUnit checks, run without the Android runtime, of how SharePostTaskFragment's ShareCall
 * and ShareResult count a share's outcome and how ChannelSelectionHelper picks channels and
 * channel types. Channels are built with only their id, provider and status set.
 */
package com.garlevio.android.voicestorm.sharepost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlevio.android.voicestorm.channel.ChannelSelectionHelper;
import com.garlevio.dsapi.v1.DsApiError;
import com.garlevio.dsapi.v1.type.DsApiPost;
import com.garlevio.dsapi.v1.type.DsApiUserChannel;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules the share screen rests on: counting a share's outcome, and which channels it may use. */
public class ShareRulesTest {

    private static DsApiUserChannel channel(long id, String provider, String status) {
        DsApiUserChannel channel = new DsApiUserChannel();
        channel.userChannelId = id;
        channel.provider = provider;
        channel.status = status;
        return channel;
    }

    @Test
    public void aShareIsCountedByChannelAndScheduledOnlyWhereTheServerGaveADate() {
        // One call reaches two channels and has a server date, so it counts as two scheduled
        // successes.
        SharePostTaskFragment.ShareCall scheduled = new SharePostTaskFragment.ShareCall(Arrays.asList(channel(1, "Twitter", null), channel(2, "Twitter", null)), "a");
        scheduled.scheduledDate = new Date();
        // One call to one channel with an error counts as a failure.
        SharePostTaskFragment.ShareCall refused = new SharePostTaskFragment.ShareCall(Arrays.asList(channel(3, "LinkedIn", null)), "b");
        refused.error = new DsApiError("ChannelAuthRequired", "sign in again", 403);
        SharePostTaskFragment.ShareResult result = new SharePostTaskFragment.ShareResult(Arrays.asList(scheduled, refused));
        // Two of three channels succeed, so there is some success and some scheduling, but the
        // share is neither fully successful nor fully scheduled.
        assertEquals(2, result.successCount);
        assertEquals(3, result.totalCount);
        assertTrue(result.hasAnySuccess() && result.hasAnyScheduled());
        assertFalse(result.isFullySuccessful() || result.isFullyScheduled());
    }

    @Test
    public void channelsNeedingSignInAreNotChosenAndEachChannelCountsOnce() {
        // Channel 1 appears twice and channel 2 needs sign-in.
        List<DsApiUserChannel> channels = Arrays.asList(channel(1, "Twitter", "Connected"), channel(2, "LinkedIn", "AuthRequired"), channel(1, "Twitter", "Connected"));
        // Both helpers return two entries for these three.
        assertEquals(2, ChannelSelectionHelper.getDefaultSelection(channels).size());
        assertEquals(2, ChannelSelectionHelper.toUniqueChannels(channels).size());
    }

    @Test
    public void aRestrictedPostGoesOnlyToTheTypesItNamesAndAReactionToItsOwnNetwork() {
        DsApiPost post = new DsApiPost();
        post.provider = "Twitter";
        // An unrestricted Twitter post may go to the three types listed; as a reaction (true) only
        // its own provider remains.
        assertEquals(Arrays.asList("Twitter", "Facebook", "LinkedIn"), ChannelSelectionHelper.getChannelTypes(post, false));
        assertEquals(Arrays.asList("Twitter"), ChannelSelectionHelper.getChannelTypes(post, true));
        // The list names TwitterNative, not Twitter, so Twitter drops out of the types and
        // LinkedIn alone is kept.
        post.allowedChannelTypes = Arrays.asList("LinkedIn", "TwitterNative");
        assertEquals(Arrays.asList("LinkedIn"), ChannelSelectionHelper.getChannelTypes(post, false));
        // allowsChannelType matches the native name itself.
        assertTrue(ChannelSelectionHelper.allowsChannelType(post, "TwitterNative"));
        assertFalse(ChannelSelectionHelper.allowsChannelType(post, "XingNative"));
    }
}
