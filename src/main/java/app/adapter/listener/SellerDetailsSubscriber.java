/*
 * Fills the seller details screen from one SellerDetailsEntity response. onSuccess first stores
 * the entity on the activity, then writes each field into views that the activity finds by id,
 * building labeled, colored text with SpanBuilder and switching sections on or off with ViewUtils.
 * Missing fields become empty strings, so a null entity still fills every labeled text field, only
 * with blank values. Two count fields decide whether the qualified panel or the report line is
 * visible, and three document images either feed a one-item list into an adapter owned by the
 * activity or have their heading and list hidden. A failed request changes no view here.
 */
package app.adapter.listener;

import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;

import app.tip.SpanBuilder;
import app.tip.ViewUtils;

import zenrevia.kotlin.base.util.TextViewHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer for the seller details request. It touches views directly, so its callbacks must run on
 * the Android main thread, and the activity it holds must still have its layout when a result
 * arrives.
 */
public final class SellerDetailsSubscriber extends ResponseObserver<SellerDetailsEntity> {
    /**
     * Source of every view and adapter used below and the receiver of the parsed entity; set once
     * in the constructor and kept as a strong reference for the observer's lifetime.
     */
    public final SellerDetailsActivity activity;

    @Override
    public void onError(LoadResult loadResult) {
        // Mirrors a non-null Kotlin parameter: only a null argument throws, and any real failure
        // leaves the screen as it was.
        if (loadResult == null) {
            Intrinsics.checkNotNullParameter(loadResult, "e");
            throw null;
        }
    }

