/*
 * Drives the WebView client of ALiPayActivity directly. open() starts the activity with a url
 * extra, checks that the page loaded and returns the client. Each test then calls
 * shouldOverrideUrlLoading or onReceivedError on the client and checks intents, loads, toasts and
 * finishing. A scheme link goes to the system by ACTION_VIEW, and the activity closes when it
 * resumes afterwards. A plain link stays in the WebView, and a connection error loads the bundled
 * offline page.
 */
package com.qk.plugin.js.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ALiPayActivityTest {
    private static final String PAGE = "http://127.0.0.1:18650/pay/index.html?cp_order_id=1";
    /**
     * This is the asset page that is expected after a connection error.
     */
    private static final String OFFLINE = "file:///android_asset/local_edf/index.html";

    private ActivityController<ALiPayActivity> controller;
    private WebView web;

    /**
     * Every test calls this first. It sets controller and web, which the test then uses.
     */
    private WebViewClient open() {
        controller = Robolectric.buildActivity(ALiPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ALiPayActivity.class).putExtra("url", PAGE)).setup();
        // Looks up the WebView by its resource name main_web at run time.
        web = controller.get().findViewById(controller.get().getResources()
                .getIdentifier("main_web", "id", controller.get().getPackageName()));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getWebViewClient();
    }

    @Test
    public void paymentSchemeGoesToTheSystemAndPageClosesOnReturn() {
        WebViewClient client = open();
        // The result true means the client handled the link itself, here by starting an
        // ACTION_VIEW intent with the link as data.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("alipays://platformapi/startapp?appId=1", sent.getDataString());
        assertFalse(controller.get().isFinishing());
        // A pause and resume stands in for coming back from the payment app. Only after a scheme
        // link was sent out does this finish the activity.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void plainUrlStaysInThePageAndBackCloses() {
        WebViewClient client = open();
        // This also returns true, but the client loads the url in the same WebView and starts
        // nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.example/next"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("https://pay.example/next", shadowOf(web).getLastLoadedUrl());
        controller.pause().resume();
        // No scheme link went out, so coming back leaves the page open, and only Back closes it.
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void missingPaymentAppGivesToast() {
        WebViewClient client = open();
        // With activity checking on, Robolectric makes startActivity throw
        // ActivityNotFoundException for an intent that no activity resolves, as on a device
        // without the app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        // The failed start shows the activity's install-first toast instead, and the following
        // resume leaves the activity open.
        assertEquals("请先安装支付宝后再支付", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void networkErrorLoadsOfflinePageAndOtherErrorDoesNot() {
        WebViewClient client = open();
        // ERROR_BAD_URL does not switch pages, so the last loaded url is still PAGE.
        client.onReceivedError(web, WebViewClient.ERROR_BAD_URL, "bad url", PAGE);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // ERROR_CONNECT does switch pages, so OFFLINE is loaded.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", PAGE);
        assertEquals(OFFLINE, shadowOf(web).getLastLoadedUrl());
    }
}
