package zenrevia.kotlin.base.http

/** Envelope of every API answer: `code` (10000..19999 = success, see app.common.ApiResponseObserver), `msg`, `data`. */
class BaseResponse<T>(val code: Int?, val msg: String?, val data: T?)
