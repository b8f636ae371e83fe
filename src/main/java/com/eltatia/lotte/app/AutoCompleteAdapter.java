/*
 * Backs AutoCompleteTextView suggestions with a filter of its own: the full item list is copied
 * once at construction and each query rebuilds the shown list from that copy, matching the
 * trimmed, lower-cased text anywhere in an item.
 */
package com.eltatia.lotte.app;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion adapter for the AutoCompleteTextViews: unlike ArrayAdapter's own filter (prefix of a
 * word) it matches the typed text anywhere in an item, ignoring case. Blank items (entries already
 * taken out of a list) are never suggested.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

    private final List<String> allItems;

    private Filter filter;

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
        // The adapter starts from its own empty list and the items are added afterwards, so
        // clearing it during filtering never touches allItems.
        super(context, resource, textViewResourceId, new ArrayList<String>());
        allItems = new ArrayList<>(items);
        addAll(allItems);
    }

    @Override
    public Filter getFilter() {
        // One Filter is created lazily and reused for every query.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null constraint becomes "", and since every string contains "", an empty
                    // query shows all non-blank items; e.g. "mart" matches "Alfamart" as well as
                    // "MARTABAK".
                    String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                    List<String> found = new ArrayList<>();
                    for (String item : allItems) {
                        if (item == null || item.trim().isEmpty()) continue;
                        if (item.toLowerCase(Locale.getDefault()).contains(query)) {
                            found.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Notification is turned off so clear and addAll do not each refresh the list,
                    // leaving one notifyDataSetChanged call at the end.
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<String>) results.values);
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // The chosen suggestion's text is what the view writes into the field.
                    return (String) resultValue;
                }
            };
        }
        return filter;
    }
}
