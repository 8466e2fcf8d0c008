/*
 * Hosts three bottom-tab fragments, switches between them from the navigation bar, and keeps a
 * badge on the first tab in step with the count the enforcement fragment reports. A chat
 * connection listener is registered during setup and removed in onDestroy, and it forwards
 * disconnects to DisconnectErrorHandler on the main thread. Setup also starts a version check.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import api.legalcapacity.LegalCapacityApi
import app.common.UpdateVersionCallback
import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.annotation.TitleBar
import zenrevia.kotlin.base.ext.LogUtils
import com.ixnero.foundhygienecity.legalcapacity.R
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.BaseMainFragment
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainEnforcementFragment
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainMeFragment
import com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment.MainTaskFragment
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hyphenate.EMConnectionListener
import com.hyphenate.chat.EMClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import q.rorbin.badgeview.QBadgeView
import zenrevia.kotlin.base.ext.bindLifecycle
import zenrevia.kotlin.base.ext.operateFragments
import zenrevia.kotlin.base.ext.request
import zenrevia.kotlin.base.ext.showFragment
import zenrevia.kotlin.base.manager.ActivityStack

@LayoutRes(R.layout.activity_main)
@TitleBar(isShow = false)
class MainActivity : BaseActivity() {

    private var firstTime: Long = 0

    private var qBadgeView: QBadgeView? = null
    private val connectionListener = MyConnectionListener()
    private val fragments = ArrayList<BaseMainFragment>()

    override fun initConfig(savedInstanceState: Bundle?) {
        // Fills the list only once per instance, so a repeated initConfig keeps the same three
        // fragments in the order that tab indices 0 to 2 below rely on.
        if (fragments.isEmpty()) {
            fragments.add(
                MainEnforcementFragment().also {
                    it.setListener { data ->
                        if (data > 0) {
                            showBadgeView(0, data)
                        } else {
                            qBadgeView?.hide(false)
                        }
                    }
                })
            fragments.add(MainTaskFragment())
            fragments.add(MainMeFragment())
        }
        val adds = fragments.toTypedArray<Fragment>()
        // 写入容器参数，只显示第一个Fragment
        for (i in adds.indices) {
            val fragment = adds[i]
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putInt("args_id", 2131231000)
            arguments.putBoolean("args_is_hide", i != 0)
            arguments.putBoolean("args_is_add_stack", false)
        }
        operateFragments(supportFragmentManager, *adds)
        findViewById<BottomNavigationView>(R.id.navigation_view).setOnNavigationItemSelectedListener { v ->
            when (v.itemId) {
                R.id.menu_navigation_bottom_enforcement -> showFragment(0, fragments)
                R.id.menu_navigation_bottom_task -> showFragment(1, fragments)
                R.id.menu_navigation_bottom_user -> showFragment(2, fragments)
            }
            // Returning true lets the navigation bar mark the tapped item as selected.
            true
        }
        findViewById<BottomNavigationView>(R.id.navigation_view).setOnNavigationItemReselectedListener { v ->
            when (v.itemId) {
                // Tapping the tab already shown calls that fragment's onReselected instead of
                // switching.
                R.id.menu_navigation_bottom_enforcement -> fragments[0].onReselected()
                R.id.menu_navigation_bottom_task -> fragments[1].onReselected()
                R.id.menu_navigation_bottom_user -> fragments[2].onReselected()
            }
        }
        // 注册网络监听
        EMClient.getInstance().addConnectionListener(connectionListener)
        // 版本监测
        LegalCapacityApi.Companion.INSTANCE.getService().getUpdateVersion(1).bindLifecycle(this).request(
            UpdateVersionCallback(this)
        )
    }

    override fun onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener)
        super.onDestroy()
    }

    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with firstTime at 0, a press at 10000 ms shows the toast and stores 10000. A
        // press at 11500 comes 1500 ms later, inside the window, so every activity on the stack is
        // finished.
        if (currentTimeMillis - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = currentTimeMillis
        } else {
            ActivityStack.activities().forEach { it.finish() }
        }
    }

    /**
     * The badge is bound lazily because the tab has no size until layout. Its width is read inside
     * a post, and the badge is offset by a third of it, so a 300 px tab gives a 100 px horizontal
     * offset. If viewIndex is past the last tab, nothing is created and a later call tries again.
     */
    fun showBadgeView(viewIndex: Int, badgeNumber: Int) {
        if (qBadgeView == null) {

            val group = findViewById<BottomNavigationView>(R.id.navigation_view).getChildAt(0) as BottomNavigationMenuView
            findViewById<BottomNavigationView>(R.id.navigation_view).post {
                LogUtils.log(findViewById<BottomNavigationView>(R.id.navigation_view).width)
            }
            if (viewIndex < group.childCount) {
                val tab = group.getChildAt(viewIndex)
                // Made at once, so counts and hides that come before the post below reach it.
                qBadgeView = QBadgeView(this).also { it.setBadgeNumber(badgeNumber) }
                tab.post {
                    val tabWidth = tab.layoutParams.width
                    val width = tabWidth / 3
                    LogUtils.log(width)
                    qBadgeView!!.bindTarget(tab).setGravityOffset(width.toFloat(), 3f, false)
                }
            }
        } else {
            // Later calls only change the number; the target and offset from the first binding are
            // kept.
            qBadgeView!!.setBadgeNumber(badgeNumber)
        }
    }

    /**
     * This class is nested, not inner, so it holds no reference to the activity.
     */
    class MyConnectionListener : EMConnectionListener {
        override fun onDisconnected(errorCode: Int) {
            Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DisconnectErrorHandler(errorCode))
        }

        override fun onConnected() {
        }
    }
}
