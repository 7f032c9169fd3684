/*
 * Builds a minimal top bar: a frame holding a square back button and a white title. The back
 * button stays hidden until an image is set. Its clicks go to the registered
 * ActionBarMenuOnItemClick, and are dropped when none is registered.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionBar extends FrameLayout {
    private final ImageView backButton;
    private final TextView titleView;
    private boolean allowOverlayTitle;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    /**
     * Base listener whose onItemClick does nothing; callers subclass it and override onItemClick
     * to act on item ids.
     */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        // Converts 56dp to pixels; for example, density 2.0 gives 112 px. This size is used for
        // the back button's square and for the title row's height.
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setVisibility(GONE);
        // The back button reports itself as item -1.
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams(height, height));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Sets the left margin to 1.25 times the height, so 112 + 28 = 140 px at density 2.0. The
        // title therefore starts past the back button's square whether or not the button is
        // visible.
        titleParams.leftMargin = height + height / 4;
        addView(titleView, titleParams);
    }

    /**
     * Setting an image is the only path in this class that makes the back button visible.
     */
    public void setBackButtonImage(int resource) {
        backButton.setImageResource(resource);
        backButton.setVisibility(VISIBLE);
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    public void setTitle(CharSequence value) {
        titleView.setText(value);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }
}
