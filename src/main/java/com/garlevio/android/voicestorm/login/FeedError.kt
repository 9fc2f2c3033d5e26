package com.garlevio.android.voicestorm.login

import com.garlevio.dsapi.v1.DsApiResponse

/** A feed load that failed: the response holds the server's error. */
class FeedError(val response: DsApiResponse<*>?)
