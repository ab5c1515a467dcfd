/*
 * Runs FragmentHelper.getSearchResultList for one keyword on a background thread and hands the
 * list back through the loader callbacks to onLoadFinished. If the search throws, the exception is
 * swallowed and the list given to the constructor is returned unchanged.
 */
package com.galvalix.onthisdaybangla.Helper;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.util.ArrayList;

public class CustomAsyncTaskLoader extends AsyncTaskLoader<ArrayList<String>> {

    String searchKeyWord;
    private ArrayList<String> searchResultList;

    private static final String TAG= CustomAsyncTaskLoader.class.getSimpleName();

    public CustomAsyncTaskLoader(Context context, String searchKeyWord, ArrayList<String> searchResultList) {
        super(context);
        this.searchKeyWord=searchKeyWord;
        this.searchResultList = searchResultList;
        Log.i(TAG,"init Asynctask Loader");
    }

    @Override
    public ArrayList<String> loadInBackground() {
        try {
            // Locks on the loader so two loads on this instance cannot overwrite searchResultList
            // at the same time.
            synchronized (this) {
                FragmentHelper fragmentHelper = new FragmentHelper(getContext());
                searchResultList  = fragmentHelper.getSearchResultList(searchKeyWord);
                Log.i(TAG,"load in background");

            }
        } catch (Exception e) {
            e.getMessage();
        }
        return searchResultList;
    }
    @Override
    public void deliverResult(ArrayList<String> data) {

        super.deliverResult(data);
        Log.i(TAG,"deliver Result");

    }

}
