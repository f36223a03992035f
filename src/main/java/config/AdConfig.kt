package config

import context.AppContextProvider

/**
 * Ad unit keys and dates that TranslatorApp sets, and the switch a rewarded ad turns off.
 */
object AdConfig {
    /** CommonUtils.shouldShowAd hides ads on these two days (yyyyMMdd). */
    @JvmStatic var startDate = ""
    @JvmStatic var endDate = ""
    @JvmStatic var pubId = ""
    @JvmStatic var appId = ""
    @JvmStatic var fullscreenKey = ""
    @JvmStatic var openingKey = ""
    @JvmStatic var bannerBottomKey = ""
    @JvmStatic var bannerFavoriteKey = ""
    @JvmStatic var bannerHistoryKey = ""
    @JvmStatic var bannerDetailKey = ""
    @JvmStatic var localAdsBannerKey = ""
    @JvmStatic var rewardKey = ""
    @JvmStatic var nativeKey = ""

    private var adEnabled = true

    @JvmStatic fun isAdEnabled() = adEnabled
    @JvmStatic fun setAdEnabled(enabled: Boolean) { adEnabled = enabled }

    @JvmStatic fun getAdUnitIdA() = startDate
    @JvmStatic fun getAdUnitIdB() = endDate
    @JvmStatic fun getAppOpenAdUnitId() = openingKey
    @JvmStatic fun getRewardAdUnitId() = rewardKey
    @JvmStatic fun interstitialAdUnitId() = fullscreenKey
    @JvmStatic val nativeAdUnitId: String get() = nativeKey

    /** The app's own store page, shared with a translation. */
    @JvmStatic val shareLink: String
        get() = "https://play.google.com/store/apps/details?id=" + AppContextProvider.getContext().packageName
}
