/*
 * Shows transactions newest first, grouped into date sections by the inherited date-grouping
 * adapter, and lets a text filter narrow them. setListItems sorts a copy into allTransactions,
 * which stays the full set. filteredTransactions is what getCount, getItem and the rows show, and
 * both setListItems and publishResults pass it to the parent so the sections follow the visible
 * rows. Rows are built in getAmazingView with amount colouring, a pending label, a selection
 * highlight and a header. Paging asks the registered listener for more data once transactions are
 * loaded.
 */
package com.dalvenia.mobilebanking.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.CesTransaction;
import com.dalvenia.mobilebanking.model.TransactionStatus;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AmountTextView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Array adapter which creates cells and displays data from a list of CesTransactions.  
 */
public class TransactionListArrayAdapter extends DateGroupingListArrayAdapter<CesTransaction> implements Filterable
{
	/**
	 * shouldPage casts this to Activity, so that method needs an Activity context.
	 */
	private Context context;
	/**
	 * The full sorted set; filtering always searches this list, never the current filtered one.
	 */
	private List<CesTransaction> allTransactions;
	private List<CesTransaction> filteredTransactions;
	
	/**
	 * -1 means no row is highlighted, since no row has that position.
	 */
	private int selectedPosition = -1;
	
	private int cellSize = (int) DisplayUtil
	        .convertDpToPixel(64, DalveNiaApplication.getContext());
	private int headerSize = (int) DisplayUtil
	        .convertDpToPixel(50, DalveNiaApplication.getContext());
		
	private AmazingListAdaptorNextPageRequestListener onNextPageRequestListener;
	
    /**
     * Raised from onNextPageRequested so the owner can load the next page.
     */
    public interface AmazingListAdaptorNextPageRequestListener {
        public void onNextPageRequested();
    }

	/**
	 * Constructs a TransactionListArrayAdapter from a list of CesTransactions
	 */
	public TransactionListArrayAdapter(Context ctx, List<CesTransaction> transactions) 
	{
		context = ctx;
		setListItems(transactions);
	}

    @Override
    protected void setListItems(List<CesTransaction> items) {
        // copy the list and sort it newest first by postDate, defaulting to transactionDate
        List<CesTransaction> transactionsCopy = new ArrayList<CesTransaction>(items);

        // The arguments are swapped, rhs before lhs, so later dates sort first.
        Collections.sort(transactionsCopy, new Comparator<CesTransaction>() {
            public int compare(CesTransaction lhs, CesTransaction rhs) {
                return getDateForTransaction(rhs)
                        .compareTo(getDateForTransaction(lhs));
            }
        });

        // The sort works on a copy, so the caller's list keeps its own order.
        allTransactions = transactionsCopy;
        // Resetting the filtered view to the full list means any new data set drops an active
        // filter.
        filteredTransactions = allTransactions;

        super.setListItems(filteredTransactions);
        notifyDataSetChanged();
    }
	
	/**
	 * {@link #setListItems(List)}
	 */
	public void setTransactions(List<CesTransaction> transactions)
	{
	    setListItems(transactions);
	}
	
	@Override
    protected Date getDateForItem(CesTransaction item) {
        return getDateForTransaction(item);
    }
	
	public boolean shouldPage() {

	    // Estimates the content height: 10 rows at 128 px plus 3 sections at 100 px make 1580 px.
	    // That is below a 1920 px display height, so the method returns false, and paging is
	    // reported only once the content reaches the screen height.
	    int rowTotal = this.getCount() * cellSize;
        int headerTotal = this.sectionsList.size() * headerSize;
        int total = rowTotal + headerTotal;

        Point p = DisplayUtil.getDisplaySize(((Activity)context).getWindowManager().getDefaultDisplay());

        return total >= p.y;
	}
	
	@Override
	public int getCount() 
	{
		// Counts only the rows that pass the current filter.
		return filteredTransactions.size();
	}

