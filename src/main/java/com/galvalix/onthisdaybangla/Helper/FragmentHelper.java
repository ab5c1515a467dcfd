/*
 * Reads event lines from raw resources looked up by day name, searches every raw resource for a
 * word, and passes through the pinned list from DBHandler. loadFile is the shared reader: it opens
 * a resource by name or an asset by path and returns each line trimmed and in order, with blank
 * lines kept as empty strings. The day lookups turn a failure into an empty list or string. The
 * search walks the fields of R.raw and labels each hit with a date built from the resource's name.
 * The constructor's context supplies the resources and the package name.
 */
package com.galvalix.onthisdaybangla.Helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.R;
import com.galvalix.onthisdaybangla.Util.Utility;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentHelper {

    private static final String TAG = FragmentHelper.class.getName();
    Context context;

    public FragmentHelper(Context context) {
        this.context = context;
    }


    public ProgressDialog pDialog;
    public Handler updateBarHandler;

    int counter;

    /**
     * The same check as Utility.checkIfInternetIsAvailable: a network type the device lacks is
     * skipped, and only a CONNECTED mobile or Wi-Fi network counts.
     */
    public boolean checkIfInternetIsAvailable(Context context) {
        return Utility.checkIfInternetIsAvailable(context);
    }

    /**
     * The day must be the exact raw resource name. An unknown name resolves to identifier 0,
     * openRawResource throws, and the empty list is returned.
     */
    public ArrayList<String> getEventListByDay(String day) {

        ArrayList<String> result = new ArrayList<String>();

        try {
            Resources res = context.getResources();
            result = loadFile(res, day, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Gets its Resources from the given context, but loadFile still resolves the package name
     * through the constructor's context.
     */
    public ArrayList<String> getEventListByDay(Context context, String day) {

        ArrayList<String> result = new ArrayList<String>();

        try {
            Resources res = context.getResources();
            result = loadFile(res, day, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public String getEventsByDay(String day) {
        String result = "";

        try {
            Resources res = context.getResources();
            ArrayList<String> events = loadFile(res, day, true);
            // Each line is followed by a blank line, so ["a", "b"] yields "a\n\nb\n\n" with a
            // trailing separator. No lines yield "".
            for (String event : events) {
                result = result + event + "\n\n";
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public ArrayList<PinnedItem> getPinnedList(DBHandler mDBHandler) {

        ArrayList<PinnedItem> result = new ArrayList<PinnedItem>();

        try {
            // getPinnedItems catches its own query errors, so this catch only sees failures such
            // as a null handler.
            result = mDBHandler.getPinnedItems();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public ArrayList<String> loadFile(Resources res, String fileName, boolean isRaw) throws IOException {

        ArrayList<String> result = new ArrayList<String>();

        InputStream inputStream;

        if (isRaw) {
            // getIdentifier looks the name up among that package's raw resources and returns 0
            // when none matches.
            int rID = res.getIdentifier(fileName, "raw", Utility.getPackageName(context));
            inputStream = res.openRawResource(rID);
        } else
            inputStream = res.getAssets().open(fileName);

        // InputStreamReader decodes the bytes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

        String line = br.readLine();

        while (line != null) {
            Log.d("Line : ", line);
            result.add(line.trim());
            line = br.readLine();
        }
        br.close();

        return result;
    }

    public ArrayList<String> getSearchResultList(String searchWord) {
        ArrayList<String> result = new ArrayList<String>();

        Resources res = context.getResources();

        try {
            // Each public field of R.raw is a static int resource id, so every raw file is scanned
            // in field order. getInt ignores its argument because the field is static.
            Class<R.raw> r = R.raw.class;

            Field[] fields = r.getFields();

            int fileResourceID;
            InputStream raw;

            for (int count = 0; count < fields.length; count++) {
                Log.i("Raw Asset: ", fields[count].getName());

                fileResourceID = fields[count].getInt(fields[count]);

                raw = res.openRawResource(fileResourceID);

                BufferedReader br = new BufferedReader(new InputStreamReader(raw));

                String line = br.readLine();


                while (line != null) {
                    Log.d("Line : ", line);
                    // The match is a case-sensitive substring test on the untrimmed line, so an
                    // empty search word matches every line. A null word throws, and the search
                    // then returns whatever was collected before the exception.
                    if (line.contains(searchWord)) {
                        // The field name doubles as the date key, so each hit becomes that
                        // displayable date, a colon and the trimmed line.
                        String date = Utility.getDisplayableBnDate(fields[count].getName());
                        result.add(date + ": " +line.trim());
                    }
                    line = br.readLine();
                }
                br.close();

            }

            Log.d("Search Result found: ", String.valueOf(result.size()));

            for (int i = 0; i < result.size(); i ++) {
                Log.d("Line : ", result.get(i));
            }

        } catch (Exception ex) {
            // Any failure ends the whole scan, not just the current file.
            ex.printStackTrace();
        }

        return result;
    }

    private String readFileFromRawDirectory(int rawFileResourceId) {

        InputStream iStream = context.getResources().openRawResource(rawFileResourceId);

        ByteArrayOutputStream byteStream = null;

        try {
            byte[] buffer = new byte[iStream.available()];
            iStream.read(buffer);
            byteStream = new ByteArrayOutputStream();
            byteStream.write(buffer);
            byteStream.close();
            iStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteStream.toString();
    }
}
