package com.evdevex.redwine;

import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.os.Looper;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import javax.annotation.Priority;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.shadows.ShadowLooper;

/**
 * Lets X5's own thread finish and runs the queued preference writes when a test ends, before
 * Robolectric's reset drops them. X5 holds a lock while it waits for its write, so a dropped write
 * would hang every later start of the application.
 */
@Priority(1)
public class QueuedWorkFlush implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("TbsHandlerThread")) shadowOf(looper).idle();
        }
        QueuedWork.waitToFinish();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
