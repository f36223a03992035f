/*
 * Tests ScopeViewModelFactory and SavedStateViewModelFactory against a standalone Koin application
 * whose module defines Named and Restorable as factories. Each test describes the wanted view
 * model with a ViewModelParameter and asks a factory built on the root scope to create it. The
 * checks are that the parameter lambda's values reach the definition, that the saved-state factory
 * puts a SavedStateHandle in front of them, and that it refuses a parameter without a saved-state
 * owner.
 */
package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * View model built from one definition parameter.
 */
class Named(val name: String) : ViewModel()

/**
 * The handle comes first and the name second, the order the saved-state factory must supply them
 * in.
 */
class Restorable(val handle: SavedStateHandle, val name: String) : ViewModel()

/** The Koin view-model factories build view models from the scope's definitions. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoriesTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * koinApplication builds an isolated container rather than starting the global one, so its
     * koin is used directly.
     */
    private val koin = koinApplication {
        modules(module {
            factory { (name: String) -> Named(name) }
            // The destructuring reads the parameters by position: index 0 is the handle, index 1
            // the name.
            factory { (handle: SavedStateHandle, name: String) -> Restorable(handle, name) }
        })
    }.koin

    @Test
    fun scopeFactoryPassesTheDefinitionParameters() {
        // The lambda supplies "papago" as the only definition parameter, and a fresh
        // ViewModelStore serves as the store.
        val parameters = ViewModelParameter(Named::class, null, { parametersOf("papago") }, null, ViewModelStore(), null)
        val model = ScopeViewModelFactory(koin.scopeRegistry.rootScope, parameters).create(Named::class.java)
        assertEquals("papago", model.name)
    }

    @Test
    fun savedStateFactoryInsertsTheHandleFirst() {
        // A set-up ComponentActivity supplies both the view-model store and the saved-state owner.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parameters = ViewModelParameter(Restorable::class, null, { parametersOf("server") }, null,
            activity.viewModelStore, activity)
        val factory = SavedStateViewModelFactory(koin.scopeRegistry.rootScope, parameters)
        // Only "server" is passed, so the created model having a handle proves the factory
        // inserted it ahead of the name.
        val model = ViewModelProvider(activity.viewModelStore, factory).get(Restorable::class.java)
        assertNotNull(model.handle)
        assertEquals("server", model.name)

        // With the owner left null, the factory's constructor itself throws IllegalStateException.
        val ownerless = ViewModelParameter(Restorable::class, null, null, null, ViewModelStore(), null)
        assertThrows(IllegalStateException::class.java) { SavedStateViewModelFactory(koin.scopeRegistry.rootScope, ownerless) }
    }
}
