/*
 * Launches LaunchActivity under Robolectric after seeding the static
 * AddMobSettingsActivity.addmobList, then drives the screen through view ids. The tests cover the
 * action bar, the switch labels and colours, and the submit path. For submits they point
 * ServerModel.serverList entries at MockWebServer instances, then poll the main looper until a
 * toast appears.
 */
package org.telegram.ui.tools.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.golden.graf.o.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.tools.model.AddMobValue;
import org.telegram.ui.tools.model.ServerModel;

@RunWith(RobolectricTestRunner.class)
public class AddMobSettingsActivityTest {
    /**
     * SWITCHES and IDS run in parallel with the row ids used in the tests. Index 0 is the overall
     * flag and app id, then banner, interstitial and native, so one index i addresses the matching
     * switch, field and row.
     */
    private static final int[] SWITCHES = {R.id.switch_active_addmob, R.id.switch_banner, R.id.switch_interstitial, R.id.switch_native};
    private static final int[] IDS = {R.id.ed_app_id, R.id.ed_banner, R.id.ed_interstitial, R.id.ed_native};
    private LaunchActivity activity;

    /**
     * Both lists are static and outlive a test. Clearing them lets the next launch start from an
     * empty seed, and lets ApplicationLoader add its default server again, since it adds it only
     * when serverList is empty.
     */
    @After
    public void clearLists() {
        AddMobSettingsActivity.addmobList.clear();
        ServerModel.serverList.clear();
    }

    /**
     * The seed must be in addmobList before the activity is built, because the screen reads it
     * while it is being created. setup() then drives the activity through create, start and
     * resume.
     */
    private void launch(String seedJson) {
        AddMobSettingsActivity.addmobList.addAll(new Gson().<List<AddMobValue>>fromJson(seedJson, new TypeToken<List<AddMobValue>>() {}.getType()));
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /**
     * Walks the view tree: the content frame, then LaunchActivity's vertical layout, then the
     * ActionBar. Within the ActionBar, child 0 is the back button and child 1 is the title,
     * following the order of its addView calls.
     */
    private ViewGroup actionBar() {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private Switch switchAt(int index) {
        return activity.findViewById(SWITCHES[index]);
    }

    /**
     * Needs at least four values, in IDS order; fewer values throw ArrayIndexOutOfBoundsException.
     */
    private void fillIds(String... values) {
        for (int i = 0; i < IDS.length; i++) {
            ((EditText) activity.findViewById(IDS[i])).setText(values[i]);
        }
    }

    /**
     * The response callback is posted to the main thread, so this polls up to 500 times at 10 ms
     * each, about 5 s in all, idling the main looper each time until some toast has been shown.
     */
    private String submitAndWaitForToast() throws InterruptedException {
        activity.findViewById(R.id.ly_select_01).performClick();
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startOpensTheScreenWithTitleBackArrowAndInactiveLabels() {
        launch("[]");
        assertEquals(View.VISIBLE, actionBar().getChildAt(0).getVisibility());
        assertEquals("تنظیمات تحت سرور", ((TextView) actionBar().getChildAt(1)).getText().toString());
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals("غیر فعال", switchAt(i).getText().toString());
            assertFalse(switchAt(i).isChecked());
        }
        assertEquals(activity.getString(R.string.server_address), ServerModel.serverList.get(0).address);
        assertTrue(ServerModel.serverList.get(0).check);
    }

    @Test
    public void seedTurnsOnFlagsTrueInAnyEntryAndTakesTheLastEntrysIds() {
        launch("[{\"active_addmob\":\"true\",\"active_native\":\"false\",\"addmob_app_id\":\"old\"},"
                + "{\"active_banner\":\"true\",\"addmob_app_id\":\"app\",\"addmob_banner\":\"ban\",\"addmob_interstitial\":\"int\",\"addmob_native\":\"nat\"}]");
        boolean[] on = {true, true, false, false};
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(on[i], switchAt(i).isChecked());
            assertEquals(on[i] ? " فعال" : "غیر فعال", switchAt(i).getText().toString());
        }
        String[] ids = {"app", "ban", "int", "nat"};
        for (int i = 0; i < IDS.length; i++) {
            assertEquals(ids[i], ((EditText) activity.findViewById(IDS[i])).getText().toString());
        }
    }

    @Test
    public void tappingEachRowFlipsItsSwitchLabelAndColourBothWays() {
        launch("[]");
        int[] rows = {R.id.active_addmob, R.id.active_banner, R.id.active_interstitial, R.id.active_native};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertTrue(switchAt(i).isChecked());
            assertEquals(" فعال", switchAt(i).getText().toString());
            assertEquals(Color.parseColor("#4CAF50"), switchAt(i).getCurrentTextColor());
            activity.findViewById(rows[i]).performClick();
            assertFalse(switchAt(i).isChecked());
            assertEquals("غیر فعال", switchAt(i).getText().toString());
            assertEquals(Color.parseColor("#757575"), switchAt(i).getCurrentTextColor());
        }
    }

