package com.garlevio.android.voicestorm;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import edu.ohsu.now.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The application: holds the job queue that runs the app's jobs and the executor that runs API
 * requests outside it, and gives the theme's brand colours to code that has no context.
 */
public class VoiceStormApp extends Application {
    private static VoiceStormApp instance;

    private JobManager jobManager;
    private final Executor apiExecutor = Executors.newCachedThreadPool();
    private final EventBus eventBus = new EventBus();

    public static VoiceStormApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The brand colour: the theme's accent. */
    @ColorInt
    public static int getAccentColor() {
        return getThemeColor(R.attr.colorAccent);
    }

    @ColorInt
    public static int getPrimaryColor() {
        return getThemeColor(R.attr.colorPrimary);
    }

    @ColorInt
    private static int getThemeColor(@AttrRes int attr) {
        TypedValue value = new TypedValue();
        instance.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setTheme(R.style.AppTheme);
        jobManager = new JobManager(new Configuration.Builder(this).minConsumerCount(1).maxConsumerCount(3).build());
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    public Executor getApiExecutor() {
        return apiExecutor;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
