package com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.bgabanner.BGABanner

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnero.foundhygienecity.legalcapacity.R
import com.ixnero.foundhygienecity.legalcapacity.entity.HomePageEntity
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity
import com.ixnero.foundhygienecity.legalcapacity.modules.WebViewActivity
import com.ixnero.foundhygienecity.legalcapacity.modules.main.TaskTypeActivity
import com.ixnero.foundhygienecity.legalcapacity.modules.peixun.PeixunDetailActivity
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity
import api.legalcapacity.LegalCapacityApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.http.LoadResult
import zenrevia.kotlin.base.http.ResponseObserver
import zenrevia.kotlin.base.loadUtil.LoadService
import zenrevia.kotlin.base.loadUtil.LoadUtils
import zenrevia.kotlin.base.loadUtil.callback.EmptyCallback
import zenrevia.kotlin.base.loadUtil.callback.ErrorCallback
import zenrevia.kotlin.base.loadUtil.callback.LoadingCallback
import zenrevia.kotlin.base.loadUtil.callback.NetworkErrorCallback
import zenrevia.kotlin.base.view.decoration.DividerItemHelper
import zenrevia.kotlin.base.ext.gone
import zenrevia.kotlin.base.ext.visible

import zenrevia.kotlin.base.ext.bindLifecycle
import zenrevia.kotlin.base.ext.request
import zenrevia.kotlin.base.ext.loadImage
import zenrevia.kotlin.base.ext.show
import zenrevia.kotlin.base.ext.setStyleString
import zenrevia.kotlin.base.ext.startActivity

import java.math.BigDecimal
import java.math.RoundingMode

