/*
 * Under Robolectric, checks that the running application is PartnerApp and that its wxApi was set
 * at startup. Then it checks that Repository MCC rows can be added singly or as a list, looked up
 * by code, and all deleted.
 */
package com.prisator.partner.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisator.partner.databases.Repository;
import com.prisator.partner.databases.RowsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PartnerAppTest {

    @Test
    public void appStartsAndRepositoryKeepsMccRows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PartnerApp);
        assertNotNull(PartnerApp.wxApi);

        Repository repository = Repository.getInstance();
        // Clearing first makes the test start with no rows, whatever an earlier run left behind.
        repository.delAllMCC();
        repository.addMCCList(Arrays.asList(new RowsBean("餐饮", "5812"), new RowsBean("超市", "5411")));
        repository.addMCC(new RowsBean("加油站", "5541"));

        assertEquals("超市", repository.getMCCBean("5411").getName());
        assertEquals("加油站", repository.getMCCBean("5541").getName());
        // A code that was never added looks up to null rather than throwing.
        assertNull(repository.getMCCBean("0000"));

        repository.delAllMCC();
        // After delAllMCC, rows added by list are gone too.
        assertNull(repository.getMCCBean("5812"));
    }
}
