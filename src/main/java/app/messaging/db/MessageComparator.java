/*
 * Orders message rows by delegating to the first row's d method with the second.
 */
package app.messaging.db;

import com.evdedex.messaging.model.e_2;

import java.util.Comparator;

public final class MessageComparator implements Comparator<e_2> {


	@Override
	public int compare(e_2 message1, e_2 message2) {
		return message1.d(message2);
	}
}
