/*
 * Exercises the state controller: saving, reading back by id, listing by several ids and removing,
 * then searching by keyword with paging.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class StateControllerTest extends ControllerTest {

    @Test
    void savesGetsListsAndRemovesStates() throws Exception {
        // Unique names keep states from earlier runs on the shared database out of the way.
        JSONObject draft = postObject("/state/saveState", json("name", unique("draft"), "alias", "Draft"));
        JSONObject done = postObject("/state/saveState", json("name", unique("done"), "desc", "finished"));
        assertEquals(draft.getString("name"), getObject("/state/getStateById", "stateId", draft.getString("id")).getString("name"));
        // The two ids go as repeated stateIds parameters.
        assertEquals(2, getArray("/state/listStateByIds", "stateIds", new Object[] {draft.getString("id"), done.getString("id")}).size());

        post("/state/removeStateByIds", null, "stateIds", draft.getString("id"));
        // A removed state is expected to come back as status 200 with an empty body; call is used
        // so the raw string can be compared.
        assertEquals("", call(MockMvcRequestBuilders.get("/state/getStateById").param("stateId", draft.getString("id"))));
        JSONArray left = getArray("/state/listStateByIds", "stateIds", new Object[] {draft.getString("id"), done.getString("id")});
        assertEquals(1, left.size());
        assertEquals(done.getString("id"), left.getJSONObject(0).getString("id"));
        // Removing an unknown id must still return 200, which call checks.
        post("/state/removeStateByIds", null, "stateIds", "no-such-state");
    }

    @Test
    void searchesStatesByKeywordIgnoringCaseAndPages() throws Exception {
        // The tag is mixed case; the third state matches only through its alias, which is written
        // in lower case.
        String tag = unique("Kw");
        postObject("/state/saveState", json("name", "b-" + tag));
        postObject("/state/saveState", json("name", "a-" + tag));
        postObject("/state/saveState", json("name", "other", "alias", tag.toLowerCase()));

        // An upper-case keyword is expected to match all three states, by name or alias and
        // ignoring case.
        JSONObject byKeyword = postObject("/state/searchState", json("keyword", tag.toUpperCase(), "page", 1, "limit", 2));
        // total counts every match, while rows is cut to the limit of 2.
        assertEquals(3, byKeyword.getIntValue("total"));
        assertEquals(2, byKeyword.getJSONArray("rows").size());
        // "a-" is expected first even though it was saved after "b-".
        assertEquals("a-" + tag, byKeyword.getJSONArray("rows").getJSONObject(0).getString("name"));
        // With 3 matches and a limit of 2, page 2 holds the remaining one.
        assertEquals(1, postObject("/state/searchState", json("keyword", tag, "page", 2, "limit", 2)).getJSONArray("rows").size());

        // An empty keyword is expected not to filter.
        JSONObject all = postObject("/state/searchState", json("keyword", "", "page", 1, "limit", 1));
        // Only a lower bound is checked, because the shared database can hold states from other
        // tests and runs.
        assertTrue(all.getIntValue("total") >= 3);
        assertEquals(1, all.getJSONArray("rows").size());
    }
}
