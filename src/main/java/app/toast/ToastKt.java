package app.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import m7.k_2;

public final class ToastKt {
  public static final Toast makeToastFromResource(Context context, int stringId, int duration) {
    k_2.e(context, "<this>");
    // getText keeps styling spans, unlike getString.
    CharSequence charSequence = context.getResources().getText(stringId);
    k_2.d(charSequence, "resources.getText(stringResId)");
    return makeToast(context, charSequence, duration);
  }

  // On API level 25 the toast is created with a wrapping context.
  public static final Toast makeToast(Context context, CharSequence text, int duration) {
    k_2.e(context, "<this>");
    k_2.e(text, "text");
    // Only API level 25 exactly is wrapped; every other level uses the caller's context unchanged.
    Toast makeText = Toast.makeText(Build.VERSION.SDK_INT == 25 ? (Context) new SafeToastContext(context) : context, text, duration);
    k_2.d(makeText, "makeText(ctx, text, duration)");
    return makeText;
  }
}
