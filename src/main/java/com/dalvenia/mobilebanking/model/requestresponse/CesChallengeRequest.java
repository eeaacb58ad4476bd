/*
 * Request carrying a list of CesSecurityQuestion objects as challenge questions; the list is
 * stored and returned by reference, so changes made to it after setChallengeQuestions show through
 * the getter.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesSecurityQuestion;

import java.util.List;

public class CesChallengeRequest
{
    private List<CesSecurityQuestion> challengeQuestions;

    public List<CesSecurityQuestion> getChallengeQuestions()
    {
        return challengeQuestions;
    }

    public void setChallengeQuestions(List<CesSecurityQuestion> challengeQuestions)
    {
        this.challengeQuestions = challengeQuestions;
    }
}