@LayoutRes(R.layout.fragment_task_main)
class MainTaskFragment : BaseMainFragment() {
    /**
     * Holds 0.0 until a location fix succeeds. Any request made before then, such as a retry or a
     * load-more, sends 0.0 for both coordinates.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Created in initConfig after the list and banner are wired. It is used by the pull-to-refresh
     * listener and released in onDestroyView.
     */
    private lateinit var locationClient: AMapLocationClient
    private lateinit var loadService: LoadService<*>
    private val adapter: TaskTypeAdapter = TaskTypeAdapter()
    private val taskAdapter: TaskAdapter = TaskAdapter()
    /**
     * One-based page of the seller list. It is 1 for a full reload, and each load-more raises it
     * by one; getData reads it to decide whether to also fetch the homepage.
     */
    private var page = 1
    /**
     * Each access looks the view up again through requireView, so these getters throw if used
     * before the view exists or after it is destroyed.
     */
    private val rv_main_task get() = requireView().findViewById<RecyclerView>(R.id.rv_main_task)
    private val rv_main_task_type get() = requireView().findViewById<RecyclerView>(R.id.rv_main_task_type)
    private val banner_view get() = requireView().findViewById<BGABanner>(R.id.banner_view)
    private val refresh_layout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    override fun reShowClick() {

    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The block runs when the user taps retry on a status layout. It restarts from page 1 with
        // the last stored coordinates and shows the loading state while the request runs.
        loadService = LoadUtils.getDefault().register(rv_main_task) {
            page = 1
            getData(longitude, latitude)
            loadService.loadLayout.showCallback(LoadingCallback::class.java)
        }
        banner_view.setAdapter(BannerImageLoader)
        // The task-type grid shows four entries per row.
        rv_main_task_type.layoutManager = GridLayoutManager(context, 4)
        rv_main_task_type.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(TaskTypeActivity::class.java) {
                // The type is sent as a string built from the entry's type value, not as its
                // original type.
                it.putExtra("type", "${adapter.data[position].type}")
                it.putExtra("title", adapter.data[position].name)
            }
        }
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh does not call getData directly. It asks for a new location fix,
                // and the location listener then loads page 1 with the new coordinates.
                page = 1
                locationClient.startLocation()
            }
        })
        // Load-more reuses the stored coordinates instead of locating again. getData steps page
        // back down if the request fails.
        taskAdapter.setOnLoadMoreListener({
            page++
            getData(longitude, latitude)
        }, rv_main_task)

        rv_main_task.layoutManager = LinearLayoutManager(context)
        rv_main_task.adapter = taskAdapter
        rv_main_task.addItemDecoration(
            DividerItemHelper(DividerItemHelper.Builder(context!!).apply {
                setSizeRes(R.dimen.line_height)
                setDrawableRes(R.drawable.shape_line_divider)
            })
        )
        // A banner of content type "3" opens a web page. Any other banner opens the training
        // detail only if it has content text or a video URL, and otherwise a tap does nothing.
        banner_view.setDelegate { banner, itemView, model, position ->
            if (model is HomePageEntity.TopBanner) {
                if (model.content_type == "3") {
                    startActivity(WebViewActivity::class.java) {
                        it.putExtra("url", model.h5_url)

                        it.putExtra(
                            "title",
                            model.peixun_title
                        )
                    }
                } else if (!model.peixun_content.isNullOrEmpty() || !model.video_url_full.isNullOrEmpty()) {
                    startActivity(PeixunDetailActivity::class.java) {
                        it.putExtra("data", model.peixun_content)
                        it.putExtra("extra_title", model.peixun_title)
                        it.putExtra("extra_time", model.create_time)
                        it.putExtra("video_url", model.video_url_full)
                    }
                }
            }
        }

        taskAdapter.setOnItemClickListener { _, view, position ->
            startActivity(SellerDetailsActivity::class.java) {
                // The stored coordinates are passed along, so the detail screen gets 0.0 if no fix
                // has succeeded yet.
                it.putExtra("seller_id", taskAdapter.data[position].seller_id)
                it.putExtra("longitude", longitude)
                it.putExtra("latitude", latitude)
            }
        }
        locationClient = AMapLocationClient(context)
        // High-accuracy, single-shot mode: each startLocation call yields one fix, preferring the
        // latest, so refresh must call startLocation again.
        val locationOption: AMapLocationClientOption =
            AMapLocationClientOption().setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true).setOnceLocationLatest(true)
        locationClient.apply {
            setLocationListener {
                // Error code 0 marks a good fix. Only then are the coordinates stored for later
                // retries and load-mores.
                if (it.errorCode == 0) {
                    longitude = it.longitude
                    latitude = it.latitude
                    getData(it.longitude, it.latitude)
                } else {
                    "请刷新重新获取您的位置".show()
                    getData(it.longitude, it.latitude)
                }
            }
            setLocationOption(locationOption)
            startLocation()
        }
    }

    override fun onDestroyView() {
        // The location client is made with each view, so it is released with it.
        if (::locationClient.isInitialized) locationClient.onDestroy()
        super.onDestroyView()
    }

    /**
     * A first-page call also fetches the homepage banner and task types. Every call fetches one
     * 20-item page of sellers, and the two requests run independently.
     */
    fun getData(longitude: Double, latitude: Double) {
        if (page == 1) {
            LegalCapacityApi.Companion.INSTANCE.getService().getHomepage(latitude, longitude, "1")
                .bindLifecycle(this)
                .request(object : ResponseObserver<HomePageEntity>() {
                    // Homepage failures are ignored, so the banner and grid keep whatever they
                    // showed before.
                    override fun onError(e: LoadResult) {
                    }

                    override fun onSuccess(entity: HomePageEntity?) {
                        // Both the banner and the type grid are filled from the same homepage
                        // response.
                        banner_view.setData(R.layout.header_task_banner, entity?.top_banner, null)
                        adapter.setNewData(entity?.sys_function)
                    }
                })
        }
        // The callbacks use the page the request was sent with, so a refresh started meanwhile does
        // not make a later page replace the list.
        val page = page
        LegalCapacityApi.Companion.INSTANCE.getService().getSellerList(page, 20, longitude, latitude, null, 0, 0, null, "")
            .bindLifecycle(this)
            .request(object : ResponseObserver<List<SellerListEntity>>() {
                override fun onFinish(e: LoadResult?) {
                    // Runs for every seller request, including load-more. It ends the
                    // pull-to-refresh animation and marks it successful only when no error was
                    // reported.
                    refresh_layout.finishRefresh(e == null)
                }

                override fun onError(e: LoadResult) {
                    // With an empty list the whole area shows a status layout matching the error
                    // kind. With rows already shown, only a load-more failure is reported, and a
                    // failed page-1 refresh leaves the old rows in place.
                    if (taskAdapter.data.isEmpty()) {
                        when (e.status) {
                            LoadResult.LoadStatus.EMPTY ->
                                loadService.loadLayout.showCallback(EmptyCallback::class.java)
                            LoadResult.LoadStatus.ERROR_NETWORK ->
                                loadService.loadLayout.showCallback(NetworkErrorCallback::class.java)
                            else ->
                                loadService.loadLayout.showCallback(ErrorCallback::class.java, e.errorMessage)
                        }
                    } else if (page > 1) {
                        if (e.status == LoadResult.LoadStatus.EMPTY) {
                            taskAdapter.loadMoreEnd()
                        } else {
                            // Back to the failed page, so the footer's retry asks for it again.
                            this@MainTaskFragment.page = page - 1
                            taskAdapter.loadMoreFail()
                        }
                    }
                }

                override fun onSuccess(list: List<SellerListEntity>?) {
                    // A null body is treated like an empty page: an empty state on the first page,
                    // or the end of the list on later pages.
                    if (list == null) {
                        if (page <= 1) {
                            loadService.loadLayout.showCallback(EmptyCallback::class.java)
                        } else {
                            taskAdapter.loadMoreEnd()
                        }
                    } else {
                        // Page 1 replaces all rows and hides any status layout. Later pages are
                        // appended.
                        if (page <= 1) {
                            loadService.showSuccess()
                            taskAdapter.setNewData(list)
                            // Fewer than 20 rows means no further page. For example, 7 rows on
                            // page 1 ends load-more at once, while exactly 20 lets page 2 be asked
                            // for.
                            if (list.size < 20) {
                                taskAdapter.loadMoreEnd()
                            }
                        } else {
                            taskAdapter.addData(list)
                            if (list.size < 20) {
                                taskAdapter.loadMoreEnd()
                            } else {
                                taskAdapter.loadMoreComplete()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Each grid cell shows a function's name and icon. A null icon is loaded as an empty string.
     */
    class TaskTypeAdapter : BaseQuickAdapter<HomePageEntity.SysFunction, BaseViewHolder>(R.layout.item_task_type) {
        override fun convert(helper: BaseViewHolder, item: HomePageEntity.SysFunction) {
            helper.setText(R.id.tv_type, item.name)
                .getView<ImageView>(R.id.iv_image).loadImage(item.icon.orEmpty())
        }
    }

    /**
     * Binds one seller row: logo, name, distance, business status, hygiene rating, grade stars and
     * report counts.
     */
    class TaskAdapter : BaseQuickAdapter<SellerListEntity, BaseViewHolder>(R.layout.item_task_main) {
        override fun convert(helper: BaseViewHolder, item: SellerListEntity?) {
            // Uses the adapter's context, so this throws if the adapter is not attached yet.
            val sellerUrl = Glide.with(mContext!!)
                .load(item?.seller_logo_full.orEmpty())
                .placeholder(R.drawable.default_seller_logo_shape)
            sellerUrl.into(helper.getView<ImageView>(R.id.iv_pic))
            helper.setText(R.id.tv_name, item?.seller_name)
                .setGone(R.id.tv_acceot_order, item?.is_jiankong == "1")
            // The distance string is read as metres and shown in kilometres to two places,
            // rounding half up. For example, "1534" becomes 1.53km and "2345" becomes 2.35km. A
            // null item, null distance or non-numeric text shows the unknown text before "km".
            helper.setText(
                R.id.tv_distance, StringBuilder().append(item?.let {
                    // Dividing by 1000 always gives a finite decimal, so divide without a scale
                    // does not throw here.
                    val bd = it.distance?.toBigDecimalOrNull()
                        ?.divide(BigDecimal(1000))?.setScale(2, RoundingMode.HALF_UP)
                    bd?.toString()
                } ?: "未知").append("km").toString()
            )
            // "0" (or any other value) hides the status label. "1" and "2" show it with the closed
            // or rectifying text.
            when (item?.business_status) {
                "0" -> {
                    helper.setGone(R.id.tv_status, false)
                }
                "1" -> {
                    helper.setGone(R.id.tv_status, true)
                        .setText(R.id.tv_status, "商家歇业中...")
                }
                "2" -> {
                    helper.setGone(R.id.tv_status, true)
                        .setText(R.id.tv_status, "商家整改中...")
                }
                else -> {
                    helper.setGone(R.id.tv_status, false)
                }
            }
            // "0" and "1" show a passing label in green, and "-1" shows a failing label in red.
            // Any other value leaves the label as it was last set on this view.
            when (item?.weisheng) {
                "0" -> {
                    helper.getView<TextView>(R.id.tv_task_qualified).setStyleString("卫生:合格") { appendColor(mContext.getColor(R.color.green_text_color)) }
                }
                "1" -> {
                    helper.getView<TextView>(R.id.tv_task_qualified).setStyleString("卫生:标杆") { appendColor(mContext.getColor(R.color.green_text_color)) }
                }

                "-1" -> {
                    helper.getView<TextView>(R.id.tv_task_qualified).setStyleString("卫生:不合格") { appendColor(mContext.getColor(R.color.red_text_color)) }
                }
            }

            // A null, empty or non-numeric seller_grade is rated 0.
            helper.getView<AppCompatRatingBar>(R.id.rb_task_qualified).rating =
                (item?.seller_grade ?: "0").toFloatOrNull() ?: 0f

            // The report line is hidden only when both counts are exactly "0". Otherwise it shows
            // the report count and the inspection count.
            if (item?.weigui_num == "0" && item.jubao_num == "0") {
                helper.setGone(R.id.tv_act, false)
            } else {
                helper.setGone(R.id.tv_act, true)
                helper.setText(R.id.tv_act, "举报：${item?.jubao_num}次 被查：${item?.weigui_num}次")
            }
        }
    }


    /**
     * Fills each banner page with the banner's picture. The shadow and play icon appear only when
     * the banner has a video URL.
     */
    private object BannerImageLoader : BGABanner.Adapter<View, Any> {
        override fun fillBannerItem(banner: BGABanner, itemView: View, model: Any?, position: Int) {
            if (model is HomePageEntity.TopBanner) {
                if (model.video_url_full.isNullOrEmpty()) {
                    // The same placeholder is shown while loading and when loading fails.
                    Glide.with(banner).load(model.peixun_pic_full)
                        .placeholder(R.drawable.icon_place_hold).error(R.drawable.icon_place_hold)
                        .into(itemView.findViewById<ImageView>(R.id.iv_video_cover))
                    (itemView.findViewById(R.id.view_shadow) as View).gone()
                    (itemView.findViewById(R.id.iv_play) as AppCompatImageView).gone()
                } else {
                    Glide.with(banner).load(model.peixun_pic_full)
                        .placeholder(R.drawable.icon_place_hold).error(R.drawable.icon_place_hold)
                        .into(itemView.findViewById<ImageView>(R.id.iv_video_cover))
                    (itemView.findViewById(R.id.view_shadow) as View).visible()
                    (itemView.findViewById(R.id.iv_play) as AppCompatImageView).visible()
                }
            }
        }
    }
}
