/*
 * Gson deserializer that picks the concrete class of an abstract type from the "@type" property
 * inside the same JSON object, then hands the whole object back to Gson to read as that class.
 * JSONTest checks that reading an Expectation follows this rule.
 */
package com.cyvirix.base.tool.autotest.mock.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 根据属性中的类名反序列化抽象类型
 */
public class PropertyBasedInterfaceMarshal implements JsonDeserializer<Object> {

    private static final String CLASS_PROPERTY = "@type";

    /**
     * Builds the class that fastjson's WriteClassName named in "@type" from the same object.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the element is not an object, for
        // example a JSON array.
        JsonElement className = json.getAsJsonObject().get(CLASS_PROPERTY);
        if (className == null) {
            throw new JsonParseException("缺少属性：" + CLASS_PROPERTY);
        }

        try {
            // "@type" has no matching field, so Gson skips it when filling the named class.
            return context.deserialize(json, Class.forName(className.getAsString()));
        } catch (ClassNotFoundException e) {
            // Wrapping makes both failures, an absent property and an unknown class, arrive as
            // JsonParseException.
            throw new JsonParseException(e);
        }
    }
}
