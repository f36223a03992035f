/*
 * Creates Koin-managed view models that receive a SavedStateHandle. The constructor checks its
 * arguments and passes the registry owner and initial state to AbstractSavedStateViewModelFactory.
 * That base class later calls create with a handle, and create resolves the instance from the Koin
 * scope, supplying a lazily built parameter list that has the handle first.
 */
package app.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

public final class SavedStateViewModelFactory<T extends ViewModel> extends AbstractSavedStateViewModelFactory {
  private final Scope scope;

  private final ViewModelParameter<T> parameters;

  public SavedStateViewModelFactory(Scope scope, ViewModelParameter<T> parameters) {
    // Java evaluates arguments left to right, so the null checks and owner lookup in
    // requireSavedStateOwner run before getInitialState is called on parameters.
    super(requireSavedStateOwner(scope, parameters), parameters.getInitialState());
    this.scope = scope;
    this.parameters = parameters;
  }

  // Checks the arguments and returns the saved state registry owner required by the superclass.
  private static SavedStateRegistryOwner requireSavedStateOwner(Scope scope, ViewModelParameter<?> parameters) {
    Intrinsics.checkNotNullParameter(scope, "scope");
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    SavedStateRegistryOwner owner = parameters.getRegistryOwner();
    if (owner == null) {
      throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner");
    }
    return owner;
  }

  @Override
  protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    Intrinsics.checkNotNullParameter(handle, "handle");
    // Supplies the definition parameters with the saved state handle inserted first.
    final class ParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
      ParametersProvider() {
        super(0);
      }

      @Override
      public final ParametersHolder invoke() {
        Function0<ParametersHolder> provider = getParameters().getParameters();
        ParametersHolder definedParameters;
        if (provider == null) {
          definedParameters = null;
        } else {
          definedParameters = provider.invoke();
        }
        if (definedParameters == null) {
          definedParameters = ParametersHolderKt.emptyParametersHolder();
        }
        // Example: defined values (a, b) become (handle, a, b); with no provider, or a provider
        // that returns null, the list is just (handle).
        return definedParameters.insert(0, handle);
      }
    }
    // The instance is looked up by the class and qualifier stored in parameters and cast to the
    // requested type; key and modelClass are only null-checked.
    return (T) scope.get(parameters.getClazz(), parameters.getQualifier(), new ParametersProvider());
  }

  public final ViewModelParameter<T> getParameters() {
    return this.parameters;
  }
}
