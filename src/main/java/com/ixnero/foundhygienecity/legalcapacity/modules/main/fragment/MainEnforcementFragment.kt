/*
 * Shows a map with the device's location above a bottom sheet that lists enforcement tasks. The
 * task list comes from lzhifarenwu: page 1 replaces the rows and recounts untaken tasks for the
 * registered listener, while later pages append. Tapping a row opens task details. Tapping the red
 * "接单" label asks for confirmation, calls ljiedan, then reloads from page 1. Each finished camera
 * move that changes the map centre requests sellers around that centre and adds one animated
 * marker per new position; tapping a marker opens seller details. The shared page and
 * camera-centre fields feed both requests, and the map view's lifecycle calls are forwarded from
 * the fragment.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main.fragment

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zenrevia.kotlin.base.annotation.LayoutRes
import zenrevia.kotlin.base.http.LoadResult
import zenrevia.kotlin.base.http.ResponseObserver
import zenrevia.kotlin.base.util.color
import zenrevia.kotlin.base.view.decoration.DividerItemHelper
import zenrevia.kotlin.base.ext.style
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnero.foundhygienecity.legalcapacity.R
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity
import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity
import com.ixnero.foundhygienecity.legalcapacity.modules.task.TaskDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import zenrevia.kotlin.base.ext.bindLifecycle
import zenrevia.kotlin.base.ext.request
import zenrevia.kotlin.base.ext.setSpanText
import zenrevia.kotlin.base.ext.showError
import zenrevia.kotlin.base.ext.showToast
import zenrevia.kotlin.base.ext.startActivity
import api.legalcapacity.LegalCapacityApi
import app.prefs.UserInfoSettingKey
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@LayoutRes(R.layout.fragment_main_enforcement)
class MainEnforcementFragment : BaseMainFragment(), AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * Assigned in initConfig from the TextureMapView, so no map call may run before initConfig.
     */
    private lateinit var aMap: AMap
    /**
     * Receives the count of status "0" tasks after each successful page-1 load of getData.
     */
    private var listener: ((Int) -> Unit)? = null
    /**
     * Count of rows with get_status "0" in the last page-1 result. It is recomputed from zero on
     * every page-1 success.
     */
    var num = 0
    private val adapter = Adapter()
    /**
     * Page number shared by getData and getSellerList. Reloads set it back to 1 before calling
     * getData.
     */
    private var page = 1
    /**
     * Last map centre handled by onCameraChangeFinish. It is sent as "latitude"/"longitude" extras
     * and used as the seller query point.
     */
    private var cameraLatitude = 0.0
    private var cameraLongitude = 0.0
    /**
     * Latest fix from the my-location layer, written on every location callback.
     */
    private var locationLatitude = 0.0
    private var locationLongitude = 0.0
    /**
     * Every seller marker added so far. getSellerList scans it so that it never adds a second
     * marker at a position already marked.
     */
    private val allMarkers = ArrayList<Marker>()

    /**
     * Requests the current page of tasks with 1000 as the second argument. The outcome depends on
     * page: page 1 replaces the adapter data and the count, and any other page appends.
     */
    fun getData() {
        LegalCapacityApi.Companion.INSTANCE.getService().lzhifarenwu(page, 1000, 1)
                .bindLifecycle(this)
                .request(object : ResponseObserver<List<LZhiFaRenWuEntity>?>() {
                    override fun onError(loadResult: LoadResult) {
                        // Only an EMPTY result clears the list; other failures leave the rows
                        // already shown.
                        when (loadResult.status) {
                            LoadResult.LoadStatus.EMPTY -> {
                                adapter.setNewData(null)
                            }
                            else -> {}
                        }
                    }

                    override fun onSuccess(data: List<LZhiFaRenWuEntity>?) {
                        if (page == 1) {
                            num = 0
                            // Example: statuses "0", "1", "0" give num = 2, which matches the rows
                            // that show the red "接单" label.
                            data?.forEach {
                                if (it.get_status == "0") {
                                    num++
                                }
                            }
                            listener?.invoke(num)

                            adapter.setNewData(data)
                            // Fewer than 10 rows ends load-more. For example, 7 rows end it, while
                            // 10 rows leave it open.
                            if (data!!.size < 10) {
                                adapter.loadMoreEnd()
                            }
                        } else {
                            // Later pages append, and the same 10-row threshold chooses between
                            // ending load-more and completing it.
                            adapter.addData(data!!)
                            if (data.size < 10) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                })
    }

    /**
     * Binds one task row: the description, creation time, a status label, and who took the task,
     * shown only when get_time is set.
     */
    private class Adapter : BaseQuickAdapter<LZhiFaRenWuEntity, BaseViewHolder>(R.layout.item_main_enforcement) {
        override fun convert(helper: BaseViewHolder, item: LZhiFaRenWuEntity?) {
            helper.setText(R.id.item_main_enforcement_desc_tv, item?.rw_detail ?: "")
            helper.setText(R.id.item_main_enforcement_time_tv, item?.create_time ?: "")
            // Status "1" sets the grey "已接" label and "0" sets the red "接单" label; any other value
            // sets no label text.
            if (item?.get_status == "1") {
                helper.getView<TextView>(R.id.tv_task_type).setSpanText("已接".style {
                    appendColor(mContext.color(R.color.C_B3B9BF))
                })
            } else if (item?.get_status == "0") {
                helper.getView<TextView>(R.id.tv_task_type).setSpanText("接单".style {
                    appendColor(mContext.color(R.color.C_FF414C))
                })
            }
            // Routes taps on the status label to the child-click listener set up in initConfig.
            helper.addOnClickListener(R.id.tv_task_type)
            // With no get_time, both the confirm block and the taker row are hidden, because
            // setGone with false makes a view GONE.
            if (item?.get_time.isNullOrEmpty()) {
                helper.setGone(R.id.item_main_enforcement_confirm_cl, false)
                helper.setGone(R.id.item_main_enforcement_take_ll, false)
            } else {
                helper.setGone(R.id.item_main_enforcement_confirm_cl, true)
                helper.setText(R.id.item_main_enforcement_confirm_time_tv, item?.get_time)
                helper.setGone(R.id.item_main_enforcement_take_ll, true)
                // The logged-in user is read from settings. When its ry_id equals the row's ry_id,
                // a green "(我)" is appended to the taker name.
                val entity = UserInfoSettingKey.INSTANCE.getSetting() as LoginEntity?
                if (entity?.ry_id == item?.ry_id) {
                    helper.getView<TextView>(R.id.tv_task_receipt_name).setSpanText((item?.ry_name
                            ?: "").style {}.apply {
                        append("(我)".style {
                            appendColor(mContext.color(R.color.C_00A67C))
                        })
                    })
                } else {
                    helper.getView<TextView>(R.id.tv_task_receipt_name).setSpanText((item?.ry_name
                            ?: "").style {})
                }
            }
        }
    }

    /**
     * Restarts the list at page 1.
     */
    override fun reShowClick() {
        page = 1
        getData()
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The map view's onCreate must run before its map is read on the next line.
        requireView().findViewById<TextureMapView>(R.id.map_view).onCreate(savedInstanceState)
        aMap = requireView().findViewById<TextureMapView>(R.id.map_view).map
        // 将资源中的地图样式文件复制到应用目录
        val fileName = "style.data"
        var moduleName: String? = null
        var inputStream: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            inputStream = requireContext().assets.open(fileName)
            // Reads the whole asset into a buffer sized by available(), using a single read call.
            val b = ByteArray(inputStream!!.available())
            inputStream.read(b)
            moduleName = requireContext().filesDir.absolutePath
            val file = File("$moduleName/$fileName")
            // Deletes any earlier copy so the file is rewritten fresh on each start.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            fos.write(b)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Points the map at the copied style file and turns custom styling on.
        aMap.setCustomMapStylePath("$moduleName/$fileName")
        aMap.setMapCustomEnable(true)

        aMap.showMapText(true)
        // Starts the camera on a fixed point at zoom 13 with no tilt before any location fix
        // arrives.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(LatLng(38.022104506608810, 114.56002844093120))
                .zoom(13f) //设置缩放
                .tilt(0f) //设置俯仰
                .build()))

        // Sets up the my-location layer: a custom icon, a fill colour from resources, no
        // accuracy-circle border, and a 5000 ms update interval.
        val myLocationStyle = MyLocationStyle()
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                .myLocationIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.location_and_my_location))
                .radiusFillColor(requireContext().color(R.color.amap_main_enforcement_locate))
                .strokeColor(Color.TRANSPARENT)
                .interval(5000)
        aMap.setMyLocationStyle(myLocationStyle)
        // Turns on the location layer, hides the built-in location and zoom buttons, and registers
        // this fragment for location, camera and marker callbacks.
        aMap.isMyLocationEnabled = true
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.setOnMyLocationChangeListener(this)
        aMap.setOnCameraChangeListener(this)
        aMap.setOnMarkerClickListener(this)
        // Installs an adapter that returns null for both the window and the contents of marker
        // info windows.
        aMap.setInfoWindowAdapter(EmptyInfoWindowAdapter())

        // The task sheet starts collapsed, so the map is mostly visible.
        BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.design_bottom_sheet1))
                .state = BottomSheetBehavior.STATE_COLLAPSED

        requireView().findViewById<RecyclerView>(R.id.rv_main_enforcement)
                .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_main_enforcement)
                .adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_main_enforcement)
                .addItemDecoration(DividerItemHelper(DividerItemHelper.Builder(requireContext())
                        .setSizeRes(R.dimen.sp_1)
                        .setDrawableRes(R.drawable.divider_main_enforcement)))

        // A row tap passes the task's ids and ry_name, plus the current map centre rather than the
        // device fix.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(TaskDetailsActivity::class.java) {
                it.putExtra("seller_id", adapter.data[position].seller_id)
                it.putExtra("renwu_id", adapter.data[position].renwu_id)
                it.putExtra("ry_id", adapter.data[position].ry_id)
                it.putExtra("ry_name", adapter.data[position].ry_name)
                it.putExtra("longitude", cameraLongitude)
                it.putExtra("latitude", cameraLatitude)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_task_type -> {
                    // Only untaken rows (status "0") open the confirm dialog; taps on other labels
                    // are ignored.
                    if (adapter.data[position].get_status != "0") {
                        return@setOnItemChildClickListener
                    }
                    // Casting requireContext() to AppCompatActivity needs the host activity to be
                    // an AppCompatActivity.
                    MessageDialog.build(requireContext() as AppCompatActivity)
                            .setTitle("提示")
                            .setMessage("您确认接单吗？")
                            .setOkButton("确认") { _, _ ->
                                LegalCapacityApi.Companion.INSTANCE.getService().ljiedan(adapter.data[position].renwu_id
                                        ?: "", "1")
                                        .bindLifecycle(this@MainEnforcementFragment)
                                        .request(object : ResponseObserver<Any?>() {
                                            override fun onError(loadResult: LoadResult) {
                                                showError(loadResult.errorMessage)
                                            }

                                            override fun onSuccess(data: Any?) {
                                                showToast("接单成功")
                                                // Reloads from page 1 so the row shows as taken and
                                                // the listener gets the new count.
                                                page = 1
                                                getData()
                                            }
                                        })
                                // Returning false lets the dialog close normally; the cancel
                                // handler does the same.
                                false
                            }
                            .setCancelButton("取消", object : OnDialogButtonClickListener {
                                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                                    return false
                                }
                            })
                            .show()
                }
            }
        }

        // First load of the task list once the views are set up.
        getData()
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the map view, then reloads page 1 so the list is fresh on every
        // return to this fragment.
        requireView().findViewById<TextureMapView>(R.id.map_view).onResume()

        page = 1
        getData()
    }

    override fun onPause() {
        // The map view is paused before the fragment's own pause handling.
        requireView().findViewById<TextureMapView>(R.id.map_view).onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map view's state into the same bundle that initConfig later passes to
        // onCreate.
        requireView().findViewById<TextureMapView>(R.id.map_view).onSaveInstanceState(outState)
    }

    /**
     * 定位监听
     */
    override fun onMyLocationChange(location: Location) {
        // Keeps the newest fix. Camera moves, not location changes, drive the seller request.
        locationLatitude = location.latitude
        locationLongitude = location.longitude
    }

    fun getSellerList() {
        // Requests sellers around the current map centre with 10 as the second argument; longitude
        // is passed before latitude here.
        LegalCapacityApi.Companion.INSTANCE.getService().getSellerList(page, 10, cameraLongitude, cameraLatitude, null, 0, 0, null, "")
                .bindLifecycle(this@MainEnforcementFragment)
                .request(object : ResponseObserver<List<SellerListEntity>?>() {
                    // Failures are ignored, and markers already on the map stay.
                    override fun onError(loadResult: LoadResult) {
                    }

                    override fun onSuccess(data: List<SellerListEntity>?) {
                        // A null or empty result adds nothing.
                        if (!data.isNullOrEmpty()) {
                            data.forEach {
                                // Coordinates arrive as strings, and a seller whose latitude or
                                // longitude does not parse as a double is skipped.
                                val latitude = it.latitude?.toDoubleOrNull()
                                val longitude = it.longitude?.toDoubleOrNull()
                                if (latitude != null && longitude != null) {
                                    val latLng = LatLng(latitude, longitude)

                                    // Matching is by exact LatLng equality across all existing
                                    // markers. Two sellers at the same point get only the first
                                    // seller's marker.
                                    var isInList = false
                                    for (temp in allMarkers) {
                                        if (temp.position == latLng) {
                                            isInList = true
                                        }
                                    }
                                    if (!isInList) {
                                        // Created hidden so dropInto can reveal it with an
                                        // animation. The bottom-centre anchor puts the tip of the
                                        // label on the seller's point.
                                        val markerOption = MarkerOptions()
                                                .title(it.seller_name)
                                                .position(latLng)
                                                .anchor(0.5f, 1f)
                                                .visible(false)
                                                .snippet("false")
                                        // The seller name is drawn into an inflated layout, and
                                        // that layout becomes the marker's bitmap icon.
                                        val view = layoutInflater.inflate(R.layout.layout_seller_name, null)
                                        view.findViewById<TextView>(R.id.tv_title).text = it.seller_name
                                        markerOption.icon(BitmapDescriptorFactory.fromView(view))
                                        val marker = aMap.addMarker(markerOption)
                                        // Attaches the seller entity, which onMarkerClick casts
                                        // back to read seller_id.
                                        marker.`object` = it
                                        allMarkers.add(marker)
                                        dropInto(marker)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Returns no view for either the window or the contents, so info-window content is left to the
     * map library.
     */
    private class EmptyInfoWindowAdapter : AMap.InfoWindowAdapter {
        override fun getInfoContents(marker: Marker): View? {
            return null
        }

        override fun getInfoWindow(marker: Marker): View? {
            return null
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    /**
     * Only a change of centre refetches sellers. For example, a pinch zoom that keeps the target
     * at the same coordinates sends no request.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        if ((cameraLatitude != cameraPosition.target.latitude) || (cameraLongitude != cameraPosition.target.longitude)) {
            cameraLatitude = cameraPosition.target.latitude
            cameraLongitude = cameraPosition.target.longitude

            getSellerList()
        }
    }

    /**
     * Markers added in getSellerList carry a SellerListEntity in their object field, which this
     * cast reads. Returning true marks the click as handled by this method.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        startActivity(SellerDetailsActivity::class.java) {
            it.putExtra("seller_id", ((marker.`object`) as SellerListEntity).seller_id)
            it.putExtra("longitude", cameraLongitude)
            it.putExtra("latitude", cameraLatitude)
        }
        return true
    }

    /**
     * 以缩放动画显示Marker
     */
    fun dropInto(selectMarker: Marker) {
        //使用ScaleAnimation 实现掉落效果
        val animation = ScaleAnimation(0f, 1f, 0f, 1f)
        selectMarker.setAnimation(animation)
        selectMarker.isVisible = true
        selectMarker.startAnimation()
    }

    override fun onDestroyView() {
        // The map goes with the view it was created in; view is still set until super.onDestroyView.
        view?.findViewById<TextureMapView>(R.id.map_view)?.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the low-memory signal to the map view.
        requireView().findViewById<TextureMapView>(R.id.map_view).onLowMemory()
    }

    /**
     * The callback fires only after a successful page-1 task load.
     */
    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onVisible() {
    }

}
