package com.rendanix.games.overlap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the app runs in Robolectric, its host here. This starts the manifest's launcher
 * activity as the system does, taps the views that -Dtaps names (view ids, "id#n" for the n-th
 * child of a view, "back" for the back key), follows each screen that a tap opens, and writes what
 * the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        for (String tap : System.getProperty("taps", "").split(","))
        {
            if (tap.isEmpty())
                continue;
            if (tap.equals("back"))
                activity.onBackPressed();
            else
                find(activity, tap).performClick();
            // A frame before and after the wait, as a device draws them, so that animations run.
            draw(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            draw(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null)
                activity = launch(next);
        }
        Bitmap bitmap = draw(activity);
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> target/screen.png");
    }

    private static Bitmap draw(Activity activity)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // The host has no display to stamp each frame's time, which view animations run on.
        ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime",
                SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException
    {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View find(Activity activity, String tap)
    {
        String[] parts = tap.split("#");
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : activity.findViewById(id);
        return parts.length > 1 ? ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1])) : view;
    }
}
