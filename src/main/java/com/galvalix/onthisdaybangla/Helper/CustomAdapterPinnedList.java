/*
 * Adapts pinned items into rows that show a date formatted by Utility.getDisplayableBnDate, the
 * event text, and the item's id in a separate text view. The remove icon opens a two-button
 * dialog; Cancel only closes it, while OK deletes the item from the database by id, drops the
 * matching item from pinnedItems and refreshes the list. The list passed to the constructor is
 * stored by reference, so removals here change the caller's list too.
 */
package com.galvalix.onthisdaybangla.Helper;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Constants;
import com.galvalix.onthisdaybangla.Util.Utility;

import java.util.List;

public class CustomAdapterPinnedList extends BaseAdapter {



    List<PinnedItem> pinnedItems;
    Context context;
    String date;

    /**
     * Static, so each new adapter replaces the inflater all instances use.
     */
    private static LayoutInflater inflater = null;
    RadioButton selected = null;

    public CustomAdapterPinnedList(Context context, List<PinnedItem> list) {
        this.pinnedItems = list;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return pinnedItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the PinnedItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        ImageView imageViewRemovePinnedEvent;
        TextView textViewPinnedItemId;
        TextView textViewPinnedItemText;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.pinned_list_row_view, null);
        holder.textViewPinnedItemId = (TextView) rowView.findViewById(R.id.textViewPinnedItemId);
        holder.textViewPinnedItemText = (TextView) rowView.findViewById(R.id.textViewPinnedItemText);
        holder.imageViewRemovePinnedEvent = (ImageView) rowView.findViewById(R.id.imageViewRemovePinnedEvent);

        // The id is written into the row so the delete handler can read it back with
        // Integer.parseInt; the row's text must stay a plain integer string.
        holder.textViewPinnedItemId.setText(String.valueOf(pinnedItems.get(position).getId()));
        String pinnedDate = Utility.getDisplayableBnDate(pinnedItems.get(position).getDate());
        // Row text is the formatted date, a colon and a space, then the event text, e.g. date D
        // and text T give "D: T".
        holder.textViewPinnedItemText.setText(pinnedDate +": "+pinnedItems.get(position).getEventText());

        holder.imageViewRemovePinnedEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialogdual);

                TextView textViewDialogHeader = (TextView) dialog.findViewById(R.id.textViewDialogHeader);
                TextView textViewDialogText = (TextView) dialog.findViewById(R.id.textViewDialogText);
                TextView textViewDialogButtonOk = (TextView) dialog.findViewById(R.id.textViewDialogButtonOk);
                TextView textViewDialogButtonCancel = (TextView) dialog.findViewById(R.id.textViewDialogButtonCancel);
                textViewDialogHeader.setText(Constants.DialogMessage.TTILE_FOR_REMOVE_PINNED_ITEM);
                textViewDialogText.setText(Constants.DialogMessage.MESSAGE_FOR_REMOVE_PINNED_ITEM);
                textViewDialogButtonOk.setText(Constants.DialogMessage.OK);
                textViewDialogButtonCancel.setText(Constants.DialogMessage.CANCEL);
                dialog.show();


                textViewDialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                textViewDialogButtonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DBHandler dbHandler= new DBHandler(context);
                        PinnedItem pinnedItem = new PinnedItem();
                        // The id is read from the row rather than from the captured position, and
                        // the list entry is located by id, because positions held by older rows
                        // shift once an item is removed.
                        pinnedItem.setId(Integer.parseInt(holder.textViewPinnedItemId.getText().toString()));
                        dbHandler.deletePinnedItem(pinnedItem);
                        Snackbar.make(view.getRootView(), "তথ্যটি আপনার পছন্দের তালিকা থেকে বাদ দেয়া হয়েছে।", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        int index = getPinnedItemIndexById(pinnedItem.getId());
                        // When no item has that id the lookup returns -1 and the list is left as
                        // is; the database delete has already run.
                        if (index >= 0) pinnedItems.remove(index);

                        // Makes the list view ask for its rows again, so each rebuilt row carries
                        // the id of the item now at its position.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

            }
        });

        return rowView;
    }

    /**
     * Stops at the first item whose id matches and returns its position in pinnedItems, or -1 when
     * no item has that id.
     */
    private int getPinnedItemIndexById(int id){
        //Get the index for the pinned item from the pinnedList
        //For removal process it is important to remove the correct item from list
        int index=-1;
        // An exception during the scan is printed, and -1 is returned unless a match was already
        // recorded.
        try {
            for(PinnedItem pinnedItem: pinnedItems){
                if(pinnedItem.getId()==id){
                    index=pinnedItems.indexOf(pinnedItem);
                    Log.i(getClass().getName(),"Id matched. Index "+id);
                    break;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return index;
    }
}
