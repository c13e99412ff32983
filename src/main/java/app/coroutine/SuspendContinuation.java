/*
 * Holds the resume state for a suspended dao.fetch call, so that call can be picked up again
 * later.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.work.db.WorkDao;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final WorkDao dao;
    public Object result;

    public SuspendContinuation(WorkDao dao, Continuation continuation) {
        super(continuation);
        this.dao = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetch with this object as its continuation, so the stored result and the
        // marked label travel back with it.
        return this.dao.fetch(null, null, this);
    }
}