    @Test
    public void backArrowFinishesTheActivity() {
        launch("[]");
        actionBar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWithAnyIdEmptyOrNoCheckedServerSendsNothing() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            launch("[]");
            // Points the default server at the mock server, so that any request sent despite
            // failed validation would be counted.
            ServerModel.serverList.get(0).address = server.url("/").toString();
            for (int empty = 0; empty < IDS.length; empty++) {
                ShadowToast.reset();
                fillIds("a", "b", "c", "d");
                ((EditText) activity.findViewById(IDS[empty])).setText("");
                activity.findViewById(R.id.ly_select_01).performClick();
                assertEquals("همه موارد را کامل کنید.", ShadowToast.getTextOfLatestToast());
            }
            ServerModel.serverList.get(0).check = false;
            fillIds("a", "b", "c", "d");
            activity.findViewById(R.id.ly_select_01).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void submitSendsFormToEachCheckedServerAndClosesTheDialogOnSuccess() throws Exception {
        try (MockWebServer checked = new MockWebServer(); MockWebServer unchecked = new MockWebServer()) {
            // Queues one empty 200 response; a second request to this server would find nothing
            // queued.
            checked.enqueue(new MockResponse());
            launch("[]");
            ServerModel.serverList.get(0).address = checked.url("/").toString();
            // Added after launch, so ApplicationLoader's default entry stays first and the list
            // holds two servers.
            ServerModel.serverList.add(new ServerModel(unchecked.url("/").toString(), "2", false));
            activity.findViewById(R.id.active_banner).performClick();
            fillIds("app id", "ban", "int", "nat");
            assertEquals("انجام شد", submitAndWaitForToast());
            RecordedRequest request = checked.takeRequest();
            assertEquals("/setAddmobSettings", request.getPath());
            assertEquals("key=" + activity.getString(R.string.server_number) + "&active_addmob=false&active_banner=true&active_interstitial=false"
                    + "&active_native=false&addmob_app_id=app%20id&addmob_banner=ban&addmob_interstitial=int&addmob_native=nat", request.getBody().readUtf8());
            assertEquals(1, checked.getRequestCount());
            assertEquals(0, unchecked.getRequestCount());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void submitAnsweredWithAnErrorStatusReportsTheFailureAndClosesTheDialog() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setResponseCode(500));
            launch("[]");
            ServerModel.serverList.get(0).address = server.url("/").toString();
            fillIds("a", "b", "c", "d");
            assertEquals("مشکلی رخ داد", submitAndWaitForToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void submitToAnUnreachableServerReportsTheFailureAndClosesTheDialog() throws Exception {
        // Starting and then shutting down the server gives a URL on which nothing listens, so the
        // request fails to connect.
        MockWebServer closed = new MockWebServer();
        closed.start();
        closed.shutdown();
        launch("[]");
        ServerModel.serverList.get(0).address = closed.url("/").toString();
        fillIds("a", "b", "c", "d");
        assertEquals("مشکلی رخ داد", submitAndWaitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
