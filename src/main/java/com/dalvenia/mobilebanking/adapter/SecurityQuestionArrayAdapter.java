/*
 * Lists security questions, with a checkbox marking the one currently chosen. Rows are reused
 * through convertView and bound again on each call, so the text and check state are set fresh for
 * every row.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;

import java.util.List;

/**
 * An adapter for displaying security questions
 * in user profile question management section
 *
 */
public class SecurityQuestionArrayAdapter extends ArrayAdapter<CesSecurityQuestion> {
	private final Context context;
	/**
	 * May be null, in which case no row is checked.
	 */
	private final CesSecurityQuestion currentQuestion;
	private final List<CesSecurityQuestion> questions;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param questions
	 * @param currentCesSecurityQuestion
	 */
	public SecurityQuestionArrayAdapter(Context context, List<CesSecurityQuestion> questions, CesSecurityQuestion currentCesSecurityQuestion) {
		super(context, R.layout.question_selection_cell, questions);
		this.context = context;
		this.questions = questions;
		this.currentQuestion = currentCesSecurityQuestion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.question_selection_cell,
					parent, false);
		} 
		
		TextView titleTextView = (TextView) rowView.findViewById(R.id.textView);
	    CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
	 
	    CesSecurityQuestion question = questions.get(position);

		titleTextView.setText(question.getQuestionText());
	    // Compares ids with compareTo rather than by reference, so a different object with the
	    // same id still counts as the current question. A null current question leaves every box
	    // unchecked.
	    checkBox.setChecked(currentQuestion != null && currentQuestion.getQuestionId().compareTo(question.getQuestionId()) == 0);
		
		return rowView;
	}
	
	
	

	
}