    @Override
    public CesTransaction getItem(int position)
    {
        // Positions out of range, including -1, return null instead of throwing.
        if (position < 0 || position >= filteredTransactions.size()) {
            return null;
        }

        return filteredTransactions.get(position);
    }

    public List<CesTransaction> getFilteredTransactions() {
        return filteredTransactions;
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getPositionForTransaction(CesTransaction t) {
        for(int i=0; i < filteredTransactions.size(); i++) {
            // Uses equals, so the result depends on CesTransaction's equality; it returns -1 when
            // the transaction is filtered out or absent.
            if(filteredTransactions.get(i).equals(t))
                return i;
        }
        return -1;
    }

    @Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	protected void onNextPageRequested(int page) {

		// Nothing is requested while no transactions have loaded, and the page number is not
		// passed on to the listener.
		int size = allTransactions.size();
		if(size>0) {
			onNextPageRequestListener.onNextPageRequested();
		}
	}
	
	@Override
	
	public View getAmazingView(int position, View convertView, ViewGroup parent) 
	{						
		// Cells are recycled, so visibility and background below are set in both directions to
		// clear what the row showed before.
		if(convertView==null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.transaction_cell,parent, false);
		}

		TextView descriptionLabel = (TextView) convertView.findViewById(R.id.transactionDescriptionLabel);	
		AmountTextView amountLabel = (AmountTextView) convertView.findViewById(R.id.transactionAmountLabel);
		TextView pendingLabel = (TextView) convertView.findViewById(R.id.transactionPendingLabel);
		
		CesTransaction transaction = getItem(position);
		String description = StringUtil.stringCleaning(transaction.getDescription());
		
		// A check number is appended to the description, e.g. "Rent #1042".
		if ( transaction.getCheckNumber() != null ) description += " #" + transaction.getCheckNumber();

		ImageView imageView = (ImageView) convertView.findViewById(R.id.transactionMoreInfoImageView);
		if (transaction.isImageAvailable()) {
		    imageView.setVisibility(View.VISIBLE);
		} else {
		    imageView.setVisibility(View.GONE);
		}
		
		descriptionLabel.setText(description);
				
		boolean isAmountPositive;
		BigDecimal amount = transaction.getConsistentAmount();
		
		// A missing amount hides the label and is reported through ErrorUtil with the transaction
		// id in the path, instead of stopping the row from being built.
		if (amount == null) {
            amountLabel.setVisibility(View.GONE);  
            NetworkCommunicatorException e = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.EXCEPTION);
            e.setStatusCode("CONSISTENT_AMOUNT_NULL");
            e.setPath( "Transaction_" + transaction.getId());
            
            ErrorUtil.handleException(e);
		}
		else {
    		// Zero is not positive, so it gets the red colour and is passed with isAmountPositive
    		// false.
    		isAmountPositive = ((amount.compareTo(BigDecimal.ZERO)>0) ? true : false);
            amountLabel.setVisibility(View.VISIBLE);
            amountLabel.updateAmountFromNumberWithSign(amount, isAmountPositive);
    		
    		if(isAmountPositive) {
    			amountLabel.setTextColor(context.getResources().getColor(R.color.dalvenia_green));
    			pendingLabel.setTextColor(context.getResources().getColor(R.color.dalvenia_green));
    		}
    		else {
    			amountLabel.setTextColor(context.getResources().getColor(R.color.dalvenia_red));
    			pendingLabel.setTextColor(context.getResources().getColor(R.color.dalvenia_red));
    		}
		}
			
		if(isTransactionPending(transaction)) {
			pendingLabel.setText("PENDING ");
			pendingLabel.setVisibility(View.VISIBLE);
		}			
		else {
			pendingLabel.setVisibility(View.GONE);			
		}
		
		// Only the row equal to selectedPosition gets the hover colour; resource 0 clears the
		// background on every other row.
		if (selectedPosition == position) {
			convertView.findViewById(R.id.cellLayout).setBackgroundResource(R.color.dalvenia_blue_hover);
		} else {
			convertView.findViewById(R.id.cellLayout).setBackgroundResource(0);
		}
		    		
