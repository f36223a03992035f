/*
 * Shows the stored history records from the database DAO in a list, switches to an empty view when
 * there are none, and lets the user clear every record from the toolbar. Each onResume reloads the
 * records on the IO dispatcher and then updates the views on the main thread. A handler holding
 * the activity weakly receives message 0 to reload and message 2 to open DetailActivity. The
 * handler is created in onCreate, so it exists before the first load in onResume hands it to the
 * adapter. When ads are enabled, a banner is loaded only while its container is not yet visible.
 */
package com.seltelix.core.sptai.view.activity.info

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltelix.core.sptai.util.CommonUtils
import com.seltelix.core.sptai.view.activity.BaseActivity
import res.R
import databinding.ActivityHistoryBinding
import handler.WeakHandler
import app.entity.HistoryRecord
import adapter.HistoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import config.AdConfig
import config.AppSettings
import java.util.HashMap

class HistoryActivity : BaseActivity() {

    /**
     * Message 0 reloads the list. Message 2 expects obj to be a HashMap with keys reqTxt, resTxt,
     * source and target, and a missing key becomes a null extra.
     */
    class ActivityHandler(ref: HistoryActivity) : WeakHandler<HistoryActivity>(ref) {
        override fun handleMessage(ref: HistoryActivity?, msg: Message) {
            // The activity may already have been collected, so the message is dropped.
            ref ?: return
            when (msg.what) {
                0 -> ref.loadHistoryData()
                2 -> {
                    val data = msg.obj as HashMap<String, String>
                    val detailIntent =
                        Intent(ref.self, DetailActivity::class.java).apply {
                            // If DetailActivity is already in the task, the activities above it
                            // are cleared instead of stacking another copy.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("IN_TITLE", ref.getString(R.string.appName))
                            putExtra("IN_REQUEST_TXT", data["reqTxt"])
                            putExtra("IN_RESPONSE_TXT", data["resTxt"])
                            putExtra("IN_REQUEST_LANG", data["source"])
                            putExtra("IN_RESPONSE_LANG", data["target"])
                        }
                    ref.startActivity(detailIntent)
                }
            }
        }
    }

    /**
     * Built on the first non-empty load and reused after that, so later loads only hand it the new
     * list.
     */
    private var adapter: HistoryAdapter? = null
    private val self get() = this@HistoryActivity
    private lateinit var binding: ActivityHistoryBinding
    private lateinit var mHandler: ActivityHandler
    /**
     * Replaced on every load. It must be assigned before updateEmptyState reads it, which
     * loadHistoryData does first.
     */
    private lateinit var historyList: List<HistoryRecord>

    private fun initToolbar() {
        binding.toolbar.title.text = getString(R.string.appName)
        binding.toolbar.deleteButton.visibility = View.VISIBLE
        // The adapter receives this handler, so it must be created before loadHistoryData first
        // builds the adapter.
        mHandler = ActivityHandler(self)
    }

    private fun setupListeners() {
        binding.toolbar.backButton.setOnClickListener { onBackClicked(it) }
        binding.toolbar.deleteButton.setOnClickListener { onDeleteAllClicked(it) }
    }

    private fun updateEmptyState() {
        // When the list becomes empty, for example after delete-all, the adapter keeps its old
        // rows and is only hidden.
        if (historyList.isNotEmpty()) {
            binding.historyRecyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            setupRecyclerView()
        } else {
            binding.historyRecyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter = HistoryAdapter(self, mHandler, historyList, AppSettings.getDatabase().historyDao())
            binding.historyRecyclerView.adapter = adapter
            binding.historyRecyclerView.layoutManager = LinearLayoutManager(self)
            binding.historyRecyclerView.setHasFixedSize(true)
        } else {
            adapter?.updateHistory(historyList)
        }
    }

    private fun loadHistoryData() {
        // An empty list keeps the field initialized while the query is still running.
        historyList = mutableListOf()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                historyList = AppSettings.getDatabase().historyDao().getAll()
            }
            // Runs on the main thread once withContext returns, so views are touched only after
            // the query finishes.
            updateEmptyState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(self, R.layout.activity_history)
        initToolbar()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while another screen was in front.
        loadHistoryData()

        // Only handle ads if enabled
        if (AdConfig.isAdEnabled()) {
            // A visible container means a banner was already loaded, so repeated resumes do not
            // add another one.
            if (binding.adViewContainer.visibility != View.VISIBLE) {
                // Create and load ad only if not already visible
                val adView = createAdView()

                // Load the banner ad
                CommonUtils.loadAds(
                    self,
                    adView,
                    AdConfig.bannerHistoryKey,
                    CommonUtils.getAdSize(self, windowManager, binding.adViewContainer),
                    lifecycle,
                    binding.adViewContainer
                )
            }
        }
    }

    // Event handling functions
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onDeleteAllClicked(view: View) {
        val builder = AlertDialog.Builder(self)
        val title =
            java.lang.String.format(
                getString(R.string.dialog_list_all_delete_title),
                getString(R.string.appName),
            )
        val desc =
            java.lang.String.format(
                getString(R.string.dialog_list_all_delete_desc),
                getString(R.string.appName),
            )

        builder.setTitle(title)
            .setMessage(desc)
            .setNegativeButton(getString(R.string.text_close)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.text_delete)) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    AppSettings.getDatabase().historyDao().deleteAll()
                    withContext(Dispatchers.Main) { mHandler.sendEmptyMessage(0) }
                }
            }

        builder.create().show()
    }
}
