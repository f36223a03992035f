/*
 * Serves as the initializer that lazy calls: each invoke asks Koin for the PrimaryViewModel scoped
 * to the given owner, passing the optional qualifier and parameter factory through unchanged.
 */
package com.seltelix.core.sptai.view.activity

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.PrimaryViewModel

class ViewModelSupplier(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PrimaryViewModel {
    override fun invoke(): PrimaryViewModel {
        return owner.getViewModel(qualifier, PrimaryViewModel::class, parameters)
    }
}
