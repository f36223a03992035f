/*
 * State of the Mobile Ads SDK stand-in (stubs/com/google/android/gms/ads). Only a test's own call
 * changes it: whether loads fail, and the reward a watched rewarded ad grants. By default every
 * load succeeds with a plain ad and no reward is granted. Answers arrive on the main looper.
 * A full-screen ad is a full-screen dialog with a close button; closing it ends the ad.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class AdStandIn {
    private static LoadAdError loadError;
    private static RewardItem reward;
    private static Dialog shownWindow;

    private AdStandIn() {
    }

    /** Every following load fails with this code and message. */
    public static void failLoads(int code, String message) {
        loadError = new LoadAdError(code, message, "com.google.android.gms.ads");
    }

    /** A watched rewarded ad grants this item. */
    public static void grantReward(String type, int amount) {
        reward = new RewardItem() {
            @Override public String getType() { return type; }
            @Override public int getAmount() { return amount; }
        };
    }

    public static void reset() {
        loadError = null;
        reward = null;
        shownWindow = null;
    }

    public static LoadAdError loadError() {
        return loadError;
    }

    public static RewardItem reward() {
        return reward;
    }

    /** The full-screen ad or consent form now on screen, or null. */
    public static Dialog getShownWindow() {
        return shownWindow != null && shownWindow.isShowing() ? shownWindow : null;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a full-screen ad load on the main looper with the ad, or with the load error. */
    public static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        post(() -> {
            LoadAdError error = loadError;
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Shows a full-screen window over the activity; onClose runs once it is closed. */
    public static Dialog showWindow(Activity activity, String label, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText(label);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnDismissListener(d -> {
            if (shownWindow == dialog) shownWindow = null;
            onClose.run();
        });
        shownWindow = dialog;
        dialog.show();
        return dialog;
    }
}
