// Stand-in for the Roots app-linker (io.branch.roots, served by no registry): connect() opens the link with the
// app that handles it on this device (the browser or store when no other does) and reports what it opened.
package io.branch.roots;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class Roots {
    public interface IRootsEvents {
        void onFallbackUrlOpened(String url);

        void onPlayStoreOpened(String appName, String packageName);

        void onAppLaunched(String appName, String packageName);
    }

    private static final String STORE_PACKAGE = "com.android.vending";
    private final Activity activity;
    private final String url;
    private IRootsEvents events;

    public Roots(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /** Nothing to set up: connect() already routes a link through Android's own resolution of its handler. */
    public static void enableDeeplinkRouting(Application application) {
    }

    public Roots setRootsConnectionEventsCallback(IRootsEvents events) {
        this.events = events;
        return this;
    }

    public void connect() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ResolveInfo handler = activity.getPackageManager().resolveActivity(intent, 0);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        if (events == null) return;
        if (handler == null || handler.activityInfo == null) {
            events.onFallbackUrlOpened(url);
        } else {
            String packageName = handler.activityInfo.packageName;
            String appName = String.valueOf(handler.loadLabel(activity.getPackageManager()));
            if (STORE_PACKAGE.equals(packageName)) events.onPlayStoreOpened(appName, packageName);
            else events.onAppLaunched(appName, packageName);
        }
    }
}
