package com.seltelix.core.sptai.view.activity

import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.SplashViewModel

class ViewModelSupplier(
    private val owner: ViewModelStoreOwner,
    private val qualifier: e9.a_2?,
    private val parameters: (() -> Any?)?
) : () -> SplashViewModel {
    /**
     * Under SYNCHRONIZED, lazy calls this at most once per activity. Qualifier and parameters are
     * passed through unchanged.
     */
    override fun invoke(): SplashViewModel {
        return r8.a_2.a(owner, qualifier, SplashViewModel::class, parameters)
    }
}
