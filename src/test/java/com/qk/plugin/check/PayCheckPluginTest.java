/*
 * Checks the BEFORE_PAY plug-in node against SdkServer. Each test fills an order, role and user
 * and fires the node, then waits for a latch, idles the main looper and reads which activity, if
 * any, was started. SdkServer's answer decides the path: an order of 68 opens CheckActivity on the
 * returned page, while an order of 6 or an empty token opens nothing.
 */
package com.qk.plugin.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qk.plugin.js.shell.MainActivity;
import com.quicksdk.StubServerRule;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.utility.k;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCheckPluginTest {
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /** Calls the BEFORE_PAY node as the SDK's pay does and returns the activity it opened, if any. */
    private static Intent pay(double amount, String token) throws Exception {
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-7");
        order.setAmount(amount);
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setGameRoleID("r7");
        UserInfo user = new UserInfo();
        user.setUID("u1");
        user.setToken(token);
        PluginManager.getInstance().callPlugin(PluginNode.BEFORE_PAY, game, order, role, user);
        // The test waits up to ten seconds for the latch's countDown, which is handed to k.a().a,
        // to be called, and fails if it times out.
        CountDownLatch done = new CountDownLatch(1);
        k.a().a(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Runs tasks queued on the main looper, so anything posted there has happened before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when no activity was started, which the last two tests rely on.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void h5OrderOpensCheckActivityOnTheReturnedPage() throws Exception {
        Intent opened = pay(68, "t1");
        assertEquals(CheckActivity.class.getName(), opened.getComponent().getClassName());
        // SdkServer builds this url from the page in server.json plus the request's cp_order_id,
        // amount, server_id and game_role_id. The amount arrives in the request as 68.0.
        assertEquals("http://127.0.0.1:18650/pay/index.html?cp_order_id=cp-7&amount=68.0&server_id=s1&game_role_id=r7",
                opened.getStringExtra("url"));
        // 2 is the otherPayType that SdkServer's rules give for an amount of 68.
        assertEquals(2, opened.getIntExtra("otherPayType", 0));
        // This equals the base url that SdkServer also returns as sfzfh5Api.
        assertEquals("http://127.0.0.1:18650", opened.getStringExtra("wxReferer"));
    }

    @Test
    public void otherPayTypeOpensNothing() throws Exception {
        // An amount of 6 gets no H5 type from the rules, so no activity starts.
        assertNull(pay(6, "t1"));
    }

    @Test
    public void errorAnswerOpensNothing() throws Exception {
        // An empty token gets error 40002 with result false, and no activity starts.
        assertNull(pay(68, ""));
    }
}
