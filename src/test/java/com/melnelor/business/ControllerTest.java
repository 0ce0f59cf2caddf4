/*
 * Helpers that let subclasses call controllers in a few words. GET helpers and post both add
 * parameters through withParams and then go through call, which requires HTTP 200 and returns the
 * body. The Object and Array variants then parse that body with fastjson. post sends a JSON body
 * only when one is given. The only shared state is the injected mvc, which tests also use directly
 * when they expect an exception.
 */
package com.melnelor.business;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the started service's controllers over MockMvc, against the PostgreSQL database of the README.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ControllerTest {

    @Autowired
    protected MockMvc mvc;

    protected static String unique(String prefix) {
        // Appends the first 8 characters of a random UUID, for example "business" plus 8 hex
        // characters, so names do not collide with rows left by earlier runs.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    protected String call(MockHttpServletRequestBuilder request) throws Exception {
        // A status other than 200 fails the test here. The body is decoded as UTF-8 explicitly, so
        // non-ASCII text does not depend on the charset the response declares.
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject getObject(String url, Object... params) throws Exception {
        return JSON.parseObject(call(withParams(get(url), params)));
    }

    protected JSONArray getArray(String url, Object... params) throws Exception {
        return JSON.parseArray(call(withParams(get(url), params)));
    }

    protected String post(String url, Object body, Object... params) throws Exception {
        MockHttpServletRequestBuilder request = withParams(MockMvcRequestBuilders.post(url), params);
        // With a null body, no content type is set and only the parameters are sent.
        if (body != null) {
            // A String is sent as it is, and anything else is serialized with fastjson; for
            // example, a String[] becomes a JSON array.
            request.contentType(MediaType.APPLICATION_JSON).content(body instanceof String ? (String) body : JSON.toJSONString(body));
        }
        return call(request);
    }

    protected JSONObject postObject(String url, Object body, Object... params) throws Exception {
        return JSON.parseObject(post(url, body, params));
    }

    protected JSONArray postArray(String url, Object body, Object... params) throws Exception {
        return JSON.parseArray(post(url, body, params));
    }

    /** params: name, value, name, value...; a value that is an array or a list is sent as repeated values */
    protected static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, Object... params) {
        // params must come in name/value pairs with String names; an odd count makes params[i + 1]
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            Object value = params[i + 1];
            Iterable<?> values = value instanceof Object[] ? java.util.Arrays.asList((Object[]) value)
                    : value instanceof Iterable ? (Iterable<?>) value : java.util.Collections.singletonList(value);
            for (Object item : values) {
                request.param((String) params[i], String.valueOf(item));
            }
        }
        return request;
    }

    protected static JSONObject json(Object... pairs) {
        // true makes the object keep insertion order, so keys are serialized in the order given;
        // pairs follow the same rules as withParams.
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }
}
