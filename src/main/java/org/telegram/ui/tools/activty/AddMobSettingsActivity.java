/*
 * Builds a settings screen with four on/off switches and four text fields, then sends those values
 * to remote servers. createView inflates the layout, fills the switches and fields from the static
 * addmobList, and wires row clicks that flip each switch together with its matching boolean field.
 * The save row requires all four text fields to be non-empty and then calls submitSettings with
 * the flags turned into "true"/"false" strings. submitSettings walks ServerModel.serverList and
 * enqueues one Retrofit call per checked server, all sharing one progress dialog that the
 * callbacks close.
 */
package org.telegram.ui.tools.activty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.golden.graf.o.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.remote.api.ServerApi;
import org.telegram.ui.tools.model.AddMobValue;
import org.telegram.ui.tools.model.ServerModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMobSettingsActivity extends BaseFragment {
    /**
     * Read only in createView, so its contents must be in place before the view is built. Each
     * entry overwrites the four text fields, so the last entry's texts win, while a flag is
     * switched on if any entry says "true" and is never switched off by a later one.
     */
    public static List<AddMobValue> addmobList = new ArrayList<>();
    /**
     * These four flags are what submitSettings receives. They start false, are set from addmobList
     * when the view is built, and change only through the row click handlers below.
     */
    boolean activeAddmob = false;
    boolean activeBanner = false;
    boolean activeInterstitial = false;
    boolean activeNative = false;

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        this.actionBar.setAllowOverlayTitle(true);
        this.actionBar.setTitle("تنظیمات تحت سرور");
        this.actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The handler reacts only to id -1, which closes this fragment; any other id is
                // ignored.
                if (id == -1) {
                    AddMobSettingsActivity.this.finishFragment();
                }
            }
        });
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);
        this.fragmentView = frameLayout;
        // Inflated with no parent, so the root view gets its layout params only when it is added
        // to frameLayout at the end of this method.
        View view = getParentActivity().getLayoutInflater().inflate(R.layout.addmob_page, null);
        final TextView b1 = (TextView) view.findViewById(R.id.b1);
        TextView b2 = (TextView) view.findViewById(R.id.b2);
        TextView b3 = (TextView) view.findViewById(R.id.b3);
        TextView b4 = (TextView) view.findViewById(R.id.b4);
        TextView b6 = (TextView) view.findViewById(R.id.b6);
        final Switch active_addmob = (Switch) view.findViewById(R.id.switch_active_addmob);
        active_addmob.setText("غیر فعال");
        active_addmob.setTextColor(Color.parseColor("#757575"));
        active_addmob.setTypeface(ApplicationLoader.typeFaceLight);
        final Switch switch_banner = (Switch) view.findViewById(R.id.switch_banner);
        switch_banner.setText("فعال");
        switch_banner.setTextColor(Color.parseColor("#4CAF50"));
        switch_banner.setTypeface(ApplicationLoader.typeFaceLight);
        final Switch switch_interstitial = (Switch) view.findViewById(R.id.switch_interstitial);
        switch_interstitial.setText("فعال");
        switch_interstitial.setTextColor(Color.parseColor("#4CAF50"));
        switch_interstitial.setTypeface(ApplicationLoader.typeFaceLight);
        final Switch switch_native = (Switch) view.findViewById(R.id.switch_native);
        switch_native.setText("فعال");
        switch_native.setTextColor(Color.parseColor("#4CAF50"));
        switch_native.setTypeface(ApplicationLoader.typeFaceLight);
        final EditText ed_app_id = (EditText) view.findViewById(R.id.ed_app_id);
        final EditText ed_banner = (EditText) view.findViewById(R.id.ed_banner);
        final EditText ed_interstitial = (EditText) view.findViewById(R.id.ed_interstitial);
        final EditText ed_native = (EditText) view.findViewById(R.id.ed_native);
        ((RelativeLayout) view.findViewById(R.id.active_addmob)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String color;
                // The current checked state decides the direction. For example, a checked switch
                // becomes unchecked, its label becomes the inactive text, its colour becomes
                // #757575, and the flag becomes false.
                if (active_addmob.isChecked()) {
                    active_addmob.setChecked(false);
                    AddMobSettingsActivity.this.activeAddmob = false;
                    active_addmob.setText("غیر فعال");
                    color = "#757575";
                } else {
                    active_addmob.setChecked(true);
                    AddMobSettingsActivity.this.activeAddmob = true;
                    active_addmob.setText(" فعال");
                    color = "#4CAF50";
                }
                active_addmob.setTextColor(Color.parseColor(color));
            }
        });
        ((RelativeLayout) view.findViewById(R.id.active_banner)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String color;
                if (switch_banner.isChecked()) {
                    switch_banner.setChecked(false);
                    AddMobSettingsActivity.this.activeBanner = false;
                    switch_banner.setText("غیر فعال");
                    color = "#757575";
                } else {
                    switch_banner.setChecked(true);
                    AddMobSettingsActivity.this.activeBanner = true;
                    switch_banner.setText(" فعال");
                    color = "#4CAF50";
                }
                switch_banner.setTextColor(Color.parseColor(color));
            }
        });
        ((RelativeLayout) view.findViewById(R.id.active_interstitial)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String color;
                if (switch_interstitial.isChecked()) {
                    switch_interstitial.setChecked(false);
                    AddMobSettingsActivity.this.activeInterstitial = false;
                    switch_interstitial.setText("غیر فعال");
                    color = "#757575";
                } else {
                    switch_interstitial.setChecked(true);
                    AddMobSettingsActivity.this.activeInterstitial = true;
                    switch_interstitial.setText(" فعال");
                    color = "#4CAF50";
                }
                switch_interstitial.setTextColor(Color.parseColor(color));
            }
        });
        ((RelativeLayout) view.findViewById(R.id.active_native)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String color;
                if (switch_native.isChecked()) {
                    switch_native.setChecked(false);
                    AddMobSettingsActivity.this.activeNative = false;
                    switch_native.setText("غیر فعال");
                    color = "#757575";
                } else {
                    switch_native.setChecked(true);
                    AddMobSettingsActivity.this.activeNative = true;
                    switch_native.setText(" فعال");
                    color = "#4CAF50";
                }
                switch_native.setTextColor(Color.parseColor(color));
            }
        });
        ((ImageView) view.findViewById(R.id.mg1)).setColorFilter(new PorterDuffColorFilter(Theme.getColor("actionBarDefault"), PorterDuff.Mode.MULTIPLY));
        RelativeLayout ly_select_01 = (RelativeLayout) view.findViewById(R.id.ly_select_01);
        b1.setTypeface(ApplicationLoader.typeFaceLight);
        ed_app_id.setTypeface(ApplicationLoader.typeFaceLight);
        b2.setTypeface(ApplicationLoader.typeFaceLight);
        ed_banner.setTypeface(ApplicationLoader.typeFaceLight);
        b3.setTypeface(ApplicationLoader.typeFaceLight);
        ed_interstitial.setTypeface(ApplicationLoader.typeFaceLight);
        b4.setTypeface(ApplicationLoader.typeFaceLight);
        ed_native.setTypeface(ApplicationLoader.typeFaceLight);
        b6.setTypeface(ApplicationLoader.typeFaceLight);
        b1.setTextColor(Theme.getColor("actionBarDefault"));
        b2.setTextColor(Theme.getColor("actionBarDefault"));
        b3.setTextColor(Theme.getColor("actionBarDefault"));
        b4.setTextColor(Theme.getColor("actionBarDefault"));
        b6.setTextColor(Theme.getColor("actionBarDefault"));
        // All four labels are reset to the inactive text and colour here, replacing the texts set
        // earlier, so the loop below only has to switch states on.
        active_addmob.setText("غیر فعال");
        active_addmob.setTextColor(Color.parseColor("#757575"));
        switch_banner.setText("غیر فعال");
        switch_banner.setTextColor(Color.parseColor("#757575"));
        switch_native.setText("غیر فعال");
        switch_native.setTextColor(Color.parseColor("#757575"));
        switch_interstitial.setText("غیر فعال");
        switch_interstitial.setTextColor(Color.parseColor("#757575"));
        // With an empty list, every switch stays off and every text field keeps its layout
        // default.
        for (int i = 0; i < addmobList.size(); i++) {
            // The comparison is exact, so only the string "true" turns a switch on; values such as
            // "True" or "1" leave it off.
            if (addmobList.get(i).getActive_addmob().equals("true")) {
                this.activeAddmob = true;
                active_addmob.setText(" فعال");
                active_addmob.setTextColor(Color.parseColor("#4CAF50"));
                active_addmob.setChecked(true);
            }
            if (addmobList.get(i).getActiveBanner().equals("true")) {
                this.activeBanner = true;
                switch_banner.setText(" فعال");
                switch_banner.setTextColor(Color.parseColor("#4CAF50"));
                switch_banner.setChecked(true);
            }
            if (addmobList.get(i).getActiveNative().equals("true")) {
                this.activeNative = true;
                switch_native.setText(" فعال");
                switch_native.setTextColor(Color.parseColor("#4CAF50"));
                switch_native.setChecked(true);
            }
            if (addmobList.get(i).getActiveInterstitial().equals("true")) {
                this.activeInterstitial = true;
                switch_interstitial.setText(" فعال");
                switch_interstitial.setTextColor(Color.parseColor("#4CAF50"));
                switch_interstitial.setChecked(true);
            }
            // These setText calls run for every entry, so with two entries the fields end up
            // holding the second entry's ids.
            ed_app_id.setText(addmobList.get(i).getAddmob_app_id());
            ed_banner.setText(addmobList.get(i).getAddmob_banner());
            ed_interstitial.setText(addmobList.get(i).getAddmob_interstitial());
            ed_native.setText(addmobList.get(i).getAddmob_native());
        }
        ly_select_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is checked in turn, and the first empty one shows the toast and stops
                // the save. Because the test is equals(""), a field holding only spaces counts as
                // filled.
                if (ed_app_id.getText().toString().equals("")) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "همه موارد را کامل کنید.", 0).show();
                    return;
                }
                if (ed_banner.getText().toString().equals("")) {
                    Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "همه موارد را کامل کنید.", 0).show();
                    return;
                }
                if (ed_interstitial.getText().toString().equals("")) {
                    Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "همه موارد را کامل کنید.", 0).show();
                    return;
                }
                if (ed_native.getText().toString().equals("")) {
                    Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "همه موارد را کامل کنید.", 0).show();
                    return;
                }
                // String.valueOf gives "true" or "false", the same form the list check above
                // compares against.
                AddMobSettingsActivity.this.submitSettings(String.valueOf(AddMobSettingsActivity.this.activeAddmob), String.valueOf(AddMobSettingsActivity.this.activeBanner), String.valueOf(AddMobSettingsActivity.this.activeInterstitial), String.valueOf(AddMobSettingsActivity.this.activeNative), ed_app_id.getText().toString(), ed_banner.getText().toString(), ed_interstitial.getText().toString(), ed_native.getText().toString());
            }
        });
        frameLayout.addView(view);
        return this.fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Sends the settings to every server marked as checked.
    public void submitSettings(String active_addmob, String active_banner, String active_interstitial, String active_native, String add_mob_app_id, String addmob_banner, String addmob_interstitial, String addmob_native) {
        // The dialog is shown before any request starts and is closed only by a callback, by the
        // no-server check, or by the catch block.
        final AlertDialog progressDialog = new AlertDialog(getParentActivity(), 3);
        progressDialog.show();
        int i = 0;
        boolean sent = false;
        try {
            // Each checked server gets its own Retrofit instance, and the calls run in parallel
            // through enqueue. With two checked servers, whichever reply comes first closes the
            // shared dialog while the other is still pending, and each reply then shows its own
            // toast.
            while (i < ServerModel.serverList.size()) {
                if (ServerModel.serverList.get(i).check) {
                    sent = true;
                    // Lenient parsing lets Gson accept loosely formed JSON replies instead of
                    // failing on them.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setLenient();
                    Gson gson = gsonBuilder.create();
                    ApplicationLoader.applicationContext.getSharedPreferences("plusconfig", Context.MODE_PRIVATE);
                    // The server's number is sent as the first argument of setAddmobSettings,
                    // ahead of the eight setting values.
                    String key = ServerModel.serverList.get(i).number;
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Retrofit throws when a base URL's path does not end in "/". That exception
                    // ends the loop, so later servers are not sent to, and it lands in the catch
                    // block below.
                    builder.baseUrl(ServerModel.serverList.get(i).address);
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    // Retrofit on Android delivers these callbacks on the main thread, so they can
                    // show toasts and dismiss the dialog directly.
                    builder.build().create(ServerApi.class).setAddmobSettings(key, active_addmob, active_banner, active_interstitial, active_native, add_mob_app_id, addmob_banner, addmob_interstitial, addmob_native).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Only a successful (2xx) reply shows the done toast; any other status
                            // is reported as a failure. Either way the dialog is dismissed.
                            if (response.isSuccessful()) {
                                Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "انجام شد", 0).show();
                            } else {
                                Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "مشکلی رخ داد", 0).show();
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            progressDialog.dismiss();
                            // String.valueOf keeps the log call working when the throwable has no
                            // message and logs "null" instead.
                            Log.i("appSetting", String.valueOf(t.getMessage()));
                            Toast.makeText(AddMobSettingsActivity.this.getParentActivity(), "مشکلی رخ داد", 0).show();
                        }
                    });
                }
                // The index advances whether or not the server was checked, so unchecked servers
                // are skipped without a request.
                i++;
            }
            // No server is checked, so no callback will dismiss the dialog.
            if (!sent) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception while building or enqueuing the calls closes the dialog and shows the
            // failure toast. Calls already enqueued for earlier servers still run and report
            // through their own callbacks.
            progressDialog.dismiss();
            Toast.makeText(getParentActivity(), "مشکلی رخ داد", 0).show();
        }
    }
}
