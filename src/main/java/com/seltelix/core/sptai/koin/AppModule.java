package com.seltelix.core.sptai.koin;

import androidx.annotation.Keep;

import module.Module;

import dsl.ModuleDSLKt;

/**
 * Kept by name so code shrinking does not strip or rename this entry point.
 */
@Keep
public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }

    public final Module getModule() {
        // Builds the module with createdAtStart false; its definitions come from ModuleDefinition.
        return ModuleDSLKt.module$default(false, ModuleDefinition.INSTANCE, 1, null);
    }
}
