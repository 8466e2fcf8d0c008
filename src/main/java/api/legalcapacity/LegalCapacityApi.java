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

import kotlin.Metadata;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import zenrevia.kotlin.base.http.BaseUrl;
import zenrevia.kotlin.base.http.ServiceCreator;

@Metadata(d1 = "\0\u009e\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\bg\u0018\0 Z2\u00020\u0001:\u0001ZJ6\u0010\u0002\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010\u0006\u001a\u00020\u00072\b\b\u0001\u0010\b\u001a\u00020\u0007H'JS\u0010\t\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020\u000b\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000b0\n`\u00052\n\b\u0001\u0010\f\u001a\u0004\u0018\u00010\r2\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0003\u0010\u000f\u001a\u00020\rH'\u00a2\u0006\u0002\u0010\u0010JB\u0010\u0011\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0012\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0012`\u00052\b\b\u0001\u0010\u0013\u001a\u00020\u00142\b\b\u0001\u0010\u0015\u001a\u00020\u00142\n\b\u0003\u0010\u0016\u001a\u0004\u0018\u00010\u0007H'J,\u0010\u0017\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010\u0018\u001a\u00020\u0007H'Jb\u0010\u0019\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u00072\b\b\u0001\u0010\u001b\u001a\u00020\u00072\n\b\u0003\u0010\u001c\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010\u001d\u001a\u0004\u0018\u00010\u00072\b\b\u0003\u0010\u001e\u001a\u00020\r2\b\b\u0003\u0010\u001f\u001a\u00020\rH'J6\u0010 \u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010!\u001a\u00020\u00072\b\b\u0001\u0010\"\u001a\u00020\u0007H'J\"\u0010#\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010$\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020$`\u0005H'J^\u0010%\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\n\b\u0003\u0010&\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010'\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010(\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010)\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010*\u001a\u0004\u0018\u00010\u0007H'JB\u0010+\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020,\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020,0\n`\u00052\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\rH'JL\u0010.\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010/\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020/`\u00052\b\b\u0001\u00100\u001a\u00020\u00072\b\b\u0001\u00101\u001a\u00020\u00072\n\b\u0003\u00102\u001a\u0004\u0018\u00010\u00072\b\b\u0003\u00103\u001a\u00020\rH'J,\u00104\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u000105\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u000205`\u00052\b\b\u0001\u0010!\u001a\u00020\u0007H'JL\u00106\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010!\u001a\u00020\u00072\b\b\u0001\u00107\u001a\u00020\u00072\b\b\u0001\u00108\u001a\u00020\u00072\n\b\u0003\u00109\u001a\u0004\u0018\u00010\u0007H'JL\u0010:\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020;\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020;0\n`\u00052\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\r2\b\b\u0001\u0010\f\u001a\u00020\rH'JZ\u0010<\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020=\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020=0\n`\u00052\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\r2\n\b\u0003\u0010>\u001a\u0004\u0018\u00010\u00072\n\b\u0003\u0010\u0016\u001a\u0004\u0018\u00010\u0007H'JL\u0010?\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020@\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020@0\n`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u00072\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\rH'J@\u0010A\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010B\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020B`\u00052\b\b\u0001\u0010\u0013\u001a\u00020\u00142\b\b\u0001\u0010\u0015\u001a\u00020\u00142\b\b\u0001\u0010\u001a\u001a\u00020\u0007H'J\u008c\u0001\u0010C\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020D\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020D0\n`\u00052\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\r2\b\b\u0001\u0010E\u001a\u00020\u00142\b\b\u0001\u0010F\u001a\u00020\u00142\n\b\u0003\u0010\f\u001a\u0004\u0018\u00010\u00072\b\b\u0003\u0010G\u001a\u00020\r2\b\b\u0003\u0010H\u001a\u00020\r2\n\b\u0003\u0010I\u001a\u0004\u0018\u00010\u00072\b\b\u0003\u0010J\u001a\u00020\u0007H'JJ\u0010K\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u00072\b\b\u0001\u0010L\u001a\u00020\u00072\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\rH'J8\u0010M\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020N\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020N0\n`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u0007H'JL\u0010O\u001a(\u0012\u0014\u0012\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020P\u0018\u00010\n\u0018\u00010\u00040\u0003j\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020P0\n`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u00072\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\rH'JJ\u0010Q\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010R\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020R`\u00052\b\b\u0001\u0010\u001a\u001a\u00020\u00072\b\b\u0001\u0010S\u001a\u00020\u00072\b\b\u0001\u0010\u000e\u001a\u00020\r2\b\b\u0001\u0010-\u001a\u00020\rH'J@\u0010T\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010\u0013\u001a\u00020\u00142\b\b\u0001\u0010\u0015\u001a\u00020\u00142\b\b\u0001\u0010U\u001a\u00020\u0007H'J,\u0010V\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010W\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020W`\u00052\b\b\u0003\u0010\f\u001a\u00020\rH'J,\u0010X\u001a\u001c\u0012\u000e\u0012\f\u0012\u0006\u0012\u0004\u0018\u00010\u0001\u0018\u00010\u00040\u0003j\b\u0012\u0004\u0012\u00020\u0001`\u00052\b\b\u0001\u0010Y\u001a\u00020\u0007H'\u00a8\u0006[", d2 = {"Lcom/ixnero/foundhygienecity/legalcapacity/api/APILegacapaCity;",
        "", "cameraMove", "Lio/reactivex/Observable;", "Lchooongg/kotlin/base/http/BaseResponse;",
        "Lchooongg/kotlin/base/http/APIResponse;", "cam_id", "", "direction", "getFankui", "",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/FeedbackHistoryItem;", "type", "", "page", "listRow",
        "(Ljava/lang/Integer;II)Lio/reactivex/Observable;", "homepage",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/HomePageEntity;", "f_latitude", "", "c_longitude",
        "is_ry_show", "lEditPass", "newPass", "lcreateRenwu", "seller_id", "rw_detail", "rw_pics", "rw_video", "rw_cat",
        "rw_from", "ljiedan", "renwu_id", "get_status", "llawCenter",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/LLawCenterEntity;", "llawEdit", "ry_logo", "ry_name",
        "ry_age", "ry_phone", "remark", "lmyChuqin",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/LMyChuqinEntity;", "list_rows", "lphoneLogin",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/LoginEntity;", "phone", "login_pws", "deviceId",
        "deviceType", "lrenwuDetail", "Lcom/ixnero/foundhygienecity/legalcapacity/entity/RenWuDetailsEntity;",
        "lshangbao", "rw_status", "reply_content", "reply_pics", "lzhifarenwu",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/LZhiFaRenWuEntity;", "peixun",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/MPeiXunEntity;", "peixun_cat", "renwu",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/RenWuEntity;", "sellerDetail",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/SellerDetailsEntity;", "sellerList",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/SellerListEntity;", "longitude", "latitude", "weisheng",
        "jiangkong", "search", "dw_id", "sellerPhoto", "photo_cat", "sellerVideo",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/SellerVideoEntity;", "sellerYuanGong",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/SellerYuanGongEntity;", "sellerZhiDu",
        "Lcom/ixnero/foundhygienecity/legalcapacity/entity/SellerZhiDuEntity;", "file_cat", "signing",
        "chuqin_address", "updateVersion", "Lcom/ixnero/foundhygienecity/legalcapacity/entity/UpdateVersionEntity;",
        "xuqiugaijin", "content", "Companion", "legalCapacity_release"}, mv = {1, 1, 16})
