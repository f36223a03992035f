package app.phenotype;

import android.os.IBinder;

/**
 * Stands for a phenotype service in another process, reached through its binder.
 */
final class PhenotypeServiceProxy extends RemoteInterface implements PhenotypeService {

  PhenotypeServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
  }
}
