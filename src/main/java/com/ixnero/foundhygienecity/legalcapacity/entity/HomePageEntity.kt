package com.ixnero.foundhygienecity.legalcapacity.entity

/** Tasks tab header (homepage): banner items and the function grid. */
class HomePageEntity {
    var top_banner: List<TopBanner>? = null
    var sys_function: List<SysFunction>? = null

    /** A banner: a training item shown as a picture, opened as H5 or as a training detail. */
    class TopBanner {
        var content_type: String? = null
        var h5_url: String? = null
        var peixun_title: String? = null
        var peixun_content: String? = null
        var video_url_full: String? = null
        var create_time: String? = null
        var peixun_pic_full: String? = null
    }

    /** A function of the grid; its type selects the seller list. */
    class SysFunction {
        var type: String? = null
        var name: String? = null
        var icon: String? = null
    }
}
