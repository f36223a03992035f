package app.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeClient extends com.google.android.gms.common.internal.d_2 {

  public PhenotypeClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 settings,
      com.google.android.gms.common.api.d_2.a_2 callbacks, com.google.android.gms.common.api.d_2.b_2 listener) {
    super(context, looper, 51, settings, callbacks, listener);
  }

  @Override
  protected final String j() {
    // The descriptor passed to queryLocalInterface in e must match this string.
    return "com.google.android.gms.phenotype.internal.IPhenotypeService";
  }

  @Override
  protected final String k() {
    return "com.google.android.gms.phenotype.service.START";
  }

  // Uses the in-process service if there is one, otherwise wraps the binder in a proxy.
  @Override
  protected final IInterface e(IBinder iBinder) {
    IInterface proxy;
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      proxy = null;
    } else {
      proxy = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
      // An in-process implementation is returned directly, avoiding cross-process calls through a
      // proxy.
      if (proxy instanceof PhenotypeService) {
        proxy = (PhenotypeService) proxy;
      } else {
        proxy = new PhenotypeServiceProxy(iBinder);
      }
    }
    return proxy;
  }

  public final int getMinApkVersion() {
    return 11925000;
  }
}
