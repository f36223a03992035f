/*
 * Singleton lambda that builds the AdController as an InterstitialAdController, passing it the
 * Android Context registered with Koin.
 */
package com.seltelix.core.sptai.koin;

import app.main.InterstitialAdController;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import repository.AdController;

final class SingleRepositoryDefinition extends Lambda<AdController> implements Function2<Scope, ParametersHolder, AdController> {
    public static final SingleRepositoryDefinition INSTANCE = new SingleRepositoryDefinition();

    SingleRepositoryDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final AdController invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws unless Koin was started with an Android Context; this runs once,
        // on the first request.
        return new InterstitialAdController(ModuleExtKt.androidContext(scope));
    }
}
