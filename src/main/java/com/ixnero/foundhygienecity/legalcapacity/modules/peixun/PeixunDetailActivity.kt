/*
 * Shows a detail page: an HTML body from the "data" intent extra in a WebView, an optional title
 * and publish time, and an optional video player. initConfig sets up the load-state wrapper, the
 * WebView settings and the header text; initContent then calls getData, which loads the HTML and,
 * when a "video_url" extra is present, sets up and starts the player. The shared orientationUtils
 * is created only in that video branch and drives rotation-based fullscreen. onBackPressed and
 * onConfigurationChanged read its screenType to switch the player between landscape and portrait
 * layouts, while the lifecycle overrides pause, resume and release playback.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.peixun

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.ext.gone
import zenrevia.kotlin.base.ext.onClick
import zenrevia.kotlin.base.ext.visible
import zenrevia.kotlin.base.init.app
import zenrevia.kotlin.base.loadUtil.LoadService
import zenrevia.kotlin.base.loadUtil.LoadUtils
import zenrevia.kotlin.base.widget.toolbar.KTitleBar
import com.bumptech.glide.Glide
import com.ixnero.foundhygienecity.legalcapacity.R
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import android.widget.ScrollView
import android.widget.TextView
import zenrevia.kotlin.base.widget.SampleCoverVideo

@LayoutRes(R.layout.act_detail)
class PeixunDetailActivity : BaseActivity() {
    private val scroll_view get() = findViewById<ScrollView>(R.id.scroll_view)!!
    private val web_view get() = findViewById<WebView>(R.id.web_view)!!
    private val tv_title get() = findViewById<TextView>(R.id.tv_title)!!
    private val tv_time get() = findViewById<TextView>(R.id.tv_time)!!
    private val video_player get() = findViewById<SampleCoverVideo>(R.id.video_player)!!

    /**
     * Stays null when no video URL is passed, so every read of it outside the video setup uses a
     * safe call.
     */
    private var orientationUtils: OrientationUtils? = null

    private lateinit var loadService: LoadService<*>

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun initConfig(savedInstanceState: Bundle?) {
        // The retry callback reruns getData; showSuccess is called only from onPageFinished, so
        // the wrapper leaves its current state only after the HTML finishes loading.
        loadService = LoadUtils.getDefault().register(scroll_view) { getData() }
        val webSettings = web_view.settings
        with(webSettings) {
            // 支持缩放，默认为true。
            setSupportZoom(false)
            // 设置是否出现缩放工具
            setDisplayZoomControls(false)
            // 设置在加载网页时将图片缩放到适合WebView的大小。
            setLoadWithOverviewMode(true)
            // 设置支持JS交互及弹窗
            setJavaScriptCanOpenWindowsAutomatically(true)
            // 启用JavaScript，默认为false。
            setJavaScriptEnabled(true)
        }
        web_view.webViewClient = object : WebViewClient() {
            // Queues the image-width script for the loaded page, then switches the load wrapper to
            // its success view.
            override fun onPageFinished(view: WebView?, url: String?) {
                imgReset()
                super.onPageFinished(view, url)
                loadService.showSuccess()
            }
        }
        val title = intent.getStringExtra("extra_title")
        // The time is hidden along with the title when no title is passed, even if a time extra
        // exists; a missing time alone falls back to "未知".
        if (title.isNullOrEmpty()) {
            tv_title.gone()
            tv_time.gone()
        } else {
            tv_title.text = intent.getStringExtra("extra_title")
            tv_time.text = "发布时间：" + (intent.getStringExtra("extra_time") ?: "未知")
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getData()
    }

    override fun configTitleBar(titleBar: KTitleBar) {
        titleBar.setTitle("详情")
    }

    override fun onBackPressed() {
        // While the player is rotated to landscape, back goes through the same fullscreen-button
        // handler to rotate it to portrait, instead of closing the screen.
        if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            video_player.fullscreenButton.performClick()
            return
        }
        // Removes the player's callbacks before the activity finishes.
        video_player.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val videoPlayer = video_player
        if (videoPlayer.visibility == View.VISIBLE) {
            // In landscape the player takes the full screen height and the title bar is hidden. In
            // portrait it gets a 16:9 box based on the screen width. The integer division runs
            // first, so a width of 1080 gives 1080 / 16 = 67, and 67 * 9 = 603 rather than 607.5.
            if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                videoPlayer.backButton.visible()
                videoPlayer.titleTextView.visible()
                getTitleBar()?.gone()
                videoPlayer.layoutParams = (videoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = app.resources.displayMetrics.heightPixels
                }
            } else {
                videoPlayer.backButton.gone()
                videoPlayer.titleTextView.gone()
                getTitleBar()?.visible()
                videoPlayer.layoutParams = (videoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = app.resources.displayMetrics.widthPixels / 16 * 9
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // Detaches the rotation listener, which exists only when a video was set up.
        orientationUtils?.releaseListener()
    }

    override fun onPause() {
        super.onPause()
        video_player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        video_player.onVideoResume()
    }

    // 限制网页中图片宽度不超过屏幕
    private fun imgReset() {
        // A javascript: URL runs in the current page and sets every img to max width 100% with
        // auto height, so the aspect ratio is kept.
        val js = ("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "var img = objs[i];   " + "      img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}"
                + "})()")
        web_view.loadUrl(js)
    }

    private fun getData() {
        // The base URL is null, so relative resource paths in the HTML have no site to resolve
        // against.
        web_view.loadDataWithBaseURL(
            null, intent.getStringExtra("data"), "text/html", "utf-8", null
        )

        val videoUrl = intent.getStringExtra("video_url")
        if (!videoUrl.isNullOrEmpty()) {
            video_player.visible()
            //设置旋转
            orientationUtils = OrientationUtils(this, video_player)
            video_player.setUp(intent.getStringExtra("video_url"), true,
                intent.getStringExtra("extra_title"))
            // The thumbnail is fetched with Glide from the video URL itself, not from a separate
            // image URL.
            video_player.setThumbImageView(ImageView(this).also { Glide.with(this).load(intent.getStringExtra("video_url")).into(it) })
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            video_player.fullscreenButton.onClick {
                // The value is non-null here because this listener is attached only after
                // orientationUtils is assigned above.
                orientationUtils!!.resolveByClick()
            }
            video_player.titleTextView.gone()
            video_player.backButton.gone()
            // 返回键退出全屏
            video_player.backButton.onClick {
                video_player.fullscreenButton.performClick()
            }
            //是否可以滑动调整
            video_player.isTouchWiget = true
            video_player.startPlayLogic()
        } else video_player.gone()
    }


}
