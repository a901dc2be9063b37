/*
 * Runs one pass through AppHost: launch with no extras, an optional login, a wait until the menu
 * grid has tiles, then a printout read straight off the views, and last a bitmap drawn from the
 * window's decor view. The printout covers the toolbar, the account header and each visible tile.
 */
package com.teldetor.novotek.novotek;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app from its launcher under Robolectric against the API
 * server replacement, optionally logs in (-Dlogin, -Dpassword), prints the main screen and writes
 * it to target/main-screen.png. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch(null);
        if (System.getProperty("login") != null) {
            AppHost.logIn(main, System.getProperty("login"), System.getProperty("password", ""));
        }
        // Without a login nothing else waits for the main screen, so the grid may still have no
        // children when launch returns.
        AppHost.waitFor(() -> ((RecyclerView) main.findViewById(R.id.main_recycler_grid)).getChildCount() > 0);

        TextView title = main.findViewById(R.id.toolbar_title);
        // A hidden toolbar title prints the app_name string instead, so the line never shows an
        // empty title.
        System.out.println("Toolbar: " + (title.getVisibility() == View.VISIBLE ? title.getText() : main.getString(R.string.app_name)));
        TextView address = main.findViewById(R.id.main_address);
        TextView account = main.findViewById(R.id.main_account);
        TextView amount = main.findViewById(R.id.main_amount);
        System.out.println("Account: " + account.getText() + " | " + address.getText() + " | " + amount.getText());
        RecyclerView menu = main.findViewById(R.id.main_recycler_grid);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.name);
            // A tile counts as disabled only when its label's colour is exactly
            // mainMenuItemColorDisabled; the adapter shows no other flag this code could read.
            boolean enabled = name.getCurrentTextColor() != main.getColor(R.color.mainMenuItemColorDisabled);
            System.out.println("Tile: " + name.getText() + (enabled ? "" : " (disabled)"));
        }

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode on the class
        // is what lets draw fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // its target folder is not there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        host.stop();
    }
}
