/*
 * Connects to a Google Play services phenotype service through the GmsClient base class. The two
 * string overrides give the service interface descriptor and the action used to start the service.
 * createServiceInterface turns the IBinder from a connection into an IInterface, using an
 * in-process object when there is one and a proxy otherwise.
 */
package app.phenotype;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class PhenotypeClient extends GmsClient {

  public PhenotypeClient(Context context, Looper looper, ClientSettings settings,
      GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
    super(context, looper, 51, settings, callbacks, listener);
  }

  @Override
  protected final String getServiceDescriptor() {
    // The descriptor passed to queryLocalInterface in createServiceInterface must match this string.
    return "com.google.android.gms.phenotype.internal.IPhenotypeService";
  }

  @Override
  protected final String getStartServiceAction() {
    return "com.google.android.gms.phenotype.service.START";
  }

  // Uses the in-process service if there is one, otherwise wraps the binder in a proxy.
  @Override
  protected final IInterface createServiceInterface(IBinder iBinder) {
    IInterface proxy;
    if (iBinder == null) {
      proxy = null;
    } else {
      // queryLocalInterface returns non-null only when the binder lives in this process and was
      // attached under this same descriptor.
      proxy = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
      if (proxy instanceof PhenotypeService) {
        proxy = (PhenotypeService) proxy;
      } else {
        // Any other local result, including null, falls back to a proxy over the raw binder.
        proxy = new PhenotypeServiceProxy(iBinder);
      }
    }
    return proxy;
  }

  public final int getMinApkVersion() {
    return 11925000;
  }
}
