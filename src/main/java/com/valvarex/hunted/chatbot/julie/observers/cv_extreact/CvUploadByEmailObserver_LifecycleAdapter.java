/*
 * Routes lifecycle events to the observer: ON_RESUME calls its onResume and ON_DESTROY calls its
 * onDestroy. Every other event, and every on-any dispatch, does nothing.
 */
package com.valvarex.hunted.chatbot.julie.observers.cv_extreact;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CvUploadByEmailObserver_LifecycleAdapter implements GeneratedAdapter {
    final CvUploadByEmailObserver mReceiver;

    CvUploadByEmailObserver_LifecycleAdapter(CvUploadByEmailObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a MethodCallsLogger is given, approveCall stops the same method from being
            // invoked twice for one event; without a logger the call always goes through.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
