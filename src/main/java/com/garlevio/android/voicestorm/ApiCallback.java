package com.garlevio.android.voicestorm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.garlevio.android.voicestorm.submit.BaseJob;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;

/**
 * One API request. It runs off the main thread, on the job queue or an executor; then, on the main
 * thread, exactly one of applyResult (success) or onFailure (failure) runs, then onFinished.
 */
public abstract class ApiCallback<T> extends BaseJob implements Runnable {
    public static final String LOG_TAG = "ApiCallback";

    protected final transient Handler handler = new Handler(Looper.getMainLooper());
    private final transient Context context;
    protected transient DsApiResponse<T> response;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(Context context) {
        this(context, new Params(0));
    }

    public ApiCallback(Context context, Params params) {
        super(params);
        this.context = context;
    }

    /** Makes the request; runs off the main thread. */
    public abstract DsApiResponse<T> buildRequest();

    /** Runs before the request, on the same thread. */
    protected void onStart() {
    }

    /** The request succeeded. */
    protected void applyResult() {
    }

    /** The request failed. */
    protected void onFailure() {
        ApiResponseUtils.logResponse(LOG_TAG, getClass().getName(), response);
    }

    /** Runs after applyResult or onFailure; wasCancelled tells whether the job was cancelled meanwhile. */
    protected void onFinished(boolean wasCancelled) {
    }

    /** The request threw; the job is not run again. */
    protected void onRequestError(int attemptCount, @Nullable Throwable error) {
        Log.w(LOG_TAG, getClass().getName() + " failed on attempt " + attemptCount, error);
    }

    @Override
    public void onRun() {
        run();
    }

    @Override
    public void run() {
        onStart();
        response = buildRequest();
        handler.post(() -> {
            if (ApiResponseUtils.isSuccess(response)) {
                applyResult();
            } else {
                onFailure();
            }
            onFinished(isCancelled());
        });
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        onRequestError(runCount, throwable);
        return RetryConstraint.CANCEL;
    }

    public DsApiResponse<T> getResponse() {
        return response;
    }

    @Nullable
    public Context getContext() {
        return context;
    }
}
