package app.viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;
import androidx.savedstate.c_2;

import m7.k_2;
import m7.l_2;

public final class SavedStateViewModelFactory<T extends e0_2> extends androidx.lifecycle.a_2 {
  private final g9.a_2 scope;

  private final q8.b_2<T> parameters;

  public SavedStateViewModelFactory(g9.a_2 scope, q8.b_2<T> parameters) {
    // No statement can run before super, so the argument checks and owner lookup sit in a static
    // helper called inside it.
    super(requireSavedStateOwner(scope, parameters), parameters.b());
    this.scope = scope;
    this.parameters = parameters;
  }

  // Checks the arguments and returns the saved state registry owner required by the superclass.
  private static c_2 requireSavedStateOwner(g9.a_2 scope, q8.b_2<?> parameters) {
    k_2.e(scope, "scope");
    k_2.e(parameters, "parameters");
    c_2 owner = parameters.e();
    if (owner == null) {
      // Without an owner, the factory cannot be constructed at all.
      throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner");
    }
    return owner;
  }

  @Override
  protected <T extends e0_2> T d(String key, Class<T> modelClass, c0_2 handle) {
    k_2.e(key, "key");
    k_2.e(modelClass, "modelClass");
    k_2.e(handle, "handle");
    // Supplies the definition parameters with the saved state handle inserted first.
    final class ParametersProvider extends l_2<d9.a_2> implements l7.a_2<d9.a_2> {
      ParametersProvider() {
        super(0);
      }

      @Override
      public final d9.a_2 a() {
        // This is read when the scope invokes the provider, not when the factory is created.
        l7.a_2<d9.a_2> provider = getParameters().c();
        d9.a_2 definedParameters;
        if (provider == null) {
          definedParameters = null;
        } else {
          definedParameters = provider.a();
        }
        // Falls back when no provider is set or the provider returns null.
        if (definedParameters == null) {
          definedParameters = d9.b_2.a();
        }
        return definedParameters.b(0, handle);
      }
    }
    return (T) scope.c(parameters.a(), parameters.d(), new ParametersProvider());
  }

  public final q8.b_2<T> getParameters() {
    return this.parameters;
  }
}
