/*
 * Drives the business controller's endpoints for business states, business roles and role buttons
 * end to end, with each test starting from a fresh business made by business(). The state test
 * links an existing state and also creates one through a DTO. It then checks sort numbers, swaps
 * them, reads the tree and removes a link and then a state. The role test saves role ids, lists,
 * swaps and deletes them, and checks the exact error for an unknown role. The button test saves
 * buttons under a role and a menu parent, then checks their names, app names, menu paths, widgets
 * and deletion.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class BusinessStateRoleControllerTest extends ControllerTest {

    /**
     * Creates a business under a unique name so repeated runs on the shared database do not clash,
     * and returns its id; every list below is filtered by this id, so counts start from zero.
     */
    private String business() throws Exception {
        return postObject("/business/saveBusiness", json("name", unique("business"))).getString("id");
    }

    @Test
    void savesGetsListsSwapsTreesAndRemovesBusinessStates() throws Exception {
        String businessId = business();
        String submitted = postObject("/state/saveState", json("name", "submitted", "alias", "In")).getString("id");
        // Links a state that already exists, by its id.
        JSONObject first = postObject("/business/saveBusinessState", json("businessId", businessId, "stateId", submitted));
        // Creates the state "approved" and its link in one call, from the nested stateDTO.
        JSONObject second = postObject("/business/saveBusinessStateDTO", json("businessId", businessId, "stateDTO", json("name", "approved")));
        // Each new link is expected to take the next sortNo, for example 3 then 4; the test does
        // not assume numbering starts at any fixed value.
        assertEquals(first.getIntValue("sortNo") + 1, second.getIntValue("sortNo"));
        assertEquals(second.getString("stateId"), getObject("/business/getBusinessStateById", "businessStateId", second.getString("id")).getString("stateId"));
        assertEquals(2, getArray("/business/listBusinessStateByBusinessId", "businessId", businessId).size());

        // Only query parameters are sent, so the body is null.
        postArray("/business/swichBusinessStateSortNo", null, "lastBusinessStateId", first.getString("id"), "nextBusinessStateId", second.getString("id"));
        JSONArray tree = getArray("/business/treeBusinessState", "businessId", businessId);
        // After the swap, "approved" comes first; it has no alias, so its title is expected to be
        // its name.
        assertEquals("approved", tree.getJSONObject(0).getString("title"));
        // "submitted" is expected to show its alias "In" as the title.
        assertEquals("In", tree.getJSONObject(1).getString("title"));
        assertEquals(2, getArray("/business/listStateByBusinessId", "businessId", businessId).size());

        // Only the link is removed; the state itself stays.
        post("/business/removeBusinessStateByIds", null, "businessStateIds", first.getString("id"));
        assertEquals("approved", getArray("/business/listStateByBusinessId", "businessId", businessId).getJSONObject(0).getString("name"));
        // Removing the state itself is expected to drop its remaining business link too, which
        // leaves the list empty.
        post("/state/removeStateByIds", null, "stateIds", second.getString("stateId"));
        assertEquals(0, getArray("/business/listBusinessStateByBusinessId", "businessId", businessId).size());
    }

    @Test
    void addsListsSwapsAndDeletesBusinessRolesWithTheirNames() throws Exception {
        String businessId = business();
        // The array is sent as three repeated roleIds parameters, and the endpoint answers the
        // plain text "success".
        assertEquals("success", post("/business/role/save", null, "businessId", businessId, "roleIds", new Object[] {"role-clerk", "role-reviewer", "role-unknown"}));
        JSONArray roles = getArray("/business/role/searchRole", "businessId", businessId);
        // The unknown role id is expected to be dropped, leaving two roles.
        assertEquals(2, roles.size());
        assertEquals("Clerk", roles.getJSONObject(0).getString("name"));
        // Role sort numbers are expected to start at 1 for a new business.
        assertEquals(1, roles.getJSONObject(0).getIntValue("sortNo"));

        // The swap takes the link ids (resourceid), not the role guids; the body is not parsed, so
        // the request is built by hand and passed to call.
        call(MockMvcRequestBuilders.get("/business/role/swichBusinessRoleSortNo").param("lastBusinessRoleId", roles.getJSONObject(0).getString("resourceid"))
                .param("nextBusinessRoleId", roles.getJSONObject(1).getString("resourceid")));
        assertEquals("Reviewer", getArray("/business/role/searchRole", "businessId", businessId).getJSONObject(0).getString("name"));
        // For an unknown link id, the controller's exception escapes perform wrapped, so the test
        // reads its cause.
        Exception refused = assertThrows(Exception.class, () -> mvc.perform(MockMvcRequestBuilders.get("/business/role/swichBusinessRoleSortNo")
                .param("lastBusinessRoleId", "no-such-role").param("nextBusinessRoleId", "x")));
        // The message is compared exactly, including the upper-cased id, the double space and the
        // trailing space; any change of wording breaks the test.
        assertEquals("not found  [NO-SUCH-ROLE] businessRole ", refused.getCause().getMessage());

        // Deletion goes by role guid, not by link id.
        post("/business/role/delete", null, "businessId", businessId, "roleIds", "role-reviewer");
        JSONArray left = getArray("/business/role/searchRole", "businessId", businessId);
        assertEquals(1, left.size());
        assertEquals("role-clerk", left.getJSONObject(0).getString("guid"));
    }

    @Test
    void savesListsAndDeletesRoleButtonsWithTheirMenuPaths() throws Exception {
        String businessId = business();
        // The body is a JSON array of three button ids; "btn-gone" is expected to be saved even
        // though no named button is expected to match it.
        JSONArray saved = postArray("/business/role/saveBizRoleBtnByBiz", new String[] {"btn-submit", "btn-approve", "btn-gone"}, "businessId", businessId,
                "appId", "app-permit-office", "roleGuid", "role-clerk", "parentId", "menu-applications");
        assertEquals(3, saved.size());
        assertEquals(saved.getJSONObject(0).getIntValue("sortNo") + 1, saved.getJSONObject(1).getIntValue("sortNo"));

        JSONArray buttons = getArray("/business/role/searchBizRoleBtnDTO", "businessId", businessId, "roleGuid", "role-clerk");
        JSONObject approve = buttons.getJSONObject(1);
        assertEquals("Approve", approve.getString("name"));
        assertEquals("Permit office", approve.getString("appName"));
        // Menu names are expected to be joined into a path with a leading slash.
        assertEquals("/Review/Queue", approve.getString("menuNamePath"));
        JSONObject gone = buttons.getJSONObject(2);
        assertEquals("btn-gone", gone.getString("name"));
        // With no menu data found, name falls back to the button id and menuNamePath to the raw
        // parentId.
        assertEquals("menu-applications", gone.getString("menuNamePath"));

        JSONArray widgets = getArray("/business/role/listCustomWidgetDTOByBiz", "businessId", businessId, "roleGuid", "role-clerk");
        // Two widgets are expected for the three saved buttons, and both widget endpoints must
        // return equal arrays.
        assertEquals(2, widgets.size());
        assertEquals(widgets, getArray("/business/role/listCustomWidgetByBiz", "businessId", businessId, "roleGuid", "role-clerk"));
        // A role with no saved buttons gets an empty list, which shows the listing is scoped by
        // roleGuid.
        assertEquals(0, getArray("/business/role/listCustomWidgetDTOByBiz", "businessId", businessId, "roleGuid", "role-director").size());

        // The link ids go as a JSON array body, with no query parameters.
        post("/business/role/deleteBizRoleBtnByIds", new String[] {buttons.getJSONObject(0).getString("id")});
        assertEquals(2, getArray("/business/role/searchBizRoleBtnDTO", "businessId", businessId, "roleGuid", "role-clerk").size());
    }
}
