package com.pelvero.fxzk.nomal;

import com.galratro.core.UnionSDK;
import com.galratro.core.db.DbManager;
import com.galratro.core.db.OrderDao;
import com.galratro.core.status.AppStatusManager;
import com.galratro.h5shellsdk.H5GameActivity;
import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import prj.chameleon.channelapi.ChannelInterface;

import static org.junit.Assert.assertTrue;

/** What the tests share: a fresh process's singletons, the game's messages, a trapped exit. */
public class TestSupport {

    /** Resets the static state that a new process would start without. */
    public static void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[] {UnionSDK.class, OrderDao.class, DbManager.class}) {
            // Clears the static sInstance field by reflection; if a class renames the field,
            // getDeclaredField throws NoSuchFieldException and every setUp fails.
            Field field = c.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
        H5GameActivity.isInit = H5GameActivity.IS_NOT_INIT;
        AppStatusManager.getInstance().setAppStatus(-1);
        // Channel purchases answer unpaid again.
        ChannelInterface.setPaid(false);
    }

    /** The messages the app has sent the game, as the Unity stand-in logged them. */
    public static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String lastGameMessage() {
        List<String> messages = gameMessages();
        // Gives null, not an exception, when nothing has been sent.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public static String callback(int code) {
        // Must match the app's message exactly, because the tests compare whole strings: object
        // GameManager, method OnSDKCallback, then JSON with code before SDKName.
        return "GameManager.OnSDKCallback {\"code\":" + code + ",\"SDKName\":\"ZkSDK\"}";
    }

    /** Runs the action, which must end the process with System.exit, and stops that exit. */
    @SuppressWarnings("removal")
    public static void expectExit(Runnable action) {
        assertTrue("the app did not exit", exits(action));
    }

    /** Whether the action ends the process; the exit itself is stopped. */
    public static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, turning System.exit into an exception, while the empty checkPermission
        // allows everything else; on Java 18 and later this call throws
        // UnsupportedOperationException unless the JVM runs with -Djava.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            action.run();
            // Returning normally means no exit was attempted.
            return false;
        } catch (ExitTrapped expected) {
            return true;
        } finally {
            // The previous manager is restored even when the action throws something else.
            System.setSecurityManager(previous);
        }
    }

    /**
     * A private type, so only the trap's own throw is caught and any other SecurityException still
     * propagates.
     */
    private static class ExitTrapped extends SecurityException {
    }
}
