/*
 * Checks the business-model endpoints: saving with flag normalisation and a running sortNo, lookup
 * by id and by name, listing by ids, removal, keyword search with paging, and swapping the order
 * of two models. The save helper posts its key/value pairs as the JSON body and returns the stored
 * model, whose id and sortNo the later calls use.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class BusinessModelControllerTest extends ControllerTest {

    private JSONObject save(Object... pairs) throws Exception {
        return postObject("/businessmodel/saveBusinessModel", json(pairs));
    }

    @Test
    void savesGetsListsAndRemovesModelsEnablingOnlyWhatIsOne() throws Exception {
        // Flags are stored as 1 only when sent as exactly 1: formEnabled 1 stays 1, flowEnabled 2
        // comes back 0, and the unsent stateEnabled is 0.
        JSONObject first = save("name", unique("model"), "code", "m1", "formEnabled", 1, "flowEnabled", 2);
        JSONObject second = save("name", unique("model"), "code", "m2", "roleEnabled", 1);
        assertEquals(1, first.getIntValue("formEnabled"));
        assertEquals(0, first.getIntValue("flowEnabled"));
        assertEquals(0, first.getIntValue("stateEnabled"));
        assertEquals(first.getIntValue("sortNo") + 1, second.getIntValue("sortNo"));

        assertEquals("m1", getObject("/businessmodel/getBusinessModelById", "businessModelId", first.getString("id")).getString("code"));
        assertEquals(second.getString("id"), getObject("/businessmodel/getBusinessModelByName", "businessModelName", second.getString("name")).getString("id"));
        String[] ids = {first.getString("id"), second.getString("id")};
        assertEquals(2, getArray("/businessmodel/listBusinessModelsByIds", "businessModelIds", ids).size());

        // An unknown id in the same removal call is expected to be skipped while the real one is
        // removed.
        post("/businessmodel/removeBusinessModelByIds", null, "businessModelIds", new Object[] {first.getString("id"), "no-such-model"});
        JSONArray left = getArray("/businessmodel/listBusinessModelsByIds", "businessModelIds", ids);
        assertEquals(1, left.size());
        assertEquals(second.getString("id"), left.getJSONObject(0).getString("id"));
    }

    @Test
    void searchesModelsByNameCodeOrDescriptionInOrder() throws Exception {
        // The tag appears once in a name, once lower-cased as a code and once inside desc, and the
        // keyword is upper-cased, so a total of 3 requires case-insensitive matching over all
        // three fields.
        String tag = unique("Tag");
        save("name", "a-" + tag, "code", "c1");
        save("name", "plain", "code", tag.toLowerCase());
        save("name", "other", "code", "c3", "desc", "with " + tag);
        JSONObject page = postObject("/businessmodel/searchBusinessModel", json("keyword", tag.toUpperCase(), "page", 1, "limit", 2));
        assertEquals(3, page.getIntValue("total"));
        // With limit 2 on page 1, only the first two of the three matches come back, in the order
        // they were saved.
        JSONArray rows = page.getJSONArray("rows");
        assertEquals("a-" + tag, rows.getJSONObject(0).getString("name"));
        assertEquals("plain", rows.getJSONObject(1).getString("name"));
    }

    @Test
    void swapsTheOrderOfTwoModels() throws Exception {
        JSONObject first = save("name", unique("model"), "code", "s1");
        JSONObject second = save("name", unique("model"), "code", "s2");
        // The swap is a GET whose result is ignored; afterwards the two models should each hold
        // the other's sortNo.
        getArray("/businessmodel/swichSortNo", "lastBusinessModelId", first.getString("id"), "nextBusinessModelId", second.getString("id"));
        assertEquals(second.getIntValue("sortNo"), getObject("/businessmodel/getBusinessModelById", "businessModelId", first.getString("id")).getIntValue("sortNo"));
        assertEquals(first.getIntValue("sortNo"), getObject("/businessmodel/getBusinessModelById", "businessModelId", second.getString("id")).getIntValue("sortNo"));
    }
}
