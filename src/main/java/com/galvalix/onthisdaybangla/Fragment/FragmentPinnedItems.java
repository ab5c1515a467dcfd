/*
 * Lists the items pinned in the database and opens a dialog with an item's full text when its row
 * is tapped. The list is loaded once per view creation through FragmentHelper.getPinnedList with
 * the DBHandler, and the same ArrayList backs both the adapter and the click handler. The handler
 * looks up the tapped row's position in that list, so the two must stay in step. The fragment also
 * requests a banner ad, hides the bottom layout when offline and keeps the soft keyboard hidden.
 */
package com.galvalix.onthisdaybangla.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvalix.onthisdaybangla.Helper.CustomAdapterPinnedList;
import com.galvalix.onthisdaybangla.Helper.DBHandler;
import com.galvalix.onthisdaybangla.Helper.FragmentHelper;
import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FragmentPinnedItems extends Fragment implements View.OnClickListener{

    ListView listViewPinnedItemsList;
    LinearLayout linearLayoutBottomPinnedItem;
    FragmentHelper fragmentHelper;
    DBHandler dbHandler;
    AdView adView;
    /**
     * It starts as an empty list and setSearchListData replaces it; the click listener reads
     * whichever list is current.
     */
    ArrayList<PinnedItem> pinnedItemList=new ArrayList<>();
    int DATE=1;
    String currentDate="";

    public FragmentPinnedItems() {
        // Required empty public constructor
    }

    public static FragmentPinnedItems newInstance() {
        FragmentPinnedItems fragment = new FragmentPinnedItems();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pinned_items, container, false);
        initToolBar(view);
        setupUI(view);
        clickListener();
        fragmentHelper = new FragmentHelper(getContext());
        // This must be created before setSearchListData, which passes it to getPinnedList.
        dbHandler=new DBHandler(getContext());

        adView();
        setEmptyLayout();
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden whenever this window gains
        // focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSearchListData();



        return view;
    }
    private  void  initToolBar(View view){
        getActivity().setTitle(Constants.PINNED_ITEMS);
    }

    private void setupUI(View view){
        linearLayoutBottomPinnedItem =(LinearLayout)view.findViewById(R.id.linearLayoutBottomPinnedItem);
        listViewPinnedItemsList=(ListView)view.findViewById(R.id.listViewPinnedItemsList);

        adView = (AdView) view.findViewById(R.id.adViewFragPinnedItems);
    }

    private void clickListener(){
        listViewPinnedItemsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into pinnedItemList because the adapter was built
                // from that same list.
                showFullMessageDialog(getContext(), Constants.PINNED_ITEMS, pinnedItemList.get(position).getEventText());
            }
        });
    }

    private void adView(){
        try{
            AdRequest request = new AdRequest.Builder()
                    .build();
            adView.loadAd(request);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void setSearchListData(){
        // The field is reassigned before the adapter is created, so the adapter and the click
        // listener share one list.
        pinnedItemList=fragmentHelper.getPinnedList(dbHandler);

        CustomAdapterPinnedList adapterPinnedList = new CustomAdapterPinnedList(getContext(), pinnedItemList);
        listViewPinnedItemsList.setAdapter(adapterPinnedList);
    }

    private void setEmptyLayout(){
        // The bottom layout is shown only when an internet connection is reported.
        if(fragmentHelper.checkIfInternetIsAvailable(getContext())){
            showBottomLayout();
        }else{
            removeBottomLayout();
        }

    }
    private void removeBottomLayout(){
        linearLayoutBottomPinnedItem.setVisibility(View.GONE);
    }

    private void showBottomLayout(){
        linearLayoutBottomPinnedItem.setVisibility(View.VISIBLE);
    }

    /**
     * Leading and trailing whitespace is trimmed from the message before it is shown. The single
     * positive button only dismisses the dialog.
     */
    private void showFullMessageDialog(Context context,String title,String msg){
        AlertDialog.Builder builder=new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg.trim())
                .setPositiveButton(Constants.CLOSE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog=builder.create();
        dialog.show();
    }
}
