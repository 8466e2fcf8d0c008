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

import g.Metadata;

import java.util.List;

import o.a.e_2;

import x.p0.d;
import x.p0.m_2;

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
@i.a.a.e.b("https://api.backend.example/")
public abstract interface LegalCapacityApi {
    Companion COMPANION = Companion.INSTANCE;

    @d
    @m_2("leditePass")
    public abstract e_2<BaseResponse<Object>> changePassword(@x.p0.b("newPass") String newPass);
    
    @d
    @m_2("cameraMove")
    public abstract e_2<BaseResponse<Object>> moveCamera(@x.p0.b("cam_id") String camId, @x.p0.b("direction") String direction);
    
    @m_2("getFankui")
    @d
    public abstract e_2<BaseResponse<List<FeedbackHistoryItem>>> getFeedback(@x.p0.b("reply_status") Integer replyStatus, @x.p0.b("page") int page, @x.p0.b("list_rows") int listRows);
    
    @d
    @m_2("homepage")
    public abstract e_2<BaseResponse<HomePageEntity>> getHomepage(@x.p0.b("f_latitude") double latitude, @x.p0.b("c_longitude") double longitude, @x.p0.b("is_ry_show") String isRyShow);
    
    @m_2("llawCenter")
    public abstract e_2<BaseResponse<LLawCenterEntity>> getLawCenter();
    
    @d
    @m_2("lmyChuqin")
    public abstract e_2<BaseResponse<List<LMyChuqinEntity>>> getMyChuqin(@x.p0.b("page") int page, @x.p0.b("list_rows") int listRows);
    
    @d
    @m_2("mpeixun")
    public abstract e_2<BaseResponse<List<MPeiXunEntity>>> getPeiXun(@x.p0.b("page") int page, @x.p0.b("list_rows") int listRows, @x.p0.b("peixun_cat") String peixunCat, @x.p0.b("is_ry_show") String isRyShow);
    
    @d
    @m_2("mrenwu")
    public abstract e_2<BaseResponse<List<RenWuEntity>>> getTaskList(@x.p0.b("seller_id") String sellerId, @x.p0.b("page") int page, @x.p0.b("list_rows") int listRows);
    
    @m_2("msellerDetail")
    @d
    public abstract e_2<BaseResponse<SellerDetailsEntity>> getSellerDetail(@x.p0.b("latitude") double latitude, @x.p0.b("longitude") double longitude, @x.p0.b("seller_id") String sellerId);
    
    @d
    @m_2("msellerList")
    public abstract e_2<BaseResponse<List<SellerListEntity>>> getSellerList(@x.p0.b("page") int page, @x.p0.b("list_rows") int listRows, @x.p0.b("longitude") double longitude, @x.p0.b("latitude") double latitude, @x.p0.b("type") String type, @x.p0.b("weisheng") int weisheng, @x.p0.b("jiangkong") int jiangkong, @x.p0.b("search") String search, @x.p0.b("dw_id") String dwId);
    
    @d
    @m_2("sellerVideo")
    public abstract e_2<BaseResponse<List<SellerVideoEntity>>> getSellerVideo(@x.p0.b("seller_id") String sellerId);
    
    @d
    @m_2("sellerYuanGong")
    public abstract e_2<BaseResponse<List<SellerYuanGongEntity>>> getSellerYuanGong(@x.p0.b("seller_id") String sellerId, @x.p0.b("page") int page, @x.p0.b("list_rows") int listRows);
    
    @d
    @m_2("msellerZhiDu")
    public abstract e_2<BaseResponse<SellerZhiDuEntity>> getSellerZhiDu(@x.p0.b("seller_id") String sellerId, @x.p0.b("file_cat") String fileCat, @x.p0.b("page") int page, @x.p0.b("list_rows") int listRows);
    
    @m_2("updateVersion")
    @d
    public abstract e_2<BaseResponse<UpdateVersionEntity>> getUpdateVersion(@x.p0.b("type") int type);
    
    @d
    @m_2("ljiedan")
    public abstract e_2<BaseResponse<Object>> ljiedan(@x.p0.b("renwu_id") String renwuId, @x.p0.b("get_status") String getStatus);
    
    @d
    @m_2("llawEdit")
    public abstract e_2<BaseResponse<Object>> llawEdit(@x.p0.b("ry_logo") String ryLogo, @x.p0.b("ry_name") String ryName, @x.p0.b("ry_age") String ryAge, @x.p0.b("ry_phone") String ryPhone, @x.p0.b("remark") String remark);
    
    @d
    @m_2("lphoneLogin")
    public abstract e_2<BaseResponse<LoginEntity>> lphoneLogin(@x.p0.b("phone") String phone, @x.p0.b("login_pws") String loginPws, @x.p0.b("device_id") String deviceId, @x.p0.b("device_type") int deviceType);
    
    @d
    @m_2("lrenwuDetail")
    public abstract e_2<BaseResponse<RenWuDetailsEntity>> lrenwuDetail(@x.p0.b("renwu_id") String renwuId);
    
    @d
    @m_2("lshangbao")
    public abstract e_2<BaseResponse<Object>> lshangbao(@x.p0.b("renwu_id") String renwuId, @x.p0.b("rw_status") String rwStatus, @x.p0.b("reply_content") String replyContent, @x.p0.b("reply_pics") String replyPics);
    
    @d
    @m_2("lcreateRenwu")
    public abstract e_2<BaseResponse<Object>> lcreateRenwu(@x.p0.b("seller_id") String sellerId, @x.p0.b("rw_detail") String rwDetail, @x.p0.b("rw_pics") String rwPics, @x.p0.b("rw_video") String rwVideo, @x.p0.b("rw_cat") int rwCat, @x.p0.b("rw_from") int rwFrom);
    
    @d
    @m_2("lsigning")
    public abstract e_2<BaseResponse<Object>> signing(@x.p0.b("latitude") double latitude, @x.p0.b("longitude") double longitude, @x.p0.b("chuqin_address") String chuqinAddress);
    
    @m_2("lzhifarenwu")
    @d
    public abstract e_2<BaseResponse<List<LZhiFaRenWuEntity>>> lzhifarenwu(@x.p0.b("page") int page, @x.p0.b("list_rows") int listRows, @x.p0.b("type") int type);
    
    @d
    @m_2("xuqiugaijin")
    public abstract e_2<BaseResponse<Object>> xuqiugaijin(@x.p0.b("content") String content);
    
    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {"Lcom/ixnero/foundhygienecity/legalcapacity/api/APILegacapaCity$Companion;",
            "", "()V", "service", "Lcom/ixnero/foundhygienecity/legalcapacity/api/APILegacapaCity;",
            "legalCapacity_release"}, mv = {1, 1, 16})
    public static final class Companion
    {
        public static final Companion INSTANCE = new Companion();
        
        public final LegalCapacityApi getService() {
            return i.a.a.e.e_2.a.a(LegalCapacityApi.class, ServiceConfigurer.INSTANCE);
        }
    }
}
