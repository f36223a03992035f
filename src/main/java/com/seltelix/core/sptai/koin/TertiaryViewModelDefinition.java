/*
 * Creation lambda that Koin runs for each TertiaryViewModel request, handing the new view model
 * the ImageRepository singleton resolved from the calling scope.
 */
package com.seltelix.core.sptai.koin;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.ImageRepository;

import viewmodel.TertiaryViewModel;

final class TertiaryViewModelDefinition extends Lambda<TertiaryViewModel> implements Function2<Scope, ParametersHolder, TertiaryViewModel> {
    public static final TertiaryViewModelDefinition INSTANCE = new TertiaryViewModelDefinition();

    TertiaryViewModelDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final TertiaryViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looks up ImageRepository by class with no qualifier and no parameters, and Koin throws
        // if none is registered; the parameters holder is not used.
        return new TertiaryViewModel((ImageRepository) scope.get(Reflection.getOrCreateKotlinClass(ImageRepository.class), null, null));
    }
}
