/*
 * Exercises the business-activity endpoints over HTTP through the ControllerTest helpers. Before
 * each test a fresh business and business flow are saved and a unique revision id is chosen, so
 * tests share no activities; the activity helper saves activities under that flow and revision,
 * and detailed adds forms, reports and a material. Tests then read results back through the
 * lookup, ordering, check and flow-engine endpoints and compare them with what was saved.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.flow.dto.FlowRevisionDTO;
import com.melnelor.api.flow.remote.FlowRemoteService;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class BusinessActivityControllerTest extends ControllerTest {

    /**
     * Used directly only to save a revision whose model the check endpoint can read.
     */
    @Autowired
    private FlowRemoteService flowRemoteService;

    private String businessId;

    private String businessFlowId;

    /**
     * A plain unique string in most tests, never saved as a revision; the check test replaces it
     * with a saved one.
     */
    private String revisionId;

    @BeforeEach
    void flowOfABusiness() throws Exception {
        businessId = postObject("/business/saveBusiness", json("name", unique("business"))).getString("id");
        businessFlowId = postObject("/business/saveBusinessFlow", json("businessId", businessId, "flowId", unique("flow"))).getString("id");
        revisionId = unique("revision");
    }

    private JSONObject activity(Object... pairs) throws Exception {
        // Flow and revision come first and the given pairs are merged after them, so a pair with
        // the same key overrides the default.
        JSONObject activity = json("businessFlowId", businessFlowId, "flowRevisionId", revisionId);
        activity.putAll(json(pairs));
        // Saved with no lists; the returned object carries the new id, which callers reuse.
        return postObject("/business/activity/saveBusinessActivityDetail", json("activity", activity));
    }

    private String businessForm(String name) throws Exception {
        // Returns the id that activities later reference as businessFormId.
        return postObject("/business/saveBusinessFormDTO", json("businessId", businessId, "formDTO", json("name", name))).getString("id");
    }

    private String businessReport(String name) throws Exception {
        return postObject("/business/saveBusinessReportDTO", json("businessId", businessId, "reportDTO", json("name", name))).getString("id");
    }

    /** an activity with three forms, two reports and a material */
    private JSONObject detailed(String[] forms, String[] reports) throws Exception {
        // Saved first on its own so the second save below can send the returned object, id
        // included, and attach the lists to the same activity.
        JSONObject apply = activity("name", "apply", "wfActivityId", "t1", "startActivity", true, "roleId", "role-clerk");
        // Each call makes its own material with a fresh category.
        String materialId = postObject("/businessMaterial/saveBusinessMaterial", json("businessId", businessId, "categoryId", unique("category"))).getString("id");
        // The lists keep the order of the arrays, which the ordering test relies on for sortNo.
        postObject("/business/activity/saveBusinessActivityDetail", json("activity", apply,
                "activityFormList", java.util.Arrays.stream(forms).map(id -> json("businessFormId", id)).toArray(),
                "activityReportList", java.util.Arrays.stream(reports).map(id -> json("businessReportId", id)).toArray(),
                "activityMaterialList", new Object[] {json("businessMaterialId", materialId)}));
        return apply;
    }

    private List<String> order(String activityId, String list, String idName) throws Exception {
        // Sorts the list's entries by sortNo and keeps their ids, giving the order the server
        // holds.
        return getObject("/business/activity/getBizActDetailByActId", "activityId", activityId).getJSONArray(list).stream().map(JSONObject.class::cast)
                .sorted(Comparator.comparing(item -> item.getInteger("sortNo"))).map(item -> item.getString(idName)).collect(Collectors.toList());
    }

    @Test
    void savesActivityDetailsAndReadsThemBackByIdFlowStepAndFlow() throws Exception {
        // Two forms and one report for the start activity apply on step t1.
        JSONObject apply = detailed(new String[] {businessForm("a"), businessForm("b")}, new String[] {businessReport("r")});
        activity("name", "review", "wfActivityId", "t2");
        // The detail holds the activity with one list per kind of attachment.
        JSONObject detail = getObject("/business/activity/getBizActDetailByActId", "activityId", apply.getString("id"));
        assertEquals("apply", detail.getJSONObject("activity").getString("name"));
        assertEquals(2, detail.getJSONArray("activityFormList").size());
        assertEquals(1, detail.getJSONArray("activityReportList").size());
        assertEquals(1, detail.getJSONArray("activityMaterialList").size());

        // Found through flow, revision and step id together.
        assertEquals("review", getObject("/business/activity/getBizActByFlowInfo", "businessFlowId", businessFlowId, "flowRevisionId", revisionId,
                "wfActivityId", "t2").getString("name"));
        JSONArray listed = getArray("/business/activity/listBizActByBizFlowId", "businessFlowId", businessFlowId);
        // Both activities come back, apply first.
        assertEquals("apply", listed.getJSONObject(0).getString("name"));
        assertEquals(2, listed.size());

        String resourceId = postObject("/business/resource/saveBizResource", json("name", "docs", "businessId", businessId)).getString("id");
        // archive is saved in one call with its lists and no prior id.
        JSONObject archive = postObject("/business/activity/saveBusinessActivityDetail", json("activity", json("name", "archive", "businessFlowId", businessFlowId, "flowRevisionId", revisionId),
                "activityFormList", new Object[] {json("businessFormId", businessForm("c"))}, "activityResourceList", new Object[] {json("businessResourceId", resourceId)}));
        detail = getObject("/business/activity/getBizActDetailByActId", "activityId", archive.getString("id"));
        assertEquals(1, detail.getJSONArray("activityFormList").size());
        assertEquals(1, detail.getJSONArray("activityResourceList").size());
        // Resaving the same activity with an empty resource list removes its resource: the list
        // replaces, it does not add.
        postObject("/business/activity/saveBusinessActivityDetail", json("activity", archive, "activityResourceList", new Object[0]));
        assertEquals(0, getObject("/business/activity/getBizActDetailByActId", "activityId", archive.getString("id")).getJSONArray("activityResourceList").size());
    }

    @Test
    void listsTheFormsMaterialsReportsStatesAndRolesOfTheFlowsBusiness() throws Exception {
        // Each part is saved on the business, not the flow; the flow-level lookups below find them
        // through the flow's business.
        businessForm("application");
        businessReport("register");
        // The category name is made unique, so only its prefix is compared below.
        postObject("/businessMaterial/saveBusinessMaterialDTO", json("businessId", businessId, "categoryDTO", json("name", unique("deed"))));
        postObject("/business/saveBusinessStateDTO", json("businessId", businessId, "stateDTO", json("name", "open")));
        // A role is attached by its guid passed as a request parameter.
        post("/business/role/save", null, "businessId", businessId, "roleIds", "role-clerk");

        // Each item wraps the part under its own key, formDTO, categoryDTO, reportDTO or stateDTO,
        // while roles come as a roleGuid.
        assertEquals("application", getArray("/business/activity/listBizFormByBizFlowId", "businessFlowId", businessFlowId)
                .getJSONObject(0).getJSONObject("formDTO").getString("name"));
        assertTrue(getArray("/business/activity/listBizMaterialByBizFlowId", "businessFlowId", businessFlowId)
                .getJSONObject(0).getJSONObject("categoryDTO").getString("name").startsWith("deed"));
        assertEquals("register", getArray("/business/activity/listBizReportByBizFlowId", "businessFlowId", businessFlowId)
                .getJSONObject(0).getJSONObject("reportDTO").getString("name"));
        assertEquals("open", getArray("/business/activity/listBizStateByBizFlowId", "businessFlowId", businessFlowId)
                .getJSONObject(0).getJSONObject("stateDTO").getString("name"));
        assertEquals("role-clerk", getArray("/business/activity/listBizRoleByBizFlowId", "businessFlowId", businessFlowId)
                .getJSONObject(0).getString("roleGuid"));
    }

    @Test
    void movesAnActivitysFormsAndReportsUpAndDownButNotPastTheEnds() throws Exception {
        String[] reports = {businessReport("r1"), businessReport("r2"), businessReport("r3")};
        String[] forms = {businessForm("f1"), businessForm("f2")};
        String activityId = detailed(forms, reports).getString("id");
        // Reports start in the order passed: r1, r2, r3.
        assertEquals(java.util.Arrays.asList(reports), order(activityId, "activityReportList", "businessReportId"));
        // the forms and materials saved together are numbered among the activity's own
        JSONObject detail = getObject("/business/activity/getBizActDetailByActId", "activityId", activityId);
        assertEquals(java.util.Arrays.asList(1, 2), detail.getJSONArray("activityFormList").stream().map(item -> ((JSONObject) item).getInteger("sortNo"))
                .sorted().collect(Collectors.toList()));
        assertEquals(1, detail.getJSONArray("activityMaterialList").getJSONObject(0).getIntValue("sortNo"));

        // r2 up swaps it with r1, giving r2, r1, r3.
        post("/business/activity/switchBizActReportSortNo", null, "activityId", activityId, "businessReportId", reports[1], "switchType", "up");
        assertEquals(java.util.Arrays.asList(reports[1], reports[0], reports[2]), order(activityId, "activityReportList", "businessReportId"));
        // r2 is now first and r3 last, so both of these moves leave the order unchanged.
        post("/business/activity/switchBizActReportSortNo", null, "activityId", activityId, "businessReportId", reports[1], "switchType", "up");
        post("/business/activity/switchBizActReportSortNo", null, "activityId", activityId, "businessReportId", reports[2], "switchType", "down");
        assertEquals(java.util.Arrays.asList(reports[1], reports[0], reports[2]), order(activityId, "activityReportList", "businessReportId"));
        // r2 down swaps it back with r1, restoring r1, r2, r3.
        post("/business/activity/switchBizActReportSortNo", null, "activityId", activityId, "businessReportId", reports[1], "switchType", "down");
        assertEquals(java.util.Arrays.asList(reports), order(activityId, "activityReportList", "businessReportId"));

        // Forms follow the same rule: f2 up gives f2, f1, f2 down restores f1, f2, and a further
        // down at the end changes nothing.
        post("/business/activity/switchBizActFormSortNo", null, "activityId", activityId, "businessFormId", forms[1], "switchType", "up");
        assertEquals(java.util.Arrays.asList(forms[1], forms[0]), order(activityId, "activityFormList", "businessFormId"));
        post("/business/activity/switchBizActFormSortNo", null, "activityId", activityId, "businessFormId", forms[1], "switchType", "down");
        assertEquals(java.util.Arrays.asList(forms[0], forms[1]), order(activityId, "activityFormList", "businessFormId"));
        post("/business/activity/switchBizActFormSortNo", null, "activityId", activityId, "businessFormId", forms[1], "switchType", "down");
        assertEquals(java.util.Arrays.asList(forms[0], forms[1]), order(activityId, "activityFormList", "businessFormId"));
    }

    @Test
    void flagsTheActivitiesThatTheRevisionsModelNoLongerHasAndDeletesThem() throws Exception {
        FlowRevisionDTO revision = new FlowRevisionDTO();
        // The model has step t1 named apply with itemType form and step t2 named check; there is
        // no t3.
        revision.setModelData("<definitions><process id=\"p\"><startEvent id=\"s\"/><userTask id=\"t1\" name=\"apply\" itemType=\"form\"/>"
                + "<userTask id=\"t2\" name=\"check\"/></process></definitions>");
        // Saved for real so the check endpoint can read its model, and the test's revision id now
        // points at it.
        revisionId = flowRemoteService.saveFlowRevision(revision).getId();
        activity("name", "apply", "wfActivityId", "t1");
        activity("name", "review", "wfActivityId", "t2");
        // archive names step t3, which the model lacks.
        String archiveId = activity("name", "archive", "wfActivityId", "t3").getString("id");

        // The answer comes as JSON text, one entry per activity of the flow.
        JSONArray checked = JSON.parseArray(post("/business/activity/check", null, "businessFlowId", businessFlowId, "flowRevisionId", revisionId));
        JSONObject apply = find(checked, "apply");
        // apply is not flagged and reports the model's itemType and the element type of t1.
        assertFalse(apply.getBoolean("conflict"));
        assertEquals("form", apply.getString("itemType"));
        assertEquals("userTask", apply.getString("bpmn2TaskType"));
        // review is flagged although t2 exists, and the model's name for that step, check, is
        // reported alongside.
        assertTrue(find(checked, "review").getBoolean("conflict"));
        assertEquals("check", find(checked, "review").getString("processActivityName"));
        // archive is flagged since t3 is not in the model.
        assertTrue(find(checked, "archive").getBoolean("conflict"));

        // After deleting the flagged archive only apply and review remain.
        post("/business/activity/delete", null, "activityIds", archiveId);
        assertEquals(2, getArray("/business/activity/listBizActByBizFlowId", "businessFlowId", businessFlowId).size());
    }

    private static JSONObject find(JSONArray activities, String name) {
        // get() throws when no entry has the name, which fails the test.
        return activities.stream().map(JSONObject.class::cast).filter(item -> name.equals(item.getString("name"))).findFirst().get();
    }

    @Test
    void answersTheFlowEnginesCalls() throws Exception {
        // apply gets one form, one report and one material; review gets none.
        String formId = businessForm("application");
        String reportId = businessReport("register");
        JSONObject apply = detailed(new String[] {formId}, new String[] {reportId});
        // checkIfIsPolyActivity looks the flow-engine activity id up across all flows
        String reviewStep = unique("t");
        // A unique step id keeps the cross-flow lookup from matching steps named by other tests;
        // review is the only activity marked polyActivity.
        JSONObject review = activity("name", "review", "wfActivityId", reviewStep, "polyActivity", true);
        String applyId = apply.getString("id");

        // apply's single material.
        assertEquals(1, getArray("/business/activity/listBusinessActivityMaterialByActivityId", "businessActivityId", applyId).size());
        // An empty JSON body stands for the context map; the step is found by name alone.
        assertEquals(reviewStep, postObject("/business/activity/getBizActByFlowParams", json(), "businessFlowId", businessFlowId, "wfActivityName", "review").getString("wfActivityId"));
        // Both step ids match, so both activities come back.
        assertEquals(2, getArray("/business/activity/listBizActByWfActivityIds", "businessFlowId", businessFlowId, "wfActivityIds", new Object[] {"t1", reviewStep}).size());
        // No revision is given, yet the name alone finds apply.
        assertEquals(applyId, getObject("/business/activity/getBizActByName", "businessFlowId", businessFlowId, "activityName", "apply").getString("id"));
        // No names given: every activity of the revision, both of them.
        assertEquals(2, getArray("/business/activity/listBizActByNames", "businessFlowId", businessFlowId, "flowRevisionId", revisionId).size());
        // No sortNo given: both activities of the revision.
        assertEquals(2, getArray("/business/activity/getBusinessActivities", "flowRevisionId", revisionId).size());
        // apply, marked startActivity, is the start activity for this flow and revision.
        assertEquals(applyId, getObject("/business/activity/getStartBusinessActivityByProcessRevision", "businessFlowId", businessFlowId, "flowRevisionId", revisionId).getString("id"));
        // It is also the only one, so the list has one entry.
        assertEquals(1, getArray("/business/activity/getAllStartBusinessActivityByProcessRevision", "businessFlowId", businessFlowId, "flowRevisionId", revisionId).size());
        assertEquals(applyId, getArray("/business/activity/listBizStartActByFlowRevisionId", "flowRevisionId", revisionId).getJSONObject(0).getString("id"));
        assertEquals(applyId, getObject("/business/activity/listBizStartActFirstByFlowRevisionId", "flowRevisionId", revisionId).getString("id"));
        // Both activities, the same count as the plain list by flow.
        assertEquals(2, getArray("/business/activity/listBizActByBizFlowIdOrderBysortNo", "businessFlowId", businessFlowId).size());
        assertEquals("review", getObject("/business/activity/getBizActById", "businessActivityId", review.getString("id")).getString("name"));
        // The listing by activity is posted with only the activity id in the body.
        assertEquals(formId, postArray("/business/activity/listBizFormDTOByActivity", json("id", applyId)).getJSONObject(0).getString("id"));
        assertEquals(reportId, postArray("/business/activity/listBizReportDTOByActivity", json("id", applyId)).getJSONObject(0).getString("id"));
        assertEquals(1, postArray("/business/activity/listBizMaterialDTOByActivity", json("id", applyId)).size());
        // No resource was attached, so the list is empty rather than missing.
        assertEquals(0, postArray("/business/activity/listBizResourceByActivity", json("id", applyId)).size());
        // Read as raw response text, the Boolean answer is the string true.
        assertEquals("true", call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/business/activity/checkIfIsPolyActivity").param("activityId", reviewStep)));
    }

    @Test
    void looksUpTheNextActivitiesThatAnActivitysExtendPropertiesName() throws Exception {
        // Three activities on steps t1, t2 and t9; the extend properties below all belong to
        // apply.
        String applyId = activity("name", "apply", "wfActivityId", "t1").getString("id");
        activity("name", "review", "wfActivityId", "t2");
        activity("name", "end", "wfActivityId", "t9");
        // Type 3 extends in the activiti group: one names review with value 1, the next has an
        // empty name, type end and value 5.
        postObject("/businessExtend/business/saveExtend", json("name", "review", "type", "userTask", "value", "1", "resourceId", applyId,
                "resourceType", 3, "groupName", "activiti"));
        postObject("/businessExtend/business/saveExtend", json("name", "", "type", "end", "value", "5", "resourceId", applyId,
                "resourceType", 3, "groupName", "activiti"));
        // This one has resourceType 1 and no group, and does not show up among the next
        // activities.
        postObject("/businessExtend/business/saveExtend", json("name", "elsewhere", "value", "9", "resourceId", applyId, "resourceType", 1));

        JSONArray next = getArray("/business/activity/listNextBusinessActivityByExtendProperty", "flowRevisionId", revisionId, "activityId", applyId);
        // Only the two type-3 extends yield entries.
        assertEquals(2, next.size());
        // The empty-named extend of type end comes first, with activityName end and target step
        // t9.
        assertEquals("end", next.getJSONObject(0).getString("activityName"));
        assertEquals("t9", next.getJSONObject(0).getJSONObject("businessActivityTarget").getString("activityId"));
        // The second entry is review, on step t2.
        assertEquals("t2", next.getJSONObject(1).getJSONObject("businessActivity").getString("wfActivityId"));
        // An unknown activity gives an empty list, not an error.
        assertEquals(0, getArray("/business/activity/listNextBusinessActivityByExtendProperty", "flowRevisionId", revisionId, "activityId", "no-such-activity").size());
    }
}
