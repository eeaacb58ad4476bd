package com.dalvenia.mobilebanking.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.DateFormatter;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.ListGroupable;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base for lists grouped under date headers. Subclasses supply each item's date and pass the items
 * through setListItems.
 */
public abstract class DateGroupingListArrayAdapter<T extends ListGroupable>
		extends AmazingAdapter {

	protected List<T> itemList;
	protected List<String> sectionsList;

	private SimpleDateFormat dayMonthFormat = DateFormatter.getFTDayMonthInstance();
	private SimpleDateFormat dayMonthYearFormat = DateFormatter.getFTDayMonthYearInstance();
	private SimpleDateFormat dayFormat = DateFormatter.getFTDayOfWeekInstance();

	/**
	 * Section order follows first appearance, so the list is expected to be ordered by date
	 * already. Each item stores its own header, and that header is what the section lookups match
	 * on.
	 */
	protected void setListItems(List<T> list) {

		itemList = list;
		sectionsList = new ArrayList<String>();

		// 1. Organize items by their date section header
		// 2. Create our section and set it in the item
		for (T item : list) {
			Date date = getDateForItem(item);
			String sectionHeader = formatDate(date);
			item.setSectionHeader(sectionHeader);

			if (!sectionsList.contains(sectionHeader))
				sectionsList.add(sectionHeader);
		}
	}

	@Override
	protected void onNextPageRequested(int page) {
		// No paging; nothing more to load.
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		buildHeader(header, position);
	}

	@Override
	public int getPositionForSection(int section) {

		// Returns -1 for an out-of-range section; otherwise the first item carrying that header.
		if (sectionsList.size() > section) {
			String transactionKey = sectionsList.get(section);

			int i = 0;
			for (T transaction : itemList) {
				if (transaction.getSectionHeader().equals(transactionKey))
					return i;
				i++;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		T item = (T) getItem(position);

		int i = 0;
		for (String sectionHeader : sectionsList) {
			if (item.getSectionHeader().equals(sectionHeader))
				return i;
			i++;
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return sectionsList.toArray();
	}

	@Override
	protected void bindSectionHeader(View convertView, int position,
			boolean displaySectionHeader) {
		View dateHeader = convertView.findViewById(R.id.dateHeader);

		if (displaySectionHeader) {
			dateHeader.setVisibility(View.VISIBLE);
		} else {
			dateHeader.setVisibility(View.GONE);
		}
	}

	protected void buildHeader(View header, int position) {
		T item = (T) getItem(position);
		TextView title = (TextView) header.findViewById(R.id.headerText);
		// Upper-cased only for display; the stored header keeps its case for matching.
		title.setText(item.getSectionHeader().toUpperCase(Locale.getDefault()));

		// Add the day of the week to the header title
		TextView headerDay = (TextView) header.findViewById(R.id.headerDayText);

		Date d = getDateForItem(item);
		headerDay.setText(formatDayOfWeek(d));
	}

	protected String formatDate(Date date) {
		String formattedDate;

		// If the date is equal to the current date, then the term "today" is displayed
		if (DateUtil.isToday(date)) {
			// Headers are computed once in setListItems, so an item labelled "TODAY" keeps that
			// label after midnight until the list is set again.
			formattedDate = StringUtil.encode("TODAY");
		} else {
			Calendar currentDate = Calendar.getInstance();
			Calendar transactionDate = Calendar.getInstance();
			transactionDate.setTime(date);

			// Only the calendar year is compared, so a date from last December shows its year even
			// if it is only days old.
			if (currentDate.get(Calendar.YEAR) != transactionDate
					.get(Calendar.YEAR)) {
				// if the years are not the same, then the date is formatted
				// with the year.
				formattedDate = dayMonthYearFormat.format(date);
			} else {
				// If the years are the same, then the date is formatted as
				// day and month only.
				formattedDate = dayMonthFormat.format(date);
			}
		}

		return formattedDate;
	}

	protected String formatDayOfWeek(Date date) {
		return dayFormat.format(date).toUpperCase(Locale.getDefault());
	}

	protected abstract Date getDateForItem(T item);

	@Override
	public boolean shouldStickHeaders() {
		return true;
	}
}
