package com.garlevio.android.voicestorm.publicfeed

import com.garlevio.dsapi.v1.ApiRequests
import com.garlevio.dsapi.v1.DsApiResponse
import com.garlevio.dsapi.v1.DsApiSettings
import com.garlevio.dsapi.v1.type.DsApiPublicFeed

/** The public feed of the sphere the settings name. Call it on a worker thread. */
object PublicFeedRepository {
    fun fetchPublicFeed(imageWidth: Int, includeHidden: Boolean, offset: Int?, limit: Int?): DsApiResponse<DsApiPublicFeed> =
            ApiRequests.getPublicFeed(DsApiSettings.getInstance().sphereId, imageWidth, includeHidden, offset, limit)
}
