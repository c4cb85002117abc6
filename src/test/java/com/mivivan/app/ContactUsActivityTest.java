/*
 * Checks the contact list screen against the stub server's data file: the rows shown, the dial and
 * mail actions on a row, reopening offline from cached data, and a server reply with no contacts
 * while rows are still shown. Every test opens the screen through openList, which waits for the
 * adapter and the first laid-out rows, and compares them with the contacts array read straight
 * from the JSON file. The mail and call checks read the intents the activity started from its
 * shadow.
 */
package com.mivivan.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivivan.app.Activities.ContactUsActivity;

import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    /**
     * Reads the contacts array from stubs/server/data.json, which the assertions treat as what the
     * server returns, so expected rows follow that file without test edits.
     */
    private static JsonArray serverContacts() throws Exception {
        try (FileReader reader = new FileReader("stubs/server/data.json")) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("contacts");
        }
    }

    private ContactUsActivity activity;

    /**
     * Each call opens a new instance and replaces the activity field, so later clicks and
     * started-intent checks use the newest screen.
     */
    private ListView openList() {
        activity = TestSupport.open(ContactUsActivity.class).get();
        ListView list = activity.findViewById(R.id.lstview);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * The count is checked over the whole adapter, but names and positions only for rows laid out
     * as child views; rows off screen have no views to read.
     */
    private static void assertRows(ListView list, JsonArray contacts) {
        assertEquals(contacts.size(), list.getAdapter().getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            JsonObject contact = contacts.get(i).getAsJsonObject();
            assertEquals(contact.get("name").getAsString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
            assertEquals(contact.get("position").getAsString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.position)).getText().toString());
        }
    }

    @Test
    public void listsContactsAndCallsOrMailsOne() throws Exception {
        TestSupport.startServer();
        ListView list = openList();
        JsonArray contacts = serverContacts();
        assertRows(list, contacts);
        JsonObject contact = contacts.get(1).getAsJsonObject();
        View row = list.getChildAt(1);

        // CALL_PHONE is granted only when the activity asks for it, and the call intent is started
        // after that grant.
        row.findViewById(R.id.callbtn).performClick();
        TestSupport.grantOnRequest(activity, Manifest.permission.CALL_PHONE);
        Intent call = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Row 1 maps to contacts[1], so the call URI is "tel:" followed by that entry's
        // phonenumber.
        assertEquals("tel:" + contact.get("phonenumber").getAsString(), call.getDataString());

        row.findViewById(R.id.emailidbtn).performClick();
        // Mail goes through a chooser; the wrapped intent carries the row's single address in
        // EXTRA_EMAIL.
        Intent chooser = TestSupport.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{contact.get("email").getAsString()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void showsTheCachedListOffline() throws Exception {
        TestSupport.startServer();
        openList();
        // The second open runs offline, so its rows must come from data saved during the first
        // online load.
        TestSupport.offline();
        assertRows(openList(), serverContacts());
    }

    @Test
    public void listOnScreenStillWorksAfterTheServerReportsNoContacts() throws Exception {
        TestSupport.startServer();
        openList();
        // The server now returns an empty contacts array. openList still finds rows, the screen
        // shows the no-contacts message, and a row's mail button still opens a chooser.
        TestSupport.withData("{\"contacts\":[]}");
        try {
            ListView list = openList();
            TestSupport.idleUntil(() -> TestSupport.shows(activity, "No contact details available"));
            list.getChildAt(0).findViewById(R.id.emailidbtn).performClick();
            assertEquals(Intent.ACTION_CHOOSER, TestSupport.nextStarted(activity).getAction());
        } finally {
            // The data override lives in a system property, so it is cleared in finally to give
            // later tests the default data even when an assertion fails.
            System.clearProperty("stubserver.data");
        }
    }
}
