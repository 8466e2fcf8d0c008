/*
 * Declares a Retrofit service at a fixed base URL with two POST calls: a form-encoded request for
 * a page of message items, and a multipart upload of one file part with a type code. Both return
 * RxJava Observables wrapping a BaseResponse. Companion.getService builds the implementation
 * through ServiceCreator, passing ServiceConfigurer as the client setup.
 */
package api.legalcapacity;

import zenrevia.kotlin.base.http.BaseResponse;

import com.ixnero.foundhygienecity.legalcapacity.entity.MessageItem;
import com.ixnero.foundhygienecity.legalcapacity.entity.UploadEntity;

import zenrevia.kotlin.base.http.BaseUrl;
import zenrevia.kotlin.base.http.ServiceCreator;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

@BaseUrl("https://api.service.example/")
public interface MessageUploadApi {
    public static final Companion Companion = MessageUploadApi.Companion.INSTANCE;

    /**
     * The page number and page size go as form fields, and the three display flags are sent as
     * plain ints.
     */
    @FormUrlEncoded
    @POST("mtonzhiList")
    Observable<BaseResponse<List<MessageItem>>> getMessageList(@Field("page") int page, @Field("list_rows") int listRows, @Field("is_ry_show") int isRyShow, @Field("is_seller_show") int isSellerShow, @Field("ismember_show") int isMemberShow);

    @Multipart
    @POST("msingleUpload")
    @Streaming
    Observable<BaseResponse<UploadEntity>> uploadSingle(@Part MultipartBody.Part part, @Part("type") int type);

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        public final MessageUploadApi getService() {
            return ServiceCreator.INSTANCE.create(MessageUploadApi.class, ServiceConfigurer.INSTANCE);
        }
    }
}
