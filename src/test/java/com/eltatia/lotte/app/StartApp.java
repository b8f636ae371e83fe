/*
 * Starts the app the way a launcher would, inside Robolectric with native graphics on a 360x640dp
 * xhdpi screen. It finds the launcher activity through the package manager, runs it through setup,
 * and draws its decor view into a bitmap that is saved as a PNG. It then prints the activity and
 * Application class names and walks the view tree depth first, printing each visible text or
 * bracketed hint.
 */
package com.eltatia.lotte.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatia.lotte.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric through the app's own
 * Application, writes target/screen.png and prints the screen's texts. Not a test (surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity so anything the first screen loads during setup can reach
        // the server.
        BackendServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.eltatia.lotte.app");
        // Takes the first activity that answers MAIN/LAUNCHER for the package; get(0) throws if
        // the manifest declares none.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        // setup() drives the activity through create, start, resume and becoming visible, so the
        // decor view below has been laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Uses the laid-out size of the decor view; Bitmap.createBitmap throws if either size is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (" + activity.getApplication().getClass().getName() + ")");
        printTexts(root);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint in brackets; for example, an empty field hinted
            // "Username" prints "[Username]". If there is neither text nor hint, nothing is
            // printed.
            String shown = text.getText().length() > 0 ? text.getText().toString() : hint(text);
            if (shown.length() > 0) System.out.println("  " + shown);
        }
        // Recurses into groups after printing the view itself, so texts appear in the order of the
        // view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String hint(TextView text) {
        // A null hint yields "", which the caller drops.
        return text.getHint() == null ? "" : "[" + text.getHint() + "]";
    }
}
