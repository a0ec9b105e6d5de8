/*
 * Drives the expectation builder against a RecordingServer and checks the request it sends. It
 * also checks that invalid input sends nothing, and that an error reply or a dead server surfaces
 * as RuntimeException.
 */
package com.cyvirix.base.tool.autotest.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyvirix.base.tool.autotest.mock.model.Expectation;
import com.cyvirix.base.tool.autotest.mock.model.RpcExpectation;
import com.cyvirix.base.tool.autotest.mock.util.JSON;

import org.junit.Test;

public class ExpectationBuilderTest {

    @Test
    public void thenReturnPostsTheFilledExpectation() throws Exception {
        // The server replies with the key a mock server would return for api svc.get and key k1.
        try (RecordingServer server = new RecordingServer("svc.get_k1")) {
            RpcExpectation expectation = new RpcExpectation();
            expectation.setDefaultValue("{\"id\":7}");

            // The padded, mixed-case api is sent trimmed and lowercased, as the svc.get assertion
            // shows, and productNo arrives as target.
            Mocks.whenCall(" Svc.Get ").withSource("src").withProductNo("p1").withKey("k1")
                    .withMockServer(server.address()).thenReturn(expectation);

            assertEquals("/set.expectation", server.uri);
            // Reading back as Expectation must yield RpcExpectation, which needs the class name
            // written into the body.
            Expectation sent = JSON.parseObject(server.body, Expectation.class);
            assertTrue(sent instanceof RpcExpectation);
            assertEquals("src", sent.getSource());
            assertEquals("p1", sent.getTarget());
            assertEquals("svc.get", sent.getApi());
            assertEquals("k1", sent.getKey());
            assertEquals("{\"id\":7}", sent.getBody());
        }
    }

    @Test
    public void blankSourceProductNoOrApiSendsNothing() throws Exception {
        // Each builder lacks one of source, productNo or api, and a blank string counts as
        // missing.
        try (RecordingServer server = new RecordingServer("")) {
            ExpectationBuilder[] builders = {
                    Mocks.whenCall("svc").withProductNo("p1"),
                    Mocks.whenCall("svc").withSource("src").withProductNo(" "),
                    Mocks.whenCall("").withSource("src").withProductNo("p1")};
            for (ExpectationBuilder builder : builders) {
                try {
                    builder.withMockServer(server.address()).thenReturn(new RpcExpectation());
                    fail("expected a RuntimeException");
                } catch (RuntimeException expected) {
                }
            }
            // A null uri means validation failed before any request reached the server.
            assertNull(server.uri);
        }
    }

    @Test
    public void errorReplyIsReportedWithItsReason() throws Exception {
        // The reply carries the ERROR- prefix; the builder must drop it and report abc after a
        // full-width colon.
        try (RecordingServer server = new RecordingServer("ERROR-abc")) {
            Mocks.whenCall("svc").withSource("src").withProductNo("p1")
                    .withMockServer(server.address()).thenReturn(new RpcExpectation());
            fail("expected a RuntimeException");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("：abc"));
        }
    }

    @Test(expected = RuntimeException.class)
    public void unreachableServerIsReported() throws Exception {
        RecordingServer server = new RecordingServer("");
        // Closing frees the port before it is used, so the connection attempt finds nothing
        // listening.
        server.close();
        Mocks.whenCall("svc").withSource("src").withProductNo("p1")
                .withMockServer(server.address()).thenReturn(new RpcExpectation());
    }
}
