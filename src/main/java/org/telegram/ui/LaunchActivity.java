/*
 * Builds the action bar and hands it to the fragment together with the activity, then creates the
 * fragment. It places the bar above the fragment's view in a vertical layout. Each resume of the
 * activity is forwarded to the fragment.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.tools.activty.AddMobSettingsActivity;

/** The app's start: hosts the settings screen below its action bar. */
public class LaunchActivity extends Activity {
    private final AddMobSettingsActivity fragment = new AddMobSettingsActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = new ActionBar(this);
        // This call must come before onFragmentCreate and createView, so that the fragment already
        // has its action bar and activity when it builds its view.
        fragment.setParentActivity(this, actionBar);
        fragment.onFragmentCreate();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(actionBar);
        // The fragment's view fills the space left below the bar, because it uses MATCH_PARENT in
        // both directions.
        layout.addView(fragment.createView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.onResume();
    }
}
