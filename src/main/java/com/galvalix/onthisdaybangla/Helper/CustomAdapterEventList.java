/*
 * Adapts a list of event strings for one date into rows, each with a pin icon that saves the row's
 * event text with that date to the database through DBHandler. A pin is skipped when an item with
 * the same date and identical text is already stored, and the confirmation snackbar appears either
 * way.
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

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterEventList extends BaseAdapter {


    String date;
    List<String> events;
    Context context;
    /**
     * Static and reassigned by every constructor, so all instances share the inflater from the
     * most recently built adapter.
     */
    private static LayoutInflater inflater = null;
    RadioButton selected = null;

    public CustomAdapterEventList(Context context, ArrayList<String> list, String date) {
        this.events = list;
        this.date=date;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the event string; callers needing the text must
        // read events directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView textViewEvent;
        ImageView imageViewPinEvent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // A fresh row is inflated on every call and convertView is never reused, so each row gets
        // its own holder and listener.
        rowView = inflater.inflate(R.layout.event_list_row_view, null);
        holder.textViewEvent = (TextView) rowView.findViewById(R.id.textViewEvent);
        holder.imageViewPinEvent = (ImageView) rowView.findViewById(R.id.imageViewPinEvent);

        String message = events.get(position);
        holder.textViewEvent.setText(message);

        holder.imageViewPinEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DBHandler dbHandler= new DBHandler(context);
                PinnedItem pinnedItem = new PinnedItem();
                pinnedItem.setDate(date);
                pinnedItem.setEventText(holder.textViewEvent.getText().toString());

                // Duplicate check: every stored item for this date is compared by exact text, so
                // text differing only in spaces or case is saved again.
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
                // Closed whether or not a row was added.
                dbHandler.close();

                Snackbar.make(view.getRootView(), "এই তথ্যটি আপনার পছন্দের তালিকায় যুক্ত হয়েছে।", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();

            }
        });
        return rowView;
    }
}
