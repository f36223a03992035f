/*
 * Runs the translator's main screen. Text can be typed, spoken, or read from the camera; it is
 * kept in AppSettings, sent for translation, and the result is shown, saved to history, and
 * offered for copying, speech, sharing and favorites. onCreate binds the layout, then runs
 * setUpApp (handler, toolbar, drawer list, ad loading, language list) and after it
 * showThemeOverlay, which restores spinner positions and attaches listeners. Translation goes
 * first through translateWithNaver, which falls back to requestTranslation on a network failure,
 * 400 or 429. Japanese, Chinese and Thai targets then go through requestTransliteration before
 * resultFinishSetting shows the result. The requestCode field tells the single result launcher
 * which of its two flows has returned.
 */
package com.seltelix.core.sptai.view.activity

import adapter.DrawerListAdapter
import adapter.LanguageAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.seltelix.core.sptai.R
import com.seltelix.core.sptai.database.TranslatorDB
import com.seltelix.core.sptai.util.CommonUtils
import com.seltelix.core.sptai.view.activity.info.AdsActivity
import com.seltelix.core.sptai.view.activity.info.FavoriteActivity
import com.seltelix.core.sptai.view.activity.info.HistoryActivity
import com.seltelix.core.sptai.view.activity.info.LicenseActivity
import com.seltelix.core.sptai.view.activity.info.SettingActivity
import common.ErrorReporter
import common.ProgressIndicator
import config.AdConfig
import config.AppSettings
import app.databinding.DrawerBindingBase
import dialog.CaptureDialog
import app.ads.ExitAdDialog
import dialog.InfoDialog
import handler.WeakHandler
import java.io.FileNotFoundException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.LanguageItem
import model.PrefKeys
import network.ApiClient
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.toast.ToastKt.makeToast
import app.toast.ToastKt.makeToastFromResource
import ui.ResultHelper

/**
 * [BaseActivity] 를 상속받고 있는 메인 화면입니다.
 */
class MainActivity : BaseActivity() {
	/**
	 * Holds the what of the last message MainHandler handled; a value of 0 makes the handler call
	 * finishAffinity.
	 */
	private var lastMessageWhat: Int = -1

	private lateinit var binding: DrawerBindingBase
	/**
	 * Alias for this, used inside listeners and anonymous objects where a bare this would refer to
	 * the inner object.
	 */
	private val self: MainActivity = this

	/**
	 * Created in setUpApp and handed to AppSettings and, on back press, to the exit dialog; being
	 * lateinit, it must not be touched before setUpApp has run.
	 */
	private lateinit var mainHandler: MainHandler

	/**
	 * Built in setUpApp and shown by onBackPressed only while the device is connected.
	 */
	private lateinit var exitDialog: ExitAdDialog

	/**
	 * Both adapters are created on the first updateSpinnerAdapters call and reused afterwards, so
	 * each spinner keeps a single adapter instance.
	 */
	private var sourceAdapter: LanguageAdapter? = null
	private var targetAdapter: LanguageAdapter? = null
	/**
	 * Indexes into languages; the defaults 0 and 1 keep the two spinners on different languages
	 * until restoreSpinnerSelection replaces them with the saved values.
	 */
	private var sourcePosition = 0
	private var targetPosition = 1

	/**
	 * True while the result panel is turned by 180 degrees; it flips at the end of each toggle
	 * animation.
	 */
	private var isResViewReversed = false
	/**
	 * Set by the swap button so the next source onItemSelected skips its collision check and
	 * clearAllForm, which would otherwise wipe the text swapLanguages just moved into the input.
	 */
	private var isSpinnerClicked = false
	/**
	 * Mirrors the last value passed to setResultVisibility; onBackPressed uses it to leave the
	 * input state before it offers to exit.
	 */
	private var isResultLayoutVisible = false
	/**
	 * Built in onStart and shut down in onStop, so it can only be used between those two calls;
	 * each start creates a new engine.
	 */
	private lateinit var tts: TextToSpeech
	/**
	 * Source text last sent by the translate button. Pressing it again with the same text, for
	 * example "hello" twice, makes only one request.
	 */
	private var beforeText: String = ""

	// 언어별 데이터가 담길 Array
	private lateinit var languages: ArrayList<LanguageItem>

	// 메인 본문 화면 뷰
	private lateinit var autoRotateView: View

	// 카메라 번역 전에 보여줄 앱 오프닝 광고
	private var openingAd: AppOpenAd? = null

	// 광고 시청 시 사용될 Reward 광고
	private var rewardedAd: RewardedAd? = null

