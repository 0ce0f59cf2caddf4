/*
 * Drives the business-material endpoints over HTTP through the helpers inherited from
 * ControllerTest, covering save, lookup, listing, batch save, removal, cloning, reordering and
 * directory relations. Every test first seeds, with materialWithCategory, a material whose new
 * category holds a two-level directory tree, then adds or changes materials under the same
 * businessId. The exact counts asserted hold only because that id comes fresh from unique.
 * listByBusiness feeds every listing and prepends the businessId to whatever query pairs a test
 * adds.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class BusinessMaterialControllerTest extends ControllerTest {

    /** a business material with a new category "deed": directory "pages" with "page 1" below it, and "seal" */
    private JSONObject materialWithCategory(String businessId) throws Exception {
        // Sibling directories are ordered by sortNo, so the tests below read pages (sortNo 1) at
        // index 0 and seal (sortNo 2) at index 1.
        JSONObject category = json("name", unique("deed"), "children", new Object[] {
                json("name", "pages", "sortNo", 1, "children", new Object[] {json("name", "page 1", "sortNo", 1)}),
                json("name", "seal", "sortNo", 2)});
        // The category travels inline as categoryDTO, and the returned material carries the
        // categoryId that later lookups are compared against.
        return postObject("/businessMaterial/saveBusinessMaterialDTO", json("businessId", businessId, "categoryDTO", category));
    }

    private JSONArray listByBusiness(String businessId, Object... params) throws Exception {
        // Builds a flat key/value list with businessId first, so params must come in pairs; for
        // example ("enableChild", true) yields {"businessId", id, "enableChild", true}.
        Object[] all = new Object[params.length + 2];
        all[0] = "businessId";
        all[1] = businessId;
        System.arraycopy(params, 0, all, 2, params.length);
        return getArray("/businessMaterial/listBusinessMaterialByBusinessId", all);
    }

    @Test
    void savesGetsListsBatchesAndRemovesMaterials() throws Exception {
        String businessId = unique("biz");
        JSONObject deed = materialWithCategory(businessId);
        JSONObject plain = postObject("/businessMaterial/saveBusinessMaterial", json("businessId", businessId, "categoryId", "cat-a"));
        // A new material takes the next sortNo in its business, so if the deed got n the plain one
        // must get n + 1.
        assertEquals(deed.getIntValue("sortNo") + 1, plain.getIntValue("sortNo"));
        assertEquals(deed.getString("categoryId"), getObject("/businessMaterial/getBusinessMaterial", "businessMaterialId", deed.getString("id")).getString("categoryId"));

        // Only with enableChild does the listing nest the category's directories; the deed is at
        // index 0 because it was saved first and has the lower sortNo.
        JSONArray withDirectories = listByBusiness(businessId, "enableChild", true);
        JSONArray directories = withDirectories.getJSONObject(0).getJSONObject("categoryDTO").getJSONArray("children");
        assertEquals("pages", directories.getJSONObject(0).getString("name"));
        assertEquals("page 1", directories.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name"));
        // Without enableChild the children array is absent rather than empty, so this expects
        // null.
        assertNull(listByBusiness(businessId).getJSONObject(0).getJSONObject("categoryDTO").getJSONArray("children"));
        // excludeIds filters by categoryId: leaving out cat-a drops the plain material and keeps
        // only the deed.
        assertEquals(1, listByBusiness(businessId, "excludeIds", "cat-a").size());
        assertEquals(2, getArray("/businessMaterial/listBizMaterialByIds", "bizMaterialIds", new Object[] {deed.getString("id"), plain.getString("id")}).size());

        // cat-a is already linked to this business, so the batch saves only cat-b and cat-c and
        // returns those two in request order.
        JSONArray batch = postArray("/businessMaterial/saveBusinessMaterialBatch", null, "businessId", businessId, "categoryIds", new Object[] {"cat-a", "cat-b", "cat-c"});
        assertEquals(2, batch.size());
        assertEquals("cat-b", batch.getJSONObject(0).getString("categoryId"));
        // The deed, the plain material (cat-a), cat-b and cat-c.
        assertEquals(4, listByBusiness(businessId).size());

        // Removal works two ways: by material id here, and in the next call by categoryId, which
        // that endpoint takes under the parameter name materialIds.
        post("/businessMaterial/removeBusinessMaterialByIds", null, "businessMaterialIds", deed.getString("id"));
        post("/businessMaterial/removeBusinessMaterialByMaterialIds", null, "materialIds", new Object[] {"cat-a", "cat-b"});
        JSONArray left = listByBusiness(businessId);
        // Only cat-c survives both removals.
        assertEquals(1, left.size());
        assertEquals("cat-c", left.getJSONObject(0).getString("categoryId"));
    }

    @Test
    void clonesAMaterialWithACopyOfItsCategoryAndSwapsTwoMaterials() throws Exception {
        String businessId = unique("biz");
        JSONObject deed = materialWithCategory(businessId);
        // The detail is read with enableChild so that the clone request carries the whole
        // directory tree.
        JSONObject detail = getArray("/businessMaterial/listBizMaterialByIds", "bizMaterialIds", deed.getString("id"), "enableChild", true).getJSONObject(0);
        JSONObject clone = postObject("/businessMaterial/cloneBusinessMaterial", detail);
        assertNotEquals(deed.getString("id"), clone.getString("id"));
        // A different categoryId shows that the clone got its own copy of the category rather than
        // sharing the deed's.
        assertNotEquals(deed.getString("categoryId"), clone.getString("categoryId"));
        assertEquals(deed.getIntValue("sortNo") + 1, clone.getIntValue("sortNo"));
        JSONObject copied = getArray("/businessMaterial/listBizMaterialByIds", "bizMaterialIds", clone.getString("id"), "enableChild", true)
                .getJSONObject(0).getJSONObject("categoryDTO");
        assertEquals(detail.getJSONObject("categoryDTO").getString("name"), copied.getString("name"));
        // The copy reaches the grandchild level, so page 1 still sits under pages.
        assertEquals("page 1", copied.getJSONArray("children").getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name"));

        // The swap exchanges sortNo values: afterwards the clone lists first and holds the sortNo
        // the deed had.
        post("/businessMaterial/swichBusinessMaterial", null, "lastBusinessMaterialId", deed.getString("id"), "nextBusinessMaterialId", clone.getString("id"));
        JSONArray ordered = listByBusiness(businessId);
        assertEquals(clone.getString("id"), ordered.getJSONObject(0).getString("id"));
        assertEquals(deed.getIntValue("sortNo"), ordered.getJSONObject(0).getIntValue("sortNo"));
    }

    @Test
    void savesRelationsAndShowsThemUnderTheirDirectoriesInTheTemplateTree() throws Exception {
        String businessId = unique("biz");
        String sourceId = unique("source");
        JSONObject deed = materialWithCategory(businessId);
        // Before any relation exists, the template tree is the category's top directories, pages
        // and seal, with their own subdirectories as children.
        JSONArray templates = postArray("/businessMaterial/getMaterialRelation2", null, "businessId", businessId,
                "businessMaterialId", deed.getString("id"), "categoryId", deed.getString("categoryId"));
        assertEquals(2, templates.size());
        JSONObject pages = templates.getJSONObject(0);
        assertEquals("page 1", pages.getJSONArray("children").getJSONObject(0).getString("name"));

        // The relation is sent as a JSON string in the jsonString request parameter and targets
        // the pages directory of the deed's category.
        JSONObject relation = postObject("/businessMaterial/saveMaterialRelation", null, "jsonString", json("sourceBusinessId", sourceId,
                "sourceMaterialDirectoryId", "d9", "targetBusinessId", businessId, "targetMaterialCategoryId", deed.getString("categoryId"),
                "targetMaterialDirectoryId", pages.getString("id"), "relationType", 1).toJSONString());
        assertEquals(relation.getString("id"), postArray("/businessMaterial/getMaterialRelation", null, "targetBusinessId", businessId,
                "sourceBusinessId", sourceId).getJSONObject(0).getString("id"));

        // After the save, pages holds two children whose relationType reads source and then
        // target, while seal, which no relation targets, has none.
        JSONArray tree = postArray("/businessMaterial/getMaterialRelation2", null, "businessId", businessId,
                "businessMaterialId", deed.getString("id"), "categoryId", deed.getString("categoryId"));
        JSONArray underPages = tree.getJSONObject(0).getJSONArray("children");
        assertEquals(2, underPages.size());
        assertEquals("source", underPages.getJSONObject(0).getString("relationType"));
        assertEquals("target", underPages.getJSONObject(1).getString("relationType"));
        assertEquals(0, tree.getJSONObject(1).getJSONArray("children").size());

        post("/businessMaterial/deleteMaterialRelation", null, "materialRelationId", relation.getString("id"));
        // A delete with an unknown id is issued as well; the empty lookup afterwards shows that
        // the real relation is gone.
        post("/businessMaterial/deleteMaterialRelation", null, "materialRelationId", "no-such-relation");
        assertEquals(0, postArray("/businessMaterial/getMaterialRelation", null, "targetBusinessId", businessId, "sourceBusinessId", sourceId).size());
    }
}
