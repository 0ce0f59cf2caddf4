/*
 * Saves extend properties against a resource id and searches them by keyword, limited to the given
 * resource ids.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class BusinessExtendControllerTest extends ControllerTest {

    @Test
    void savesExtendPropertiesOfBusinessesAndSearchesThem() throws Exception {
        String businessId = unique("biz");
        // resourceType is left out here, and the saved property comes back with 1, as asserted at
        // 269.
        JSONObject deadline = postObject("/businessExtend/business/saveExtend", json("name", "deadline", "type", "number", "value", "30", "resourceId", businessId));
        postObject("/businessExtend/business/saveExtend", json("name", "owner", "type", "text", "value", "office", "resourceId", businessId, "resourceType", 2));
        // The same name under another resource must be kept out by the resourceIds filter.
        postObject("/businessExtend/business/saveExtend", json("name", "deadline", "type", "number", "resourceId", unique("other")));
        assertEquals(1, deadline.getIntValue("resourceType"));

        // The upper-case keyword DEAD matches deadline, so the search ignores case; an empty
        // keyword matches both properties of the business.
        JSONObject found = postObject("/businessExtend/searchExtend", json("keyword", "DEAD", "page", 1, "limit", 10), "resourceIds", businessId);
        assertEquals(1, found.getIntValue("total"));
        assertEquals(deadline.getString("id"), found.getJSONArray("rows").getJSONObject(0).getString("id"));
        assertEquals(2, postObject("/businessExtend/searchExtend", json("keyword", "", "page", 1, "limit", 10), "resourceIds", businessId).getIntValue("total"));
    }
}
