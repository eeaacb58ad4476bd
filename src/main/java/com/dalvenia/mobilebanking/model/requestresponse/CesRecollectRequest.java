/*
 * Request carrying security question answers, as CesSecurityQuestion objects, together with a list
 * of CesPhoneNumber entries.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPhoneNumber;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;

import java.util.List;

public class CesRecollectRequest
{
    /**
     * Reuses the question type to hold answers; the two lists are set independently and either
     * stays null if never set.
     */
    private List<CesSecurityQuestion> answers;
    private List<CesPhoneNumber> phoneNumbers;

    public List<CesSecurityQuestion> getAnswers()
    {
        return answers;
    }

    public void setAnswers(List<CesSecurityQuestion> answers)
    {
        this.answers = answers;
    }

    public List<CesPhoneNumber> getPhoneNumbers()
    {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<CesPhoneNumber> phoneNumbers)
    {
        this.phoneNumbers = phoneNumbers;
    }
}
