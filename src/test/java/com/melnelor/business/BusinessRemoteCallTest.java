/*
 * Tests the business endpoints that serve custom modules and other services: businesses bound to
 * modules, the form, report and flow lookups, per-resource form privileges merged across a user's
 * roles, and the tree of processes a user may start. The demo businesses the module binding refers
 * to are written straight into dc_biz through JdbcTemplate, and privileges are saved through
 * FormPrivilegeRemoteService. Everything else goes through the ControllerTest request helpers. The
 * privilege and start-tree tests rely on the roles that the inline comments give users 1 and 2.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.form.dto.FormPrivilegeDTO;
import com.melnelor.api.form.remote.FormPrivilegeRemoteService;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The businesses bound to custom modules (J26) and the calls that other services make over HTTP (J30).
 */
class BusinessRemoteCallTest extends ControllerTest {

    /**
     * Used only to upsert the three demo businesses with fixed ids into dc_biz.
     */
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private FormPrivilegeRemoteService formPrivilegeRemoteService;

    /**
     * Saves a business from key/value pairs and returns it with its generated id.
     */
    private JSONObject business(Object... pairs) throws Exception {
        return postObject("/business/saveBusiness", json(pairs));
    }

    /**
     * ON CONFLICT (id) DO UPDATE makes the seed an upsert, so repeated runs reset the three rows
     * instead of failing on duplicate ids; their f_sortno values 1 to 3 fix the order the listings
     * are checked in.
     */
    @Test
    void listsAndSearchesTheBusinessesBoundToCustomModules() throws Exception {
        // the widget stand-in binds these businesses (stubs/resources/stub-widgets.json)
        jdbc.update("INSERT INTO dc_biz (id, f_name, f_category, f_sortno) VALUES ('demo-building-permit', 'building permit', 'permit', 1),"
                + " ('demo-demolition-permit', 'demolition permit', 'demolition', 2), ('demo-shop-licence', 'shop licence', 'licence', 3)"
                + " ON CONFLICT (id) DO UPDATE SET f_name = excluded.f_name, f_category = excluded.f_category, f_sortno = excluded.f_sortno");
        JSONArray bound = getArray("/business/listBusinessWidgetDTOsByCustomModelId", "customModelId", "module-permits");
        // module-permits binds the two permits, and building permit comes first because of its
        // lower f_sortno.
        assertEquals(2, bound.size());
        assertEquals("building permit", bound.getJSONObject(0).getJSONObject("business").getString("name"));

        // The two modules together cover all three businesses, and the categories filter narrows
        // that to the one in category licence.
        assertEquals(3, getArray("/business/listBusinessDTOsByCustomModelIds", "customModelIds", new Object[] {"module-permits", "module-licences"}).size());
        JSONArray licences = getArray("/business/listBusinessDTOsByCustomModelIds", "customModelIds", new Object[] {"module-permits", "module-licences"},
                "categories", "licence");
        assertEquals("demo-shop-licence", licences.getJSONObject(0).getString("id"));

        // Paging goes in the body and the module id as a query parameter; the upper-case keyword
        // still finds the demolition permit, so the search ignores case.
        JSONObject found = postObject("/business/searchModelBusinessByCustomModelId", json("keyword", "DEMOLITION", "page", 1, "limit", 10),
                "customModelId", "module-permits");
        assertEquals(1, found.getIntValue("total"));
        assertEquals("demo-demolition-permit", found.getJSONArray("rows").getJSONObject(0).getString("id"));
        // An unknown module yields an empty list.
        assertEquals(0, getArray("/business/listBusinessWidgetDTOsByCustomModelId", "customModelId", "no-such-module").size());
    }

    @Test
    void answersTheRemoteCallsForFormsReportsAndFlows() throws Exception {
        JSONObject business = business("name", unique("remote"));
        String businessId = business.getString("id");
        // Form and report are saved inline as DTOs, and the responses carry the generated formId
        // and reportId that are checked below.
        JSONObject form = postObject("/business/saveBusinessFormDTO", json("businessId", businessId, "formDTO", json("name", "application")));
        JSONObject report = postObject("/business/saveBusinessReportDTO", json("businessId", businessId, "reportDTO", json("name", "register")));
        JSONObject flow = postObject("/business/saveBusinessFlow", json("businessId", businessId, "flowId", "flow-remote"));

        // listBusinessAll returns every business, including ones made by other tests, so this only
        // checks that the new one is among them.
        assertTrue(getArray("/business/listBusinessAll").stream().anyMatch(item -> businessId.equals(((JSONObject) item).getString("id"))));
        assertEquals("application", getArray("/business/listBusinessFormDTOByIds", "businessFormIds", form.getString("id"))
                .getJSONObject(0).getJSONObject("formDTO").getString("name"));
        // The id of the returned form DTO must equal the formId that the save returned.
        assertEquals(form.getString("formId"), getObject("/business/getBusinessFormDTOById", "businessFormId", form.getString("id")).getJSONObject("formDTO").getString("id"));
        assertEquals("register", getArray("/business/listBusinessReportDTOByIds", "businessReportIds", report.getString("id"))
                .getJSONObject(0).getJSONObject("reportDTO").getString("name"));
        assertEquals(report.getString("reportId"), getObject("/business/getBusinessReportDTOById", "businessReportId", report.getString("id")).getString("reportId"));
        assertEquals("flow-remote", getObject("/business/getBusinessFlowById", "businessFlowId", flow.getString("id")).getString("flowId"));
    }

