package zenrevia.kotlin.base.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/** Base URL of a Retrofit service interface. */
@Target(AnnotationTarget.CLASS)
annotation class BaseUrl(val value: String)

/** Builds (once per interface) the Retrofit service: Gson, RxJava 2, and the caller's OkHttp setup. */
object ServiceCreator {

    /** When set (e.g. `-Dlegalcapacity.baseUrl=http://127.0.0.1:8080/`), every service talks to this URL. */
    const val BASE_URL_PROPERTY = "legalcapacity.baseUrl"

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T> create(service: Class<T>, configurer: (OkHttpClient.Builder) -> Unit): T {
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY)
                ?: service.getAnnotation(BaseUrl::class.java)?.value
                ?: throw IllegalArgumentException("${service.name} has no @BaseUrl")
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().apply(configurer).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service)
        } as T
    }
}
