/*
 * Creation lambda that Koin runs for each Model request, wiring in the TranslationRepository
 * singleton resolved from the calling scope.
 */
package com.seltelix.core.sptai.koin;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.TranslationRepository;

import viewmodel.Model;

final class SecondaryViewModelDefinition extends Lambda<Model> implements Function2<Scope, ParametersHolder, Model> {
    public static final SecondaryViewModelDefinition INSTANCE = new SecondaryViewModelDefinition();

    SecondaryViewModelDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final Model invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Looks up TranslationRepository by class with no qualifier and no parameters, and Koin
        // throws if none is registered; the parameters holder is not used.
        return new Model((TranslationRepository) scope.get(Reflection.getOrCreateKotlinClass(TranslationRepository.class), null, null));
    }
}
