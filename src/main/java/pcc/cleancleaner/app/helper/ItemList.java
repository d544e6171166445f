/*
 * Builds a single shared list of Item entries from three string-array resources and a fixed table
 * of drawable ids, then gives that same list to every caller.
 */
package pcc.cleancleaner.app.helper;

import android.content.Context;

import java.util.ArrayList;

import pcc.cleancleaner.app.R;

public class ItemList {

    private ArrayList<Item> items = null;
    private Context context = null;
    private static ItemList instance;

    /**
     * Entries are paired by index, so details, summaries and the thirteen-entry icons table must
     * each hold at least as many entries as titles, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private ItemList(Context context) {
        this.context = context;
        items = new ArrayList<Item>();
        String[] details = context.getResources().getStringArray(R.array.details);
        String[] titles = context.getResources().getStringArray(R.array.titles);
        String[] summaries = context.getResources().getStringArray(R.array.summaries);
        int[] icons = {R.drawable.ic_write, R.drawable.ic_file,
                R.drawable.ic_web, R.drawable.ic_games, R.drawable.ic_processes,
                R.drawable.ic_browser_history, R.drawable.ic_call, R.drawable.ic_contacts,
                R.drawable.ic_frequently, R.drawable.ic_location, R.drawable.ic_clipboard,
                R.drawable.ic_clean_settings, R.drawable.ic_warehouse};
        for (int i = 0; i < titles.length; i++) {
            Item item = new Item(titles[i], summaries[i], details[i], icons[i]);
            items.add(item);
        }
    }

    /**
     * Built lazily on the first call; contexts passed on later calls are ignored.
     */
    public static ItemList getInstance(Context context) {
        if (instance == null) {
            instance = new ItemList(context);
        }
        return instance;
    }

    /**
     * Returns the stored list itself, so any change a caller makes is seen by all later callers.
     */
    public ArrayList<Item> getItems() {
        return items;
    }

}
