/*
 * Adapts search result strings into rows, each with a pin icon that stores the row as a pinned
 * item. Each row text is expected as a date, a colon and the event text; the pin handler splits
 * it, converts the date part with Utility.getStdDateForm and saves it through DBHandler unless the
 * same text is already pinned for that date.
 */
package com.galvalix.onthisdaybangla.Helper;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSearchList extends BaseAdapter {


    List<String> results;
    Context context;
    private static LayoutInflater inflater = null;
    RadioButton selected = null;

    public CustomAdapterSearchList(Context context, ArrayList<String> list) {
        this.results = list;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not the result string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView textViewSearchEvent;
        ImageView imageViewPinSearch;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // Inflated anew on every call without reusing convertView.
        rowView = inflater.inflate(R.layout.search_list_row_view, null);
        holder.textViewSearchEvent = (TextView) rowView.findViewById(R.id.textViewSearchEvent);
        holder.imageViewPinSearch = (ImageView) rowView.findViewById(R.id.imageViewPinSearch);

        String message = results.get(position);
        holder.textViewSearchEvent.setText(message);

        holder.imageViewPinSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DBHandler dbHandler= new DBHandler(context);
                PinnedItem pinnedItem = new PinnedItem();
                String eventDateTextInput = holder.textViewSearchEvent.getText().toString();// Date, then a colon, then the event text
                // Splits at the first colon, so later colons stay in the event text: "d: a:b"
                // gives index 1, event "a:b" and date part "d". A row with no colon gives -1, and
                // substring(0, -1) throws.
                int index = eventDateTextInput.indexOf(":");
                String eventText = eventDateTextInput.substring(index+1).trim();
                String date = Utility.getStdDateForm(eventDateTextInput.substring(0,index).trim());

                pinnedItem.setEventText(eventText);
                pinnedItem.setDate(date);


                // Same duplicate rule as the event list: exact text match among items already
                // stored under this date.
                ArrayList<PinnedItem> pinnedItemArrayList = dbHandler.getPinnedItemsByDate(date);
                boolean saveThis = true;
                if(pinnedItemArrayList.size()>0){
                    for(PinnedItem pinnedItemStored: pinnedItemArrayList){
                        if(pinnedItemStored.getEventText().equals(pinnedItem.getEventText())){
                            saveThis=false;
                        }
                    }
                }
                if(saveThis){
                    dbHandler.addEvent(pinnedItem);
                }
                // Closed after the check and optional insert; the snackbar below shows even when
                // nothing was added.
                dbHandler.close();

                Snackbar.make(view.getRootView(), "এই তথ্যটি আপনার পছন্দের তালিকায় যুক্ত হয়েছে।", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();

            }
        });
        return rowView;
    }
}
