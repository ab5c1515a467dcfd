/*
 * Lets the user type a search word, runs the search on a background loader and lists the matching
 * rows; tapping a row opens its text in a full dialog. Tapping the search icon stores the word in
 * searchWord and restarts loader 0, whose onCreateLoader builds a CustomAsyncTaskLoader around
 * that word. onLoadFinished then swaps the result into searchResultList and rebuilds the adapter
 * over it. searchResultList is the state shared by the adapter, the item-click handler and the
 * loader. The bottom layout is shown only when FragmentHelper reports internet access at view
 * creation.
 */
package com.galvalix.onthisdaybangla.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galvalix.onthisdaybangla.Helper.CustomAdapterSearchList;
import com.galvalix.onthisdaybangla.Helper.CustomAsyncTaskLoader;
import com.galvalix.onthisdaybangla.Helper.FragmentHelper;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FragmentSearchEvents extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<String>> {

    private static final String TAG= FragmentSearchEvents.class.getSimpleName();
    CustomAdapterSearchList adapterSearchList;
    EditText editTextSearchWord;
    ImageView imageViewSearch;
    LinearLayout linearLayoutBottom;
    ListView listViewSearchList;
    AdView adView;
    ProgressDialog pDialog;
    ProgressBar loadingBar;
    /**
     * Holds the rows the list shows; it is replaced, not cleared, on every finished load, so item
     * clicks index the same list the adapter was built on.
     */
    ArrayList<String> searchResultList = new ArrayList<>();

    FragmentHelper fragmentHelper;
    int DATE =  1;
    String currentDate = "";
    String searchWord = "";

    public static FragmentSearchEvents newInstance(){
        FragmentSearchEvents fragment = new FragmentSearchEvents();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_search_event, container, false);
        // setupUI must run before clickListener, adView and setEmptyLayout, since each of them
        // uses the views it binds, and fragmentHelper must exist before setEmptyLayout checks
        // connectivity.
        initToolBar(viewRoot);
        setupUI(viewRoot);
        this.clickListener();
        fragmentHelper = new FragmentHelper(getContext());
        adView();
        this.setEmptyLayout();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binds an adapter over the still-empty result list so the list view has an adapter before
        // any search runs.
        setSearchListData();
        return viewRoot;
    }

    private void initToolBar(View view) {
        getActivity().setTitle(Constants.SEARCH_EVENT);
    }

    private void setupUI(View view){
        linearLayoutBottom = (LinearLayout) view.findViewById(R.id.linearLayoutBottomSearchEvent);
        editTextSearchWord = (EditText) view.findViewById(R.id.editTextSearchWord);
        imageViewSearch = (ImageView) view.findViewById(R.id.imageViewSearch);
        listViewSearchList = (ListView) view.findViewById(R.id.listViewSearchList);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        adView = (AdView) view.findViewById(R.id.adViewFragSearchEvent);
    }

    private void clickListener(){
        imageViewSearch.setOnClickListener(this);
        listViewSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches searchResultList because setSearchListData() builds the adapter
                // from that same list after each load.
                showFullMessageDialog(getContext(), Constants.SEARCH_EVENT, searchResultList.get(position));
            }
        });
    }

    private void adView(){
        try {
            AdRequest adRequest = new AdRequest.Builder().
                    build();
            adView.loadAd(adRequest);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageViewSearch:
                searchWord = editTextSearchWord.getText().toString();
                // An empty word shows a snackbar instead of starting a search; a word of only
                // spaces is not empty and still searches.
                if (searchWord != null && !searchWord.equals("")) {
                    // searchWord must be set first: restartLoader drops any earlier loader with id
                    // 0 and calls onCreateLoader, which reads searchWord into the new loader.
                    getActivity().getSupportLoaderManager().restartLoader(0, null, this).forceLoad();
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    Snackbar.make(view, Constants.ToastMessage.EMPTY_SEARCH_WORD, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
                break;
        }
    }


    private void setSearchListData (ArrayList<String> results) {
        adapterSearchList = new CustomAdapterSearchList(getContext(),results);
        listViewSearchList.setAdapter(adapterSearchList);
    }

    /**
     * Rebuilds the adapter from the current searchResultList field, so it must be called after
     * that field is reassigned for the new rows to show.
     */
    private void setSearchListData () {
        adapterSearchList = new CustomAdapterSearchList(getContext(),searchResultList);
        listViewSearchList.setAdapter(adapterSearchList);
    }

    private void closeKeyboard(){
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void setEmptyLayout(){
        // Checked once per view creation; a later change in connectivity does not show or hide the
        // bottom layout.
        if(fragmentHelper.checkIfInternetIsAvailable(getContext())){
            this.showBottomLayout();
        }else{
            this.removeBottomLayout();
        }
    }

    private void removeBottomLayout(){
        linearLayoutBottom.setVisibility(View.GONE);
    }

    private void showBottomLayout(){
        linearLayoutBottom.setVisibility(View.VISIBLE);
    }

    private void showFullMessageDialog(Context context, String title, String message){
        // Shows the tapped row text with outer whitespace trimmed; the only button just dismisses
        // the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message.trim())
                .setPositiveButton(Constants.CLOSE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();

    }


    @Override
    public Loader<ArrayList<String>> onCreateLoader(int id, Bundle args) {
        loadingBar.setVisibility(View.VISIBLE);
        // The loader keeps the searchWord value from this moment, so changing the field later does
        // not affect a running search.
        CustomAsyncTaskLoader customAsyncTaskLoader = new CustomAsyncTaskLoader(getContext(),searchWord,searchResultList);
        customAsyncTaskLoader.forceLoad();
        Log.i(TAG, "onCreateLoader");
        return customAsyncTaskLoader;
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<String>> loader, ArrayList<String> data) {
        // Takes the loader's list as the new shared list; if the loader's background search threw,
        // this is the earlier list it was given.
        searchResultList=data;
        setSearchListData();
        adapterSearchList.notifyDataSetChanged();
        // An empty result still replaces the old rows, so the list is cleared before the snackbar
        // reports no match.
        if(data.size()==0){
            Snackbar.make(getView(), Constants.ToastMessage.NO_RESULT_FOUND, Snackbar.LENGTH_SHORT)
                    .setAction("Action", null).show();
        }
        loadingBar.setVisibility(View.GONE);
        Log.i(TAG, "onLoadFinish");
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<String>> loader) {
        Log.i(TAG, "onLoaderReset");
    }



}
