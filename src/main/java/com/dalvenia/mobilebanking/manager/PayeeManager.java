/*
 * Serves the global payee list from a local table and refreshes it from AddPayeeService at most
 * once a day. loadGlobalPayeesAsync checks the stored time of the last successful fetch. When that
 * is stale it fetches, reloads the table and passes the new list to the listener; otherwise it
 * reads the table in the background and passes that. The listener receives null when the fetch
 * fails, and a null listener is allowed.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.dalvenia.mobilebanking.db.DatabaseHelper;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.model.requestresponse.CesGlobalPayeeResponse;
import com.dalvenia.mobilebanking.network.AddPayeeService;
import com.dalvenia.mobilebanking.task.AsyncTask;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.qbusict.cupboard.CupboardFactory;

public class PayeeManager {
    /**
     * Device time, in milliseconds, of the last successful fetch. An absent key reads as 0, so the
     * first call always fetches.
     */
    private static final String LAST_UPDATE_KEY = "com.dalvenia.mobilebanking.manager.PayeeManager:LAST_UPDATE_KEY";

    public interface LoadGlobalPayeeListener {
        public void payeesLoaded(List<GlobalPayee> payees);
    }

    public static List<GlobalPayee> getGlobalPayees(Context context)
    {
        SQLiteDatabase db = DatabaseHelper.openReadable(context);
        return CupboardFactory.cupboard().withDatabase(db).query(GlobalPayee.class).list();
    }



    public static void loadGlobalPayeesAsync (final Context context, final LoadGlobalPayeeListener listener)
    {
        final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        final Date lastUpdate = new Date(preferences.getLong(LAST_UPDATE_KEY, 0));
        Date now = new Date();
        // 60 * 60 * 24 * 1000 = 86,400,000 ms, which is one day.
        Date oneDayAgo = new Date(now.getTime() - (60 * 60 * 24 * 1000));

        if (lastUpdate.before(oneDayAgo))
        {
            //Need to hit API for payees
            NetworkAsyncTask<Void, Void, CesGlobalPayeeResponse> task = new NetworkAsyncTask<Void, Void, CesGlobalPayeeResponse>(){

                @Override
                protected CesGlobalPayeeResponse doNetworkInBackground(Void... voids) throws Exception {
                    return new AddPayeeService().loadAllGlobalPayees();
                }

                @Override
                protected void onPostNetworkExecute (final NetworkResponse<CesGlobalPayeeResponse> networkResponse)
                {
                    super.onPostNetworkExecute(networkResponse);

                    if (networkResponse != null && networkResponse.getException() == null){
                        //Fetched globalPayees successfully

                        //Reload the local database - do this asynchronously
                        new AsyncTask<Void, Void, Void>(){
                            @Override
                            protected Void doInBackground(Void... voids) {
                                // The database reload runs in the background while the listener
                                // gets a copy of the response's list, so getGlobalPayees
                                // called right after may still return the old rows.
                                reloadPayeeDb(context, networkResponse.getResult().getGlobalPayees());
                                return null;
                            }
                        }.execute();

                        //Respond to listener
                        if(listener != null)
                        {
                            listener.payeesLoaded(new ArrayList<GlobalPayee>(networkResponse.getResult().getGlobalPayees()));
                        }

                        //Save off that we last hit the API for data
                        SharedPreferences.Editor prefEditor = preferences.edit();
                        // The timestamp is stored only after a successful fetch, so after a
                        // failure the next call tries the network again.
                        prefEditor.putLong(LAST_UPDATE_KEY, new Date().getTime());
                        prefEditor.commit();
                    }
                    else
                    {
                        //Failed to fetch payee list
                        if(listener != null)
                        {
                            // A failed fetch leaves the table as it was.
                            listener.payeesLoaded(null);
                        }
                    }
                }
            };

            task.execute();
        }
        else
        {
            //should get globalPayees from local database
            new AsyncTask<Void, Void, List<GlobalPayee>>(){

                @Override
                protected List<GlobalPayee> doInBackground(Void... voids) {
                    // The table is read off the calling thread; the result, which may be empty,
                    // reaches the listener in onPostExecute.
                    return getGlobalPayees(context);
                }

                @Override
                protected void onPostExecute(List<GlobalPayee> result)
                {
                    if(listener != null)
                    {
                        listener.payeesLoaded(result);
                    }
                }
            }.execute();
        }
    }

    /**
     * The delete and the put share one transaction. If either throws, endTransaction runs without
     * setTransactionSuccessful and the old rows stay.
     */
    public static void reloadPayeeDb(Context context, List<GlobalPayee> newPayees)
    {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        db.beginTransaction();
        try {
            CupboardFactory.cupboard().withDatabase(db).delete(GlobalPayee.class, "");
            CupboardFactory.cupboard().withDatabase(db).put(newPayees);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
