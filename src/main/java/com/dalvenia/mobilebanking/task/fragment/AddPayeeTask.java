/*
 * Retained-fragment task that submits a new payee through AddPayeeService and reports the response
 * under request ID 9711.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.model.requestresponse.CesAddPayeeResponse;
import com.dalvenia.mobilebanking.network.AddPayeeService;

public class AddPayeeTask extends BaseFragmentTask<Void,CesAddPayeeResponse>
{
    public static final int DEFAULT_REQUEST_ID = 9711;
    private CesPayee cesPayee;

    public AddPayeeTask()
    {
        super(DEFAULT_REQUEST_ID);
    }
    /**
     * Must be set before start, because the payee is read when the background call runs, not when
     * the task is created.
     */
    public void setCesPayee(CesPayee cesPayee)
    {
        this.cesPayee = cesPayee;
    }

    @Override
    protected TaskAsyncTask getTask(){
        return new TaskAsyncTask(){
            @Override
            protected CesAddPayeeResponse doTaskInBackground() throws Exception{
                AddPayeeService addPayeeService = new AddPayeeService();
                return addPayeeService.addPayee(cesPayee);
            }
        };
    }
}
