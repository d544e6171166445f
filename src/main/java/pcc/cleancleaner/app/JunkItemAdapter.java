package pcc.cleancleaner.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import pcc.cleancleaner.app.cleaning.CoolManager;

/**
 * Rows for CoolManager.AppEntry items, each showing icon, label and size.
 */
public class JunkItemAdapter extends ArrayAdapter<CoolManager.AppEntry> {

    public JunkItemAdapter( Context context, ArrayList<CoolManager.AppEntry> entries) {
        // Resource 0 is never used, because getView inflates junk_item itself.
        super(context, 0, entries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.junk_item, parent, false);
        }
        // Lookup view for data population
        CoolManager.AppEntry item = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        TextView title = (TextView) convertView.findViewById(R.id.title_view);
        TextView size = (TextView) convertView.findViewById(R.id.size_view);

        // Populate the data into the template view using the data object

        imageView.setImageDrawable(Objects.requireNonNull(item).getIcon());

        title.setText(item.getLabel());
        // Decimal megabytes, truncated. A size of 2,500,000 shows "2 MB", and anything under
        // 1,000,000 shows "0 MB".
        size.setText((int)(item.getSize()/1000000) + " MB");
        // Return the completed view to render on screen
        return convertView;
    }
}
