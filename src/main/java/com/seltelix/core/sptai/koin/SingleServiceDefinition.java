/*
 * Singleton lambda that builds the ImageRepository as an ImageTextRecognizer, passing it the
 * Android Context registered with Koin.
 */
package com.seltelix.core.sptai.koin;

import app.main.ImageTextRecognizer;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import repository.ImageRepository;

final class SingleServiceDefinition extends Lambda<ImageRepository> implements Function2<Scope, ParametersHolder, ImageRepository> {
    public static final SingleServiceDefinition INSTANCE = new SingleServiceDefinition();

    SingleServiceDefinition() {
        // Arity 2 matches Function2's scope and parameter arguments.
        super(2);
    }

    @Override
    public final ImageRepository invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws unless Koin was started with an Android Context; this runs once,
        // on the first request.
        return new ImageTextRecognizer(ModuleExtKt.androidContext(scope));
    }
}
