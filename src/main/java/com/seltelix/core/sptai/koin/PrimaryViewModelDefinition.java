/*
 * Creation lambda that Koin runs for each PrimaryViewModel request, handing the new view model the
 * AdController singleton resolved from the calling scope.
 */
package com.seltelix.core.sptai.koin;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.AdController;

import viewmodel.PrimaryViewModel;

final class PrimaryViewModelDefinition extends Lambda<PrimaryViewModel> implements Function2<Scope, ParametersHolder, PrimaryViewModel> {
    public static final PrimaryViewModelDefinition INSTANCE = new PrimaryViewModelDefinition();

    PrimaryViewModelDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final PrimaryViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looks up AdController by class with no qualifier and no parameters, and Koin throws if
        // none is registered; the parameters holder is checked but not used.
        return new PrimaryViewModel((AdController) scope.get(Reflection.getOrCreateKotlinClass(AdController.class), null, null));
    }
}
