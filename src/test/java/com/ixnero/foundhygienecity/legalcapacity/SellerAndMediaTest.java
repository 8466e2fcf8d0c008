/*
 * Exercises the seller details screen, task creation and image upload through the app's screens,
 * then confirms each result by reading the server back through LegalCapacityApi. Every test logs
 * in first. foundTask opens FoundTaskActivity for a seller at the coordinates the details screen
 * passes on, and openTask finds a created task among the open tasks by its description. The image
 * test feeds a pick result straight into the picker's listener and waits for the upload's URLs. It
 * then fetches the file back to compare bytes, previews it, and checks that the created task lists
 * the URL.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.entity.LZhiFaRenWuEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.FoundTaskActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import api.legalcapacity.LegalCapacityApi;

/** Seller details, creating a task for the seller, and the media picker's upload and preview. */
public class SellerAndMediaTest extends AppTestSupport {

    private static LegalCapacityApi api() {
        return LegalCapacityApi.Companion.getService();
    }

    /** The open task with this description, as the server now lists it. */
    private static LZhiFaRenWuEntity openTask(String detail) {
        // Searches only the first page of 100 tasks, and the first task with a matching
        // description wins. A missing task returns null, which callers then assert on or
        // dereference.
        for (LZhiFaRenWuEntity t : api().lzhifarenwu(1, 100, 1).blockingFirst().getData()) {
            if (detail.equals(t.getRw_detail())) {
                return t;
            }
        }
        return null;
    }

    private static FoundTaskActivity foundTask(String sellerId) {
        // Passes the same extras SellerDetailsActivity sends: the seller id, longitude 120.0 and
        // latitude 30.0.
        return start(FoundTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(), FoundTaskActivity.class)
                .putExtra("seller_id", sellerId).putExtra("longitude", 120.0).putExtra("latitude", 30.0));
    }

    @Before
    public void signIn() {
        login();
    }

    @Test
    public void sellerDetailsShowsSellerStaffCamerasAndRecordsAndCreatesTask() {
        SellerDetailsActivity seller = start(SellerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerDetailsActivity.class)
                        .putExtra("seller_id", "1").putExtra("longitude", 120.0).putExtra("latitude", 30.0));
        // Waits for every part the screen loads before reading it: the details entity, two staff,
        // two cameras and at least one task record.
        waitFor(() -> seller.sellerDetailsEntity != null && seller.getSellerYuanGongAdapter().getData().size() == 2
                && seller.getSellerDetailsVideoAdapter().getData().size() == 2 && !seller.getRenWuAdapter().getData().isEmpty());
        // The first record the API lists for seller 1 must appear in the screen's text.
        String firstRecord = api().getTaskList("1", 1, 3).blockingFirst().getData().get(0).getRw_detail();
        String shown = screen(seller);
        for (String text : new String[]{"味道小厨", "刘洋", "陈静", "后厨", "大堂", firstRecord}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The create button must forward the same seller id and coordinates the screen was started
        // with.
        seller.findViewById(R.id.tv_found_task).performClick();
        Intent create = nextStarted(seller);
        assertEquals(FoundTaskActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("1", create.getStringExtra("seller_id"));
        assertEquals(120.0, create.getDoubleExtra("longitude", 0), 0);
        assertEquals(30.0, create.getDoubleExtra("latitude", 0), 0);

        // a seller whose grade is empty shows no stars, and the details after it are bound
        SellerDetailsActivity ungraded = start(SellerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SellerDetailsActivity.class)
                        .putExtra("seller_id", "20").putExtra("longitude", 120.0).putExtra("latitude", 30.0));
        waitFor(() -> ungraded.sellerDetailsEntity != null);
        // An empty grade leaves the rating at 0 stars. The legal-person label still gets its
        // prefix, showing that binding carried on past the grade.
        assertEquals(0f, ((RatingBar) ungraded.findViewById(R.id.rb_task_qualified)).getRating(), 0);
        assertTrue(((TextView) ungraded.findViewById(R.id.tv_seller_people_name)).getText().toString().startsWith("法人姓名："));
    }

    @Test
    public void createTaskNeedsTextThenTheServerHasTheTask() {
        FoundTaskActivity found = foundTask("4");
        // Submitting with an empty description only shows the tip and leaves the screen open.
        found.findViewById(R.id.btn_found_task).performClick();
        waitFor(() -> "请填写任务描述".equals(tip()));

        ((EditText) found.findViewById(R.id.et_found_task)).setText("摊位占道经营");
        found.findViewById(R.id.btn_found_task).performClick();
        // Finishing signals that the create call succeeded. The task must then be open for seller
        // 4 with get_status "0".
        waitFor(found::isFinishing);
        LZhiFaRenWuEntity created = openTask("摊位占道经营");
        assertNotNull(created);
        assertEquals("4", created.getSeller_id());
        assertEquals("0", created.getGet_status());
    }

    /** A pick result (as PictureSelector hands it to the app) uploads the file through msingleUpload; the task carries it. */
    @Test
    public void pickedImageUploadsPreviewsAndGoesWithTheTask() throws Exception {
        FoundTaskActivity found = foundTask("4");
        RecyclerView images = found.findViewById(R.id.rv_found_task_image);
        // Before any pick, the grid holds a single child, the add tile.
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();   // the add tile opens the picker
        File picked = File.createTempFile("picked", ".png");
        // A few bytes are enough, because the check is that the server stores and returns them
        // unchanged, not that they decode as an image.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picked.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        // Calls the listener the picker registered, as a finished pick would, with one local file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        MediaSelectorAdapter adapter = found.imageAdapter;
        // The item counts as uploaded only once getUrlHalf is set, which happens after the upload
        // returns its URLs.
        waitFor(() -> adapter.getSelectorData().size() == 1 && adapter.getSelectorData().get(0).getUrlHalf() != null);
        MediaSelectorAdapter.MediaSelectorItem uploaded = adapter.getSelectorData().get(0);
        // Downloading from getUrl must return exactly the bytes written.
        try (InputStream in = new URL(uploaded.getUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // After the upload, the grid shows the picked image plus the add tile. Tapping index 0
        // must open the preview at position 0.
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(0).performClick();
        Intent preview = nextStarted(found);
        assertEquals(0, preview.getIntExtra("extra_position", -1));
        // Starts the preview from the intent the adapter built, which holds the one picked item.
        MediaSelectorAdapter.MediaPreviewActivity shown = start(MediaSelectorAdapter.MediaPreviewActivity.class, preview);
        ViewPager pager = shown.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        waitFor(() -> shown.findViewById(R.id.iv_image) != null);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_image).getVisibility());

        ((EditText) found.findViewById(R.id.et_found_task)).setText("垃圾桶未加盖");
        found.findViewById(R.id.btn_found_task).performClick();
        waitFor(found::isFinishing);
        // The task detail's first entry holds its pictures, which must be exactly the uploaded
        // URL.
        RenWuDetailsEntity created = api().lrenwuDetail(openTask("垃圾桶未加盖").getRenwu_id()).blockingFirst().getData();
        assertEquals(Collections.singletonList(uploaded.getUrl()), created.getList().get(0).getPic());
    }
}
