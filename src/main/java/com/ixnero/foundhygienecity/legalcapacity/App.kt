/*
 * Sets up process-wide libraries at startup: analytics, toast and log helpers, video display,
 * dialog styling and the load-state callbacks run in every process. The chat client is set up only
 * when the current process name, found by pid through getAppName, equals the package name. A
 * companion initialiser registers the default pull-to-refresh header once, when the class loads,
 * so it is in place before any refresh layout is built.
 */
package com.ixnero.foundhygienecity.legalcapacity

import android.app.ActivityManager
import android.content.Context
import zenrevia.kotlin.base.loadUtil.LoadUtils
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback
import zenrevia.kotlin.base.ext.LogUtils
import app.tip.LogConfig
import app.tip.TipToast
import app.tip.ViewUtils
import zenrevia.kotlin.base.KApplication
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.kongzue.dialog.util.DialogSettings
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.umeng.commonsdk.UMConfigure

class App : KApplication() {

    companion object {
        init {
            // Runs before onCreate, so refresh layouts created afterwards take their default
            // header from ClassicsHeaderCreator.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator)
        }
    }

    override fun onCreate() {
        super.onCreate()
        UMConfigure.init(this, "YOUR_APP_KEY", "Default", 1, null)
        ViewUtils.initToast(TipToast.instance)
        ViewUtils.initLog(LogConfig("App", null, ""))
        // 视频
        GSYVideoType.setShowType(-4)
        GSYVideoType.setRenderType(0)
        configDialog()

        LoadUtils.builder().apply {
            addCallback(LoadingCallback())
            addCallback(EmptyCallback())
            addCallback(NetworkErrorCallback())
            addCallback(ErrorCallback())
            setDefaultCallback(LoadingCallback::class.java)
        }.commit()
        val options = EMOptions().apply {
            setAutoTransferMessageAttachments(true)
            setAutoDownloadThumbnail(true)
        }
        val processAppName = getAppName(android.os.Process.myPid())
        // 只在主进程中初始化环信SDK
        if (processAppName == null || !processAppName.equals(applicationContext.packageName, true)) {
            LogUtils.log("enter the service process!")
            return
        }
        //初始化
        EMClient.getInstance().init(applicationContext, options)
        EMClient.getInstance().setDebugMode(true)
    }

    // 根据Pid得到进程名
    private fun getAppName(pID: Int): String? {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
        val pm = packageManager
        // 根据进程的信息获取当前进程的名字
        for (info in processInfoList) {
            try {
                if (info.pid == pID) {
                    return info.processName
                }
            } catch (e: Exception) {
            }
        }
        // 没有匹配的项，返回为null
        return null
    }

    private fun configDialog() {
        DialogSettings.isUseBlur = true                                  //是否使用模糊
        DialogSettings.modalDialog = true                                //模态化弹窗
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS            //设置主题样式
        DialogSettings.theme = DialogSettings.THEME.LIGHT               //设置明暗主题
        // init is called last so that it sees the four settings assigned above.
        DialogSettings.init()
    }
}
