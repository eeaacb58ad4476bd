/*
 * Finds and updates Form objects in a map keyed by form id. Both methods treat a null map the same
 * as a missing key.
 */
package com.evdedex.messaging.model;

import logging.Logger;

import java.util.HashMap;

public final class FormsManager
{
    /**
     * Not created by this class, so it stays null until something assigns it.
     */
    public HashMap<String, Form> forms;

    /**
     * Returns null both for an unknown id and when the map is null.
     */
    public final Form getForm(String formId)
    {
        Logger.d("FormsManager", "form get with id: " + formId + " map size: " + (forms != null ? forms.size() : 0));

        if (forms != null && forms.containsKey(formId))
        {
            return forms.get(formId);
        } else return null;
    }

    /**
     * Stores the submission id on the form and marks it SUBMITTED. For an unknown id or a null map
     * it only logs. The map size is logged in every case.
     */
    public final void submitForm(String formId, String submissionId)
    {
        if (forms != null && forms.containsKey(formId))
        {
            Form form = forms.get(formId);
            form.submissionId = submissionId;
            form.setFormStatus(Form.FormStatus.SUBMITTED);
        } else Logger.d("FormsManager", "form with id: " + formId + " could not be found in map ");

        Logger.d("FormsManager", "form update2 with id: " + formId + " map size: " + (forms != null ? forms.size() : 0));
    }
}
