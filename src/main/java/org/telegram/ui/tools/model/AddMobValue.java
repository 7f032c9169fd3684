/*
 * Gson fills this entry by matching JSON keys to the snake_case field names. The flags are
 * compared as strings, not booleans. The four id fields have no initializer, so they stay null
 * when their key is missing.
 */
package org.telegram.ui.tools.model;

/** One settings entry as the server sends it; a flag absent from the data reads "false". */
public class AddMobValue {
    private String active_addmob = "false";
    private String active_banner = "false";
    private String active_interstitial = "false";
    private String active_native = "false";
    /**
     * A caller reading any of these ids must expect null, because the JSON may omit the key.
     */
    private String addmob_app_id;
    private String addmob_banner;
    private String addmob_interstitial;
    private String addmob_native;

    public String getActive_addmob() {
        return active_addmob;
    }

    public String getActiveBanner() {
        return active_banner;
    }

    public String getActiveInterstitial() {
        return active_interstitial;
    }

    public String getActiveNative() {
        return active_native;
    }

    public String getAddmob_app_id() {
        return addmob_app_id;
    }

    public String getAddmob_banner() {
        return addmob_banner;
    }

    public String getAddmob_interstitial() {
        return addmob_interstitial;
    }

    public String getAddmob_native() {
        return addmob_native;
    }
}
