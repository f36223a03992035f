package app.phenotype;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteInterface implements IInterface {

  private final IBinder binder;

  // The descriptor argument is accepted but not kept.
  protected RemoteInterface(IBinder iBinder, String str) {
    super();
    // asBinder returns exactly this binder, including null if null was passed.
    binder = iBinder;
  }

  public IBinder asBinder() {
    return binder;
  }
}
