package com.garlevio.android.voicestorm.broadcast;

import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;

/** What a sent broadcast's recipients are made of. */
public final class BroadcastRecipientUtils {
    private BroadcastRecipientUtils() {
    }

    /** The ids of the divisions the broadcast went to; none when it names none. */
    public static int[] getDivisionIds(DsApiBroadcastDetails details) {
        if (details.divisions == null) {
            return new int[0];
        }
        int[] ids = new int[details.divisions.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = (int) details.divisions.get(i).id;
        }
        return ids;
    }
}
