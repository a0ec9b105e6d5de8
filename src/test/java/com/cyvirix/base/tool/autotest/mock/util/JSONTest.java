/*
 * Round-trips an expectation through JSON and checks computeKey. It also checks that text without
 * a loadable @type is refused.
 */
package com.cyvirix.base.tool.autotest.mock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyvirix.base.tool.autotest.mock.model.Expectation;
import com.cyvirix.base.tool.autotest.mock.model.RpcExpectation;
import com.google.gson.JsonParseException;

import org.junit.Test;

public class JSONTest {

    @Test
    public void writtenExpectationReadsBackAsItsOwnClass() {
        RpcExpectation written = new RpcExpectation();
        written.setApi(" Foo.Bar ");
        written.setKey("k1");
        written.setBody("{\"x\":1}");

        // toJSONString must write the class name, or parseObject could not return an
        // RpcExpectation when asked for Expectation.class.
        Expectation read = JSON.parseObject(JSON.toJSONString(written), Expectation.class);

        assertEquals(RpcExpectation.class, read.getClass());
        assertEquals("{\"x\":1}", read.getBody());
        // computeKey trims and lowercases api, then joins the key with an underscore: " Foo.Bar "
        // and k1 give foo.bar_k1.
        assertEquals("foo.bar_k1", read.computeKey());
        read.setKey(" ");
        // A blank key drops both the underscore and the suffix.
        assertEquals("foo.bar", read.computeKey());
    }

    @Test
    public void textWithoutAKnownTypeIsRefused() {
        // The first text has no @type and the second names a class that cannot be loaded; both
        // must fail as JsonParseException.
        for (String text : new String[] {"{\"api\":\"a\"}", "{\"@type\":\"no.Such\",\"api\":\"a\"}"}) {
            try {
                JSON.parseObject(text, Expectation.class);
                fail(text);
            } catch (JsonParseException expected) {
            }
        }
    }
}