    /**
     * Every privilege uses revision rev-1, the revisionId that both lookups ask for; override may
     * be null.
     */
    private static FormPrivilegeDTO privilege(String businessFormId, String roleId, String resourceId, Integer override) {
        FormPrivilegeDTO privilege = new FormPrivilegeDTO();
        privilege.setBusinessFormId(businessFormId);
        privilege.setFormRevisionId("rev-1");
        privilege.setRoleId(roleId);
        privilege.setResourceId(resourceId);
        privilege.setOverride(override);
        return privilege;
    }

    @Test
    void givesEachFormResourceTheStrongestPrivilegeOfTheUsersRoles() throws Exception {
        String businessId = business("name", unique("privileged")).getString("id");
        String businessFormId = postObject("/business/form/saveBusinessForm", json("businessId", businessId, "formId", "form-privileged")).getString("id");
        List<FormPrivilegeDTO> privileges = new ArrayList<>();
        // field-a has two roles, reviewer with 1 and director with 5; field-b belongs to clerk
        // with 9; field-c belongs to director with no override.
        privileges.add(privilege(businessFormId, "role-reviewer", "field-a", 1));
        privileges.add(privilege(businessFormId, "role-director", "field-a", 5));
        privileges.add(privilege(businessFormId, "role-clerk", "field-b", 9));
        privileges.add(privilege(businessFormId, "role-director", "field-c", null));
        formPrivilegeRemoteService.saveFormPrivilege(privileges);

        // bob (user 2) has the roles reviewer and director
        JSONArray byRoles = postArray("/business/listFormPrivilegeByRoleGuids", json("id", 2), "businessFormId", businessFormId, "revisionId", "rev-1",
                "roleGuids", new Object[] {"role-reviewer", "role-director", "role-clerk"});
        // The four rows come back as two, and field-a keeps the larger value, 5 from director
        // rather than 1 from reviewer.
        assertEquals(2, byRoles.size());
        JSONObject fieldA = (JSONObject) byRoles.stream().filter(item -> "field-a".equals(((JSONObject) item).getString("resourceId"))).findFirst().get();
        assertEquals(5, fieldA.getIntValue("override"));

        // Once only role-reviewer is bound to the business, the per-user lookup returns a single
        // row with reviewer's override 1 instead of director's 5.
        post("/business/role/save", null, "businessId", businessId, "roleIds", "role-reviewer");
        JSONArray byUser = postArray("/business/listFormPrivilegeByUserId", json("id", 2), "businessFormId", businessFormId, "revisionId", "rev-1");
        assertEquals(1, byUser.size());
        assertEquals(1, byUser.getJSONObject(0).getIntValue("override"));
    }

    /**
     * Saves a start activity named apply for one business flow, granted to one role, under
     * revision rev-start.
     */
    private void startActivity(String businessFlowId, String roleId) throws Exception {
        postObject("/business/activity/saveBusinessActivityDetail", json("activity", json("name", "apply", "startActivity", true, "roleId", roleId,
                "businessFlowId", businessFlowId, "flowRevisionId", "rev-start")));
    }

    @Test
    void buildsTheStartProcessTreeOfWhatTheUsersRolesMayStart() throws Exception {
        // The unique tag serves as the businessName filter, so the tree holds only the two
        // businesses made here, and both share one group path.
        String tag = unique("start");
        String group = unique("group");
        JSONObject permit = business("name", "permit-" + tag, "groupPath", group);
        JSONObject licence = business("name", "licence-" + tag, "groupPath", group);
        // Each business gets a flow and a start activity for role-clerk, permit first and then
        // licence.
        for (JSONObject business : new JSONObject[] {permit, licence}) {
            startActivity(postObject("/business/saveBusinessFlow", json("businessId", business.getString("id"), "flowId", "flow-" + tag)).getString("id"), "role-clerk");
        }

        // alice (user 1) is a clerk
        JSONArray tree = postArray("/business/getStartProcessTree", json("user", json("id", 1), "businessName", tag));
        // The top level is the group, with upper-case keys such as NAME and BUSINESSID; the
        // businesses sit beneath it in creation order, and each business holds its start
        // activities.
        assertEquals(1, tree.size());
        assertEquals(group, tree.getJSONObject(0).getString("NAME"));
        JSONArray businesses = tree.getJSONObject(0).getJSONArray("children");
        assertEquals(permit.getString("id"), businesses.getJSONObject(0).getString("BUSINESSID"));
        assertEquals("apply", businesses.getJSONObject(1).getJSONArray("children").getJSONObject(0).getString("NAME"));
        // User 2 lacks role-clerk, so nothing can be started and the tree is empty.
        assertEquals(0, postArray("/business/getStartProcessTree", json("user", json("id", 2), "businessName", tag)).size());

        JSONArray onlyLicence = postArray("/business/getStartProcessTree", json("user", json("id", 1), "businessName", tag, "startType", "4",
                "canCreateBusinessId", new String[] {licence.getString("id")}));
        // With startType 4 and canCreateBusinessId, only the listed licence remains, returned as a
        // top-level node of TYPE business instead of under its group.
        assertEquals(1, onlyLicence.size());
        assertEquals("business", onlyLicence.getJSONObject(0).getString("TYPE"));
        assertEquals(licence.getString("id"), onlyLicence.getJSONObject(0).getString("ID"));

        JSONArray allowed = postArray("/business/getStartProcessTree", json("user", json("id", 1), "businessName", tag, "businessAsGroup", true,
                "canCreateBusiness", new Object[] {json("id", permit.getString("id"))}, "context", json("filterBusiness", true)));
        // With businessAsGroup and filterBusiness in the context, canCreateBusiness keeps only
        // permit, as the top node with its one start activity below it.
        assertEquals(1, allowed.size());
        assertEquals(permit.getString("id"), allowed.getJSONObject(0).getString("ID"));
        assertEquals(1, allowed.getJSONObject(0).getJSONArray("children").size());
    }
}
