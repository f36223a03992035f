package app.phenotype;

import android.os.IInterface;

/**
 * The phenotype service's interface, as an in-process binder hands it out.
 */
public interface PhenotypeService extends IInterface {
}
