package com.galvalix.onthisdaybangla.Model;

/**
 * One row of the PINNED_ITEM table: the date as "DD-MM" and the event's text.
 */
public class PinnedItem {

    int id;
    String date;
    String eventText;

    public PinnedItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEventText() {
        return eventText;
    }

    public void setEventText(String eventText) {
        this.eventText = eventText;
    }
}
