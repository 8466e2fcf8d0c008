/*
 * Pins main_container's generated id to the number the code uses directly, and checks that number
 * resolves back to the same entry name, so resource changes that shift ids fail here.
 */
package com.ixnero.foundhygienecity.legalcapacity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The code names some resources by number: each must still reach its resource.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsReachTheirResources() {
        assertEquals(2131231000, R.id.main_container);
        assertEquals("main_container", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131231000));
    }
}
