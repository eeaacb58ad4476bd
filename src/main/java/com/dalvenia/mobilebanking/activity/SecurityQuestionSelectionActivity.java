/*
 * Lets the user pick one security question from the list passed in the intent and returns it to
 * the caller. The question passed as "question" is handed to the adapter together with the list.
 * An optional progress bar mirrors the caller's step counts and is hidden for flows of three steps
 * or fewer.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.SecurityQuestionArrayAdapter;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.PendingActionProgressView;

import java.util.List;

@AndroidLayout(R.layout.security_selection_question_layout)
public class SecurityQuestionSelectionActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

	/**
	 * Intent keys for the caller's progress counts; both default to 0 when absent.
	 */
	public static final String PROGRESS_TOTAL_KEY = "prog_total_key";
	public static final String PROGRESS_CURRENT_KEY = "prog_current_key";

	@AndroidView
	private ListView questionsListView;
	@AndroidView
	private PendingActionProgressView progressView;
	private List<CesSecurityQuestion> questions;

	@SuppressWarnings("unchecked")
	protected void afterAutowire(Bundle savedInstanceState) {
		getSupportActionBar().setIcon(android.R.color.transparent);
		getSupportActionBar().setTitle(StringUtil.encode("Questions"));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		questions = (List<CesSecurityQuestion>) getIntent().getSerializableExtra("questions");

		CesSecurityQuestion securityQuestion = (CesSecurityQuestion) getIntent().getSerializableExtra("question");

		SecurityQuestionArrayAdapter listAdaptor = new SecurityQuestionArrayAdapter(this, questions, securityQuestion);
		questionsListView.setAdapter(listAdaptor);
		questionsListView.setOnItemClickListener(this);

		// Example: total 5 and current 2 show step 2 of 5; a missing total reads as 0 and hides
		// the bar, as does any total of 3 or less.
		int progressTotal = getIntent().getIntExtra(PROGRESS_TOTAL_KEY, 0);
		int progressCurrent = getIntent().getIntExtra(PROGRESS_CURRENT_KEY, 0);

		if (progressTotal <= 3) {
			progressView.setVisibility(View.GONE);
		} else {
			progressView.setCurrentStep(progressCurrent);
			progressView.setTotalSteps(progressTotal);
		}
	}

	/**
	 * position indexes questions, the same list given to the adapter; the choice goes back under
	 * "answer" on the launching intent with RESULT_OK.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("questins", "Selected Question " + position);
		CesSecurityQuestion question = questions.get(position);
		getIntent().putExtra("answer", question);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
