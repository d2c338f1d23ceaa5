// Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
// lacks; the tests and the start register it. It keeps the contacts inserted into it (display_name
// and number) and answers a phone_lookup query by number with their columns (display_name, _id).
// It holds no photos: a contact's photo query gets an empty answer.
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {

	private final List<ContentValues> contacts = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues contact = new ContentValues(values);
		contact.put(ContactsContract.Contacts._ID, contacts.size() + 1);
		contacts.add(contact);
		return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contacts.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		// Selection, arguments and sort order are ignored; the platform provider applies them.
		if (!"phone_lookup".equals(uri.getPathSegments().get(0))) {
			return cursor;
		}
		String number = uri.getLastPathSegment();
		for (ContentValues contact : contacts) {
			if (PhoneNumberUtils.compare(number,
					contact.getAsString(ContactsContract.PhoneLookup.NUMBER))) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = contact.get(projection[i]);
				}
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Removes nothing and reports 0, whereas the platform provider deletes matching contacts;
	 * update below likewise changes nothing.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
