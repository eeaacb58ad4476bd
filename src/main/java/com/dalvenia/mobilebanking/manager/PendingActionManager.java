/*
 * Queues server-issued pending actions, shows them through a modal activity, and then passes the
 * collected operation results to a completion task. addPendingActions splits incoming actions into
 * passive and active lists and sorts the active ones by order. It then rebuilds the remaining
 * queue and either opens PendingActionModalActivity or runs the completion task at once.
 * getNextPendingAction exposes the head of that queue, the completed and cancelled methods shrink
 * it and record an operation, and activityWillFinish clears processingActions and executes the
 * completion task. All of this state, plus security questions cached from network responses, lives
 * in one lazily created instance that clearPendingActions resets.
 */
package com.dalvenia.mobilebanking.manager;

import android.content.Intent;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.PendingActionModalActivity;
import com.dalvenia.mobilebanking.model.CesSecurityQuestion;
import com.dalvenia.mobilebanking.model.PendingAction;
import com.dalvenia.mobilebanking.model.PendingActionResponseType;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.communicator.AbstractCommunicator;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.task.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PendingActionManager {

    /**
     * Created on the first getInstance call; clearPendingActions sets it back to null, so the next
     * getInstance builds a fresh, empty manager.
     */
    private static PendingActionManager INSTANCE = null;
    /**
     * Active actions in ascending getOrder; completed actions are removed, cancelled ones stay.
     */
    private List<PendingAction> pendingActions = new ArrayList<PendingAction>();
    /**
     * Queue of actions still to show, whose head is returned by getNextPendingAction; rebuilt from
     * pendingActions on every addPendingActions call.
     */
    private List<PendingAction> pendingActionsLeft = new ArrayList<PendingAction>();
    /**
     * Filled by addPendingActions and emptied only by clearPendingActions, not by a BLOCKING
     * cancel.
     */
    private List<PendingAction> passivePendingActions = new ArrayList<PendingAction>();
    /**
     * Holds communicators from finished or cancelled actions, or an exception for a cancelled
     * PASSIVE_BLOCKING action; swapped for a new list after each completion run.
     */
    private List<Object> completedOperations = new ArrayList<Object>();
    private AsyncTask<List<? extends Object>, Void, Object> completionBlock;
    /**
     * Set when the modal activity is started and cleared in activityWillFinish or
     * clearPendingActions, so that only one activity is opened at a time.
     */
    private boolean processingActions;

    private List<CesSecurityQuestion> challengeQuestions;
    private List<List<CesSecurityQuestion>> randomQuestions;

    private PendingActionManager() {}

    public static PendingActionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PendingActionManager();
        }
        return INSTANCE;
    }

    /**
     * PASSIVE actions go only to the passive list. An ACTIVE action already in pendingActions (by
     * equals) with a fragment goes to the passive list and is appended to pendingActions again, so
     * it is listed twice. An action not yet present with a fragment is added as active. Any other
     * action, such as one with no fragment, is dropped.
     */
    public synchronized void addPendingActions(List<PendingAction> pendingActionsFullList, AsyncTask<List<? extends Object>, Void, Object> completionBlock) {
        for (PendingAction pendingAction : pendingActionsFullList) {
            if (pendingAction.getResponseType() == PendingActionResponseType.PASSIVE) {
                this.passivePendingActions.add(pendingAction);// passive
            } else if (pendingAction.getResponseType() == PendingActionResponseType.ACTIVE && this.pendingActions.indexOf(pendingAction) >= 0 && pendingAction.getPendingActionFragment() != null) {//a second active pending action, that we've already seen before
                this.passivePendingActions.add(pendingAction);
                this.pendingActions.add(pendingAction);
            } else if (this.pendingActions.indexOf(pendingAction) < 0 && pendingAction.getPendingActionFragment() != null) {
                this.pendingActions.add(pendingAction);// add active
            }


        }
        // Ascending by order: for orders 3 and 1 the comparator returns 2, so order 1 sorts first.
        // Collections.sort is stable, so equal orders keep their insertion order.
        Collections.sort(this.pendingActions, new Comparator<PendingAction>() {
            @Override
            public int compare(PendingAction pendingAction1, PendingAction pendingAction2) {
                return pendingAction1.getOrder() - pendingAction2.getOrder();
            }

        });

        // The queue is rebuilt from the whole sorted list. This includes cancelled actions, which stay in
        // pendingActions. The new completion task replaces any earlier one.
        this.pendingActionsLeft.clear();
        this.pendingActionsLeft.addAll(this.pendingActions);
        this.completionBlock = completionBlock;
        // With an empty queue the completion task runs immediately with whatever
        // completedOperations already holds.
        if (this.pendingActionsLeft.size() > 0) {
            // Skips starting a second modal activity while one is still marked as processing.
            if (!processingActions) {
                openPendingActionActivity();
            }
        } else {
            completeCallingTask();
        }

    }

    /**
     * Peeks without removing; the head only changes when a completed or cancelled call removes it.
     * Returns null when the queue is empty.
     */
    public synchronized PendingAction getNextPendingAction() {
        if (this.pendingActionsLeft.size() > 0) {
            return this.pendingActionsLeft.get(0);
        }
        return null;
    }

    /**
     * Removing from both lists keeps a completed action from being requeued by a later
     * addPendingActions.
     */
    public synchronized void pendingActionCompletedWithOperation(PendingAction pendingAction, AbstractCommunicator servicesCommunicator) {
        this.pendingActions.remove(pendingAction);
        this.pendingActionsLeft.remove(pendingAction);
        this.completedOperations.add(servicesCommunicator);
    }

    /**
     * Unlike completion, this leaves pendingActions untouched.
     */
    public synchronized void pendingActionCancelledWithOperation(PendingAction pendingAction, AbstractCommunicator servicesCommunicator) {
        this.pendingActionsLeft.remove(pendingAction);
        this.completedOperations.add(servicesCommunicator);
    }

    /**
     * Each list is replaced only when non-empty, so a response with a null or empty list keeps the
     * previously cached questions.
     */
    public synchronized void addNetworkResponse(CesResponse cesResponse) {
        if (cesResponse.getChallengeQuestions() != null && cesResponse.getChallengeQuestions().size() > 0) {
            this.challengeQuestions = cesResponse.getChallengeQuestions();
        }
        if (cesResponse.getRandomQuestions() != null && cesResponse.getRandomQuestions().size() > 0) {
            this.randomQuestions = cesResponse.getRandomQuestions();
        }
    }

    /**
     * BLOCKING replaces the active, queued and completed lists with new empty ones and logs out;
     * the passive list and completion task are kept. PASSIVE_BLOCKING records an INTERNAL
     * exception as an operation for the completion task. Other response types change nothing.
     */
    public synchronized void pendingActionCanceled(PendingAction pendingAction) {
        if (pendingAction.getResponseType() == PendingActionResponseType.BLOCKING) {
            this.pendingActions = new ArrayList<PendingAction>();
            this.pendingActionsLeft = new ArrayList<PendingAction>();
            this.completedOperations = new ArrayList<Object>();
            DalveNiaApplication.logout();
        } else if (pendingAction.getResponseType() == PendingActionResponseType.PASSIVE_BLOCKING) {
            this.completedOperations.add(new NetworkCommunicatorException(
                    NetworkCommunicatorExceptionType.INTERNAL));
        }
    }

    /**
     * The flag is reset before the completion task runs, so a later addPendingActions can open the
     * activity again.
     */
    public synchronized void activityWillFinish() {
        processingActions = false;
        completeCallingTask();
    }

    /**
     * Also drops the cached security questions with the old instance, since INSTANCE becomes null.
     */
    public void clearPendingActions() {
        this.pendingActions.clear();
        this.pendingActionsLeft.clear();
        this.passivePendingActions.clear();
        this.completedOperations.clear();
        this.processingActions = false;
        this.completionBlock = null;
        INSTANCE = null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an Activity.
     */
    private void openPendingActionActivity() {
        processingActions = true;
        Intent intent = new Intent(DalveNiaApplication.getContext(), PendingActionModalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DalveNiaApplication.getContext().startActivity(intent);
    }

    /**
     * Without a completion task nothing runs and operations keep accumulating. Otherwise the task
     * gets the current list and the field is pointed at a new list instead of clearing the old
     * one, which the task still holds.
     */
    @SuppressWarnings("unchecked")
	private void completeCallingTask() {
        if (completionBlock != null) {
            completionBlock.execute(completedOperations);
            completedOperations = new ArrayList<Object>();
        }
    }

    public List<PendingAction> getPassivePendingActions() {
        return this.passivePendingActions;
    }

    /**
     * Returns the live list, which is replaced after each completion run, so a held reference can
     * go stale.
     */
    public List<Object> getCompletedOperations() {
        return completedOperations;
    }

    /**
     * Live queue, not a copy.
     */
    public List<PendingAction> getRemainingPendingActions() {
        return this.pendingActionsLeft;
    }

    public List<CesSecurityQuestion> getChallengeQuestions() {
        return challengeQuestions;
    }

    public List<List<CesSecurityQuestion>> getRandomQuestions() {
        return randomQuestions;
    }

}
