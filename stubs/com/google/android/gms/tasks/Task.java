/*
 * Stands for Play services' Task, as a task that is already complete: isSuccessful() tells
 * whether it succeeded, and a listener added with its executor runs at once on that executor.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Task<T> {
    private final Exception exception;

    /**
     * exception is null when the task succeeded.
     */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Task<T> addOnCompleteListener(Executor executor, final OnCompleteListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
