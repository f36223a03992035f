/*
 * Singleton lambda that builds the TranslationRepository as a TranslationRepositoryImpl, passing
 * it the Android Context registered with Koin.
 */
package com.seltelix.core.sptai.koin;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import repository.TranslationRepository;

import data.TranslationRepositoryImpl;

final class SingleDataSourceDefinition extends Lambda<TranslationRepository> implements Function2<Scope, ParametersHolder, TranslationRepository> {
    public static final SingleDataSourceDefinition INSTANCE = new SingleDataSourceDefinition();

    SingleDataSourceDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final TranslationRepository invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws unless Koin was started with an Android Context; because Koin
        // keeps the result, this runs once per container.
        return new TranslationRepositoryImpl(ModuleExtKt.androidContext(scope));
    }
}
