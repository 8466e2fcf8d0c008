/*
 * Signs outgoing OkHttp requests and attaches u_token, version, app_version_type and api_token to
 * them. Where the fields go depends on the request: form fields, multipart parts or URL query
 * parameters, chosen by body type and HTTP method. intercept builds one signing string from fixed
 * values, the Base64 of TokenProvider.token(""), a trimmed URL and the request's own parameters,
 * then sorts its characters and hashes them with md5Hex. The rebuilt request keeps the original
 * headers and continues through chain.proceed.
 */
package api.legalcapacity

import android.util.Base64
import app.prefs.TokenProvider
import zenrevia.kotlin.base.ext.toRequestBody
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.regex.Pattern

/**
 * 对请求参数签名，并附加 u_token、version、app_version_type 与 api_token
 */
class SignInterceptor : Interceptor {
    /**
     * Parameters come from one of four sources: FormBody fields, text multipart parts, a
     * POST/PUT/DELETE/PATCH body of another kind, or otherwise the URL query. Each branch then
     * sorts the signing string, hashes it and adds the same four fields.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method()
        val oldBody = request.body()
        // The builder starts from the original URL, so any existing query parameters are kept;
        // only the last branch appends to it.
        val authorizedUrlBuilder = request.url().newBuilder().scheme(request.url().scheme())
            .host(request.url().host())
        val version = 7
        val app_version_type = "zfb"
        val signBuilder = StringBuilder()
        val apikey = "cw1.0"
        val sign = "api_token"
        // The signing string starts as apikey followed by name-value pairs, e.g.
        // "cw1.0u_token<base64>version7app_version_typezfb", before the URL and request parameters
        // are appended.
        signBuilder.append(apikey)
        signBuilder.append("u_token").append(base64Encode(TokenProvider.token("")))
        signBuilder.append("version").append(version.toString())
        signBuilder.append("app_version_type").append(app_version_type)
        // Everything after '?' is dropped, so query parameters reach the signature only through
        // the params map in the GET-style branch.
        var urlHttpUrl = request.url().url().toString()
        val parts = urlHttpUrl.split('?');
        urlHttpUrl = parts.get(0)
        // 去掉地址前 23 个字符后参与签名
        val url = urlHttpUrl.substring(23)
        // substring throws StringIndexOutOfBoundsException if the query-less URL is shorter than
        // 23 characters.
        signBuilder.append(url)

        val newBody: RequestBody?
        if (oldBody is FormBody) {
            // A HashMap keeps only the last value for a repeated field name, so duplicates
            // collapse to one in both the signature and the rebuilt form.
            val params = HashMap<String?, String?>()
            val oldCount = oldBody.size()
            for (i in 0 until oldCount) {
                val oldName = oldBody.name(i)
                val oldValue = oldBody.value(i)
                params[oldName] = oldValue
            }
            // HashMap iteration order is unspecified, but the characters are sorted next, so that
            // order does not change the digest.
            for ((key, value) in params) {
                signBuilder.append(key).append(value)
            }
            // Sorting is per character, e.g. "cba" becomes ['a','b','c'].
            val sign_check = signBuilder.toString().toCharArray()
            java.util.Arrays.sort(sign_check)
            // Arrays.toString yields "[a, b, c]", and the replaces turn it into "abc"; any
            // backslash, '[', ']' or ", " present in the data itself is removed too.
            val part = Arrays.toString(sign_check).replace("\\", "").replace("[", "").replace("]", "").replace(", ", "")
            val parts = part.split(Pattern.compile("/(?<!^)(?!$)/u"))
            signBuilder.clear()
            // The split pieces are appended back in order into the cleared builder to form the
            // final signing string.
            for (s in parts) {
                signBuilder.append(s)
            }
            val signature = signBuilder.toString()
            val api_token = md5Hex(signature)
            // The new form holds the original fields plus the four added ones, with api_token
            // added last.
            val formBuilder = FormBody.Builder()
            for ((key, value) in params) {
                formBuilder.add( key, value)
            }
            formBuilder.add("u_token", base64Encode(TokenProvider.token("")))
            formBuilder.add("version", version.toString())
            formBuilder.add("app_version_type", app_version_type)
            formBuilder.add(sign, api_token)
            newBody = formBuilder.build()
        } else if (oldBody is MultipartBody) {
            // Every original part is copied unchanged; parts are read below only to collect values
            // for signing.
            val multipartBodyBuilder = MultipartBody.Builder()
            val parts: List<MultipartBody.Part> = oldBody.parts()
            for (part in parts) {
                multipartBodyBuilder.addPart(part)
            }
            multipartBodyBuilder.setType(MultipartBody.FORM)
            val params = HashMap<String?, String>()
            for (part in parts) {
                val mediaType = part.body().contentType()
                if (mediaType != null) {
                    val type = mediaType.type()
                    // Only parts whose media type contains "text" are signed, so parts of other
                    // types, or parts without a content type, are sent but left out of the
                    // signature.
                    if (type != null && type.contains("text")) {
                        val headers = part.headers()
                        for (i in 0 until headers!!.names().size) {
                            val header = headers.value(i)
                            if (header.contains("form-data; name=")) {
                                // The field name comes from the header value with the prefix and
                                // quotes removed, e.g. form-data; name="title" gives title.
                                val key = header.replace("form-data; name=", "").replace(
                                    "\"".toRegex(), ""
                                )
                                var str_value: String
                                var str_old: String
                                val requestBody = part.body()
                                try {
                                    val buffer = Buffer()
                                    if (requestBody != null) {
                                        // Writing the body into a Buffer gives its UTF-8 text; if
                                        // that throws IOException, the fixed string "did not work"
                                        // is signed instead.
                                        requestBody.writeTo(buffer)
                                        str_old = buffer.readUtf8()
                                        str_value = str_old
                                    } else {
                                        str_value = ""
                                    }
                                } catch (e: IOException) {
                                    str_value = "did not work"
                                }
                                params[key] = str_value
                                // Only the first header containing the form-data prefix is used
                                // for each part.
                                break
                            }
                        }
                    }
                }
            }
            for ((key, value) in params) {
                signBuilder.append(key).append(value)
            }
            val sign_check = signBuilder.toString().toCharArray()
            java.util.Arrays.sort(sign_check)
            val part = Arrays.toString(sign_check).replace("\\", "").replace("[", "").replace("]", "").replace(", ", "")
            val parts_sort = part.split(Pattern.compile("/(?<!^)(?!$)/u"))
            signBuilder.clear()
            for (s in parts_sort) {
                signBuilder.append(s)
            }
            val signature = signBuilder.toString()
            val api_token = md5Hex(signature)
            // The four fields are appended after the copied parts as extra form-data parts, with
            // bodies built by toRequestBody.
            val uToken = Headers.of("Content-Disposition", "form-data; name=\"u_token\"", "Content-Transfer-Encoding", "binary")
            multipartBodyBuilder.addPart(uToken, base64Encode(TokenProvider.token("")).toRequestBody())
            val versionHeaders = Headers.of("Content-Disposition", "form-data; name=\"version\"", "Content-Transfer-Encoding", "binary")
            multipartBodyBuilder.addPart(versionHeaders, version.toString().toRequestBody())
            val app_version_typeHeaders = Headers.of("Content-Disposition", "form-data; name=\"app_version_type\"", "Content-Transfer-Encoding", "binary")
            multipartBodyBuilder.addPart(app_version_typeHeaders, app_version_type.toRequestBody())
            val api_tokenHeaders = Headers.of("Content-Disposition", "form-data; name=\"api_token\"", "Content-Transfer-Encoding", "binary")
            multipartBodyBuilder.addPart(api_tokenHeaders, api_token.toRequestBody())
            newBody = multipartBodyBuilder.build()
        } else if ("POST" == method || "PUT" == method || "DELETE" == method || "PATCH" == method) {
            val params: HashMap<String?, String?>?
            val oldCount = if (oldBody is FormBody) oldBody.size() else 0
            params = if (oldBody is FormBody && oldCount > 0) {
                val formParams = HashMap<String?, String?>()
                for (i in 0 until oldCount) {
                    val oldName = oldBody.name(i)
                    val oldValue = oldBody.value(i)
                    formParams[oldName] = oldValue
                }
                formParams
            } else {
                null
            }
            if (params != null) {
                for ((key, value) in params) {
                    signBuilder.append(key).append(value)
                }
            }
            val sign_check = signBuilder.toString().toCharArray()
            java.util.Arrays.sort(sign_check)
            val part = Arrays.toString(sign_check).replace("\\", "").replace("[", "").replace("]", "").replace(", ", "")
            val parts = part.split(Pattern.compile("/(?<!^)(?!$)/u"))
            signBuilder.clear()
            for (s in parts) {
                signBuilder.append(s)
            }
            val signature = signBuilder.toString()
            val api_token = md5Hex(signature)
            // The original body is replaced by a form holding only the four added fields.
            val formBuilder = FormBody.Builder()
            if (params != null) {
                for ((key, value) in params) {
                    formBuilder.add(key, value)
                }
            }
            formBuilder.add("u_token", base64Encode(TokenProvider.token("")))
            formBuilder.add("version", version.toString())
            formBuilder.add("app_version_type", app_version_type)
            formBuilder.add(sign, api_token)
            newBody = formBuilder.build()
        } else {
            val params = HashMap<String?, String?>()
            val httpUrl = request.url()
            var i = 0
            // Each parameter name is paired with the value at the running index i.
            for (oldName in httpUrl.queryParameterNames()) {
                val oldValue = httpUrl.queryParameterValue(i)
                params[oldName] = oldValue
                i++
            }
            for ((key, value) in params) {
                signBuilder.append(key).append(value)
            }
            val sign_check = signBuilder.toString().toCharArray()
            java.util.Arrays.sort(sign_check)
            val part = Arrays.toString(sign_check).replace("\\", "").replace("[", "").replace("]", "").replace(", ", "")
            val parts = part.split(Pattern.compile("/(?<!^)(?!$)/u"))
            signBuilder.clear()
            for (s in parts) {
                signBuilder.append(s)
            }
            val signature = signBuilder.toString()
            val api_token = md5Hex(signature)
            // u_token and api_token go through addQueryParameter, which percent-encodes them;
            // version and app_version_type are added as already encoded.
            authorizedUrlBuilder.addQueryParameter("u_token", base64Encode(TokenProvider.token(""))).addEncodedQueryParameter(
                "version",
                version.toString()
            ).addEncodedQueryParameter("app_version_type", app_version_type).addQueryParameter("api_token", api_token)
            // A null newBody makes the code below reuse the original body, if there is one.
            newBody = null
        }
        // Whenever a body is set, the method becomes POST, whatever the original method was.
        val newRequest = request.newBuilder()
        newRequest.url(authorizedUrlBuilder.build())
        if (newBody != null) {
            newRequest.method("POST", newBody)
        } else {
            if (request.body() != null) {
                newRequest.method("POST", request.body())
            }
        }
        // Headers are copied from the original request, so the new form or multipart body keeps
        // the caller's headers.
        newRequest.headers(request.headers())
        return chain.proceed(newRequest.build())
    }

    /**
     * 获取数字签名md5
     */
    fun md5Hex(text: String): String {
        try {
            // The signing text is encoded with Kotlin's default UTF-8, and the 16-byte digest
            // becomes a 32-character lowercase hex string.
            val md5 = MessageDigest.getInstance("MD5")
            val bytes = text.toByteArray()
            val digest = md5.digest(bytes)
            val hexString = StringBuffer()
            for (aByte in digest) {
                //每个字节转换为16进制
                val hex = Integer.toHexString(0xFF and aByte.toInt())
                //不足两位时补高位0
                if (hex.length < 2) {
                    // A zero is added in front of one-digit values, e.g. 0x0A gives "a" and is
                    // written as "0a", so each byte always takes two characters.
                    hexString.append(0)
                }
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // If MD5 is unavailable, an empty string is returned and used as api_token.
        return ""
    }

    /**
     * Base64-encodes the UTF-8 bytes with NO_WRAP, so the result has no line breaks, e.g. "ab"
     * gives "YWI="; null gives an empty string.
     */
    fun base64Encode(value: String?): String {
        try {
            if (value != null) return String(
                Base64.encode(
                    value.toByteArray(Charset.forName("utf-8")),
                    Base64.NO_WRAP
                ), Charset.forName("utf-8")
            )
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }
}
