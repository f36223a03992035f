package com.seltelix.core.sptai.view.activity.info

import adapter.FavoriteAdapter
import android.content.DialogInterface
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
import config.AdConfig
import config.AppSettings
import app.databinding.ListContainerBinding
import handler.WeakHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.entity.FavoriteRecord
import res.R

class FavoriteActivity : BaseActivity() {
    private lateinit var binding: ListContainerBinding
    private var adapter: FavoriteAdapter? = null
    private lateinit var favoriteList: List<FavoriteRecord>
    /**
     * Set in setupToolbar during onCreate. It must exist before the first load reaches
     * setupRecyclerView.
     */
    private lateinit var mHandler: ActivityHandler

    private val selfRef = this

    /**
     * 주요 수명 주기 및 초기화 함수
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 부모 클래스의 onCreate 호출
        super.onCreate(savedInstanceState)

        // 뷰 바인딩을 통해 레이아웃 로드
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite)


        // 상단 툴바 설정
        setupToolbar()

        // UI 요소에 대한 리스너 할당
        setupListeners()
    }

    /**
     * 액티비티가 포그라운드에 올라왔을 때 데이터 로드
     */
    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so changes made on other screens show up when returning.
        loadFavoriteData()
        // 광고 컨테이너가 보이지 않을 때만 배너 광고 로드
        if (AdConfig.isAdEnabled() && binding.adViewContainer.visibility != View.VISIBLE) {
            val adView = createAdView()
            val adId = AdConfig.bannerFavoriteKey
            val adSize = CommonUtils.getAdSize(this, windowManager, binding.adViewContainer)
            CommonUtils.loadAds(this, adView, adId, adSize, lifecycle, binding.adViewContainer)
        }

    }

    /**
     * 즐겨찾기 데이터를 불러와 화면에 보여주는 함수
     */
    private fun loadFavoriteData() {
        // Assigned before the query so the lateinit property always holds a list, even if the
        // coroutine is cancelled with the activity.
        favoriteList = mutableListOf()
        lifecycleScope.launch {
            // The database read runs off the main thread. updateListVisibility runs after
            // withContext returns, back on lifecycleScope's main dispatcher.
            withContext(Dispatchers.IO) {
                // DB에서 즐겨찾기 데이터 로드
                val db = AppSettings.getDatabase()
                favoriteList = db.favoriteDao().getAll()
            }

            // 즐겨찾기 데이터 표시 업데이트
            updateListVisibility()
        }
    }

    /**
     * 즐겨찾기 데이터를 화면에 보여주는 함수
     */
    private fun setupRecyclerView() {
        // The adapter is built once; later loads only hand it the new list.
        if (adapter == null) {
            val db = AppSettings.getDatabase()
            val favoriteDao = db.favoriteDao()

            adapter = FavoriteAdapter(selfRef, mHandler, favoriteList, favoriteDao)

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.setHasFixedSize(true)
        } else {
            adapter?.updateFavorites(favoriteList)
        }
    }

    /**
     * 상단 툴바 설정
     */
    private fun setupToolbar() {
        // 액티비티 타이틀 설정
        binding.header.title.text = getString(R.string.title_activity_favorite)

        // 삭제 버튼 보이도록 설정
        binding.header.deleteButton.visibility = View.VISIBLE

        // 핸들러 초기화
        mHandler = ActivityHandler(selfRef)
    }

    /**
     * 즐겨찾기 데이터 표시 업데이트 함수
     */
    private fun updateListVisibility() {
        // An empty result only swaps visibility. The adapter is not updated, so it keeps the
        // previous items while hidden.
        if (favoriteList.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.titleView.visibility = View.GONE

            // 즐겨찾기 데이터를 화면에 보여주는 함수
            setupRecyclerView()
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
        }
    }

    /**
     * UI 요소에 대한 리스너 할당
     */
    private fun setupListeners() {
        // 뒤로가기 버튼 클릭 시
        binding.header.backButton.setOnClickListener { onBackClicked(it) }

        // 삭제 버튼 클릭 시
        binding.header.deleteButton.setOnClickListener { showDeleteDialog(it) }
    }

    /**
     * 뒤로가기 버튼이 클릭 됐을 때 화면을 종료합니다.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }


    /**
     * 모든 즐겨찾기를 삭제하기 위한 확인 대화상자 보이기
     */
    private fun showDeleteDialog(view: View) {
        val builder = AlertDialog.Builder(selfRef)
        val dialogTitle = String.format(
            getString(R.string.dialog_list_all_delete_title),
            getString(R.string.title_activity_favorite)
        )
        val dialogMessage = String.format(
            getString(R.string.dialog_list_all_delete_desc),
            getString(R.string.title_activity_favorite)
        )
        builder.setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setNegativeButton(getString(R.string.text_close)) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .setPositiveButton(getString(R.string.text_delete)) { dialog, which ->
                deleteAllFavorites(
                    dialog,
                    which
                )
            }

        builder.create().show()
    }

    /**
     * 모든 즐겨찾기를 삭제하기 위한 확인 대화상자 닫기
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * 모든 즐겨찾기 삭제
     */
    private fun deleteAllFavorites(dialog: DialogInterface, which: Int) {
        // Runs on IO, then switches to Main so the handler message is sent from the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // 모든 데이터 삭제
            val db = AppSettings.getDatabase()
            db.favoriteDao().deleteAll()
            withContext(Dispatchers.Main) {
                // Message 0 re-queries the table. After deleteAll the list is empty and the
                // placeholder view is shown.
                mHandler.sendEmptyMessage(0) // 즐겨찾기 데이터 로드
            }
        }
    }

    /**
     * 핸들러 클래스
     */
    class ActivityHandler(reference: FavoriteActivity) : WeakHandler<FavoriteActivity>(reference) {
        /**
         * 핸들러 메시지 처리
         *
         * @param context FavoriteActivity 클래스의 인스턴스
         * @param message 핸들러에서 전달받은 메시지
         */
        override fun handleMessage(context: FavoriteActivity?, message: Message) {
            // The handler holds the activity weakly, so a message arriving after the activity is
            // gone is dropped.
            if (context == null) return

            // Only 0 and 2 are handled; any other value is ignored.
            when (message.what) {
                0 -> { // 즐겨찾기 데이터 로드
                    context.loadFavoriteData()
                }

                2 -> { // 즐겨찾기 내용 상세 보기
                    // obj must be a HashMap, or the cast throws. Any of the keys reqTxt, resTxt,
                    // source or target that is missing becomes a null extra.
                    val map = message.obj as HashMap<String, String>

                    val intent = Intent(context.selfRef, DetailActivity::class.java)
                    // If DetailActivity is already in the task, the activities above it are
                    // cleared instead of stacking a second copy.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("IN_TITLE", context.getString(R.string.title_activity_favorite))
                    intent.putExtra("IN_REQUEST_TXT", map["reqTxt"])
                    intent.putExtra("IN_RESPONSE_TXT", map["resTxt"])
                    intent.putExtra("IN_REQUEST_LANG", map["source"])
                    intent.putExtra("IN_RESPONSE_LANG", map["target"])
                    context.startActivity(intent)
                }
            }
        }
    }

    companion object
}
