/*
 * Declares the backend's remote endpoints as a Retrofit interface and gives one way to get an
 * implementation. Most methods map to a form-encoded POST whose path is relative to the host in
 * @BaseUrl. Each method sends its parameters as form fields and returns an RxJava Observable of a
 * BaseResponse that wraps the typed payload. Callers reach the implementation through the static
 * Companion, whose getService passes this interface and ServiceConfigurer to ServiceCreator. No
 * state is held here, and each method is an independent request description.
 */
package api.legalcapacity;

import zenrevia.kotlin.base.http.BaseResponse;

import com.ixnero.foundhygienecity.legalcapacity.entity.FeedbackHistoryItem;
import com.ixnero.foundhygienecity.legalcapacity.entity.HomePageEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LLawCenterEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LMyChuqinEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.LoginEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.MPeiXunEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerListEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerVideoEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerYuanGongEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerZhiDuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.UpdateVersionEntity;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import zenrevia.kotlin.base.http.BaseUrl;
import zenrevia.kotlin.base.http.ServiceCreator;

@BaseUrl("https://api.backend.example/")
public abstract interface LegalCapacityApi {
    /**
     * Interface fields are implicitly public static final, so Java callers can write
     * LegalCapacityApi.Companion.getService() in the shape of a Kotlin companion object; the field
     * points at the single Companion.INSTANCE.
     */
    Companion Companion = LegalCapacityApi.Companion.INSTANCE;

    /**
     * Responses typed BaseResponse<Object> leave the payload untyped, so only the wrapper's own
     * fields are usable without a cast.
     */
    @FormUrlEncoded
    @POST("leditePass")
    public abstract Observable<BaseResponse<Object>> changePassword(@Field("newPass") String newPass);
    
    @FormUrlEncoded
    @POST("cameraMove")
    public abstract Observable<BaseResponse<Object>> moveCamera(@Field("cam_id") String camId, @Field("direction") String direction);
    
    /**
     * The order of the annotations does not matter to Retrofit. replyStatus is a boxed Integer, so
     * passing null makes Retrofit leave out reply_status entirely, while page and listRows are
     * primitives and always sent.
     */
    @POST("getFankui")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<List<FeedbackHistoryItem>>> getFeedback(@Field("reply_status") Integer replyStatus, @Field("page") int page, @Field("list_rows") int listRows);
    
    /**
     * These form keys differ from the latitude and longitude keys used by the seller endpoints;
     * each annotation string is sent verbatim as the field name.
     */
    @FormUrlEncoded
    @POST("homepage")
    public abstract Observable<BaseResponse<HomePageEntity>> getHomepage(@Field("f_latitude") double latitude, @Field("c_longitude") double longitude, @Field("is_ry_show") String isRyShow);
    
    @POST("llawCenter")
    public abstract Observable<BaseResponse<LLawCenterEntity>> getLawCenter();
    
    /**
     * Like the other list endpoints, it takes page and list_rows as primitive ints, so both are
     * always present in the body.
     */
    @FormUrlEncoded
    @POST("lmyChuqin")
    public abstract Observable<BaseResponse<List<LMyChuqinEntity>>> getMyChuqin(@Field("page") int page, @Field("list_rows") int listRows);
    
    @FormUrlEncoded
    @POST("mpeixun")
    public abstract Observable<BaseResponse<List<MPeiXunEntity>>> getPeiXun(@Field("page") int page, @Field("list_rows") int listRows, @Field("peixun_cat") String peixunCat, @Field("is_ry_show") String isRyShow);
    
    @FormUrlEncoded
    @POST("mrenwu")
    public abstract Observable<BaseResponse<List<RenWuEntity>>> getTaskList(@Field("seller_id") String sellerId, @Field("page") int page, @Field("list_rows") int listRows);
    
    @POST("msellerDetail")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<SellerDetailsEntity>> getSellerDetail(@Field("latitude") double latitude, @Field("longitude") double longitude, @Field("seller_id") String sellerId);
    
    /**
     * This method has nine fields, and longitude comes before latitude here while getSellerDetail
     * takes latitude first, so positional arguments must follow each signature. A null search or
     * dwId is left out of the form, whereas the int filters weisheng and jiangkong are always
     * sent.
     */
    @FormUrlEncoded
    @POST("msellerList")
    public abstract Observable<BaseResponse<List<SellerListEntity>>> getSellerList(@Field("page") int page, @Field("list_rows") int listRows, @Field("longitude") double longitude, @Field("latitude") double latitude, @Field("type") String type, @Field("weisheng") int weisheng, @Field("jiangkong") int jiangkong, @Field("search") String search, @Field("dw_id") String dwId);
    
