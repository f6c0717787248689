/*
 * main starts the stub server, hands an optional phone and password to the test through system
 * properties, runs Screens under JUnit, and exits with 0 only if every test passed. The single
 * test builds the login activity, lets the main looper run, and prints the visible texts. If a
 * phone was given, it fills both fields, clicks submit, waits for a toast or a started activity,
 * then builds and prints that next activity.
 */
package torlaza.lulong.messenger.power;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.mvp.login.LoginActivity;

/**
 * Starts the app: the stub server, then the launcher (mvp.login.LoginActivity) under Robolectric,
 * printing the texts the screen shows. Given a phone and a password it logs in with them and
 * prints the screen the login leads to.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // Tells Robolectric to instrument the Android jars itself rather than use preinstrumented
        // ones; it is set before the test run starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Exactly two arguments are needed; any other count runs without logging in.
        if (args.length == 2) {
            System.setProperty("launch.phone", args[0]);
            System.setProperty("launch.password", args[1]);
        }
        StubServer server = StubServer.forTests();
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Stopped after the tests and before exit, whatever the result.
        server.stop();
        // System.exit ends any threads still running and returns a nonzero code on failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Run by Robolectric, in its own class loader: what it needs comes as system properties. */
    @RunWith(RobolectricTestRunner.class)
    public static class Screens {

        @Test
        public void show() throws Exception {
            // setup() takes the activity through create, start, resume and visible.
            Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            settle(1000);
            print(screen);
            String phone = System.getProperty("launch.phone");
            if (phone == null) {
                return;
            }
            ((EditText) screen.findViewById(R.id.login_username)).setText(phone);
            ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("launch.password"));
            screen.findViewById(R.id.login_submit).performClick();
            // Polls in 100 ms steps for at most about 10 seconds, stopping early once the login
            // either starts another screen or shows a toast.
            for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
                settle(100);
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked
            // at.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Builds the next screen from the class named in the intent and passes the intent
                // along, so the screen gets the same extras.
                Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                settle(2000);
                print(home);
            }
        }

        /** Lets the network answer and the main looper run for about that long. */
        private static void settle(long ms) throws InterruptedException {
            // Idling the main looper runs queued tasks such as callbacks posted back to it, while
            // the sleep gives background threads time to work.
            for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // Returning here skips a hidden view's whole subtree, so none of its children are
            // printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Empty text falls back to the hint in parentheses, and edit fields are wrapped in
                // brackets; e.g. an empty field with the hint Password prints [(Password)].
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() != null ? "(" + text.getHint() + ")" : "";
                if (!shown.isEmpty()) {
                    System.out.println(view instanceof EditText ? "[" + shown + "]" : shown);
                }
            } else if (view instanceof ImageView && view.getContentDescription() != null) {
                System.out.println("<" + view.getContentDescription() + ">");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
