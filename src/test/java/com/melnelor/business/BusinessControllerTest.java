/*
 * Drives the business endpoints through the inherited request helpers, checking save and lookup,
 * removal, keyword search, grouping by group path, reordering, and lookup by a linked form, flow,
 * report, material category or resource. Each test creates its own businesses, named or tagged
 * with values from unique, and then reads them back through other endpoints. The exact totals and
 * group counts asserted below hold only if no other stored business carries the same tag, group or
 * category.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

class BusinessControllerTest extends ControllerTest {

    /**
     * Posts the key/value pairs as a JSON body to saveBusiness and returns the business as the
     * server sends it back, so the generated id, createTime and sortNo can be read from it.
     */
    private JSONObject business(Object... pairs) throws Exception {
        return postObject("/business/saveBusiness", json(pairs));
    }

    /**
     * Reads the stored sortNo afresh, because the objects returned at save time keep the values
     * they had when created and do not follow later moves.
     */
    private int sortNo(String businessId) throws Exception {
        return getObject("/business/getBusinessById", "businessId", businessId).getIntValue("sortNo");
    }

    @Test
    void savesGetsListsAndRemovesBusinesses() throws Exception {
        JSONObject permit = business("name", unique("permit"), "code", "BP");
        JSONObject licence = business("name", unique("licence"), "code", "SL");
        assertNotNull(permit.getDate("createTime"));
        // Saving one business right after another gives it the next sortNo; for example, if permit
        // got 7, licence must get 8.
        assertEquals(permit.getIntValue("sortNo") + 1, licence.getIntValue("sortNo"));
        assertEquals("BP", getObject("/business/getBusinessById", "businessId", permit.getString("id")).getString("code"));
        assertEquals(licence.getString("id"), getObject("/business/getBusinessByName", "businessName", licence.getString("name")).getString("id"));
        String[] ids = {permit.getString("id"), licence.getString("id")};
        assertEquals(2, getArray("/business/listBusinessByIds", "businessIds", ids).size());

        // An id that matches nothing is sent along with a real one: the call still goes through,
        // and of the two real ids only the licence is left afterward.
        post("/business/removeBusinessByIds", null, "businessIds", new Object[] {permit.getString("id"), "no-such-business"});
        JSONArray left = getArray("/business/listBusinessByIds", "businessIds", ids);
        assertEquals(1, left.size());
        assertEquals(licence.getString("id"), left.getJSONObject(0).getString("id"));
    }

    @Test
    void searchesBusinessesAndGroupsThemByGroupPath() throws Exception {
        String tag = unique("Tag");
        String group = unique("group");
        String matter = unique("matter");
        // Businesses a and c share the group and are enabled; b has no groupPath and is disabled,
        // which gives the group and enabled filters below something to split on.
        business("name", "a-" + tag, "groupPath", group, "category", matter, "enabled", 1);
        business("name", "b-" + tag, "category", matter, "enabled", 0);
        business("name", "c-" + tag, "groupPath", group, "category", matter, "enabled", 1);

        // The keyword is the lower-cased tag while the names hold it in its original case, so a
        // match shows the search ignores case; total is 3 even though limit is 2, so it counts
        // every match and not just the page.
        JSONObject found = postObject("/business/searchBusiness", json("keyword", tag.toLowerCase(), "page", 1, "limit", 2));
        assertEquals(3, found.getIntValue("total"));
        assertEquals("a-" + tag, found.getJSONArray("rows").getJSONObject(0).getString("name"));

        // With groupEnable set the result is grouped: the named group holds a and c, and the
        // businesses without a groupPath fall into a second entry named default.
        JSONArray groups = getArray("/business/searchBusinessGroup", "matterType", matter, "groupEnable", true);
        assertEquals(2, groups.size());
        assertEquals(group, groups.getJSONObject(0).getString("name"));
        assertEquals("group", groups.getJSONObject(0).getString("type"));
        assertEquals(2, groups.getJSONObject(0).getJSONArray("children").size());
        assertEquals("default", groups.getJSONObject(1).getString("name"));
        // Filtering on enabled 0 leaves only b, so a single entry comes back.
        assertEquals(1, getArray("/business/searchBusinessGroup", "matterType", matter, "enabled", 0).size());
        // Filtering by groupPath alone gives two entries, matching a and c.
        assertEquals(2, getArray("/business/searchBusinessGroup", "groupPath", group).size());

        // getGroupPaths and getMatterTypes list the distinct values in use, so the new group and
        // category must appear in them.
        assertTrue(getArray("/business/getGroupPaths").contains(group));
        assertTrue(getArray("/business/getMatterTypes").contains(matter));
    }

    @Test
    void movesABusinessUpAndDownAndNotPastTheEnds() throws Exception {
        JSONObject first = business("name", unique("first"));
        JSONObject second = business("name", unique("second"));
        // Moving first down swaps its sortNo with its neighbour's; for example, with 10 and 11,
        // first becomes 11 and second becomes 10.
        post("/business/sortNoDown", null, "businessId", first.getString("id"));
        assertEquals(second.getIntValue("sortNo"), sortNo(first.getString("id")));
        assertEquals(first.getIntValue("sortNo"), sortNo(second.getString("id")));

        // First now sits at the end, so moving it down again leaves its sortNo unchanged.
        post("/business/sortNoDown", null, "businessId", first.getString("id"));
        assertEquals(second.getIntValue("sortNo"), sortNo(first.getString("id")));

        // Moving it back up swaps the pair again, restoring the numbers each had when saved.
        post("/business/sortNoUp", null, "businessId", first.getString("id"));
        assertEquals(first.getIntValue("sortNo"), sortNo(first.getString("id")));
        assertEquals(second.getIntValue("sortNo"), sortNo(second.getString("id")));
    }

    @Test
    void findsTheBusinessesThatUseAFormFlowReportMaterialOrResource() throws Exception {
        String tag = unique("user");
        JSONObject permit = business("name", "permit-" + tag);
        JSONObject licence = business("name", "licence-" + tag);
        String formId = unique("form");
        // Both businesses link the same form id, so a search by that form must find two.
        for (JSONObject business : new JSONObject[] {permit, licence}) {
            postObject("/business/form/saveBusinessForm", json("businessId", business.getString("id"), "formId", formId));
        }
        // The flow and the material category go only to licence and the report only to permit, so
        // each search below has exactly one expected owner.
        postObject("/business/saveBusinessFlow", json("businessId", licence.getString("id"), "flowId", "flow-" + tag));
        postObject("/business/saveBusinessReport", json("businessId", permit.getString("id"), "reportId", "report-" + tag));
        postObject("/businessMaterial/saveBusinessMaterial", json("businessId", licence.getString("id"), "categoryId", "category-" + tag));

        // Paging goes in the JSON body while the form id goes as a request parameter.
        JSONObject byForm = postObject("/business/searchBusinessByFormId", json("page", 1, "limit", 10), "formId", formId);
        assertEquals(2, byForm.getIntValue("total"));
        // The upper-case keyword still matches the lower-case licence name, narrowing the two form
        // users to one.
        assertEquals(1, postObject("/business/searchBusinessByFormId", json("keyword", "LICENCE"), "formId", formId).getIntValue("total"));
        assertEquals(licence.getString("id"), postObject("/business/searchBusinessByFlowId", json(), "flowId", "flow-" + tag)
                .getJSONArray("rows").getJSONObject(0).getString("id"));
        assertEquals(permit.getString("id"), postObject("/business/searchBusinessByReportId", json(), "reportId", "report-" + tag)
                .getJSONArray("rows").getJSONObject(0).getString("id"));
        assertEquals(licence.getString("id"), postObject("/business/searchBusinessByCategoryId", json(), "categoryId", "category-" + tag)
                .getJSONArray("rows").getJSONObject(0).getString("id"));
        // searchBusinessByResourceId reaches the same links generically, with resourceType
        // choosing whether the id is looked up as a flow or as a form.
        assertEquals(1, postObject("/business/searchBusinessByResourceId", json(), "resourceId", "flow-" + tag, "resourceType", "flow").getIntValue("total"));
        assertEquals(2, postObject("/business/searchBusinessByResourceId", json(), "resourceId", formId, "resourceType", "form").getIntValue("total"));
        // An unknown form id yields a total of 0 rather than an error.
        assertEquals(0, postObject("/business/searchBusinessByFormId", json(), "formId", "no-such-form").getIntValue("total"));
    }
}
