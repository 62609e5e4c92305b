/*
 * Launches the app as its launcher would, prints the login screen's class, title and main
 * controls, then starts the service list screen and prints each service name it loaded from the
 * backend. It asserts nothing and relies on AppTest having pointed requests at the backend first.
 */
package com.solsavex.mobliegps1;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.solsavex.mobliegps1.service.LocService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: not a test, run by name (mvn -B test -Dtest=StartApp). */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity login = launchApp();
        System.out.println("Screen: " + login.getClass().getSimpleName() + ", title "
                + text(login, R.id.tv_title));
        for (int id : new int[]{R.id.btn_weixin, R.id.iv_weixin, R.id.btn_qq, R.id.iv_qq, R.id.textmz}) {
            System.out.println("  control " + login.getResources().getResourceEntryName(id)
                    + (login.findViewById(id) instanceof TextView ? ": " + text(login, id) : ""));
        }
        GridView grid = Robolectric.buildActivity(LocService.class).setup().get().findViewById(R.id.gridview);
        System.out.println("Services from the backend stand-in:");
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each printed name.
            System.out.println("  " + ((TextView) grid.getAdapter().getView(i, null, grid)).getText());
        }
    }
}