    @FormUrlEncoded
    @POST("sellerVideo")
    public abstract Observable<BaseResponse<List<SellerVideoEntity>>> getSellerVideo(@Field("seller_id") String sellerId);
    
    @FormUrlEncoded
    @POST("sellerYuanGong")
    public abstract Observable<BaseResponse<List<SellerYuanGongEntity>>> getSellerYuanGong(@Field("seller_id") String sellerId, @Field("page") int page, @Field("list_rows") int listRows);
    
    @FormUrlEncoded
    @POST("msellerZhiDu")
    public abstract Observable<BaseResponse<SellerZhiDuEntity>> getSellerZhiDu(@Field("seller_id") String sellerId, @Field("file_cat") String fileCat, @Field("page") int page, @Field("list_rows") int listRows);
    
    @POST("updateVersion")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<UpdateVersionEntity>> getUpdateVersion(@Field("type") int type);
    
    @FormUrlEncoded
    @POST("ljiedan")
    public abstract Observable<BaseResponse<Object>> ljiedan(@Field("renwu_id") String renwuId, @Field("get_status") String getStatus);
    
    @FormUrlEncoded
    @POST("llawEdit")
    public abstract Observable<BaseResponse<Object>> llawEdit(@Field("ry_logo") String ryLogo, @Field("ry_name") String ryName, @Field("ry_age") String ryAge, @Field("ry_phone") String ryPhone, @Field("remark") String remark);
    
    /**
     * deviceType is an int and always sent; a null deviceId is left out of the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("lphoneLogin")
    public abstract Observable<BaseResponse<LoginEntity>> lphoneLogin(@Field("phone") String phone, @Field("login_pws") String loginPws, @Field("device_id") String deviceId, @Field("device_type") int deviceType);
    
    @FormUrlEncoded
    @POST("lrenwuDetail")
    public abstract Observable<BaseResponse<RenWuDetailsEntity>> lrenwuDetail(@Field("renwu_id") String renwuId);
    
    @FormUrlEncoded
    @POST("lshangbao")
    public abstract Observable<BaseResponse<Object>> lshangbao(@Field("renwu_id") String renwuId, @Field("rw_status") String rwStatus, @Field("reply_content") String replyContent, @Field("reply_pics") String replyPics);
    
    /**
     * Pictures and video go as string form fields, not multipart parts, so this request uploads no
     * file content itself.
     */
    @FormUrlEncoded
    @POST("lcreateRenwu")
    public abstract Observable<BaseResponse<Object>> lcreateRenwu(@Field("seller_id") String sellerId, @Field("rw_detail") String rwDetail, @Field("rw_pics") String rwPics, @Field("rw_video") String rwVideo, @Field("rw_cat") int rwCat, @Field("rw_from") int rwFrom);
    
    /**
     * Parameter order is latitude then longitude, matching getSellerDetail but not getSellerList.
     */
    @FormUrlEncoded
    @POST("lsigning")
    public abstract Observable<BaseResponse<Object>> signing(@Field("latitude") double latitude, @Field("longitude") double longitude, @Field("chuqin_address") String chuqinAddress);
    
    @POST("lzhifarenwu")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<List<LZhiFaRenWuEntity>>> lzhifarenwu(@Field("page") int page, @Field("list_rows") int listRows, @Field("type") int type);
    
    /**
     * content is the only field, so passing null leaves an empty form body.
     */
    @FormUrlEncoded
    @POST("xuqiugaijin")
    public abstract Observable<BaseResponse<Object>> xuqiugaijin(@Field("content") String content);
    
    /**
     * A final class with one eagerly created INSTANCE that holds no state of its own.
     */
    public static final class Companion
    {
        public static final Companion INSTANCE = new Companion();
        
        public final LegalCapacityApi getService() {
            // Each call invokes ServiceCreator.create afresh with this interface's class and
            // ServiceConfigurer.INSTANCE; nothing is cached in Companion.
            return ServiceCreator.INSTANCE.create(LegalCapacityApi.class, ServiceConfigurer.INSTANCE);
        }
    }
}
