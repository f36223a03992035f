/*
 * Exposes the app's Koin module through one shared instance, built from ModuleDefinition with
 * eager creation turned off.
 */
package com.seltelix.core.sptai.koin;

import androidx.annotation.Keep;

import org.koin.core.module.Module;

import org.koin.dsl.ModuleKt;

@Keep
public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }

    public final Module getModule() {
        return ModuleKt.module(false, ModuleDefinition.INSTANCE);
    }
}