		buildHeader(convertView, position);
		
		return convertView;
	}



    /**
     * for displaying and sorting, always prefer the postDate over the transactionDate if the both exist
     */
    private Date getDateForTransaction(CesTransaction transaction) {
        // postDate wins when present; otherwise transactionDate is used.
        Date date = null;
        if (transaction.getPostDate() != null) {
            date = transaction.getPostDate();
        } else {
            date = transaction.getTransactionDate();
        }
        return date;
    }
    
	private boolean isTransactionPending(CesTransaction transaction)
	{																										
		boolean isTransactionPending = false;
		
		// Only PENDING counts; a null status is not pending.
		if(transaction.getStatus() == TransactionStatus.PENDING) {
			isTransactionPending = true;
		}
		else {
  		    isTransactionPending = false;						  		
		}
		
		return isTransactionPending;
	}

    public AmazingListAdaptorNextPageRequestListener getOnNextPageRequestListener() {
        return onNextPageRequestListener;
    }

    public void setOnNextPageRequestListener(AmazingListAdaptorNextPageRequestListener onNextPageRequestListener) {
        this.onNextPageRequestListener = onNextPageRequestListener;
    }
    
    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread after performFiltering; replacing filteredTransactions and
                // passing it to the parent rebuilds the sections for the matches.
                List<CesTransaction> values = (List<CesTransaction>) results.values;
                filteredTransactions = values;
                TransactionListArrayAdapter.super.setListItems(filteredTransactions);
                notifyDataSetChanged();
            }
            
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oResults = new FilterResults();

                final ArrayList<CesTransaction> results = new ArrayList<CesTransaction>();
                if (constraint != null) {
                    // The query is lower-cased and split on whitespace, and each token is looked
                    // up on its own in the row's search text. For example, "coffee pending"
                    // matches a pending transaction whose description contains "coffee".
                    String[] tokensList = constraint.toString().toLowerCase(Locale.getDefault()).split("\\s+");
                    NumberFormat currencyFormat = CurrencyFormatter.getFTCurrencyInstance();

                    // loop through the list of potential hits
                    for (final CesTransaction transaction : allTransactions) {
                        // match against the description
                        String searchString = transaction.getDescription().trim().toLowerCase(Locale.getDefault());

                        // match against the amount
                        if (transaction.getAmount() != null) {
                            // The amount joins the text with an explicit sign, "+" above zero and
                            // "-" otherwise, so a query can target credits or debits.
                            String amount = currencyFormat.format(transaction.getConsistentAmount());
                            String s = (transaction.getConsistentAmount().compareTo(BigDecimal.ZERO) > 0) ? "+" : "-";
                            searchString += " " + s + amount;
                        }

                        // match against the status
                        if (transaction.getStatus() != null) {
                            searchString += " " + transaction.getStatus().name().toLowerCase(Locale.getDefault());
                        }

                        // match against the date
                        Date date = getDateForTransaction(transaction);
                        // Date and weekday text come from the parent's formatters and are
                        // lower-cased so they can match the lower-cased tokens.
                        searchString += " " + formatDate(date).toLowerCase(Locale.getDefault());

                        // match against the day of week
                        searchString += " " + formatDayOfWeek(date).toLowerCase(Locale.getDefault());

                        // loop through the different matches
                        boolean add = true;
                        // Every token must match, and a single miss excludes the row; an empty
                        // query splits into one empty token, which every string contains, so all
                        // transactions match.
                        for (String token : tokensList) {
                            if (!searchString.contains(token)) {
                                add = false;
                            }
                        }

                        // The same transaction is never added twice, even if the source list
                        // repeats it.
                        if (add && !results.contains(transaction)) {
                            results.add(transaction);
                        }
                    }

                    oResults.values = results;
                } else {
                    // A null constraint restores the full list.
                    oResults.values = allTransactions;
                }

                return oResults;
            }
        };
        return filter;
    }

}
