/*
 * Tests business stages: saving with defaults and a running sortNo, listing by type, linking
 * businesses to a stage, removing a stage with what is below it, and building stage trees by
 * parent id and by business. Each stage or business is created through the save endpoints and
 * identified afterwards by the id in the response.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class BusinessStageControllerTest extends ControllerTest {

    private JSONObject stage(Object... pairs) throws Exception {
        return postObject("/business/stage/saveBusinessStage", json(pairs));
    }

    private String business(String name) throws Exception {
        return postObject("/business/saveBusiness", json("name", name)).getString("id");
    }

    @Test
    void savesListsByTypeAndRemovesStagesWithWhatIsBelowThem() throws Exception {
        String type = unique("type");
        JSONObject first = stage("name", "first", "type", type);
        JSONObject second = stage("name", "second", "type", type);
        // A stage sent without parentId gets "/", and one sent without type gets type root.
        JSONObject root = stage("name", unique("root"));
        assertEquals("/", first.getString("parentId"));
        assertEquals("root", root.getString("type"));
        // sortNo rises by one per stage, so second follows directly after first.
        assertEquals(first.getIntValue("sortNo") + 1, second.getIntValue("sortNo"));

        JSONArray listed = getArray("/business/stage/listBusinessStage", "type", type);
        assertEquals(2, listed.size());
        assertEquals("first", listed.getJSONObject(0).getString("name"));

        // Linking is done with a GET; b1 puts a linked row under first before first is removed.
        getArray("/business/stage/saveBizStageBusinessIds", "stageId", first.getString("id"), "businessIds", "b1");
        call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/business/stage/removeBusinessStage").param("ids", first.getString("id")));
        // Removing first leaves only second of that type, and the tree below first is empty as
        // well, so the link under it was removed too.
        assertEquals(1, getArray("/business/stage/listBusinessStage", "type", type).size());
        assertEquals(0, getArray("/business/stage/listBusinessStageTreeById", "parentId", first.getString("id")).size());
    }

    @Test
    void buildsStageTreesByParentAndByBusiness() throws Exception {
        String matterType = unique("matter");
        // The name of this root is the matterType later used to find its tree by business.
        JSONObject root = stage("name", matterType);
        JSONObject accept = stage("name", "accept", "type", "stage", "parentId", root.getString("id"));
        JSONObject review = stage("name", "review", "type", "stage", "parentId", root.getString("id"));
        String permit = business(unique("permit"));
        String licence = business(unique("licence"));
        // Linking two businesses to accept returns the link rows, typed business.
        JSONArray linked = getArray("/business/stage/saveBizStageBusinessIds", "stageId", accept.getString("id"), "businessIds", new Object[] {permit, licence});
        assertEquals("business", linked.getJSONObject(0).getString("type"));

        JSONArray tree = getArray("/business/stage/listBusinessStageTreeById", "parentId", root.getString("id"));
        // Stages accept and review sit under the root in creation order; the two businesses linked
        // under accept come back in no fixed order, hence the check of either position.
        assertEquals(2, tree.size());
        JSONArray children = tree.getJSONObject(0).getJSONArray("children");
        assertEquals("accept", tree.getJSONObject(0).getString("name"));
        assertEquals(2, children.size());
        assertTrue(children.getJSONObject(0).getString("name").startsWith("permit") || children.getJSONObject(1).getString("name").startsWith("permit"));
        assertEquals(0, tree.getJSONObject(1).getJSONArray("children").size());
        assertEquals(review.getString("id"), tree.getJSONObject(1).getString("id"));

        // Looking up by licence returns the whole stage tree of the matter, both stages, with both
        // businesses still under accept; an unknown business or matter type returns nothing.
        JSONArray byBusiness = getArray("/business/stage/listBusinessStageTreeByBusinessId", "matterType", matterType, "businessId", licence);
        assertEquals(2, byBusiness.size());
        assertEquals(2, byBusiness.getJSONObject(0).getJSONArray("children").size());
        assertEquals(0, getArray("/business/stage/listBusinessStageTreeByBusinessId", "matterType", matterType, "businessId", "elsewhere").size());
        assertEquals(0, getArray("/business/stage/listBusinessStageTreeByBusinessId", "matterType", unique("none"), "businessId", licence).size());
    }
}
