/*
 * ViewModelProvider.Factory that resolves view models from a Koin scope without saved-state
 * support, using the class, qualifier and parameter function captured at construction.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.core.scope.Scope;

public final class ScopeViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {
  private final Scope scope;

  private final ViewModelParameter<T> parameters;

  public ScopeViewModelFactory(Scope scope, ViewModelParameter<T> parameters) {
    super();
    Intrinsics.checkNotNullParameter(scope, "scope");
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    this.scope = scope;
    this.parameters = parameters;
  }

  // Resolves the view model from the scope using the stored parameters.
  @Override
  public <T extends ViewModel> T create(Class<T> aClass) {
    Intrinsics.checkNotNullParameter(aClass, "modelClass");
    // modelClass is only null-checked; the stored class drives the lookup, and the parameter
    // function is passed through as is, with no empty-holder fallback.
    return (T) scope.get(parameters.getClazz(), parameters.getQualifier(), parameters.getParameters());
  }
}
