package com.bririlin.meta.helpcenter.model;

import androidx.lifecycle.d1;
import androidx.lifecycle.f0;
import androidx.lifecycle.j0;

import com.bririlin.meta.helpcenter.bean.Selection;

public class HelpCenterViewModel extends d1 {

    public static HelpCenterViewModel instance;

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

    public j0<String> message = new j0<>();
    public j0<Boolean> loading = new j0<>();
    public j0<Selection> selection = new j0<>();
    public j0<Boolean> selectVisible = new j0<>();
    public j0<Selection> offerSelection = new j0<>();
    public j0<Boolean> offerVisible = new j0<>();

    public f0<Boolean> getSelectVisible () {
        return selectVisible;
    }

    public void setSelection (Selection selection) {
        this.selection.l(selection);
    }

    public void setSelectVisible (boolean selectVisible) {
        this.selectVisible.l(selectVisible);
    }

    public f0<Selection> getSelection() {
        return selection;
    }

    public void setOfferSelection (Selection selection) {
        offerSelection.l(selection);
    }
    public void setOfferVisible (boolean selectVisible) {
        offerVisible.l(selectVisible);
    }
    public f0<Boolean> getOfferVisible () {
        return offerVisible;
    }

    public f0<Selection> getOfferSelection() {
        return offerSelection;
    }
}
