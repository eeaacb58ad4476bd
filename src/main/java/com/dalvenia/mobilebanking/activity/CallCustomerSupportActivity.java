/*
 * Shows a customer-support call screen and then opens the dialer for the support number. It takes
 * the number from the PHONE_NUMBER_KEY extra or from the SupportNumber defaults, and shows it
 * highlighted inside a message. It dials once when the screen is set up, and again each time the
 * number label is tapped. When the heartbeat is running, each dial first adds a PIN request task
 * fragment under PIN_TASK_KEY. The TaskCallback methods then find that fragment by tag and dial,
 * with the returned PIN as an extension when one arrives.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.listener.TaskCallback;
import com.dalvenia.mobilebanking.manager.HeartbeatManager;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.SupportNumber;
import com.dalvenia.mobilebanking.model.requestresponse.CesActionableAlertPinResponse;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.task.fragment.PINRequestTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

@AndroidLayout(R.layout.call_customer_support)
public class CallCustomerSupportActivity extends BaseFragmentActivity implements TaskCallback<Void, CesActionableAlertPinResponse>
{
    /**
     * Extra key a caller can set to show and dial a specific number instead of the default support
     * number.
     */
    public static final String PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY";
    /**
     * Fragment tag under which the PIN request task is added, so the callbacks can find it again
     * and read its force flag.
     */
    private static final String PIN_TASK_KEY = "pin_request_task";

    @AndroidView private TextView phoneNumberLabel;
    @AndroidView private TextView hoursLabel;
    @AndroidView private TextView hoursText;
    /**
     * Kept across recreation; dial() overwrites it with the stripped form, so the stored value may
     * be the digits-only number.
     */
    @SaveInstance private String phoneNumber;
    @SaveInstance private ActionableAlert actionableAlert;
    @AndroidView private TextView titleTextView;
    @AndroidView protected TextView dismissButton;
    @AndroidView private RelativeLayout topBarContainerView;
    @AndroidView(R.id.action_up) private View upIcon;

    @Override
    protected void afterAutowire(Bundle savedInstanceState)
    {
        getSupportActionBar().hide();
        topBarContainerView.setVisibility(View.VISIBLE);
        titleTextView.setText(StringUtil.encode("Customer Service"));
        dismissButton.setText(StringUtil.encode("DONE"));
        dismissButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(PHONE_NUMBER_KEY))
        {
            this.phoneNumber = getIntent().getExtras().getString(PHONE_NUMBER_KEY);
        }
        else
        {
            // The special number is tried first; if encode hands back its input unchanged, the
            // regular customer service number is used instead.
            this.phoneNumber = StringUtil.encode(SupportNumber.SPECIAL_CUSTOMER_SERVICE.getNumberCode());
            if(this.phoneNumber.equals(SupportNumber.SPECIAL_CUSTOMER_SERVICE.getNumberCode()))
            {
                this.phoneNumber = StringUtil.encode(SupportNumber.CUSTOMER_SERVICE.getNumberCode());
            }
        }
        if( getIntent().getExtras() != null && getIntent().getExtras().containsKey( "ACTIONABLE_ALERT_KEY" ) )
        {
            actionableAlert = (ActionableAlert)getIntent().getSerializableExtra("ACTIONABLE_ALERT_KEY");
        }

        // The number is put where the %@ placeholder was, and its start index is kept so the spans
        // below cover exactly the inserted number.
        String callNumText = StringUtil.encode("Please call %@. When you call, you will be placed in the priority queue.");
        int numberIndex = -1;
        if (callNumText.contains("%@")) {
            numberIndex = callNumText.indexOf("%@");
            callNumText = callNumText.replace("%@", phoneNumber);
        }
        SpannableString boldNumberText = new SpannableString(callNumText);
        // Spans run from numberIndex to numberIndex plus the number's length; for example, a
        // placeholder at index 12 with a 14-character number colours and bolds characters 12
        // through 25.
        boldNumberText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_bg)), numberIndex, numberIndex + phoneNumber.length(), 0);
        boldNumberText.setSpan(new StyleSpan(Typeface.BOLD), numberIndex, numberIndex + phoneNumber.length(), 0);
        this.phoneNumberLabel.setText(boldNumberText);
        this.phoneNumberLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap forces the dial intent to launch even on a device without a line number,
                // unlike the automatic dial below.
                if(HeartbeatManager.getInstance().isHeartbeatRunning())
                {
                    PINRequestTask prt = new PINRequestTask();
                    prt.setAlertId(actionableAlert.getAlertId());
                    prt.setForceIntentLaunch(true);
                    FragmentManager fm = getSupportFragmentManager();
                    // The fragment must be added under PIN_TASK_KEY before it starts, because
                    // onTaskCancel and onTaskPostExecute look it up by that tag to decide how to
                    // dial.
                    fm.beginTransaction().add(prt, PIN_TASK_KEY).commit();
                    prt.start();
                }
                else
                {
                    dial(true, "");
                }
            }
        });
        this.hoursLabel.setText(StringUtil.encode("Call Center Hours"));
        this.hoursText.setText(StringUtil.encode(SupportNumber.CUSTOMER_SERVICE.getHoursCode()));
        // The automatic dial on entry passes false, so dial() starts the dialer only if the device
        // reports a phone type and a line number.
        if(HeartbeatManager.getInstance().isHeartbeatRunning())
        {
            PINRequestTask prt = new PINRequestTask();
            prt.setAlertId(actionableAlert.getAlertId());
            prt.setForceIntentLaunch(false);
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().add(prt, PIN_TASK_KEY).commit();
            prt.start();
        }
        else
        {
            dial(false, "");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    private void dial(boolean forceIntentLaunch, String extension)
    {
        // Removes every character except digits, '+' and '|'; for example "(800) 555-0100" becomes
        // "8005550100".
        this.phoneNumber = this.phoneNumber.replaceAll("[^0-9|\\+]", "");
        Uri telUri = null;
        try
        {
            String rawPhoneNumber = this.phoneNumber;
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // Numbers without a country code are read as US numbers; an unparseable number leaves
            // telUri null and goes to the plain fallback.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(rawPhoneNumber, "US");

            if(phoneUtil.isValidNumber(numberProto))
            {
                // A valid number becomes an RFC 3966 "tel:" URI; the extension goes after ",",
                // which dialers treat as pauses before sending the extra digits.
                String formatted = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.RFC3966);
                if(extension != null && !extension.equals(""))
                {
                    formatted += ",," + extension;
                }
                telUri = Uri.parse(formatted);
            }
        }
        catch(NumberParseException e)
        {

        }
        if(telUri == null)
        {
            String fallbackNumber = this.phoneNumber;
            if(extension != null && !extension.equals(""))
            {
                fallbackNumber += ",," + extension;
            }
            // Used when the number did not parse or was not valid: the stripped digits are sent as
            // they are.
            telUri = Uri.parse("tel:" + fallbackNumber);
        }

        Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUri);

        // With an extension (a PIN), ACTION_CALL places the call directly so the pauses and digits
        // are sent; without one, ACTION_DIAL only opens the dialer.
        if(extension != null && !extension.equals(""))
        {
            dialIntent = new Intent(Intent.ACTION_CALL, telUri);
        }
        List<ResolveInfo> activities = this.getPackageManager().queryIntentActivities(dialIntent, 0);
        // If no activity can handle the intent, an alert says the device cannot make calls. If one
        // exists but the launch is not forced and the device has no phone type or line number,
        // nothing happens and the screen stays open.
        if(activities.size() > 0)
        {
            if(forceIntentLaunch || (((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE && ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number() != null))
            {
                startActivity(dialIntent);
                // The screen closes once the dialer or call has been handed off.
                finish();
            }
        }
        else
        {
            Intent dialogIntent = new Intent(this, AlertActivity.class);
            dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("Your device cannot make calls."));
            dialogIntent.putExtra("AlertActivity.CANCEL_HIDDEN", true);
            startActivity(dialogIntent);
        }
    }

    //
    // Implementation of TaskCallback
    //

    @Override
    public void onTaskPreExecute(int requestId)
    {
    }

    @Override
    public void onTaskProgressUpdate(int requestId, Void... values)
    {

    }

    /**
     * When the PIN request is cancelled, the number is dialed without an extension, using the
     * force flag stored on the task.
     */
    @Override
    public void onTaskCancel(int requestId)
    {
        // 4501: request id of the PIN request task
        if( requestId == 4501 )
        {
            PINRequestTask prt = (PINRequestTask) getSupportFragmentManager().findFragmentByTag(PIN_TASK_KEY);
            if(prt != null)
            {
                dial(prt.isForceIntentLaunch(), "");
            }
        }
    }

    @Override
    public void onTaskPostExecute(NetworkAsyncTask.NetworkResponse<CesActionableAlertPinResponse> result, int requestId)
    {
        if( requestId == 4501 )
        {
            // Stays empty when the result is missing or carries an exception, so dial() then skips
            // the extension and uses ACTION_DIAL.
            String pinCode = "";
            if(result != null && result.getException() == null)
            {
                pinCode = result.getResult().getPinCode();
            }

            PINRequestTask prt = (PINRequestTask) getSupportFragmentManager().findFragmentByTag(PIN_TASK_KEY);
            if(prt != null)
            {
                dial(prt.isForceIntentLaunch(), pinCode);
            }
        }
    }
}
