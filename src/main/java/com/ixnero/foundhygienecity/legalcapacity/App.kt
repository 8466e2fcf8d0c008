package com.ixnero.foundhygienecity.legalcapacity

import android.app.ActivityManager
import android.content.Context
import base.frame.core.loadstate.LoadUtils
import base.frame.core.loadstate.callback.EmptyCallback
import base.frame.core.loadstate.callback.ErrorCallback
import base.frame.core.loadstate.callback.LoadingCallback
import base.frame.core.loadstate.callback.NetworkErrorCallback
import base.frame.core.utils.LogUtils
import app.tip.ViewUtils
import zenrevia.kotlin.base.KApplication
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.kongzue.dialog.util.DialogSettings
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import e.r.a.e.b
import e.r.a.h.d
import e.x.b.a

class App : KApplication() {

    companion object {
        /**
         * The companion init runs once when the class is loaded, so every SmartRefreshLayout
         * created afterwards uses this header creator.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(ClassicsHeaderCreator)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ViewUtils.init()
        a.a(this, "YOUR_APP_KEY", "Default", 1, null)
        ViewUtils.initToast(d::class.java)
        ViewUtils.initLog(b::class.java)
        // 视频
        GSYVideoType.setShowType(-4)
        GSYVideoType.setRenderType(0)
        configDialog()

        LoadUtils.builder().apply {
            addCallback(LoadingCallback())
            addCallback(EmptyCallback())
            addCallback(NetworkErrorCallback())
            addCallback(ErrorCallback())
            // Pages start in the loading state until they report one of the other registered
            // callbacks.
            setDefaultCallback(LoadingCallback::class.java)
        }.commit()
        val options = EMOptions().apply {
            setAutoTransferMessageAttachments(true)
            setAutoDownloadThumbnail(true)
        }
        // Each process of the app runs onCreate, so everything above runs in all of them.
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
        DialogSettings.init()
    }
}
