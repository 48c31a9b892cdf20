package com.valvarex.hunted.login;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric records activities started one by one but not a task stack started as a whole: this starts the
 * stack's intents through the source context, so a test sees the screen a task stack builder opens.
 */
@Implements(TaskStackBuilder.class)
public class StackRecorder {
    @RealObject
    private TaskStackBuilder real;

    @Implementation
    protected void startActivities(Bundle options, UserHandle user) {
        Context source = ReflectionHelpers.getField(real, "mSourceContext");
        for (Intent intent : real.getIntents()) {
            if (!(source instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            source.startActivity(intent, options);
        }
    }
}
