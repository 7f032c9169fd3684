package org.telegram.ui.ActionBar;

public class Theme {
    /** The colour of a theme key; actionBarDefault is the only key the app uses. */
    public static int getColor(String key) {
        // Every key gives this one fixed colour; the key is not read.
        return 0xff527da3;
    }
}
