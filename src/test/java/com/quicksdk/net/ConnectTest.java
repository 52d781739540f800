/*
 * Checks Connect.extramsNetApi against an SdkServer that the test starts and stops itself. An
 * error answer becomes an ApiResult with result false, no data and the error object. A second call
 * after the server has stopped throws IOException.
 */
package com.quicksdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quicksdk.stub.SdkServer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void errorAnswerGivesResultFalseWithErrorAndServerDownThrows() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", "u1");
        SdkServer server = new SdkServer(new File(".")).start();
        ApiResult<JSONObject> result;
        try {
            // params carry a uid but no token, and SdkServer answers 40002 "token is missing" for
            // this path.
            result = Connect.getInstance().extramsNetApi(RuntimeEnvironment.getApplication(), "/v3/api/jianchaLayLx", params);
        } finally {
            // The server is stopped in finally, so it goes down even if the call throws, and the
            // second call below finds nothing listening.
            server.stop();
        }
        assertFalse(result.getResult());
        assertNull(result.getData());
        assertEquals(40002, result.getError().getInt("id"));
        assertEquals("token is missing", result.getError().getString("message"));

        try {
            Connect.getInstance().extramsNetApi(RuntimeEnvironment.getApplication(), "/v3/api/jianchaLayLx", params);
            fail("server is down");
        } catch (IOException expected) {
        }
    }
}
