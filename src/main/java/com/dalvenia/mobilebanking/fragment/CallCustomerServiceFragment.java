/*
 * Lists phone numbers the customer can call from, and hands the choice back to the hosting
 * activity through CallCustomerServiceListener. On start the fragment either asks the activity to
 * load the numbers, which arrive later through receivePhoneList, or builds the list from numbers
 * it already holds; both paths end in setupListView. The list shows a number kept in shared
 * preferences first, then the loaded numbers, and always ends with an extra row for entering a new
 * number, which onItemClick treats separately.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.listener.CallCustomerServiceListener;
import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.SupportNumber;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.call_customer_service_fragment)
public class CallCustomerServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @AndroidView
    private TextView descriptionText,
                    hoursLabel,
                    hoursText;

    @AndroidView
    private ListView phoneListView;

    /**
     * Stays null until numbers are received; afterAutowire uses that null to decide whether the
     * activity must be asked to load them.
     */
    @SaveInstance
    private List<CesPhoneNumber> phoneNumbers;

    private CallCustomerServiceListener listener;

    @Override
    protected void afterAutowire(Bundle savedInstanceState)  {
        // The hosting activity must implement CallCustomerServiceListener, or this cast throws
        // ClassCastException.
        listener = (CallCustomerServiceListener) getActivity();
        if (phoneNumbers == null) {
            listener.loadPhoneNumberList();
        } else {
            setupListView();
        }

        String encode = StringUtil.encode("Letting us know the number from which you are calling will allow us to direct you to the appropriate department. Choose a previously used number below, or opt to enter a new one.");

        descriptionText.setText(encode);
        hoursLabel.setText(StringUtil.encode("Call Center Hours"));
        hoursText.setText(StringUtil.encode(SupportNumber.CUSTOMER_SERVICE.getHoursCode()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is always the entry appended at the end of setupListView. For example, a
        // stored number plus two loaded numbers give four rows, so position 3 opens custom entry.
        if (position == parent.getAdapter().getCount() - 1) {
            listener.enterCustomNumber();
        } else {
            // Every other row holds a formatted number string, which is passed on unchanged.
            String phoneNumber = (String) parent.getAdapter().getItem(position);
            listener.dialWithNumber(phoneNumber);
        }
    }

    /**
     * Sets the received phone numbers and rebuilds the list.
     * @param numbers List of phone numbers.
     */
    public void receivePhoneList(List<CesPhoneNumber> numbers) {
        // The list must not be null, because setupListView iterates it.
        this.phoneNumbers = numbers;
        setupListView();
    }

    /**
     * Sets up the ListView of previously used phone numbers.
     */
    private void setupListView() {
        List<String> phoneList = new ArrayList<>();

        // Reads "storage01" from the private preferences file named after the package; a missing
        // or empty value adds no row.
        String storedPhone = DalveNiaApplication.getContext().getSharedPreferences(DalveNiaApplication.getContext().getPackageName(), Context.MODE_PRIVATE)
                .getString("storage01", "");
        if (storedPhone != null && !storedPhone.equals("")) {
            phoneList.add(storedPhone);
        }

        for (CesPhoneNumber phone : phoneNumbers) {
            String phoneNumber;
            // The digits are built in one of three ways: the country code followed by the phone
            // number; the phone number alone when there is no line number; or area code, prefix
            // and line number joined.
            if (phone.getCountryCode() != null) {
                phoneNumber = phone.getCountryCode() + phone.getPhoneNumber();
            } else if (phone.getLineNumber() == null || phone.getLineNumber().isEmpty()) {
                phoneNumber = phone.getPhoneNumber();
            } else {
                String areaCode = phone.getAreaCode();
                String prefix = phone.getPrefix();
                String lineNumber = phone.getLineNumber();
                phoneNumber = areaCode + prefix + lineNumber;
            }

            // A number for which formatPhoneNumber returns null is left out of the list.
            String formatted = StringUtil.formatPhoneNumber(phoneNumber);
            if (formatted != null) {
                phoneList.add(formatted);
            }
        }
        phoneList.add(StringUtil.encode("Enter a New Number"));

        // Each call builds a new adapter, replacing whatever the list showed before.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.single_text_cell, phoneList);
        phoneListView.setAdapter(adapter);
        phoneListView.setOnItemClickListener(this);
    }

}
