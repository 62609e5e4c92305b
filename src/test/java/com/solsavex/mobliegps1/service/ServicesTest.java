/*
 * Checks that the service list fills its grid from the backend and opens Instructions with the
 * tapped entry's name and url, that an unreachable backend leaves the grid empty and shows a
 * toast, and that Progress stays open while its static isok flag is false and closes soon after it
 * turns true.
 */
package com.solsavex.mobliegps1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsavex.mobliegps1.AppTest;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.activity.Instructions;
import com.solsavex.mobliegps1.utils.Progress;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The location-query service list, the instructions page it opens, and the progress screen. */
public class ServicesTest extends AppTest {

    @Test
    public void serviceListOpensTheTappedService() {
        LocService services = Robolectric.buildActivity(LocService.class).setup().get();
        GridView grid = services.findViewById(R.id.gridview);
        assertEquals(3, grid.getCount());
        // Position 1 is the second entry; a null convertView makes the adapter build a fresh row.
        assertEquals("基站定位", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());

        // Position and id are both 1, since ServiceAdapter uses the position as item id.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(services).getNextStartedActivity();
        Instructions page = Robolectric.buildActivity(Instructions.class, next).setup().get();
        assertEquals("基站定位", text(page, R.id.tv_title));
        assertEquals("http://api.example/service/cell.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void unreachableBackendIsToastedAndListStaysEmpty() throws Exception {
        // Opens a socket only to learn a free port and closes it again, so the proxy points at a
        // port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            useProxyPort(closed.getLocalPort());
        }
        LocService services = Robolectric.buildActivity(LocService.class).setup().get();
        // Only checks that some toast appeared, not its text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) services.findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void progressClosesOnceIsokIsSet() {
        // isok is static, so it is set before building and reset at the end to keep it from
        // carrying over into other tests.
        Progress.isok = false;
        Progress progress = Robolectric.buildActivity(Progress.class).setup().get();
        assertNotNull(((ImageView) progress.findViewById(R.id.iv)).getDrawable());
        // Three seconds of looper time pass without the screen closing while isok stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isFinishing());

        Progress.isok = true;
        // One more second after isok is set is enough for Progress to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(progress.isFinishing());
        Progress.isok = false;
    }
}
