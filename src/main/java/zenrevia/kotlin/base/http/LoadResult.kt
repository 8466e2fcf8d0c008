package zenrevia.kotlin.base.http

import retrofit2.HttpException
import java.io.IOException

/** A failed or empty load, handed to ResponseObserver.onError / onFinish. */
class LoadResult @JvmOverloads constructor(
    @JvmField val status: LoadStatus,
    val code: Int = -1,
    val errorMessage: String? = status.defaultMessage
) : Throwable(errorMessage) {

    /** A server answer with an error code. */
    @JvmOverloads
    constructor(code: Int, errorMessage: String? = LoadStatus.ERROR.defaultMessage) : this(LoadStatus.ERROR, code, errorMessage)

    enum class LoadStatus(val defaultMessage: String) {
        EMPTY("暂无数据"), ERROR("加载失败"), ERROR_NETWORK("网络连接失败，请检查网络")
    }

    companion object {
        /** The same LoadResult when given one; a network error for I/O failures; else a plain error. */
        @JvmStatic
        fun from(e: Throwable): LoadResult = when (e) {
            is LoadResult -> e
            is IOException -> LoadResult(LoadStatus.ERROR_NETWORK)
            is HttpException -> LoadResult(e.code(), e.message())
            else -> LoadResult(LoadStatus.ERROR, -1, e.message ?: LoadStatus.ERROR.defaultMessage)
        }
    }
}
