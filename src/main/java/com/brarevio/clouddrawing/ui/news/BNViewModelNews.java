/*
 * Holds the news page text as live data, set once at construction to a fixed placeholder message.
 */
package com.brarevio.clouddrawing.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * News page.
 *
 */
public class BNViewModelNews extends ViewModel {

    private MutableLiveData<String> mText;

    public BNViewModelNews() {
        mText = new MutableLiveData<>();
        mText.setValue("Coming soon");
    }

    LiveData<String> getText() {
        return mText;
    }
}
