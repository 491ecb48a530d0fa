package com.pritedor.step.money.water.sweat.now.tracker.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the activity in front (set by the activity lifecycle callbacks) and the home screen,
 * for code that has no context of its own.
 */
public class AppContextHolder {

    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static WeakReference<HomeActivity> homeActivity = new WeakReference<>(null);

    /**
     * the activities seen, oldest first
     */
    public static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item == activity || item.isDestroyed()) {
                iterator.remove();
            }
        }
        if (activity != null) {
            activities.add(new WeakReference<>(activity));
        }
        if (activity instanceof HomeActivity) {
            homeActivity = new WeakReference<>((HomeActivity) activity);
        } else if (activity == null) {
            homeActivity = new WeakReference<>(null);
        }
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * The top activity still on screen (not finishing), or null when none is left.
     */
    public static synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getActivity() {
        return getCurrentActivity();
    }

    public static Activity getDialogContext() {
        return getFallbackActivity();
    }

    public static Activity getCurrentContext() {
        return getFallbackActivity();
    }

    /**
     * The activity in front, else the home screen.
     */
    public static Activity getFallbackActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return getHomeActivity();
        }
        return activity;
    }

    public static ComponentActivity getCurrentComponentActivity() {
        Activity activity = getCurrentActivity();
        if (activity instanceof ComponentActivity) {
            return (ComponentActivity) activity;
        }
        return getHomeActivity();
    }

    public static HomeActivity getHomeActivity() {
        return homeActivity.get();
    }

    public static HomeActivity getMainActivity() {
        return getHomeActivity();
    }

    /**
     * The activity in front (a guide goes on the page it points at), else the home screen: the views of
     * its tabs, made while it is in front, observe with it.
     */
    public static AppCompatActivity getAppContext() {
        Activity activity = getFallbackActivity();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : getHomeActivity();
    }

    public static LifecycleOwner getLifecycleOwner() {
        HomeActivity home = getHomeActivity();
        if (home != null) {
            return home;
        }
        Activity activity = getCurrentActivity();
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    /**
     * The activity in front, else the application.
     */
    public static Context getContext() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            return activity;
        }
        return HabitGiftApp.getAppContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Application getApp() {
        return HabitGiftApp.application;
    }
}
