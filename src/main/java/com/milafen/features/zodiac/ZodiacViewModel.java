/*
 * Keeps the loaded sign list and starts repository loads. The repository must be set before
 * loadSigns, which replaces the stored live data on each call. saveState and restoreState store
 * nothing, so cached signs last only as long as this view model instance.
 */
package com.milafen.features.zodiac;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import app.data.ZodiacList;
import app.data.ZodiacRepository;
import app.status.ResultLiveData;

public class ZodiacViewModel extends ViewModel {
    private ZodiacRepository repository;
    private ResultLiveData<ZodiacList> signsLiveData;
    private ZodiacList signs;

    public ZodiacList getSigns() {
        return signs;
    }

    ResultLiveData<ZodiacList> loadSigns() {
        signsLiveData = repository.loadZodiac();
        return signsLiveData;
    }

    void restoreState(Bundle savedState) {
        //nothing to do here
    }

    void saveState(Bundle bundle) {
        //nothing to do here
    }

    public void setSigns(ZodiacList signs) {
        this.signs = signs;
    }

    public void setRepository(ZodiacRepository repository) {
        this.repository = repository;
    }
}
