package zenrevia.kotlin.base.http

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * What a screen does with an API call started by `request(..)`: app.common.ApiResponseObserver reads
 * the BaseResponse and calls these (onSuccess with `data`, onError then onFinish(error), or onFinish(null)).
 */
open class ResponseObserver<in T> {
    open fun onStart(d: Disposable) {}

    open fun onSuccess(data: T?) {}

    open fun onError(e: LoadResult) {}

    /** After onSuccess (with null) or after onError (with the error). */
    open fun onFinish(e: LoadResult?) {}
}

/** A plain RxJava observer with empty defaults, for background/UI tasks. */
open class TaskCallback : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
