/*
 * Checks the list that CommandsActivity builds with the expanding-view stubs, and the native ad
 * template, whose text comes from the stubbed loader only when MobileAds fills.
 */
package com.oblafen.siri;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.diegodobelo.expandingview.ExpandingItem;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandsActivityTest {

    /**
     * The fill flag is static and would leak into the next test.
     */
    @After
    public void resetStandIns() {
        MobileAds.setLoadsFill(false);
    }

    private static CommandsActivity open() {
        CommandsActivity activity = Robolectric.setupActivity(CommandsActivity.class);
        // Idling lets the posted native ad load answer before the template is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsSixCommandsEachExpandingToOneExample() {
        ViewGroup list = open().findViewById(R.id.expanding_list_main);
        String[][] commands = {{"About me", "What is your name ?"}, {"Time", "What time is it?"},
                {"Alarm", "Open Alarm"}, {"Timer", "Open Timer"},
                {"Weather", "what's the weather like today?"}, {"Web Browsing", "Open Browser"}};
        assertEquals(commands.length, list.getChildCount());
        for (int i = 0; i < commands.length; i++) {
            ExpandingItem item = (ExpandingItem) list.getChildAt(i);
            assertEquals(commands[i][0], ((TextView) item.findViewById(R.id.title)).getText().toString());
            assertEquals(commands[i][1], ((TextView) item.getSubItemView(0).findViewById(R.id.sub_title)).getText().toString());
            // getChildAt past the end gives null, so each command has exactly one sub item.
            assertNull(item.getSubItemView(1));
        }
        ExpandingItem first = (ExpandingItem) list.getChildAt(0);
        // The stub makes the title's parent row the clickable part that toggles the sub items.
        View row = (View) first.findViewById(R.id.title).getParent();
        // Sub items start GONE, so isShown is false until the first click.
        assertFalse(first.getSubItemView(0).isShown());
        row.performClick();
        assertTrue(first.getSubItemView(0).isShown());
        row.performClick();
        assertFalse(first.getSubItemView(0).isShown());
    }

    @Test
    public void templateShowsNativeAdOnlyWhenLoadsFill() {
        assertEquals("", ((TextView) open().findViewById(R.id.my_template)).getText().toString());
        MobileAds.setLoadsFill(true);
        // Each open() builds a new activity; with fill, the stub sets the headline "Test ad".
        assertNotEquals("", ((TextView) open().findViewById(R.id.my_template)).getText().toString());
    }
}
