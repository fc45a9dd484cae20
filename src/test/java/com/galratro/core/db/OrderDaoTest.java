/*
 * Robolectric tests of the order table, both through a real game run and through direct OrderDao
 * calls. Each test starts from TestSupport.newProcess and takes OrderDao for the test application.
 * In the first test, each start of MainActivity runs the SDK's init and its order recheck, as the
 * results show. The other tests call add, update, delete and the finders directly.
 */
package com.galratro.core.db;

import android.app.Application;
import android.provider.Settings;

import com.galratro.core.common.bean.PayInfo;
import com.pelvero.fxzk.nomal.MainActivity;
import com.pelvero.fxzk.nomal.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import union.server.UnionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDaoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private OrderDao orderDao;

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess();
        orderDao = OrderDao.getInstance(app);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PayInfo order(String orderNo) {
        PayInfo payInfo = new PayInfo();
        payInfo.setOrder_no(orderNo);
        payInfo.setProduct_name("60 gems");
        payInfo.setProduct_id("p60");
        payInfo.setProduct_amount(2);
        payInfo.setPay_type(3);
        payInfo.setCurrency_code("CNY");
        payInfo.setTotal_charge(1200);
        return payInfo;
    }

    @Test
    public void initDropsPaidOrdersAndUnpaidOnesAfterTheirThirdCheck() {
        // A device id is set before the game signs in, since UnionSDK.login sends it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MainActivity game = start();
        game.login();
        game.pay("o1", "p60", "60 gems", "", "s1", "Server 1", "r9", "Hero", 30, 6f, "");
        // Read while o1 is the only row, so this is o1's server-issued order number.
        String paid = orderDao.findAllOrderNo().get(0);
        game.pay("o2", "p60", "60 gems", "", "s1", "Server 1", "r9", "Hero", 30, 6f, "");
        UnionServer.getInstance().markPaid(paid);

        // Two rows start at zero tries: this start removes the paid one and counts the other to 1,
        // the next leaves it at 2, and the third raises it to 3 and drops it.
        start();
        List<String> left = orderDao.findAllOrderNo();
        assertEquals(1, left.size());
        assertFalse(left.contains(paid));
        start();
        assertEquals(left, orderDao.findAllOrderNo());
        start();
        assertTrue(orderDao.findAllOrderNo().isEmpty());
    }

    @Test
    public void addedOrdersReadBackAndListedOnesDelete() {
        assertTrue(orderDao.add(order("A1")));
        assertTrue(orderDao.add(order("A2")));
        assertTrue(orderDao.isOrderExist("A1"));
        assertFalse(orderDao.isOrderExist("A3"));
        // Order numbers come back in insertion order.
        assertEquals(List.of("A1", "A2"), orderDao.findAllOrderNo());

        // findAll returns only the rows whose numbers are listed, with every stored column read
        // back.
        List<PayInfo> found = orderDao.findAll(List.of("A2"));
        assertEquals(1, found.size());
        PayInfo a2 = found.get(0);
        assertEquals("A2", a2.getOrder_no());
        assertEquals("60 gems", a2.getProduct_name());
        assertEquals("p60", a2.getProduct_id());
        assertEquals(2, a2.getProduct_amount());
        assertEquals(3, a2.getPay_type());
        assertEquals("CNY", a2.getCurrency_code());
        assertEquals(1200, a2.getTotal_charge());

        assertTrue(orderDao.delete(List.of("A1", "A2")));
        assertTrue(orderDao.findAllOrderNo().isEmpty());
    }

    @Test
    public void emptyDeletePurgesOnlyOrdersTriedThreeTimes() {
        orderDao.add(order("A1"));
        orderDao.update();
        orderDao.update();
        // false because nothing matched: the list is empty and A1 has only two tries.
        assertFalse(orderDao.delete(Collections.<String>emptyList()));
        assertEquals(List.of("A1"), orderDao.findAllOrderNo());

        orderDao.update();
        // The third update brings A1 to three, so even an empty delete now purges it and returns
        // true.
        assertTrue(orderDao.delete(Collections.<String>emptyList()));
        assertTrue(orderDao.findAllOrderNo().isEmpty());
    }
}
