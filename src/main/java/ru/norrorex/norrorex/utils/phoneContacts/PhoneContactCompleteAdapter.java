/*
 * Feeds an auto-complete list with phone contacts that match the typed text. A fixed copy of all
 * contacts is kept apart from a filtered list, which starts empty and is the only list read by
 * getCount, getItem and getView. The filter from getFilter runs hit over a copy of the full list,
 * and publishResults passes any matches to updateFiltered, which notifies observers. Rows are
 * inflated from item_phone_contact and reused through a PhoneContactViewHolder stored as the
 * view's tag.
 */
package ru.norrorex.norrorex.utils.phoneContacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex2.R;

public final class PhoneContactCompleteAdapter extends BaseAdapter implements Filterable {
    private final List<PhoneContactData> contacts;
    /**
     * Only this list is shown. It stays empty until a filter pass finds at least one match and
     * replaces it.
     */
    private List<PhoneContactData> filtered = new ArrayList<>();
    private final Context context;

    /**
     * The supplied contacts are copied and must not be null.
     *
     * @param contacts a reference to contacts
     */
    public PhoneContactCompleteAdapter(final Context context, final List<PhoneContactData> contacts) {
        this.context = context;
        this.contacts = new ArrayList<>(contacts);
    }

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(final int position) {
        return getContact(position);
    }

    private PhoneContactData getContact(final int position) {
        return filtered.get(position);
    }

    public List<PhoneContactData> getContacts() {
        return new ArrayList<>(contacts);
    }

    /**
     * Stores a copy, so later changes to the caller's list don't reach the adapter, then redraws
     * the rows.
     */
    public void updateFiltered(final List<PhoneContactData> contacts) {
        filtered = new ArrayList<>(contacts);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        PhoneContactViewHolder holder;

        View view = convertView;

        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_contact, parent, false);
            holder = new PhoneContactViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PhoneContactViewHolder) view.getTag();
        }

        holder.bind(getContact(position));

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                final FilterResults results = new FilterResults();
                final List<PhoneContactData> contacts = new ArrayList<>();

                // A null constraint gives an empty result rather than the full list.
                if (constraint != null) {
                    for (final PhoneContactData contact : getContacts()) {
                        if (hit(contact, constraint)) {
                            contacts.add(contact);
                        }
                    }
                }

                results.count = contacts.size();
                results.values = contacts;
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // When nothing matches, the shown list is left as it was and observers are told
                // the data is invalid.
                if (results != null && results.values != null && results.count > 0) {
                    updateFiltered((List<PhoneContactData>) results.values);
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Matches when the typed text, lower-cased and with plus signs removed, appears anywhere in
     * the lower-cased name, or in the phone stripped of dashes, spaces and plus signs. Example:
     * "+7 912" becomes "7 912", which is not found in the phone "+7 912-345" reduced to "7912345",
     * because the space in the typed text is kept. "7912" would match that phone.
     */
    boolean hit(final PhoneContactData contactData, final CharSequence prefix) {
        final String pref = formatWord(prefix.toString());
        final String beginName = formatName(contactData.getName());
        final String endName = formatContainsPhoneNumber(contactData.getPhone());

        return beginName.contains(pref) || endName.contains(pref);
    }

    private String formatName(String name) {
        return name.toLowerCase();
    }

    private String formatWord(String name) {
        return name
                .replaceAll("\\+", "")
                .toLowerCase();
    }

    private String formatContainsPhoneNumber(String name) {
        return name
                .replaceAll("-", "")
                .replaceAll(" ", "")
                .replaceAll("\\+", "")
                .toLowerCase();
    }
}
