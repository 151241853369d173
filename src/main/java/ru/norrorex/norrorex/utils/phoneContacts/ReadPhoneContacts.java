/*
 * Builds a flat list of name and phone pairs from the device contacts provider. All phone rows are
 * first grouped by contact id. Contacts that have a phone number are then walked in display-name
 * order, and one entry is emitted per stored number, so a contact with three numbers appears three
 * times. Each early exit returns the still-empty list and closes whichever cursors were opened.
 */
package ru.norrorex.norrorex.utils.phoneContacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReadPhoneContacts {
    public static List<PhoneContactData> getAll(Context context) {

        List<PhoneContactData> phoneContactDataList = new ArrayList<>();

        ContentResolver resolver = context.getContentResolver();

        // Only the number and its owning contact id are projected, with no selection or sort
        // order. Column 0 is the number, which getString(0) below relies on.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null, null);
        if (phones == null)
            return phoneContactDataList;

        if (phones.getCount() == 0) {
            phones.close();
            return phoneContactDataList;
        }

        // Maps each contact id to all of its numbers in cursor order; duplicate numbers are kept.
        HashMap<Integer, ArrayList<String>> map = new HashMap<>();

        while (phones.moveToNext()) {
            Integer contactId = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            ArrayList<String> phoneList = new ArrayList<>();
            if (map.containsKey(contactId)) {
                phoneList = map.get(contactId);
            }
            phoneList.add(phones.getString(0));
            map.put(contactId, phoneList);
        }

        // Only contacts flagged as having a number are read, sorted ascending by display name, and
        // that sort fixes the order of the result.
        Cursor people = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER}, ContactsContract.Contacts.HAS_PHONE_NUMBER + " > 0", null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        if (people == null) {
            phones.close();
            return phoneContactDataList;
        }

        if (people.getCount() == 0) {
            people.close();
            phones.close();
            return phoneContactDataList;
        }

        while (people.moveToNext()) {
            Integer currentId = people.getInt(people.getColumnIndex(ContactsContract.Contacts._ID));
            // Contacts with no phone rows in the map are skipped. Each stored number yields a new
            // entry that repeats the contact's display name.
            if (map.containsKey(currentId)) {
                for (int i = 0; i < map.get(currentId).size(); i++) {
                    PhoneContactData phoneContactData = new PhoneContactData();
                    phoneContactData.setName(people.getString(people.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

                    phoneContactData.setPhone(map.get(currentId).get(i));
                    phoneContactDataList.add(phoneContactData);
                }

            }
        }
        people.close();
        phones.close();

        return phoneContactDataList;
    }
}
