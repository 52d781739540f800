package com.quicksdk;

import com.quicksdk.stub.SdkServer;

import java.io.File;

import org.junit.rules.ExternalResource;

/**
 * Runs the SDK server's stand-in of stubs/ in-process around a test class.
 */
public final class StubServerRule extends ExternalResource {
    private SdkServer server;

    @Override
    protected void before() throws Throwable {
        // The port comes from server_url in qk_config.properties, so only one server can run at a
        // time.
        server = new SdkServer(new File(".")).start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
