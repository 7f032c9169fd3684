/*
 * A small fragment lifecycle that its host drives by hand: setParentActivity, then
 * onFragmentCreate, createView and onResume, with subclasses overriding the empty hooks.
 * finishFragment runs onFragmentDestroy and then finishes the hosting activity itself, so there is
 * no fragment stack to return to.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class BaseFragment {
    protected ActionBar actionBar;
    protected View fragmentView;
    private Activity parentActivity;

    /** The host hands the fragment its activity and action bar before onFragmentCreate. */
    public void setParentActivity(Activity activity, ActionBar actionBar) {
        this.parentActivity = activity;
        this.actionBar = actionBar;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public void finishFragment() {
        onFragmentDestroy();
        parentActivity.finish();
    }
}
