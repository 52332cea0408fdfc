/*
 * Holds one process-wide stack of activities, created through the nested holder class.
 * BaseActivity pushes itself in onCreate and removes itself in release.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> activities;


    private ActivityStack() {
        activities = new Stack<>();
    }

    public static class ActivityStackHolder {
        public static final ActivityStack instance = new ActivityStack();
    }
}
