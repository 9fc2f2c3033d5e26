package com.garlevio.android.voicestorm

/** A feed load's outcome: its value, or its error. */
sealed class FeedResult<out T, out E> {
    class Success<out T>(val value: T) : FeedResult<T, Nothing>()
    class Failure<out E>(val value: E) : FeedResult<Nothing, E>()
}
