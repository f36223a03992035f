/*
 * Builds Toast objects from plain text or a string resource. The resource variant loads the text
 * and hands it to makeToast, which null-checks its arguments and chooses the context passed to
 * Toast.makeText.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastKt {
  public static final Toast makeToastFromResource(Context context, int stringId, int duration) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // getText keeps any styling spans defined in the resource, unlike getString.
    CharSequence charSequence = context.getResources().getText(stringId);
    Intrinsics.checkNotNullExpressionValue(charSequence, "resources.getText(stringResId)");
    return makeToast(context, charSequence, duration);
  }

  // On API level 25 the toast is created with a wrapping context.
  public static final Toast makeToast(Context context, CharSequence text, int duration) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    Intrinsics.checkNotNullParameter(text, "text");
    // On every other API level the caller's context is used unchanged.
    Toast makeText = Toast.makeText(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ? new SafeToastContext(context) : context, text, duration);
    Intrinsics.checkNotNullExpressionValue(makeText, "makeText(ctx, text, duration)");
    return makeText;
  }
}
