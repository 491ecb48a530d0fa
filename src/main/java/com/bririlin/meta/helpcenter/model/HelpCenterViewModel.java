/*
 * Holds help-center UI state as LiveData: a message, a loading flag, and two independent
 * selection/visibility pairs, one for the plain selection and one for the offer selection.
 * getInstance hands out one shared instance, so callers that use it read and write the same
 * holders. The setters post values rather than set them, so they can be called from any thread,
 * and observers see the change later on the main thread.
 */
package com.bririlin.meta.helpcenter.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bririlin.meta.helpcenter.bean.Selection;

public class HelpCenterViewModel extends ViewModel {

    public static HelpCenterViewModel instance;

    /**
     * Double-checked creation of the shared instance; the inner null check stops a thread that
     * waited on the lock from replacing the instance the first thread built.
     */
    public static HelpCenterViewModel getInstance () {
        if (instance == null) {
            synchronized (HelpCenterViewModel.class) {
                if (instance == null) {
                    instance = new HelpCenterViewModel();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Selection> selection = new MutableLiveData<>();
    public MutableLiveData<Boolean> selectVisible = new MutableLiveData<>();
    public MutableLiveData<Selection> offerSelection = new MutableLiveData<>();
    public MutableLiveData<Boolean> offerVisible = new MutableLiveData<>();

    public LiveData<Boolean> getSelectVisible () {
        return selectVisible;
    }

    public void setSelection (Selection selection) {
        // postValue delivers asynchronously; if several posts happen before the main thread runs,
        // observers only get the last one.
        this.selection.postValue(selection);
    }

    public void setSelectVisible (boolean selectVisible) {
        this.selectVisible.postValue(selectVisible);
    }

    public LiveData<Selection> getSelection() {
        return selection;
    }

    public void setOfferSelection (Selection selection) {
        offerSelection.postValue(selection);
    }
    /**
     * The parameter name repeats the other setter's, but the value goes to offerVisible.
     */
    public void setOfferVisible (boolean selectVisible) {
        offerVisible.postValue(selectVisible);
    }
    public LiveData<Boolean> getOfferVisible () {
        return offerVisible;
    }

    public LiveData<Selection> getOfferSelection() {
        return offerSelection;
    }
}
