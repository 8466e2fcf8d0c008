/*
 * Turns a chat disconnect code into user feedback. Code 207 opens a dialog saying the account was
 * removed. Codes 206 and 217 show a toast about a login on another device and start the logout
 * consumer. Any other code opens a network-unavailable dialog when there is no network, or a
 * cannot-reach-server dialog when the code is 305; otherwise nothing is shown.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main

import androidx.appcompat.app.AppCompatActivity
import app.main.callbacks.DialogOkListeners
import app.main.callbacks.LogoutConsumer
import zenrevia.kotlin.base.KApplication
import com.hyphenate.util.NetUtils
import com.kongzue.dialog.v3.MessageDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import zenrevia.kotlin.base.ext.showToast
import zenrevia.kotlin.base.http.TaskCallback

class DisconnectErrorHandler(private val error: Int) : TaskCallback() {

    override fun onNext(data: Any) {
        data as Int
        if (error == 207) {
            (KApplication.instance.currentActivity() as AppCompatActivity).run {
                MessageDialog.build(this).setTitle("温馨提示").setMessage("该账号已被移除，请联系工作人员").setOkButton("确认", DialogOkListeners.accountRemoved).show()
            }
        } else if (error == 206 || error == 217) {
            showToast("帐号在其他设备登录,请重新登录")
            // Logout is posted as a new main-thread emission rather than run inline, so it runs
            // after this onNext has returned.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(LogoutConsumer.INSTANCE)
        } else {
            if (!NetUtils.hasNetwork(KApplication.instance)) {
                (KApplication.instance.currentActivity() as AppCompatActivity).run {
                    MessageDialog.build(this).setTitle("温馨提示").setMessage("当前网络不可用，请检查网络设置").setOkButton("确认", DialogOkListeners.networkUnavailable).show()
                }
            } else {
                if (error == 305) {
                    (KApplication.instance.currentActivity() as AppCompatActivity).run {
                        MessageDialog.build(this).setTitle("温馨提示").setMessage("连接不到聊天服务器,请退出重新连接").setOkButton("确认", DialogOkListeners.serverUnreachable).show()
                    }
                }
            }
        }
    }
}
