/*
 * Launches the app under Robolectric as the host would and prints the launcher screen as an
 * indented outline of its visible texts. It also prints any dialog still showing over that screen.
 */
package com.dallafen.drmtx;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.shadows.ShadowDialog;

import com.youth.banner.Banner;

/**
 * The start: does the host's part and no more. It starts the server stand-in (AppTest), lets Robolectric
 * create MyApp and the launcher activity named by the manifest, and prints what the screen shows.
 */
public class AppStart extends AppTest {

    public static void main(String[] args) {
        // Exits with 0 when the test passes and 1 otherwise, so it can run as a plain program.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Screen " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "");
        // ShadowDialog keeps dialogs that were shown and later dismissed, so isShowing picks out
        // those still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog over it:");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Banner) {
            System.out.println(indent + "[banner: " + ((Banner<?, ?>) view).getRealCount() + " images]");
        }
        // Empty texts are left out; each level of nesting adds two spaces of indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
