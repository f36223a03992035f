/*
 * Shows a dialog that cannot be cancelled, offering exit or cancel buttons, and fills its frame
 * with a native ad. Construction inflates the button bar layout, wires both buttons and starts an
 * ad request. When the loader delivers an ad, a fresh ad view is inflated, filled from the ad's
 * assets and swapped into the frame. Choosing exit posts message 0 to the handler given through
 * setExitHandler, which must be called before the exit button is pressed, then dismisses the
 * dialog.
 */
package app.ads

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import common.ErrorReporter
import res.LayoutIds
import res.ViewIds
import app.databinding.ButtonBarBinding
import app.databinding.NativeAdBinding
import config.AdConfig

class ExitAdDialog(ctx: Context) : BaseDialog(ctx) {
    /**
     * No default value: reading it before setExitHandler throws, and sendExitMessage catches that.
     */
    private lateinit var exitHandler: Handler

    /**
     * Declared above init, so it is already inflated when init calls setContentView; Kotlin runs
     * initializers and init blocks in declaration order.
     */
    private var binding: ButtonBarBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            LayoutIds.dialog_ads,
            null,
            false
        )

    init {
        setContentView(binding.root)
        // Together with the next line, this leaves the two buttons as the only way to close the
        // dialog, since back presses and outside touches do nothing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        initLayoutInflater()
        setClickListeners()
        startLoading()
    }

    private fun sendExitMessage() {
        try {
            // With no handler set, the property access throws and the exception is reported rather
            // than propagated, so onExitClicked still goes on to dismiss.
            exitHandler.sendEmptyMessage(0)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    class AdFailureListener: AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {

        }
    }

    /**
     * Registers each asset view by id with the NativeAdView, then shows and fills it or hides it,
     * depending on whether the ad supplies that asset.
     */
    private fun populateAdView(ad: NativeAd, view: NativeAdView) {
        // Set the media view.
        view.mediaView = view.findViewById<View>(ViewIds.ad_media) as MediaView

        // Set other ad assets.
        view.headlineView = view.findViewById(ViewIds.ad_headline)
        view.bodyView = view.findViewById(ViewIds.ad_body)
        view.callToActionView = view.findViewById(ViewIds.ad_call_to_action)
        view.iconView = view.findViewById(ViewIds.ad_icon)
        view.priceView = view.findViewById(ViewIds.ad_price)
        view.starRatingView = view.findViewById(ViewIds.ad_stars)
        view.storeView = view.findViewById(ViewIds.ad_store)
        view.advertiserView = view.findViewById(ViewIds.ad_advertiser)

        // The headline is guaranteed to be in every NativeAd.
        (view.headlineView as TextView).text = ad.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (ad.body == null) {
            // INVISIBLE keeps the empty slot's space so the layout does not shift; only the icon
            // uses GONE.
            view.bodyView!!.visibility = View.INVISIBLE
        } else {
            view.bodyView!!.visibility = View.VISIBLE
            (view.bodyView as TextView).text = ad.body
        }
        if (ad.callToAction == null) {
            view.callToActionView!!.visibility = View.INVISIBLE
        } else {
            view.callToActionView!!.visibility = View.VISIBLE
            (view.callToActionView as Button).text = ad.callToAction
        }
        if (ad.icon == null) {
            // GONE collapses the icon slot entirely, letting neighbouring views take its place.
            view.iconView!!.visibility = View.GONE
        } else {
            (view.iconView as ImageView)
                .setImageDrawable(ad.icon!!.drawable)
            view.iconView!!.visibility = View.VISIBLE
        }
        if (ad.price == null) {
            view.priceView!!.visibility = View.INVISIBLE
        } else {
            view.priceView!!.visibility = View.VISIBLE
            (view.priceView as TextView).text = ad.price
        }
        if (ad.store == null) {
            view.storeView!!.visibility = View.INVISIBLE
        } else {
            view.storeView!!.visibility = View.VISIBLE
            (view.storeView as TextView).text = ad.store
        }
        // The rating arrives as a Double and is converted to Float for the RatingBar.
        if (ad.starRating == null) {
            view.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (view.starRatingView as RatingBar)
                .rating = ad.starRating!!.toFloat()
            view.starRatingView!!.visibility = View.VISIBLE
        }
        if (ad.advertiser == null) {
            view.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (view.advertiserView as TextView).text =
                ad.advertiser
            view.advertiserView!!.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        view.setNativeAd(ad)
    }

    private fun loadNativeAd() {
        // A new loader is built per call; its forNativeAd callback runs whenever an ad arrives,
        // which can be after the dialog is already showing.
        val adLoader: AdLoader = AdLoader.Builder(context, AdConfig.nativeAdUnitId)
            .forNativeAd { ad : NativeAd ->
                val adBinding: NativeAdBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.native_ad, null, false)
                val adView = adBinding.adView

                populateAdView(ad, adView)

                // Clearing the frame first means any later ad replaces the current one instead of
                // being added beside it.
                binding.frame.removeAllViews()
                binding.frame.addView(adView)
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()
                    )
                    .build()
            )
            .withAdListener(AdFailureListener())
            .build()

        // The request is asynchronous, so this returns before any ad is shown; the frame keeps its
        // layout content until the callback fires.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun startLoading() {
        try {
            // Anything thrown while building or starting the request is reported, so the dialog
            // still opens, just without an ad.
            loadNativeAd()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private fun initLayoutInflater() {
        LayoutInflater.from(context)
    }

    private fun setClickListeners() {
        // The secondary button exits and the primary one cancels; both paths end by dismissing the
        // dialog.
        binding.secondaryButton.setOnClickListener(this::onExitClicked)
        binding.primaryButton.setOnClickListener(this::onCancelClicked)
    }

    private fun onExitClicked(view: View) {
        // Notifies the handler with message 0 first; what that message does is up to the handler's
        // owner.
        sendExitMessage()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Stores the handler that the exit button notifies; call it after construction and before the
     * user can press exit.
     */
    fun setExitHandler(exitHandler: Handler) {
        this.exitHandler = exitHandler
    }
}
