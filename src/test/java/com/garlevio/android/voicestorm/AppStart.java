package com.garlevio.android.voicestorm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garlevio.android.voicestorm.feed.HomeScreen;
import com.garlevio.android.voicestorm.jobs.JobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README, "Start"): plays the host's part and no more. It starts the stand-in server
 * with stubs/test/home-seed.json, signs in through it, starts HomeActivity, prints the text the
 * screen shows and writes target/home.png. Run by `mvn -q test -Dtest=AppStart`; the name is
 * outside surefire's default patterns, so a plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        HomeScreen home = new HomeScreen("stubs/test/home-seed.json");
        try {
            home.start(new Intent());
            JobsTest.waitFor(() -> home.screenText().contains("Most shared"));
            System.out.println("Screen text: " + home.screenText());
            View root = home.controller.get().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (OutputStream out = new FileOutputStream(png)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Screen picture: " + png.getAbsolutePath());
        } finally {
            home.stop();
        }
    }
}