    @Override
    public void onSuccess(SellerDetailsEntity data) {
        // Stored before any view work, so the activity holds the newest entity even if a later
        // view lookup throws.
        this.activity.sellerDetailsEntity = data;
        ImageView imageView = (ImageView) this.activity.findCachedViewById(R.id.iv_seller_details);
        Intrinsics.checkNotNullExpressionValue(imageView, "iv_seller_details");
        // A missing logo URL becomes an empty string, so loadImage always receives a non-null
        // path; the third argument is passed through unchanged.
        String seller_logo_full = data != null ? data.getSeller_logo_full() : null;
        if (seller_logo_full == null) {
            seller_logo_full = "";
        }
        ObservableHelper.loadImage(imageView, seller_logo_full, 2131165388);
        TextView textView = (TextView) this.activity.findCachedViewById(R.id.tv_seller_details_name);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_seller_details_name");
        // TextView.setText accepts null and then shows empty text, so a null entity or a missing
        // name blanks the view.
        textView.setText(data != null ? data.getSeller_name() : null);
        TextView textView2 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_details_type);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_seller_details_type");
        textView2.setText(data != null ? data.getType_name() : null);
        // Both counts are compared as strings, so only the exact text "0" qualifies. A null data
        // makes the first comparison false, and the short-circuit then keeps data.getJubao_num()
        // from running on null.
        if (Intrinsics.areEqual(data != null ? data.getWeigui_num() : null, "0")
                && Intrinsics.areEqual(data.getJubao_num(), "0")) {
            // Reached only when both counts equal "0". The else branch does the opposite, hiding
            // this panel and showing the report line, so after each call exactly one of the two is
            // visible.
            LinearLayout linearLayout = (LinearLayout) this.activity.findCachedViewById(R.id.ll_task_qualified);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_task_qualified");
            ViewUtils.show(linearLayout);
            TextView textView3 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_details_report);
            Intrinsics.checkNotNullExpressionValue(textView3, "tv_seller_details_report");
            ViewUtils.hide(textView3);
            // The hash switch picks a case by String.hashCode and then confirms it with equals:
            // "0" hashes to 48, "1" to 49, and "-1" to 45*31+49 = 1444. Any other value, or null,
            // leaves tv_task_qualified with whatever text it already had.
            String weisheng = data.getWeisheng();
            if (weisheng != null) {
                int hashCode = weisheng.hashCode();
                if (hashCode != 48) {
                    if (hashCode != 49) {
                        if (hashCode == 1444 && weisheng.equals("-1")) {
                            TextView textView4 = (TextView) this.activity.findCachedViewById(R.id.tv_task_qualified);
                            // "-1" gets the failing hygiene label with its own color number, which
                            // differs from the one that "1" and "0" share below.
                            SpanBuilder qualified = TextViewHelper.prefixSpan(textView4, "tv_task_qualified", "卫生:不合格");
                            qualified.appendColor(ViewUtils.getColor(this.activity, 2131034416));
                            ObservableHelper.setSpanText(textView4, qualified);
                        }
                    } else if (weisheng.equals("1")) {
                        TextView textView5 = (TextView) this.activity.findCachedViewById(R.id.tv_task_qualified);
                        // "1" shows the benchmark label; "0" below shows the passing label. Both
                        // use the same color number.
                        SpanBuilder qualified = TextViewHelper.prefixSpan(textView5, "tv_task_qualified", "卫生:标杆");
                        qualified.appendColor(ViewUtils.getColor(this.activity, 2131034419));
                        ObservableHelper.setSpanText(textView5, qualified);
                    }
                } else if (weisheng.equals("0")) {
                    TextView textView6 = (TextView) this.activity.findCachedViewById(R.id.tv_task_qualified);
                    SpanBuilder qualified = TextViewHelper.prefixSpan(textView6, "tv_task_qualified", "卫生:合格");
                    qualified.appendColor(ViewUtils.getColor(this.activity, 2131034419));
                    ObservableHelper.setSpanText(textView6, qualified);
                }
            }
            AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) this.activity.findCachedViewById(R.id.rb_task_qualified);
            Intrinsics.checkNotNullExpressionValue(appCompatRatingBar, "rb_task_qualified");
            // The rating bar is only updated inside this branch, so when the counts are not both
            // "0" it keeps its previous value while hidden.
            String seller_grade = data.getSeller_grade();
            // A null, empty or non-numeric grade shows zero stars; "4.5" gives 4.5 stars.
            if (seller_grade == null) {
                seller_grade = "0";
            }
            Float grade = StringsKt.toFloatOrNull(seller_grade);
            appCompatRatingBar.setRating(grade != null ? grade : 0f);
        } else {
            LinearLayout linearLayout3 = (LinearLayout) this.activity.findCachedViewById(R.id.ll_task_qualified);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "ll_task_qualified");
            ViewUtils.hide(linearLayout3);
            TextView textView26 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_details_report);
            Intrinsics.checkNotNullExpressionValue(textView26, "tv_seller_details_report");
            ViewUtils.show(textView26);
            TextView textView27 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_details_report);
            // With jubao_num "3" and weigui_num "1" the line reads "举报：3次 被查：1次". The counts are
            // shown exactly as the entity holds them, with no parsing.
            textView27.setText(TextViewHelper.prefixBuilder(textView27, "tv_seller_details_report", "举报：")
                    .append(data != null ? data.getJubao_num() : null).append("次 被查：")
                    .append(data != null ? data.getWeigui_num() : null).append("次").toString());
        }
        TextView textView9 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_name);
        // Each labeled field from here on follows one pattern. prefixSpan starts a builder holding
        // the label. Then a one-element list of span lists and a one-element list of texts are
        // built and added to the builder's spans and texts lists, pairing the value with the span
        // list that styles it. That span list receives a foreground color and a scale of 1.0.
        SpanBuilder nameBuilder = TextViewHelper.prefixSpan(textView9, "tv_seller_people_name", "法人姓名：");
        // A null entity or a missing name turns into "", so the label still shows, with an empty
        // value after it.
        String faren = data != null ? data.getFaren() : null;
        if (faren == null) {
            faren = "";
        }
        if (faren == null) {
            Intrinsics.checkNotNullParameter(faren, "content");
            throw null;
        }
        // listOf wraps a single fresh ArrayList, so get(0) below is that list and is open for the
        // color and scale spans to be added.
        List nameSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List nameTexts = ViewUtils.listOf(new CharSequence[]{faren});
        ((List) nameSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        // addScale receives the same span list that the color span went into, so both styles
        // belong to this one value segment.
        TextViewHelper.addScale(1.0f, (List) nameSpans.get(0));
        // Each of the two addAll calls adds exactly one entry, keeping this value next to its own
        // span list.
        nameBuilder.spans.addAll(nameSpans);
        nameBuilder.texts.addAll(nameTexts);
        ObservableHelper.setSpanText(textView9, nameBuilder);
        TextView textView10 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_ID);
        // The ID number uses the same pattern and color number as the name, with "" when it is
        // missing.
        SpanBuilder idBuilder = TextViewHelper.prefixSpan(textView10, "tv_seller_people_ID", "身份证号：");
        String idcard_code = data != null ? data.getIdcard_code() : null;
        if (idcard_code == null) {
            idcard_code = "";
        }
        if (idcard_code == null) {
            Intrinsics.checkNotNullParameter(idcard_code, "content");
            throw null;
        }
        List idSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List idTexts = ViewUtils.listOf(new CharSequence[]{idcard_code});
        ((List) idSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) idSpans.get(0));
        idBuilder.spans.addAll(idSpans);
        idBuilder.texts.addAll(idTexts);
        ObservableHelper.setSpanText(textView10, idBuilder);
        TextView textView11 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people);
        // The contact name follows the same pattern; a missing name shows the label with an empty
        // value.
        SpanBuilder contactBuilder = TextViewHelper.prefixSpan(textView11, "tv_seller_people", "联系人：");
        String contact_name2 = data != null ? data.getContact_name() : null;
        if (contact_name2 == null) {
            contact_name2 = "";
        }
        if (contact_name2 == null) {
            Intrinsics.checkNotNullParameter(contact_name2, "content");
            throw null;
        }
        List contactSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List contactTexts = ViewUtils.listOf(new CharSequence[]{contact_name2});
        ((List) contactSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) contactSpans.get(0));
        contactBuilder.spans.addAll(contactSpans);
        contactBuilder.texts.addAll(contactTexts);
        ObservableHelper.setSpanText(textView11, contactBuilder);
        TextView textView12 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_phone);
        // The phone value is the only field here whose color number differs from the one shared by
        // the other values.
        SpanBuilder phoneBuilder = TextViewHelper.prefixSpan(textView12, "tv_seller_people_phone", "联系电话：");
        String contact_tel2 = data != null ? data.getContact_tel() : null;
        if (contact_tel2 == null) {
            contact_tel2 = "";
        }
        if (contact_tel2 == null) {
            Intrinsics.checkNotNullParameter(contact_tel2, "content");
            throw null;
        }
        List phoneSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List phoneTexts = ViewUtils.listOf(new CharSequence[]{contact_tel2});
        ((List) phoneSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034414)));
        TextViewHelper.addScale(1.0f, (List) phoneSpans.get(0));
        phoneBuilder.spans.addAll(phoneSpans);
        phoneBuilder.texts.addAll(phoneTexts);
        ObservableHelper.setSpanText(textView12, phoneBuilder);
        TextView textView13 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_term);
        // The term gets three segments in this order: start, "-", end. Each segment has its own
        // span list. A start of "A" and an end of "B" render as the label followed by "A-B", and
        // when both are missing only "-" follows the label.
        SpanBuilder termBuilder = TextViewHelper.prefixSpan(textView13, "tv_seller_people_term", "营业期限：");
        String license_start2 = data != null ? data.getLicense_start() : null;
        if (license_start2 == null) {
            license_start2 = "";
        }
        if (license_start2 == null) {
            Intrinsics.checkNotNullParameter(license_start2, "content");
            throw null;
        }
        List startSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List startTexts = ViewUtils.listOf(new CharSequence[]{license_start2});
        ((List) startSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) startSpans.get(0));
        termBuilder.spans.addAll(startSpans);
        termBuilder.texts.addAll(startTexts);
        // The dash is its own segment, so it carries the same color and scale as the values on
        // either side of it.
        List dashSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List dashTexts = ViewUtils.listOf(new CharSequence[]{"-"});
        ((List) dashSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) dashSpans.get(0));
        termBuilder.spans.addAll(dashSpans);
        termBuilder.texts.addAll(dashTexts);
        // A missing end value becomes "", which leaves the text ending in "-".
        String license_end2 = data != null ? data.getLicense_end() : null;
        if (license_end2 == null) {
            license_end2 = "";
        }
        if (license_end2 == null) {
            Intrinsics.checkNotNullParameter(license_end2, "content");
            throw null;
        }
        List endSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List endTexts = ViewUtils.listOf(new CharSequence[]{license_end2});
        ((List) endSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) endSpans.get(0));
        termBuilder.spans.addAll(endSpans);
        termBuilder.texts.addAll(endTexts);
        // setSpanText is called once, after all three segments are added, so the view receives the
        // full term in one update.
        ObservableHelper.setSpanText(textView13, termBuilder);
        // Maps business_status to a label, again through the hash switch: "0" (hash 48) gives
        // "开业", "1" (hash 49) gives "歇业", and every other value, null and "2" included, falls
        // through to "整改".
        String business_status = data != null ? data.getBusiness_status() : null;
        String statusText;
        if (business_status != null) {
            int hashCode2 = business_status.hashCode();
            if (hashCode2 != 48) {
                if (hashCode2 == 49 && business_status.equals("1")) {
                    statusText = "歇业";
                } else {
                    statusText = "整改";
                }
            } else if (business_status.equals("0")) {
                statusText = "开业";
            } else {
                statusText = "整改";
            }
        } else {
            statusText = "整改";
        }
        // statusText is always set by the branches above, so this field never shows an empty
        // value.
        TextView textView14 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_type);
        SpanBuilder statusBuilder = TextViewHelper.prefixSpan(textView14, "tv_seller_people_type", "营业状态：");
        List statusSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List statusTexts = ViewUtils.listOf(new CharSequence[]{statusText});
        ((List) statusSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) statusSpans.get(0));
        statusBuilder.spans.addAll(statusSpans);
        statusBuilder.texts.addAll(statusTexts);
        ObservableHelper.setSpanText(textView14, statusBuilder);
        TextView textView15 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_time);
        // The work time follows the shared pattern, with "" standing in for a missing value.
        SpanBuilder timeBuilder = TextViewHelper.prefixSpan(textView15, "tv_seller_people_time", "营业时间：");
        String work_time2 = data != null ? data.getWork_time() : null;
        if (work_time2 == null) {
            work_time2 = "";
        }
        if (work_time2 == null) {
            Intrinsics.checkNotNullParameter(work_time2, "content");
            throw null;
        }
        List timeSpans = ViewUtils.listOf(new List[]{new ArrayList()});
        List timeTexts = ViewUtils.listOf(new CharSequence[]{work_time2});
        ((List) timeSpans.get(0)).add(new ForegroundColorSpan(ViewUtils.getColor(this.activity, 2131034420)));
        TextViewHelper.addScale(1.0f, (List) timeSpans.get(0));
        timeBuilder.spans.addAll(timeSpans);
        timeBuilder.texts.addAll(timeTexts);
        ObservableHelper.setSpanText(textView15, timeBuilder);
        // Unlike the fields above, the address has no label prefix. A SpanBuilder is started from
        // the value itself, then given the shared color number and a size of 1.0.
        TextView textView16 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_people_address);
        Intrinsics.checkNotNullExpressionValue(textView16, "tv_seller_people_address");
        String seller_address = data != null ? data.getSeller_address() : null;
        if (seller_address == null) {
            seller_address = "";
        }
        SpanBuilder addressBuilder = new SpanBuilder(seller_address);
        addressBuilder.appendColor(ViewUtils.getColor(this.activity, 2131034420));
        addressBuilder.appendSize(1.0f);
        ObservableHelper.setSpanText(textView16, addressBuilder);
        // The same business_status drives the notice view. "0" hides it, "1" and "2" show it with
        // their own notice text, and any other value, or null, leaves its visibility and text as
        // they were.
        String business_status2 = data != null ? data.getBusiness_status() : null;
        if (business_status2 != null) {
            switch (business_status2) {
                case "0": {
                    TextView textView21 = (TextView) this.activity.findCachedViewById(R.id.tv_task_zhenggai);
                    Intrinsics.checkNotNullExpressionValue(textView21, "tv_task_zhenggai");
                    ViewUtils.hide(textView21);
                    break;
                }
                case "1": {
                    TextView textView19 = (TextView) this.activity.findCachedViewById(R.id.tv_task_zhenggai);
                    Intrinsics.checkNotNullExpressionValue(textView19, "tv_task_zhenggai");
                    ViewUtils.show(textView19);
                    TextView textView20 = (TextView) this.activity.findCachedViewById(R.id.tv_task_zhenggai);
                    Intrinsics.checkNotNullExpressionValue(textView20, "tv_task_zhenggai");
                    textView20.setText("商家歇业中..");
                    break;
                }
                case "2": {
                    TextView textView17 = (TextView) this.activity.findCachedViewById(R.id.tv_task_zhenggai);
                    Intrinsics.checkNotNullExpressionValue(textView17, "tv_task_zhenggai");
                    ViewUtils.show(textView17);
                    TextView textView18 = (TextView) this.activity.findCachedViewById(R.id.tv_task_zhenggai);
                    Intrinsics.checkNotNullExpressionValue(textView18, "tv_task_zhenggai");
                    textView18.setText("商家整改中..");
                    break;
                }
                default:
                    break;
            }
        }
        // A non-empty photo list shows its size plus one, so 3 photos show "4"; a null entity, a
        // null list or an empty list shows "1".
        List<SellerDetailsEntity.Photos> photos = data != null ? data.getPhotos() : null;
        if (photos != null && !photos.isEmpty()) {
            TextView textView22 = (TextView) this.activity.findCachedViewById(R.id.tv_banner_num);
            Intrinsics.checkNotNullExpressionValue(textView22, "tv_banner_num");
            List<SellerDetailsEntity.Photos> photoList;
            Integer num;
            if (data != null && (photoList = data.getPhotos()) != null) {
                num = photoList.size();
            } else {
                num = null;
            }
            if (num == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The banner also shows the logo, hence one more than the photo count
            textView22.setText(String.valueOf(num.intValue() + 1));
        } else {
            TextView textView22 = (TextView) this.activity.findCachedViewById(R.id.tv_banner_num);
            Intrinsics.checkNotNullExpressionValue(textView22, "tv_banner_num");
            textView22.setText("1");
        }
        // Each of the three document images uses one rule. A null or empty URL hides both the
        // heading and its RecyclerView. Otherwise the matching adapter from the activity receives,
        // through setNewData, a new list holding that single image.
        CharSequence license_full = data != null ? data.getLicense_full() : null;
        if (license_full == null || license_full.length() == 0) {
            TextView textView23 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_license);
            Intrinsics.checkNotNullExpressionValue(textView23, "tv_seller_license");
            ViewUtils.hide(textView23);
            RecyclerView recyclerView = (RecyclerView) this.activity.findCachedViewById(R.id.rv_seller_license);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_seller_license");
            ViewUtils.hide(recyclerView);
        } else {
            MediaSelectorAdapter adapter = this.activity.getLicenseImageAdapter();
            ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList = new ArrayList<>();
            String license_full2 = data != null ? data.getLicense_full() : null;
            if (license_full2 == null) {
                license_full2 = "";
            }
            // The single item carries the URL, the MIME string "vnd.android.cursor.dir/image" and
            // null as its third argument.
            arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(license_full2, "vnd.android.cursor.dir/image", null));
            adapter.setNewData(arrayList);
        }
        CharSequence ws_pic_full = data != null ? data.getWs_pic_full() : null;
        if (ws_pic_full == null || ws_pic_full.length() == 0) {
            TextView textView24 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_ws);
            Intrinsics.checkNotNullExpressionValue(textView24, "tv_seller_ws");
            ViewUtils.hide(textView24);
            RecyclerView recyclerView2 = (RecyclerView) this.activity.findCachedViewById(R.id.rv_seller_ws);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_seller_ws");
            ViewUtils.hide(recyclerView2);
        } else {
            // The ws picture goes to its own adapter from the activity, separate from the license
            // adapter.
            MediaSelectorAdapter adapter = this.activity.getWsImageAdapter();
            ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList2 = new ArrayList<>();
            String ws_pic_full2 = data != null ? data.getWs_pic_full() : null;
            if (ws_pic_full2 == null) {
                ws_pic_full2 = "";
            }
            arrayList2.add(new MediaSelectorAdapter.MediaSelectorItem(ws_pic_full2, "vnd.android.cursor.dir/image", null));
            adapter.setNewData(arrayList2);
        }
        CharSequence cy_pic_full = data != null ? data.getCy_pic_full() : null;
        if (cy_pic_full == null || cy_pic_full.length() == 0) {
            TextView textView25 = (TextView) this.activity.findCachedViewById(R.id.tv_seller_cy);
            Intrinsics.checkNotNullExpressionValue(textView25, "tv_seller_cy");
            ViewUtils.hide(textView25);
            RecyclerView recyclerView3 = (RecyclerView) this.activity.findCachedViewById(R.id.rv_seller_cy);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_seller_cy");
            ViewUtils.hide(recyclerView3);
        } else {
            // The cy picture goes to a third adapter, under the same empty-or-present rule.
            MediaSelectorAdapter adapter = this.activity.getCyImageAdapter();
            ArrayList<MediaSelectorAdapter.MediaSelectorItem> arrayList3 = new ArrayList<>();
            String cy_pic_full2 = data != null ? data.getCy_pic_full() : null;
            if (cy_pic_full2 == null) {
                cy_pic_full2 = "";
            }
            arrayList3.add(new MediaSelectorAdapter.MediaSelectorItem(cy_pic_full2, "vnd.android.cursor.dir/image", null));
            adapter.setNewData(arrayList3);
        }
    }

    /**
     * Binds the observer to one activity, and every view it later touches is looked up through
     * that activity.
     */
    public SellerDetailsSubscriber(SellerDetailsActivity sellerDetailsActivity) {
        super();
        this.activity = sellerDetailsActivity;
    }
}
