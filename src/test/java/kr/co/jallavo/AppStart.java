/*
 * Drives the app end to end against a local StubServer. It opens SplashActivity with a launcher
 * intent, lets Screens.follow track whichever activity the app moves on to within a time budget,
 * and answers the consent dialog if one is up. It then prints the final screen's view tree, and
 * any dialog still showing, to standard output. The server starts first so the app's requests have
 * somewhere to go, and the finally block stops it even when a step throws.
 */
package kr.co.jallavo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.jallavo.activitySplash.SplashActivity;
import stubs.server.StubServer;

/**
 * The start command (README): the stub server, then the app from its launcher as a device starts
 * it (MyApp, with the keystore stand-in installed first by AppTestRunner, then SplashActivity),
 * following the screens it opens, and printing the screen it reaches: the texts and ids of the
 * visible views. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start(StubServer.configuredPort());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity screen = Screens.follow(Screens.open(SplashActivity.class, launcher), 6000);
            // A fresh install asks for the location consent first: agree, as the user would.
            Dialog consent = ShadowDialog.getLatestDialog();
            // The latest dialog counts as the consent dialog only if it is showing and holds
            // detailSubtitleText; any other dialog is left alone and printed at the end.
            if (consent != null && consent.isShowing() && consent.findViewById(R.id.detailSubtitleText) != null) {
                System.out.println("Location consent dialog answered: 동의");
                consent.findViewById(R.id.detailSubtitleText).performClick();
                // The click may start another activity, so following resumes from the current
                // screen with a shorter budget.
                screen = Screens.follow(screen, 3000);
            }
            System.out.println("Screen reached: " + screen.getClass().getName());
            Screens.print(screen.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                Screens.print(dialog.getWindow().getDecorView(), "  ");
            }
        } finally {
            server.stop();
        }
    }
}
