/*
 * Drives the app once, end to end, under Robolectric. startServer brings up StandInServer before
 * any test method runs. launch() optionally sets the accepted-terms preference, resolves the
 * manifest's launcher activity and builds it through setup(). It then follows one finishing
 * redirect to the activity that was started, lets the main looper settle, prints the visible view
 * tree and renders the decor view to a PNG. The server is stopped at the end of launch().
 */
package app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.util.Config;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import server.StandInServer;

/**
 * Starts the server stand-in on the setup.properties port and the app under Robolectric the way a
 * launcher does (MAIN/LAUNCHER), then prints the view tree and writes the window to
 * target/launcher.png. -Dlauncher.terms=accepted starts as after the terms were accepted, so the
 * home screen shows instead of the first-run onboarding. Not a test: README has the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    static StandInServer server;

    /** Before the Application starts, so that its first sync finds the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from Config key server.port, and @BeforeClass ensures start() has
        // returned before launch() runs.
        server = new StandInServer(Config.getInt("server.port"));
        server.start();
    }

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        if ("accepted".equals(System.getProperty("launcher.terms")))
            ctx.getSharedPreferences("sharedPrefs", 0).edit().putBoolean("ACCEPTED_TERMS", true).commit();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // Matches only this package's activities that declare MAIN and LAUNCHER; the first match
        // is used.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in manifest");
        ComponentName cn = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        System.out.println("launcher activity: " + cn.flattenToShortString());
        launcher.setComponent(cn);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        // setup() drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // a first run finishes the launcher and opens the onboarding in its place
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed; an activity that finishes without starting another is kept as
        // it is.
        if (activity.isFinishing() && next != null) {
            System.out.println("opened: " + next.getComponent().flattenToShortString());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // Runs the main-looper work posted during setup, so the dump and the picture show the
        // settled layout.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        dump(activity, root, 0);
        // The bitmap takes the decor view's laid-out size; with NATIVE graphics mode, the draw
        // renders real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // -Dlauncher.png overrides the output path; a relative path resolves against the working
        // directory.
        File out = new File(System.getProperty("launcher.png", "target/launcher.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out);
        server.stop();
    }

    private static void dump(Activity a, View v, int depth) {
        // A GONE view is left out together with its whole subtree.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry make the lookup throw, and fall back to hex in the
                // catch below.
                sb.append(" id=").append(a.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        // Prints left and top within the parent, then width x height, for example [0,63
        // 1080x1794].
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(a, ((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
