package app.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import m7.k_2;

public final class ScopeViewModelFactory<T extends e0_2> implements f0_2.a_2 {
  private final g9.a_2 scope;

  private final q8.b_2<T> parameters;

  public ScopeViewModelFactory(g9.a_2 scope, q8.b_2<T> parameters) {
    super();
    k_2.e(scope, "scope");
    k_2.e(parameters, "parameters");
    this.scope = scope;
    this.parameters = parameters;
  }

  // Resolves the view model from the scope using the stored parameters.
  @Override
  public <T extends e0_2> T a(Class<T> aClass) {
    k_2.e(aClass, "modelClass");
    // aClass is only checked for null; the scope decides the type, and the unchecked cast fails at
    // the caller on a mismatch.
    return (T) scope.c(parameters.a(), parameters.d(), parameters.c());
  }
}
