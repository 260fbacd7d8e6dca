package com.brivomex.imaster.baoli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import expo.server.ExpoServer;

/**
 * Test helper: drives the app as a user would, against the backend stand-in. The app's HTTP
 * clients reach the stand-in through the {@code expo.api.base} setting (surefire sets it to a
 * loopback port; {@link #serve()} starts the stand-in on that port).
 */
public final class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private Activity current;

    /** The backend stand-in on the port named by expo.api.base. */
    public static ExpoServer serve() throws IOException {
        return ExpoServer.start(URI.create(System.getProperty("expo.api.base")).getPort());
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!started.isEmpty()) {
                ActivityController<? extends Activity> top = started.get(started.size() - 1);
                if (current.isFinishing()) {
                    // a finished screen is gone once the next one shows, as on a device
                    started.remove(started.size() - 1);
                    top.pause().stop().destroy();
                } else {
                    top.pause().stop();
                }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            started.add(c);
            current = c.get();
            settle(500);
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A first start as a user makes it: consent, then a phone login with the graphic code and the
     * SMS code that the stand-in issued. Ends on the screen the login routes to.
     */
    public Activity logIn(ExpoServer server, String phone) {
        launch();
        click("cb_terms").click("tv_tips_agree");
        settle(3000);
        clickText("Mobile login");
        type("edit_phonenum", phone);
        type("et_graphics_verify", server.lastCaptcha());
        click("btn_code");
        type("edit_code", server.lastSmsCode(phone));
        click("cb_terms").click("btn_next");
        return settle(3000);
    }

    public Activity current() {
        return current;
    }

    /**
     * Runs the main looper, moving its clock on in steps of 100 ms, for at least {@code ms} and
     * until the network is quiet; then starts the activity the app asked for last, if any.
     */
    public Activity settle(long ms) {
        long waited = 0;
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 30000;
        while (waited < ms || quiet < 5) {
            if (busy() && System.currentTimeMillis() < deadline) {
                // a request or background task of the app is under way: its answer comes in real time
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
                pause(10);
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (current != null) {
                scroll(current.getWindow().getDecorView());
            }
            waited += 100;
            pause(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            if (waited > ms + 20000) {
                break;
            }
        }
        if (current != null && current.isDestroyed() && !started.isEmpty()) {
            // a recreated screen (a language switch) goes on as a new instance of its controller
            current = started.get(started.size() - 1).get();
        }
        answerPermissionRequest();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(app).getNextStartedActivityForResult();
                i != null; i = shadowOf(app).getNextStartedActivityForResult()) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                next = i;
            }
        }
        if (next != null) {
            Activity caller = current;
            start(parcelled(next.intent));
            requests.put(current, next.requestCode);
            callers.put(current, caller);
            return current;
        }
        if (current.isFinishing() && started.size() > 1) {
            // back to the screen below, as the system does when the top one finishes
            Activity finished = started.remove(started.size() - 1).pause().stop().destroy().get();
            deliverResult(finished);
            while (started.size() > 1 && started.get(started.size() - 1).get().isFinishing()) {
                started.remove(started.size() - 1);
            }
            ActivityController<? extends Activity> below = started.get(started.size() - 1);
            current = below.get();
            if (!current.isFinishing()) {
                below.restart().resume();
                return settle(100);
            }
        }
        return current;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits while a request or background task of the app is under way. */
    static void awaitQuiet() {
        long deadline = System.currentTimeMillis() + 30000;
        while (busy() && System.currentTimeMillis() < deadline) {
            pause(10);
        }
    }

    /** Code that works in the background (HTTP calls, the app's threads, the backend stand-in) is running. */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = t.getKey().getState();
            if (t.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            for (StackTraceElement frame : t.getValue()) {
                String c = frame.getClassName();
                if (c.startsWith("com.brivomex.") || c.startsWith("okhttp3.RealCall") || c.startsWith("expo.server.")
                        || c.startsWith("top.zibin.") || c.startsWith("com.lzy.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private final java.util.Map<Activity, Integer> requests = new java.util.HashMap<>();
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();

    /** What the system does for a screen started for a result: hands the result to its caller. */
    private void deliverResult(Activity finished) {
        Integer requestCode = requests.remove(finished);
        Activity caller = callers.remove(finished);
        if (requestCode == null || requestCode < 0 || caller == null || caller.isFinishing()) {
            return;
        }
        try {
            java.lang.reflect.Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(caller, requestCode, shadowOf(finished).getResultCode(), parcelled(shadowOf(finished).getResultIntent()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What crosses from one screen to another is a copy, as the system hands it through a Parcel. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** A user who is asked for a permission allows it. */
    private void answerPermissionRequest() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(current).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        try {
            // what the system's answer does: the request is no longer in progress
            java.lang.reflect.Field f = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
            f.setAccessible(true);
            f.setBoolean(current, false);
        } catch (ReflectiveOperationException ignored) {
            // an Android version without the field has no such state to clear
        }
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle(100);
    }

    private Object answered;

    /** What a drawing pass does for scrolling views (a pager's smooth scroll moves on in it). */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scroll(g.getChildAt(i));
            }
        }
    }

    /**
     * The view with this id name, in the dialog that is showing or else in the current screen;
     * of several, the one that is on screen (a pager keeps its other pages beside the screen).
     */
    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            withId(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            withId(current.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            for (View root : windows()) {
                withId(root, id, found);
            }
        }
        if (found.isEmpty()) {
            throw new AssertionError("no view id/" + idName + " on " + current.getClass().getSimpleName());
        }
        View best = found.get(0);
        int bestArea = 0;
        for (View v : found) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (v.isShown() && v.getGlobalVisibleRect(r) && r.width() * r.height() > bestArea) {
                best = v;
                bestArea = r.width() * r.height();
            }
        }
        return best;
    }

    /** The root views of every window shown, pop-up windows included. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(android.view.WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void withId(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                withId(g.getChildAt(i), id, found);
            }
        }
    }

    public AppDriver click(String idName) {
        View v = find(idName);
        if (!v.performClick()) {
            v.callOnClick();
        }
        settle(1000);
        return this;
    }

    /** Clicks the shown view whose text is this (a tab, a list row), or the clickable view around it. */
    public AppDriver clickText(String text) {
        View v = withText(current.getWindow().getDecorView(), text);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null && withText(d.getWindow().getDecorView(), text) != null) {
            v = withText(d.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + current.getClass().getSimpleName());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle(1000);
        return this;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the view with this id name, or into the first text field inside it. */
    public AppDriver type(String idName, String text) {
        field(find(idName)).setText(text);
        settle(100);
        return this;
    }

    private static TextView field(View v) {
        TextView edit = editText(v);
        return edit != null ? edit : (TextView) v;
    }

    private static TextView editText(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.EditText) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = editText(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The screen (and the dialog over it) as text: class, id, bounds, text of every view. */
    public String screen() {
        StringBuilder sb = new StringBuilder(Screens.tree(current.getWindow().getDecorView()));
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            sb.append("--- dialog\n").append(Screens.tree(d.getWindow().getDecorView()));
        }
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("--- toast \"").append(toast).append("\"\n");
        }
        return sb.toString();
    }

    /** Writes target/launch/NN-Activity.txt and .png and returns the text. */
    public String record(int step) throws IOException {
        File dir = new File("target/launch");
        dir.mkdirs();
        String name = String.format("%02d-%s", step, current.getClass().getSimpleName());
        String tree = screen();
        Files.writeString(new File(dir, name + ".txt").toPath(), tree);
        View root = current.getWindow().getDecorView();
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            root = d.getWindow().getDecorView();
        }
        Screens.png(root, new File(dir, name + ".png"));
        return tree;
    }

    /** All text on the screen and in its dialog, for assertions. */
    public String text() {
        StringBuilder sb = new StringBuilder();
        collect(current.getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
