package com.google.android.gms.tasks;

/** Replacement for the task's completion listener. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