@BaseUrl("https://api.backend.example/")
public abstract interface LegalCapacityApi {
    Companion Companion = LegalCapacityApi.Companion.INSTANCE;

    @FormUrlEncoded
    @POST("leditePass")
    public abstract Observable<BaseResponse<Object>> changePassword(@Field("newPass") String newPass);
    
    @FormUrlEncoded
    @POST("cameraMove")
    public abstract Observable<BaseResponse<Object>> moveCamera(@Field("cam_id") String camId, @Field("direction") String direction);
    
    @POST("getFankui")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<List<FeedbackHistoryItem>>> getFeedback(@Field("reply_status") Integer replyStatus, @Field("page") int page, @Field("list_rows") int listRows);
    
    @FormUrlEncoded
    @POST("homepage")
    public abstract Observable<BaseResponse<HomePageEntity>> getHomepage(@Field("f_latitude") double latitude, @Field("c_longitude") double longitude, @Field("is_ry_show") String isRyShow);
    
    @POST("llawCenter")
    public abstract Observable<BaseResponse<LLawCenterEntity>> getLawCenter();
    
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
    
    @FormUrlEncoded
    @POST("lphoneLogin")
    public abstract Observable<BaseResponse<LoginEntity>> lphoneLogin(@Field("phone") String phone, @Field("login_pws") String loginPws, @Field("device_id") String deviceId, @Field("device_type") int deviceType);
    
    @FormUrlEncoded
    @POST("lrenwuDetail")
    public abstract Observable<BaseResponse<RenWuDetailsEntity>> lrenwuDetail(@Field("renwu_id") String renwuId);
    
    @FormUrlEncoded
    @POST("lshangbao")
    public abstract Observable<BaseResponse<Object>> lshangbao(@Field("renwu_id") String renwuId, @Field("rw_status") String rwStatus, @Field("reply_content") String replyContent, @Field("reply_pics") String replyPics);
    
    @FormUrlEncoded
    @POST("lcreateRenwu")
    public abstract Observable<BaseResponse<Object>> lcreateRenwu(@Field("seller_id") String sellerId, @Field("rw_detail") String rwDetail, @Field("rw_pics") String rwPics, @Field("rw_video") String rwVideo, @Field("rw_cat") int rwCat, @Field("rw_from") int rwFrom);
    
    @FormUrlEncoded
    @POST("lsigning")
    public abstract Observable<BaseResponse<Object>> signing(@Field("latitude") double latitude, @Field("longitude") double longitude, @Field("chuqin_address") String chuqinAddress);
    
    @POST("lzhifarenwu")
    @FormUrlEncoded
    public abstract Observable<BaseResponse<List<LZhiFaRenWuEntity>>> lzhifarenwu(@Field("page") int page, @Field("list_rows") int listRows, @Field("type") int type);
    
    @FormUrlEncoded
    @POST("xuqiugaijin")
    public abstract Observable<BaseResponse<Object>> xuqiugaijin(@Field("content") String content);
    
    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/ixnero/foundhygienecity/legalcapacity/api/APILegacapaCity$Companion;",
            "", "()V", "service", "Lcom/ixnero/foundhygienecity/legalcapacity/api/APILegacapaCity;",
            "legalCapacity_release"}, mv = {1, 1, 16})
    public static final class Companion
    {
        public static final Companion INSTANCE = new Companion();
        
        public final LegalCapacityApi getService() {
            return ServiceCreator.INSTANCE.create(LegalCapacityApi.class, ServiceConfigurer.INSTANCE);
        }
    }
}
