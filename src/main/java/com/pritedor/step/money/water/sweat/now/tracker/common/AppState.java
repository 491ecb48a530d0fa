package com.pritedor.step.money.water.sweat.now.tracker.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.user.UserInfo;

/**
 * Login state of the user: whether an account is bound, observed by the screens.
 */
public class AppState {

    public static final AppState instance = new AppState();

    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    public static AppState getInstance() {
        return instance;
    }

    public void setAccountBound(boolean bound) {
        loginState.postValue(bound);
    }

    public LiveData<Boolean> getLoginState() {
        return loginState;
    }

    public boolean isLoggedIn(Context context) {
        if (Boolean.TRUE.equals(loginState.getValue())) {
            return true;
        }
        String userJson = LocalCacheManager.instance.getUserInfo(context);
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }
        try {
            UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
            return userInfo != null && userInfo.bound;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return false;
        }
    }
}
