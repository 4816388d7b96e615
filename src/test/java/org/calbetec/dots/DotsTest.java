package org.calbetec.dots;

import org.calbetec.dots.billing.BillingDataSource;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Base of the tests: each test starts with a new Settings and billing data source, as a new
 * process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DotsTest {
    @Before
    public void resetSingletons() throws Exception {
        clear(Settings.class, "instance");
        clear(BillingDataSource.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
