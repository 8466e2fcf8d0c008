package api.legalcapacity;

import kotlin.Metadata;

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
@Metadata(d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0007\bg\u0018\0 \u00142\u00020\u0001:\u0001\u0014J@\u0010\u0002\u001a&\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0005\u0018\u00010\u00040\u0003j\r\u0012\u0004\u0012\u00020\u0005`\u0006\u00a2\u0006\u0002\b\u0007\u00a2\u0006\u0002\b\u00072\b\b\u0001\u0010\b\u001a\u00020\t2\b\b\u0001\u0010\n\u001a\u00020\u000bH'J`\u0010\f\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\r\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r`\u00062\b\b\u0001\u0010\u000f\u001a\u00020\u000b2\b\b\u0003\u0010\u0010\u001a\u00020\u000b2\b\b\u0003\u0010\u0011\u001a\u00020\u000b2\b\b\u0003\u0010\u0012\u001a\u00020\u000b2\b\b\u0003\u0010\u0013\u001a\u00020\u000bH'\u00a8\u0006\u0015", d2 = {"Lcom/ixnero/foundhygienecity/legalcapacity/api/APIGongyong;", "", "singleUpload", "Lio/reactivex/Observable;", "Lchooongg/kotlin/base/http/BaseResponse;", "Lcom/ixnero/foundhygienecity/legalcapacity/entity/UploadEntity;", "Lchooongg/kotlin/base/http/APIResponse;", "Lkotlin/jvm/JvmSuppressWildcards;", "params", "Lokhttp3/MultipartBody$Part;", "type", "", "tongzhiList", "", "Lcom/ixnero/foundhygienecity/legalcapacity/entity/MessageItem;", "page", "listRows", "isRYShow", "isSellerShow", "isMemberShow", "Companion", "legalCapacity_release"}, mv = {1, 1, 16})
public interface MessageUploadApi {
    public static final Companion Companion = MessageUploadApi.Companion.INSTANCE;

    @FormUrlEncoded
    @POST("mtonzhiList")
    Observable<BaseResponse<List<MessageItem>>> getMessageList(@Field("page") int page, @Field("list_rows") int listRows, @Field("is_ry_show") int isRyShow, @Field("is_seller_show") int isSellerShow, @Field("ismember_show") int isMemberShow);

    @Multipart
    @POST("msingleUpload")
    @Streaming
    Observable<BaseResponse<UploadEntity>> uploadSingle(@Part MultipartBody.Part part, @Part("type") int type);

    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/ixnero/foundhygienecity/legalcapacity/api/APIGongyong$Companion;", "", "()V", "service", "Lcom/ixnero/foundhygienecity/legalcapacity/api/APIGongyong;", "legalCapacity_release"}, mv = {1, 1, 16})
    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        public final MessageUploadApi getService() {
            return ServiceCreator.INSTANCE.create(MessageUploadApi.class, ServiceConfigurer.INSTANCE);
        }
    }
}
