/*
 * Fills a Koin module with the app's dependency graph: three singletons built from the Android
 * Context and three factories for view models that pull those singletons from the scope. Each
 * entry goes through the same steps: wrap a creation lambda in a BeanDefinition for the root
 * scope, derive an index key from the bound class, wrap the definition in an instance factory, and
 * save that factory on the module under the key. Singletons are built once and then shared, while
 * factories build a new object on every request. The view model lambdas resolve their dependencies
 * only when they are called, so the order of registration here does not affect resolution.
 */
package com.seltelix.core.sptai.koin;

import kotlin.Pair;
import kotlin.Unit;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import repository.AdController;
import repository.ImageRepository;
import repository.TranslationRepository;

import viewmodel.Model;
import viewmodel.PrimaryViewModel;
import viewmodel.TertiaryViewModel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;

/**
 * Kotlin function object of one argument; the arity 1 passed to Lambda matches Function1, and
 * INSTANCE is what AppModule hands to Koin's module builder.
 */
final class ModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    /**
     * Koin calls this with the module being built; the Unit result only satisfies Function1.
     */
    @Override
    public Unit invoke(Module module) {
        defineModules(module);
        return Unit.INSTANCE;
    }

    /**
     * Only registers definitions and factories on the module passed in; no dependency object is
     * created here.
     */
    public final void defineModules(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SingleRepositoryDefinition adControllerDefinition = SingleRepositoryDefinition.INSTANCE;
        // Shared by the three singleton entries below; the view model entries pass Kind.Factory
        // directly.
        Kind kind = Kind.Singleton;
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        Qualifier rootScopeQualifier = scopeRegistry.getRootScopeQualifier();
        // Bound to the AdController interface rather than to the concrete class the lambda
        // returns, so consumers must request AdController; no named qualifier and no secondary
        // types are given.
        BeanDefinition<?> beanDefinition = new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AdController.class), null, adControllerDefinition, kind, CollectionsKt.emptyList());
        // The key combines the class, the null qualifier and the root scope qualifier, so each
        // type here gets one key and a second registration of the same type would land on the same
        // key.
        String indexKey = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeRegistry.getRootScopeQualifier());
        // SingleInstanceFactory keeps the first instance it creates and returns that instance on
        // later requests.
        SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory(beanDefinition);
        module.saveMapping(indexKey, singleInstanceFactory, false);
        // AppModule builds this module with createdAtStart set to false, so on that path this
        // branch adds nothing and the singletons are made lazily on first request.
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(singleInstanceFactory);
        }
        new Pair<>(module, singleInstanceFactory);
        SingleDataSourceDefinition translationRepositoryDefinition = SingleDataSourceDefinition.INSTANCE;
        Qualifier rootScopeQualifier2 = scopeRegistry.getRootScopeQualifier();
        // Registered under TranslationRepository, the type the Model factory resolves.
        BeanDefinition<?> beanDefinition2 = new BeanDefinition<>(rootScopeQualifier2, Reflection.getOrCreateKotlinClass(TranslationRepository.class), null, translationRepositoryDefinition, kind, CollectionsKt.emptyList());
        String indexKey2 = BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, scopeRegistry.getRootScopeQualifier());
        SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory(beanDefinition2);
        module.saveMapping(indexKey2, singleInstanceFactory2, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(singleInstanceFactory2);
        }
        new Pair<>(module, singleInstanceFactory2);
        SingleServiceDefinition imageRepositoryDefinition = SingleServiceDefinition.INSTANCE;
        Qualifier rootScopeQualifier3 = scopeRegistry.getRootScopeQualifier();
        // Registered under ImageRepository, the type the TertiaryViewModel factory resolves.
        BeanDefinition<?> beanDefinition3 = new BeanDefinition<>(rootScopeQualifier3, Reflection.getOrCreateKotlinClass(ImageRepository.class), null, imageRepositoryDefinition, kind, CollectionsKt.emptyList());
        String indexKey3 = BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, scopeRegistry.getRootScopeQualifier());
        SingleInstanceFactory singleInstanceFactory3 = new SingleInstanceFactory(beanDefinition3);
        module.saveMapping(indexKey3, singleInstanceFactory3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(singleInstanceFactory3);
        }
        new Pair<>(module, singleInstanceFactory3);
        PrimaryViewModelDefinition primaryViewModelDefinition = PrimaryViewModelDefinition.INSTANCE;
        Qualifier rootScopeQualifier4 = scopeRegistry.getRootScopeQualifier();
        // Factory kind, so the eager-start step is skipped, and each request yields a new
        // PrimaryViewModel around the shared AdController.
        BeanDefinition<?> beanDefinition4 = new BeanDefinition<>(rootScopeQualifier4, Reflection.getOrCreateKotlinClass(PrimaryViewModel.class), null, primaryViewModelDefinition, Kind.Factory, CollectionsKt.emptyList());
        // Uses the local qualifier, which is the same root scope qualifier the singleton entries
        // fetch again from the registry.
        String indexKey4 = BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootScopeQualifier4);
        // FactoryInstanceFactory keeps no instance and runs the definition lambda on every get.
        FactoryInstanceFactory factoryInstanceFactory = new FactoryInstanceFactory(beanDefinition4);
        module.saveMapping(indexKey4, factoryInstanceFactory, false);
        new Pair<>(module, factoryInstanceFactory);
        SecondaryViewModelDefinition modelDefinition = SecondaryViewModelDefinition.INSTANCE;
        Qualifier rootScopeQualifier5 = scopeRegistry.getRootScopeQualifier();
        // Bound to Model, the type the secondary definition returns; callers resolve it by that
        // class.
        BeanDefinition<?> beanDefinition5 = new BeanDefinition<>(rootScopeQualifier5, Reflection.getOrCreateKotlinClass(Model.class), null, modelDefinition, Kind.Factory, CollectionsKt.emptyList());
        String indexKey5 = BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootScopeQualifier5);
        FactoryInstanceFactory factoryInstanceFactory2 = new FactoryInstanceFactory(beanDefinition5);
        module.saveMapping(indexKey5, factoryInstanceFactory2, false);
        new Pair<>(module, factoryInstanceFactory2);
        TertiaryViewModelDefinition tertiaryViewModelDefinition = TertiaryViewModelDefinition.INSTANCE;
        Qualifier rootScopeQualifier6 = scopeRegistry.getRootScopeQualifier();
        // Last factory; each request builds a TertiaryViewModel around the shared ImageRepository.
        BeanDefinition<?> beanDefinition6 = new BeanDefinition<>(rootScopeQualifier6, Reflection.getOrCreateKotlinClass(TertiaryViewModel.class), null, tertiaryViewModelDefinition, Kind.Factory, CollectionsKt.emptyList());
        String indexKey6 = BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootScopeQualifier6);
        FactoryInstanceFactory factoryInstanceFactory3 = new FactoryInstanceFactory(beanDefinition6);
        module.saveMapping(indexKey6, factoryInstanceFactory3, false);
        new Pair<>(module, factoryInstanceFactory3);
    }
}
