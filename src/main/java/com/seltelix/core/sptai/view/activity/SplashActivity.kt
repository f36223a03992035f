/*
 * Shows the splash layout bound to PrimaryViewModel, then, once the activity is created, stores a
 * dated preference value and hands navigation to the view model.
 */
package com.seltelix.core.sptai.view.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.seltelix.core.sptai.util.CommonUtils
import app.databinding.SimpleItemBinding
import model.PrefKeys
import viewmodel.PrimaryViewModel

class SplashActivity : BaseActivity() {
    private lateinit var binding: SimpleItemBinding
    /**
     * Resolved once, on first access and under a lock, through ViewModelSupplier with this
     * activity as owner.
     */
    private val viewModel: PrimaryViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ViewModelSupplier(this, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SimpleItemBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setContentView(binding.root)

        // navigate to next screen
        lifecycleScope.launchWhenCreated {
            // The value is the current date, a pipe, then 3000.
            prefUtil.putString(
                PrefKeys.PREF_CHECK_VISION_TEXT_LENGTH.key,
                CommonUtils.getCurrentDate() + "|3000"
            )
            viewModel.navigate(this@SplashActivity)
        }
    }
}
