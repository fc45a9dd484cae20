/*
 * Stand-in for the union account and pay server, which can't be reached from here. It keeps its
 * orders in memory: sign-in derives the account from the device id and hands out a fresh
 * authorize code each time; every order placed gets a new order number and stays unpaid, since
 * nobody pays here. Only a test's own call to markPaid marks an order paid.
 */
package union.server;

import com.galratro.core.server.login.LoginResponse;
import com.galratro.core.utils.EncryptUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UnionServer {

    private static final UnionServer INSTANCE = new UnionServer();

    /** Order number to whether it is paid. */
    private final Map<String, Boolean> orders = new HashMap<>();
    private long orderCount;

    public static UnionServer getInstance() {
        return INSTANCE;
    }

    /** Returns null, a refused sign-in, for a device without an id. */
    public synchronized LoginResponse login(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        String account = "zk" + EncryptUtil.md5(deviceId).substring(0, 12);
        return new LoginResponse(UUID.randomUUID().toString().replace("-", ""), account);
    }

    public synchronized String placeOrder() {
        String orderNo = "ZK" + System.currentTimeMillis() + (++orderCount);
        orders.put(orderNo, false);
        return orderNo;
    }

    public synchronized boolean isPaid(String orderNo) {
        return Boolean.TRUE.equals(orders.get(orderNo));
    }

    public synchronized void markPaid(String orderNo) {
        if (orders.containsKey(orderNo)) {
            orders.put(orderNo, true);
        }
    }
}