	// 결과값 Result Launcher 창
	// ActivityResultLauncher 에서 공용 함수를 처리하기 위해 사용할 코드값
	private var requestCode = -1
	/**
	 * Registered when the activity is constructed, as the Activity Result API requires. Every
	 * result goes to handleActivityResult, which branches on requestCode: 9002 for speech and 9003
	 * for OCR. Any other value, including the initial -1, is ignored.
	 */
	private val activityResultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)

	companion object {
		// Tag used for the log lines written when a reward ad fails to load.
		private val TAG = MainActivity::class.java.simpleName
	}

	/**
	 * 파파고 API 를 호출합니다.
	 */
	private fun translateWithNaver() {
		// Both callbacks hide this progress indicator before doing anything else, so it disappears
		// whatever the outcome.
		ProgressIndicator.show(binding.mainBody01.pbMain01Loading, this)

		// Values are read from AppSettings when the call is made; InputTextWatcher and the spinner
		// listeners keep those values current.
		val naverParams = HashMap<String, String>()
		val appSettings = AppSettings
		naverParams["text"] = appSettings.getSourceText()
		naverParams["target"] = appSettings.getTargetLanguage()
		naverParams["source"] = appSettings.getSourceLanguage()
		val call = ApiClient.getNaverApi().translate(naverParams)
		call.enqueue(object : Callback<String> {
			override fun onResponse(call: Call<String>, response: Response<String>) {
				// If hiding throws IllegalStateException, the catch sets the bar to GONE directly
				// so it does not stay on screen.
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					binding.mainBody01.pbMain01Loading.visibility = View.GONE
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("naverData response isSuccess = ${response.isSuccessful}")
				// A successful body must be JSON shaped as message.result.translatedText. A
				// missing key throws JSONException, which is reported, and nothing new is shown.
				if (response.isSuccessful) {
					reporter.log("response = ${response.body()}")
					try {
						val body = response.body() as String
						val jsonObject = JSONObject(body)
						val messageObject = jsonObject.getJSONObject("message")
						val resultObject = messageObject.getJSONObject("result")
						val translatedText = resultObject.getString("translatedText")
						reporter.log("naverData resultText[$translatedText]")

						// HTML markup is stripped before the text is stored, because outputText
						// displays it as plain text.
						appSettings.setTranslatedText(
							CommonUtils.stripHtml(translatedText)
						)

						// Only these three target languages trigger a second request for
						// transliteration; every other target goes straight to
						// resultFinishSetting.
						if (appSettings.getTargetLanguage() == LanguageItem.LANG_JA.code ||
							appSettings.getTargetLanguage() == LanguageItem.LANG_CN.code ||
							appSettings.getTargetLanguage() == LanguageItem.LANG_TH.code
						) {
							requestTransliteration()
						} else {
							resultFinishSetting()
						}
					} catch (e: Exception) {
						ErrorReporter.instance.report(e)
					}
				} else {
					reporter.log("response fail errorBody [${response.errorBody()}]")
					reporter.log("response fail message [${response.message()}]")
					reporter.log("response fail code [${response.code()}]")
					reporter.log("response fail raw [${response.raw()}]")

					try {
						// A 400 or 429 response retries through requestTranslation, the form-post
						// endpoint. Any other code shows "[code] message" in a toast, for example
						// "[500] Internal Server Error".
						if (response.code() == 429 || response.code() == 400) {
							requestTranslation()
						} else {
							val message =
								"[${response.code()}] ${response.message()}"
							makeToast(self, message, Toast.LENGTH_SHORT).show()
							reporter.logError("${message} | ${response.raw()}")
						}
					} catch (e: Exception) {
						ErrorReporter.instance.report(e)
						makeToast(self, "[77]" + getString(R.string.str_error_message), Toast.LENGTH_SHORT).show()
					}

				}
			}

			// A network failure takes the same fallback as a 400 or 429 response.
			override fun onFailure(call: Call<String>, t: Throwable) {
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					binding.mainBody01.pbMain01Loading.visibility = View.GONE
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("[[]] naverData onFailure ")
				reporter.log("[[]] ${t.message}")
				requestTranslation()
			}
		})
	}
	/**
	 * Posts the text as a multipart form with q (text), t (target), s (source) and appVersion to
	 * getServerApi's translate endpoint. It expects JSON with a boolean result and a URL-encoded
	 * transText. The target spinner calls it directly, bypassing translateWithNaver.
	 */
	private fun requestTranslation() {
		ProgressIndicator.show(binding.mainBody01.pbMain01Loading, this)

		val formBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
		val appSettings = AppSettings

		val post = formBuilder
			.addFormDataPart("q", appSettings.getSourceText())
			.addFormDataPart("t", appSettings.getTargetLanguage())
			.addFormDataPart("s", appSettings.getSourceLanguage())
			.addFormDataPart("appVersion", ProgressIndicator.getVersionName(this)!!)
			.build()
		val call = ApiClient.getServerApi().translate(post)
		call.enqueue(object : Callback<String> {
			override fun onResponse(call: Call<String>, response: Response<String>) {
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("response isSuccess = ${response.isSuccessful}")
				if (response.isSuccessful) {
					reporter.log("response = ${response.body()}")
					try {
						// A null or empty body shows the [72] toast instead of attempting to parse
						// it.
						if (!TextUtils.isEmpty(response.body())) {
							val body = response.body() as String
							val jsonObject = JSONObject(body)
							val result = jsonObject.getBoolean("result")
							if (result) {
								// transText is URL-decoded as UTF-8 before storage, so "a%20b" and
								// "a+b" both become "a b".
								val transResult =
									URLDecoder.decode(jsonObject.getString("transText"), "utf-8")
								reporter.log("Result Translated Text [$transResult]")
								appSettings.setTranslatedText(
									CommonUtils.stripHtml(transResult)
								)
								if (appSettings.getTargetLanguage() == LanguageItem.LANG_JA.code ||
									appSettings.getTargetLanguage() == LanguageItem.LANG_CN.code ||
									appSettings.getTargetLanguage() == LanguageItem.LANG_TH.code
								) {
									requestTransliteration()
								} else {
									resultFinishSetting()
								}
							} else {
								// When result is false, transText holds the server's message,
								// which is shown below the [71] error text.
								val transResult =
									URLDecoder.decode(jsonObject.getString("transText"), "utf-8")
								val message = "[71] ${getString(R.string.str_error_message)}\n$transResult"
								makeToast(
									self,
									message,
									Toast.LENGTH_SHORT
								).show()
							}
						} else {
							makeToast(
								self,
								"[72] ${getString(R.string.str_error_message)}",
								Toast.LENGTH_SHORT
							).show()
						}
					} catch (e: Exception) {
						ErrorReporter.instance.report(e)
						makeToast(self, "[78] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					}
				} else {
					reporter.log("response fail errorBody [${response.errorBody()}]")
					reporter.log("response fail message [${response.message()}]")
					reporter.log("response fail code [${response.code()}]")
					reporter.log("response fail raw [${response.raw()}]")
					try {
						makeToast(self, "[79] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					} catch (e: NullPointerException) {
						makeToast(self, "[77] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					}
				}
			}

			// Unlike translateWithNaver, a failure here is the end of the chain: the indicator is
			// hidden and the error logged, with no retry.
			override fun onFailure(call: Call<String>, t: Throwable) {
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("[[]] tranlateData onFailure ")
				reporter.log("[[]] ${t.message}")
			}
		})
	}

	/**
	 * Clears the stored transliteration first, so a failed request leaves that line empty instead
	 * of showing the previous one. It sends the translated text with the target language as s.
	 * Every response or failure path ends in resultFinishSetting, so the translation is shown even
	 * when transliteration fails.
	 */
	private fun requestTransliteration() {
		val appSettings = AppSettings
		appSettings.setTransliteratedText("")
		ProgressIndicator.show(binding.mainBody01.pbMain01Loading, this)

		val post = MultipartBody.Builder().setType(MultipartBody.FORM)
			.addFormDataPart("q", appSettings.getTranslatedText())
			.addFormDataPart("s", appSettings.getTargetLanguage())
			.addFormDataPart("appVersion", ProgressIndicator.getVersionName(this)!!)
			.build()
		val call = ApiClient.getServerApi().transliterate(post)
		call.enqueue(object : Callback<String> {
			override fun onResponse(call: Call<String>, response: Response<String>) {
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("transliterateData response isSuccess = ${response.isSuccessful}")
				if (response.isSuccessful) {
					reporter.log("transliterateData response = ${response.body()}")
					try {
						val body = response.body() as String
						val jsonObject = JSONObject(body)
						val result = jsonObject.getBoolean("result")
						// msg is read before result is checked: on success it is the URL-encoded
						// transliteration, and otherwise it is the text shown in the [011] toast.
						val msg = jsonObject.getString("msg")
						if (result) {
							val translatedStr = URLDecoder.decode(msg, Charsets.UTF_8.toString())
							appSettings.setTransliteratedText(translatedStr)
							reporter.log("resultTransliterate [${appSettings.getTransliteratedText()}]")
						} else {
							val message = "[011] ${getString(R.string.str_error_message)}\n$msg"
							makeToast(self, message, Toast.LENGTH_SHORT).show()
						}
					} catch (e: Exception) {
						ErrorReporter.instance.report(e)
						makeToast(self, "[74] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					} finally {
						// Placed in finally so the translation is still displayed when parsing
						// above throws.
						resultFinishSetting()
					}
				} else {
					reporter.log("transliterateData response fail errorBody [${response.errorBody()}]")
					reporter.log("transliterateData response fail message [${response.message()}]")
					reporter.log("transliterateData response fail code [${response.code()}]")
					reporter.log("transliterateData response fail raw [${response.raw()}]")
					// The translation is displayed before the error toast, so a transliteration
					// failure never hides it.
					resultFinishSetting()
					try {
						makeToast(self, "[76] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					} catch (e: NullPointerException) {
						makeToast(self, "[75] ${getString(R.string.str_error_message)}", Toast.LENGTH_SHORT).show()
					}
				}
			}

			override fun onFailure(call: Call<String>, t: Throwable) {
				try {
					ProgressIndicator.hide(binding.mainBody01.pbMain01Loading, this@MainActivity)
				} catch (e: IllegalStateException) {
					ErrorReporter.instance.report(e)
				}

				val reporter = ErrorReporter.instance
				reporter.log("[[]] transliterateData onFailure ")
				reporter.log("[[]] ${t.message}")
				// The translation is already there: it is shown without a transliteration.
				resultFinishSetting()
			}
		})
	}

	/**
	 * Reward 광고 시청 여부를 묻는 대화상자를 보여줍니다.
	 */
	private fun showEveryTranslateAd() {
		// Asks whether to watch a rewarded ad. Cancel only closes the dialog. OK shows the ad if
		// one has loaded, or otherwise shows a toast; either way a fresh ad is requested for the
		// next offer.
		val builder: AlertDialog.Builder =
			AlertDialog.Builder(self)
		builder
			.setTitle(getString(R.string.str_alert_msg_reward_ad_title))
			.setMessage(R.string.str_alert_msg_reward_ad_desc)
			.setNegativeButton(getString(R.string.str_alert_msg_reward_ad_btn_cancel),
				DialogInterface.OnClickListener { dialogInterface, i ->
					dialogInterface.dismiss()
				})
			.setPositiveButton(getString(R.string.str_alert_msg_reward_ad_btn_ok),
				DialogInterface.OnClickListener { dialogInterface, i ->
					rewardedAd?.apply {
						// The callback receives the reward item. Only a reward whose type is
						// "AdClose" and whose amount is 1 turns ads off for the rest of this
						// activity's life.
						show(self) { ad ->
							// 실행 중인 Code 가 ad, AdClose (광고 닫힘) 인 경우
							if (ad.type == "AdClose" &&
								ad.amount == 1
							) {
								// 광고 Param 처리
								// true : 광고 보여줌
								// false : 광고 안 보여줌
								AdConfig.setAdEnabled(false)

								// 보여졌던 banner 광고 가림
								if (binding.adViewContainer.visibility == View.VISIBLE) {
									// The banner is hidden at once. With AdConfig disabled,
									// onResume also stops loading a new one until onDestroy turns
									// ads back on.
									binding.adViewContainer.visibility = View.GONE
								}
							}
						}
						// A rewarded ad is shown once: the next offer needs a new one.
						rewardedAd = null
						// Loading is asynchronous, so rewardedAd stays null until onAdLoaded
						// assigns the new ad.
						loadRewardAd()
					} ?: run {
						makeToast(
							this@MainActivity,
							getString(R.string.error_fail_load_ads),
							Toast.LENGTH_SHORT
						).show()
						// The dialog was answered before any ad had loaded, so another load is
						// started to let a later offer succeed.
						loadRewardAd()
					}
				})
		val alertDialog = builder.create()
		alertDialog.show()
	}

	/**
	 * intent 를 호출합니다.
	 *
	 * @param requestCode   호출할 intent code
	 */
	private fun launchForResult(intent: Intent, requestCode: Int) {
		// The code is stored before launching because handleActivityResult reads it when the
		// result arrives. Starting a second launch before the first returns overwrites it, and the
		// earlier result is then handled under the new code.
		this.requestCode = requestCode
		activityResultLauncher.launch(intent)
	}

	private fun handleActivityResult(result: ActivityResult) {
		val intent = result.data
		val resultCode = result.resultCode

		// requestCode is not reset after handling, so it keeps its value until the next launch.
		when (requestCode) {
			9002 -> {
				if (RESULT_OK == resultCode) {
					// Recognition results are ordered by confidence, so index 0 is the
					// recognizer's best candidate.
					val results = intent!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
					val query: String? = results?.get(0)
					// A missing or empty candidate shows the speech error toast and starts no
					// translation.
					if (!TextUtils.isEmpty(query)) {
						binding.mainBody01.inputText.setText(query)
						// Places the cursor at the end of the recognized text.
						binding.mainBody01.inputText.setSelection(binding.mainBody01.inputText.text.length)
						//request translate
						translateWithNaver()
					} else {
						makeToast(self, getString(R.string.error_tts_exception), Toast.LENGTH_SHORT).show()
					}
				}
			}

			// The OCR branch does not check resultCode; only a present STRING_OCR_RESULT extra
			// matters.
			9003 -> {
				val analyzeText = intent?.getStringExtra("STRING_OCR_RESULT")
				if (analyzeText != null) {
					// Removes every line break so a multi-line capture becomes one line. No space
					// is inserted, so "Hello\nworld" becomes "Helloworld".
					val withInputText =
						Regex("(\r\n|\r|\n|\n\r)").replace(analyzeText, "")
					binding.mainBody01.inputText.setText(withInputText)
					binding.mainBody01.inputText.setSelection(binding.mainBody01.inputText.text.length)
					binding.mainBody01.outputText.text = ""
					// Runs the translate button's handler, so the empty, connectivity and
					// repeated-text checks still apply.
					binding.mainBody01.btnTranslate.callOnClick()
				}
			}
		}
	}

	/**
	 * Everything here must run before showThemeOverlay. In particular, languages must be assigned
	 * before restoreSpinnerSelection builds adapters from it and before the spinner listeners
	 * index it.
	 */
	private fun setUpApp() {
		mainHandler = MainHandler(this)
		AppSettings.setMainHandler(mainHandler)
		exitDialog = ExitAdDialog(this)

		setupToolbar()

		// The click listener in setupDrawer acts on row positions, so the order of this adapter's
		// rows must match those positions.
		binding.listView.setAdapter(DrawerListAdapter(this))

		// Kept so that showThemeOverlay can make the main body visible.
		autoRotateView = binding.mainBody01.root

		// Both ads load asynchronously; openingAd and rewardedAd stay null until they arrive, and
		// the code that uses them checks for null.
		loadAppOpenAdAsync()
		loadRewardAd()

		languages = LanguageItem.getLanguages()
	}

	// Toolbar 설정
	private fun setupToolbar() {
		// apply makes this the toolbar, so each call below configures it.
		binding.toolbar.apply {
			setSupportActionBar(this)
			setNavigationIcon(R.drawable.ic_drawer_menu)
			setTitle(AppSettings.getToolbarTitle())
			setTitleTextColor(Color.WHITE)
		}
	}

	/**
	 * The toggle keeps the title at main_title and switches the navigation icon between its open
	 * and closed forms. invalidateOptionsMenu rebuilds the menu on each change.
	 */
	private fun setupDrawer() {
		binding.drawer.addDrawerListener(object : ActionBarDrawerToggle(
			this@MainActivity,
			binding.drawer,
			binding.toolbar,
			R.string.main_title,
			R.string.main_title
		) {
			override fun onDrawerOpened(drawerView: View) {
				super.onDrawerOpened(drawerView)
				binding.toolbar.title = getString(R.string.main_title)
				binding.toolbar.setNavigationIcon(R.drawable.ic_drawer_opened)
				invalidateOptionsMenu()
			}

			override fun onDrawerClosed(drawerView: View) {
				super.onDrawerClosed(drawerView)
				binding.toolbar.title = getString(R.string.main_title)
				binding.toolbar.setNavigationIcon(R.drawable.ic_drawer_menu)
				invalidateOptionsMenu()
			}
		})

		// Row positions: 0 settings, 1 info dialog, 2 favorites, 3 history, 4 license, and 5 and 6
		// for the ad-related entries.
		binding.listView.setOnItemClickListener { _, _, position, _ ->
			when (position) {
				0 -> {
					// setting
					val intent = Intent(this, SettingActivity::class.java)
					// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
					// the target, so repeated taps do not stack copies.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					startActivity(intent)
				}

				1 -> {
					// dialog
					InfoDialog(this).show()
				}

				2 -> {
					// bookmark list
					val favoriteIntent = Intent(self, FavoriteActivity::class.java)
					favoriteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					startActivity(favoriteIntent)
				}

				3 -> {
					// history list
					val historyIntent = Intent(self, HistoryActivity::class.java)
					historyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					startActivity(historyIntent)
				}

				4 -> {
					// license info
					val licenseIntent = Intent(this, LicenseActivity::class.java)
					licenseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					startActivity(licenseIntent)
				}

				5 -> {
					// remove ads
					if (CommonUtils.shouldShowAd()) {
						val adIntent = Intent(this, AdsActivity::class.java)
						adIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						startActivity(adIntent)
					} else {
						showEveryTranslateAd()
					}
				}

				6 -> {
					if (CommonUtils.shouldShowAd()) {
						showEveryTranslateAd()
					}
				}
			}
		}

	}

	/**
	 * 저장된 Spinner 선택 위치를 복원합니다.
	 */
	private fun restoreSpinnerSelection() {
		// The current field values are the fallbacks, so a first run starts at positions 0 and 1.
		sourcePosition = prefUtil.getInt(PrefKeys.PREF_SOURCE_POSITION.key, sourcePosition)
		targetPosition = prefUtil.getInt(PrefKeys.PREF_TARGET_POSITION.key, targetPosition)
		// Adapters must be attached before setSelection, or the spinners have no items to select.
		updateSpinnerAdapters()

		// These selections are made before setListeners attaches the item listeners.
		binding.mainBody01.spinnerSource.setSelection(sourcePosition)
		binding.mainBody01.spinnerTarget.setSelection(targetPosition)

		// Lets a long transliteration scroll inside its view.
		binding.mainBody01.transliterationText.movementMethod = ScrollingMovementMethod()
	}

	/**
	 * The first call creates each adapter and attaches it to its spinner. Later calls pass the
	 * same language list with the current position to the existing adapter and ask the spinner to
	 * redraw.
	 */
	private fun updateSpinnerAdapters() {
		val header = binding.mainBody01

		sourceAdapter?.let {
			it.updateData(languages, sourcePosition)
			sourceAdapter?.notifyDataSetChanged()
		} ?: LanguageAdapter(self, languages, sourcePosition).also {
			sourceAdapter = it
			header.spinnerSource.setAdapter(it)
		}

		targetAdapter?.let {
			it.updateData(languages, targetPosition)
			targetAdapter?.notifyDataSetChanged()
		} ?: LanguageAdapter(self, languages, targetPosition).also {
			targetAdapter = it
			header.spinnerTarget.setAdapter(it)
		}
	}

	/**
	 * Reward 광고를 로딩합니다.
	 */
	private fun loadRewardAd() {
		// The ad unit comes from AdConfig. A failed load is only logged, so rewardedAd stays null
		// and the offer dialog shows its error toast.
		val admobKey = AdConfig.getRewardAdUnitId()
		val adRequest: AdRequest = AdRequest.Builder().build()
		RewardedAd.load(self, admobKey, adRequest, object : RewardedAdLoadCallback() {
			override fun onAdLoaded(ad: RewardedAd) {
				rewardedAd = ad
			}

			override fun onAdFailedToLoad(adError: LoadAdError) {
				Log.e(TAG, "RewardAd Load Failed = ${adError.message} [${adError.code}]")
			}
		})
	}

	/**
	 * 메인 화면의 리스너 설정을 수행합니다.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun setListeners() {
		// The drawer listeners are attached first, along with the other listeners, once spinner
		// state has been restored.
		setupDrawer()

		// The result panel is shown, and isSpinnerClicked is set before swapLanguages so the
		// source listener does not clear the moved text.
		binding.mainBody01.btnSwap.setOnClickListener(View.OnClickListener {
			setResultVisibility(false)
			isSpinnerClicked = true
			swapLanguages()
		})

		binding.mainBody01.spinnerSource.onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View?,
					position: Int,
					id: Long
				) {
					// Each choice is written to preferences for restoreSpinnerSelection and to
					// AppSettings for the next request.
					sourcePosition = position
					prefUtil.putInt(PrefKeys.PREF_SOURCE_POSITION.key, sourcePosition)
					val appSettings = AppSettings
					appSettings.setSourceLanguage(languages!![sourcePosition].code)
					updateSpinnerAdapters()
					// Only the source listener consumes isSpinnerClicked; the target listener
					// ignores it.
					if (isSpinnerClicked) {
						isSpinnerClicked = false
					} else {
						// Resolves a clash with the target language. For example, with target 1,
						// picking source 1 moves the target to 0; with target 0, picking source 0
						// moves the target to 1. The form is then cleared.
						if (sourcePosition == targetPosition) {
							if (sourcePosition == 1) binding.mainBody01.spinnerTarget.setSelection(
								0
							) else binding.mainBody01.spinnerTarget.setSelection(
								1
							)
						}
						clearAllForm()
					}
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {}
			}

		binding.mainBody01.spinnerTarget.onItemSelectedListener =
			object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(
					parent: AdapterView<*>?,
					view: View?,
					position: Int,
					id: Long
				) {
					targetPosition = position
					prefUtil.putInt(PrefKeys.PREF_TARGET_POSITION.key, targetPosition)
					val appSettings = AppSettings
					appSettings.setTargetLanguage(languages!![targetPosition].code)
					// The transliteration is reset on every target change and its view is shown
					// only for the three languages that request one.
					binding.mainBody01.transliterationText.text = ""
					if (appSettings.getTargetLanguage() == LanguageItem.LANG_JA.code ||
						appSettings.getTargetLanguage() == LanguageItem.LANG_CN.code ||
						appSettings.getTargetLanguage() == LanguageItem.LANG_TH.code
					) {
						binding.mainBody01.transliterationText.visibility = View.VISIBLE
					} else {
						binding.mainBody01.transliterationText.visibility = View.GONE
					}
					updateSpinnerAdapters()
					// Resolves a clash with the source language. Picking target 0 while source is
					// 0 moves the source to 1 and clears the form; picking target 3 while source
					// is 3 moves the source to 0.
					if (sourcePosition == targetPosition) {
						if (targetPosition == 0) {
							binding.mainBody01.spinnerSource.setSelection(
								1
							)
							clearAllForm()
						} else {
							binding.mainBody01.spinnerSource.setSelection(
								0
							)
						}
					} else {
						// With distinct languages and stored source text, the translation is
						// requested at once through requestTranslation, without translateWithNaver
						// and without updating beforeText.
						if (!TextUtils.isEmpty(appSettings.getSourceText())) {
							requestTranslation()
						}
					}
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {}
			}

		// The form is cleared before the recognizer opens, so earlier text is gone even if
		// recognition is cancelled.
		binding.mainBody01.btnVoice.setOnClickListener(View.OnClickListener { view ->
			setResultVisibility(false)
			clearAllForm()
			try {
				val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
				intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
				// The source code is passed through speechLanguage, which rewrites zh-CN for the
				// recognizer.
				intent.putExtra(
					RecognizerIntent.EXTRA_LANGUAGE,
					speechLanguage
				)
				intent.putExtra(
					RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
				)
				intent.putExtra(
					RecognizerIntent.EXTRA_PROMPT,
					getString(R.string.voice_input_prompt)
				)
				// Exceptions from starting the recognizer, such as no activity to handle the
				// intent, are reported and nothing else happens.
				launchForResult(intent, 9002)
			} catch (e: Exception) {
				ErrorReporter.instance.report(e)
			}
		})

		// Translation needs non-empty text, a connection, and text different from beforeText. When
		// source and target match, the text is copied as its own translation without any network
		// call.
		binding.mainBody01.btnTranslate.setOnClickListener(View.OnClickListener { view ->
			setResultVisibility(false)
			// 예외처리
			val appSettings = AppSettings
			if (!TextUtils.isEmpty(appSettings.getSourceText())) {
				if (ProgressIndicator.isConnected(self)) {
					// beforeText is updated before the request whatever its outcome, so pressing
					// again with the same text sends nothing.
					if (beforeText != appSettings.getSourceText()) {
						beforeText = appSettings.getSourceText()
						// For example, with ja to ja, "こんにちは" becomes the translated text and then
						// goes through transliteration.
						if (appSettings.getSourceLanguage() == appSettings.getTargetLanguage()) {
							appSettings.setTranslatedText(appSettings.getSourceText())
							if (appSettings.getTargetLanguage() == LanguageItem.LANG_JA.code ||
								appSettings.getTargetLanguage() == LanguageItem.LANG_CN.code ||
								appSettings.getTargetLanguage() == LanguageItem.LANG_TH.code
							) {
								requestTransliteration()
							} else {
								resultFinishSetting()
							}
						} else {
							translateWithNaver()
						}
					}
				} else {
					makeToastFromResource(
						self,
						R.string.error_network_disconnected,
						Toast.LENGTH_SHORT
					).show()
				}
			} else {
				makeToastFromResource(
					self,
					R.string.error_input_text_empty,
					Toast.LENGTH_SHORT
				).show()
			}
		})

		// Tapping or focusing the input passes true, which hides the result panel; losing focus
		// passes false and shows it again.
		binding.mainBody01.inputText.setOnClickListener(View.OnClickListener { view -> setResultVisibility(true) })
		binding.mainBody01.inputText.onFocusChangeListener =
			View.OnFocusChangeListener { v, hasFocus -> setResultVisibility(hasFocus) }

		// Every edit, including the setText calls in this class, updates the stored source text.
		binding.mainBody01.inputText.addTextChangedListener(InputTextWatcher())

		binding.mainBody01.btnCopy.setOnClickListener(View.OnClickListener { view ->
			val toCopyString = binding.mainBody01.outputText.text.toString()
			if (!TextUtils.isEmpty(toCopyString)) {
				// copyToClipboard reports success; on failure the toast carries the [882] prefix.
				val isCopied = ProgressIndicator.copyToClipboard(self, toCopyString)
				val message =
					if (isCopied) getString(R.string.msg_clipboard_copy) else "[882] " + getString(
						R.string.error_clipboard_copy_fail
					)
				makeToast(
					self,
					message,
					Toast.LENGTH_SHORT
				).show()
			} else {
				makeToastFromResource(
					self,
					R.string.msg_clipboard_copy_no_string,
					Toast.LENGTH_SHORT
				).show()
			}
		})

		binding.mainBody01.btnSpeak.setOnClickListener(View.OnClickListener { view ->
			val toSpeakString = binding.mainBody01.outputText.text.toString()
			if (!TextUtils.isEmpty(toSpeakString)) {
				val appSettings = AppSettings
				// The engine is set to the target language first. If that fails, the user is
				// prompted to install TTS data instead of hearing speech.
				val isSuccess = CommonUtils.setTtsLanguage(appSettings.getTargetLanguage(), tts)
				if (isSuccess) {
					try {
						// QUEUE_FLUSH drops anything currently being spoken and starts this text
						// at once.
						tts.speak(toSpeakString, TextToSpeech.QUEUE_FLUSH, null, null)
					} catch (e: FileNotFoundException) {
						// FileNotFound Exception 발생하면 안내문 보여주기
						InfoDialog(self).show()
					}
				} else {
					// if no TTS setup
					CommonUtils.promptTtsDataInstall(self)
				}
			} else {
				makeToast(
					self,
					getString(R.string.msg_clipboard_copy_no_string),
					Toast.LENGTH_SHORT
				).show()
			}
		})

		// After the rotation animation ends, the panel's rotation is set to 0 or 180 degrees so it
		// keeps the new orientation, and the flag is flipped.
		binding.mainBody01.btnToggle.setOnClickListener(View.OnClickListener {
			val animation = AnimationUtils.loadAnimation(self, R.anim.rotate_toggle_view)

			animation.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationStart(p0: Animation) {}

				override fun onAnimationEnd(p0: Animation) {
					ErrorReporter.instance.log("Before isReverseResponseView [$isResViewReversed]")

					if (isResViewReversed) {
						binding.mainBody01.rlMain01Res.rotation = 0f
					} else {
						binding.mainBody01.rlMain01Res.rotation = 180f
					}

					isResViewReversed = !isResViewReversed
				}

				override fun onAnimationRepeat(p0: Animation?) {}
			})

			binding.mainBody01.rlMain01Res.startAnimation(animation)
		})

		// Sends the translation as plain text through the system chooser.
		binding.mainBody01.btnShare.setOnClickListener(View.OnClickListener { view ->
			val shareText = binding.mainBody01.outputText.text.toString()
			if (!TextUtils.isEmpty(shareText)) {
				val shareIntent = Intent(Intent.ACTION_SEND)
				shareIntent.type = "text/plain"
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

				startActivity(Intent.createChooser(shareIntent, getString(R.string.str_label_share)))
			} else {
				makeToastFromResource(
					self,
					R.string.msg_clipboard_copy_no_string,
					Toast.LENGTH_SHORT
				).show()
			}
		})

		// The database work runs on Dispatchers.IO, and toasts switch back to Main. Duplicates are
		// matched by source text only, so the same text saved with another target language counts
		// as already saved.
		binding.mainBody01.btnMain01Favorite.setOnClickListener(View.OnClickListener { view ->
			if (binding.mainBody01.outputText.text.toString() != "") {
				lifecycleScope.launch(Dispatchers.IO) {
					val dbHelper: TranslatorDB = AppSettings.getDatabase()
					val duplicateCount: Int =
						dbHelper.favoriteDao()
							.countByRequestText(AppSettings.getSourceText())
					if (duplicateCount > 0) {
						// favorite script already saved
						withContext(Dispatchers.Main) {
							showFavoriteAlreadySaved(this@MainActivity)
						}
					} else {
						// save favorite script
						CommonUtils.saveFavorite(
							dbHelper,
							AppSettings.getSourceText(),
							AppSettings.getTranslatedText(),
							AppSettings.getSourceLanguage(),
							AppSettings.getTargetLanguage()
						)
						withContext(Dispatchers.Main) {
							showFavoriteSaved(this@MainActivity)
						}
					}
				}
			} else {
				makeToastFromResource(
					self,
					R.string.msg_clipboard_copy_no_string,
					Toast.LENGTH_SHORT
				).show()
			}
		})

		// CaptureDialog stores the chosen capture type in AppSettings. On dismiss, type 1 first
		// needs camera permission, with request code 2001 handled in onRequestPermissionsResult,
		// and type 2 proceeds directly. Any other value does nothing, but the form is cleared on
		// every dismiss.
		binding.mainBody01.btnMain01Capture.setOnClickListener(View.OnClickListener { view ->
			setResultVisibility(false)
			val dialog = CaptureDialog(self)
			dialog.setOnDismissListener {
				when (AppSettings.getCaptureType()) {
					// 카메라 권한이 없으면 먼저 요청함
					1 -> {
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 2001)
						} else {
							showAdOrLaunchCapture()
						}
					}

					2 -> {
						showAdOrLaunchCapture()
					}
				}

				clearAllForm()
			}
			dialog.show()
		})
	}

	private fun showFavoriteAlreadySaved(activity: MainActivity) {
		makeToastFromResource(
			activity,
			R.string.msg_favorite_already_saved,
			Toast.LENGTH_SHORT
		).show()
	}


	private fun showFavoriteSaved(activity: MainActivity) {
		makeToastFromResource(
			activity,
			R.string.msg_favorite_saved,
			Toast.LENGTH_SHORT
		).show()
	}

	// 결과창이 있는 경우를 처리하는 setting 함수
	private fun setResultVisibility(visibility: Boolean) {
		// The mapping is inverted: true hides the result panel (GONE) and false shows it. The flag
		// is what onBackPressed checks.
		isResultLayoutVisible = visibility
		ResultHelper.setViewVisibility(binding.mainBody01.rlMain01Res, if (visibility) View.GONE else View.VISIBLE)
	}

	/**
	 * 화면을 설정한 뒤 다크 모드 여부에 따라 spinner 화살표를 변경합니다.
	 */
	private fun applyThemeSpinnerBackground() {
		// Restores the spinners and attaches listeners before styling. Only the explicit night YES
		// and NO modes change the arrow backgrounds; an undefined mode keeps the layout's default.
		restoreSpinnerSelection()
		setListeners()
		val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
		when (nightModeFlags) {
			Configuration.UI_MODE_NIGHT_YES -> {
				// 다크 모드 설정이 켜져 있는경우 적용
				binding.mainBody01.spinnerSource.background =
					ContextCompat.getDrawable(self, R.drawable.arrow_down_orange)
				binding.mainBody01.spinnerTarget.background =
					ContextCompat.getDrawable(self, R.drawable.arrow_down_orange)
			}

			Configuration.UI_MODE_NIGHT_NO -> {
				// 다크 모드 설정이 꺼져 있는 경우
				binding.mainBody01.spinnerSource.background =
					ContextCompat.getDrawable(self, R.drawable.arrow_down_float)
				binding.mainBody01.spinnerTarget.background =
					ContextCompat.getDrawable(self, R.drawable.arrow_down_float)
			}
		}
	}

	/**
	 * 메인 본문 화면을 보여줍니다.
	 */
	private fun showThemeOverlay() {
		// Makes the main body visible, then runs the spinner setup and theme styling.
		autoRotateView.visibility = View.VISIBLE
		applyThemeSpinnerBackground()
	}

	/**
	 * 앱 오프닝 광고를 로딩합니다.
	 */
	private fun loadAppOpenAdAsync() {
		// Loads a portrait app-open ad. On success, it attaches a callback that opens the camera
		// screen after the ad closes or fails to show. A failed load leaves openingAd null, so
		// showAdOrLaunchCapture opens the camera directly.
		val adRequest: AdRequest = AdRequest.Builder().build()
		AppOpenAd.load(
			self, AdConfig.getAppOpenAdUnitId(), adRequest,
			AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
				override fun onAdLoaded(appOpenAd: AppOpenAd) {
					// Called when an app open ad has loaded.
					this@MainActivity.openingAd = appOpenAd
					openingAd!!.setFullScreenContentCallback(AppOpenFullScreenCallback(this@MainActivity))
				}

				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					// Called when an app open ad has failed to load.
					ErrorReporter.instance.log("setOpeningAds onAdFailedToLoad error = ${loadAdError.message}")
				}
			})
	}

	/**
	 * 번역된 문자열을 보여줍니다.
	 */
	private fun resultFinishSetting() {
		// 번역된 문자열 적용
		binding.mainBody01.outputText.text = AppSettings.getTranslatedText()
		// The transliteration may be empty: it is cleared before each transliteration request and
		// only set on success.
		binding.mainBody01.transliterationText.text = AppSettings.getTransliteratedText()

		// The favorite icon is refreshed against saved favorites by source text, and history is
		// saved for every result shown, including same-language copies.
		CommonUtils.updateFavoriteIcon(
			self, AppSettings.getDatabase(), AppSettings.getSourceText(), binding.mainBody01.btnMain01Favorite)

		// 히스토리 저장
		CommonUtils.saveHistory(
			prefUtil,
			AppSettings.getDatabase(),
			AppSettings.getSourceText(),
			AppSettings.getTranslatedText(),
			AppSettings.getSourceLanguage(),
			AppSettings.getTargetLanguage()
		)
	}

	/**
	 * 입력된 언어값을 음성 인식에 맞게 변환합니다.
	 *
	 * @return zh-CN -> zh_CN
	 */
	private val speechLanguage: String
		get() {
			// For example, "zh-CN" becomes "zh_CN", while "en" is returned unchanged.
			val appSettings = AppSettings
			return if (appSettings.getSourceLanguage() == "zh-CN") {
				"zh_CN"
			} else {
				appSettings.getSourceLanguage()
			}
		}

	/**
	 * 선택된 언어를 스위칭합니다.
	 */
	private fun swapLanguages() {
		// 선택된 언어 체인지
		val temp = sourcePosition
		// Positions are swapped in the fields first, so the listeners triggered by setSelection
		// see consistent values.
		sourcePosition = targetPosition
		targetPosition = temp

		// 출력값을 입력창으로 옮김
		binding.mainBody01.inputText.setText(binding.mainBody01.outputText.getText())
		binding.mainBody01.inputText.setSelection(binding.mainBody01.inputText.text.length)
		binding.mainBody01.spinnerSource.setSelection(sourcePosition)
		binding.mainBody01.spinnerTarget.setSelection(targetPosition)
	}

	/**
	 * 입력창과 출력창의 값을 초기화합니다.
	 */
	private fun clearAllForm() {
		// Clearing the input also empties the stored source text through InputTextWatcher. The
		// camera button's visibility is refreshed afterwards.
		binding.mainBody01.outputText.text = ""
		binding.mainBody01.transliterationText.text = ""
		binding.mainBody01.inputText.setText("")
		CommonUtils.updateCameraVisibility(binding.mainBody01.btnMain01Capture)
	}

	/**
	 * 앱 오프닝 광고가 있으면 보여주고, 없으면 카메라 번역 화면을 호출합니다.
	 */
	private fun showAdOrLaunchCapture() {
		// When an ad is shown, AppOpenFullScreenCallback opens the camera screen after it closes;
		// with no ad loaded, the camera opens at once under 9003.
		openingAd?.let {
			it.show(this)
		} ?: run {
			launchForResult(
				ResultHelper.createOcrIntent(self),
				9003
			)
		}
	}

	override fun onBackPressed() {
		// Back closes the drawer first, then leaves the input state, then shows the exit dialog
		// when connected. Offline, it falls through to the default behaviour.
		if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
			binding.drawer.closeDrawer(GravityCompat.START)
		} else if (isResultLayoutVisible) {
			setResultVisibility(false)
		} else {
			if (ProgressIndicator.isConnected(self)) {
				exitDialog.setExitHandler(mainHandler)
				exitDialog.show()
			} else {
				super.onBackPressed()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The binding must exist before the lifecycle block below, because every setup step reads
		// views from it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

		lifecycleScope.launchWhenCreated {
			// setUpApp must finish before showThemeOverlay, which needs languages and the handler
			// it creates.
			setUpApp()
			showThemeOverlay()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Ads are switched back on, so the ad-free state earned from a rewarded ad lasts only for
		// this activity's life.
		AdConfig.setAdEnabled(true)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == 2001) {
			// Any granted entry counts. With the single CAMERA request, this means camera access
			// was allowed.
			val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
			if (granted) {
				showAdOrLaunchCapture()
			} else {
				makeToast(
					self,
					getString(R.string.error_clicked_denied_permission),
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// The font size is read from preferences on each resume and applied in dip to all three
		// text views, so a change made in settings shows on return.
		val defaultFontSize = AppSettings.getDefaultFontSize()
		val fontSize = prefUtil.getInt(PrefKeys.PREF_FONT_SIZE.key, defaultFontSize).toFloat()
		binding.mainBody01.inputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
		binding.mainBody01.outputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
		binding.mainBody01.transliterationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
		// A banner is created only while ads are enabled and the container is not yet visible, so
		// repeated resumes do not stack banners.
		if (AdConfig.isAdEnabled()) {
			if (binding.adViewContainer.visibility != View.VISIBLE) {
				val adView = createAdView()
				val key = AdConfig.bannerBottomKey
				val size = CommonUtils.getAdSize(self, windowManager, binding.adViewContainer)
				CommonUtils.loadAds(self, adView, key, size, lifecycle, binding.adViewContainer)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// A new engine is created on every start with an empty init listener; a rate of 1.0 is
		// normal speed.
		tts = TextToSpeech(this) {}
		tts.setSpeechRate(1.0f)
	}

	override fun onStop() {
		super.onStop()
		// Stopping and then shutting down releases the engine, which is why onStart must build a
		// new one.
		tts.stop()
		tts.shutdown()
	}

	/**
	 * Keeps the stored source text in step with the input field.
	 */
	inner class InputTextWatcher : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		/**
		 * Runs after every change, so AppSettings always holds the full current input.
		 */
		override fun afterTextChanged(s: Editable?) {
			AppSettings.setSourceText(s.toString())
		}
	}

	/**
	 * Opens the camera screen once the app-open ad has closed, or when it cannot be shown.
	 */
	class AppOpenFullScreenCallback(private val activity: MainActivity) : FullScreenContentCallback() {
		/**
		 * Dismissal and failure to show both open the OCR screen under 9003, so the capture flow
		 * continues either way.
		 */
		override fun onAdDismissedFullScreenContent() {
			activity.launchForResult(ResultHelper.createOcrIntent(activity), 9003)
		}

		override fun onAdFailedToShowFullScreenContent(adError: AdError) {
			activity.launchForResult(ResultHelper.createOcrIntent(activity), 9003)
		}
	}

	/**
	 * Only a message whose what is 0 has any effect: finishAffinity closes this activity together
	 * with those below it in the task that share its affinity. A null activity reference is
	 * ignored.
	 */
	class MainHandler (reference: MainActivity) : WeakHandler<MainActivity>(reference) {

		override fun handleMessage(activity: MainActivity?, msg: Message) {
			if (null == activity) return

			activity.lastMessageWhat = msg.what

			if (activity.lastMessageWhat == 0) {
				activity.finishAffinity()
			}
		}
	}
}
