/*
 * Exercises the links between a business and forms, and between a business and reports: creating
 * through the DTO endpoints, linking existing ids singly or in a batch, listing default links,
 * swapping their order, building trees, cloning and removing. Forms and reports created under one
 * business are reused by linking their ids to another, and form revisions are saved directly
 * through FormRemoteService so that trees and clones have a version to show.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.api.form.dto.FormRevisionDTO;
import com.melnelor.api.form.remote.FormRemoteService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class BusinessFormReportControllerTest extends ControllerTest {

    @Autowired
    private FormRemoteService formRemoteService;

    private String business() throws Exception {
        return postObject("/business/saveBusiness", json("name", unique("business"))).getString("id");
    }

    private JSONArray forms(String businessId) throws Exception {
        return getArray("/business/listBusinessFormByBusinessId", "businessId", businessId);
    }

    @Test
    void savesListsSwapsClonesTreesAndRemovesBusinessForms() throws Exception {
        String businessId = business();
        String otherId = business();
        // defaultCreate 1 marks this link as the one the default listing returns.
        JSONObject application = postObject("/business/saveBusinessFormDTO", json("businessId", businessId,
                "formDTO", json("name", "application", "nick", "Application", "defaultCreate", 1)));
        // The site plan form is created under the other business and then linked to this one by
        // its formId.
        String sitePlanId = postObject("/business/saveBusinessFormDTO", json("businessId", otherId, "formDTO", json("name", "site plan")))
                .getString("formId");
        JSONObject sitePlan = postObject("/business/form/saveBusinessForm", json("businessId", businessId, "formId", sitePlanId));
        assertEquals(application.getIntValue("sortNo") + 1, sitePlan.getIntValue("sortNo"));
        // sitePlanId is already linked, so only form-extra gets a new link. Its sortNo of 3
        // follows application n and site plan n+1, which means n+2 = 3 and the first link of a
        // fresh business is 1.
        JSONArray batch = postArray("/business/form/saveBusinessFormsBatch", null, "businessId", businessId, "formIds", new Object[] {sitePlanId, "form-extra"});
        assertEquals(1, batch.size());
        assertEquals(3, batch.getJSONObject(0).getIntValue("sortNo"));
        assertEquals(3, forms(businessId).size());

        JSONArray defaults = getArray("/business/listDefaultBusinessFormByBusinessId", "businessId", businessId);
        assertEquals(1, defaults.size());
        assertEquals(application.getString("id"), defaults.getJSONObject(0).getString("id"));
        // Excluding form-extra leaves two links in sortNo order, with the site plan second and its
        // formDTO filled in.
        JSONArray listed = getArray("/business/form/listBusinessForms", "businessId", businessId, "excludeIds", "form-extra");
        assertEquals("site plan", listed.getJSONObject(1).getJSONObject("formDTO").getString("name"));

        // The swap exchanges the sortNo values, putting the site plan first.
        postArray("/business/swichBusinessFormSortNo", null, "lastBusinessFormId", application.getString("id"), "nextBusinessFormId", sitePlan.getString("id"));
        assertEquals(sitePlan.getString("id"), forms(businessId).getJSONObject(0).getString("id"));

        FormRevisionDTO revision = new FormRevisionDTO();
        revision.setFormId(application.getString("formId"));
        revision.setVersion(1);
        formRemoteService.saveFormRevision(revision);
        // After the swap the application is second in the tree, titled by its nick and with the
        // version 1 revision as its child.
        JSONArray tree = getArray("/business/treeBusinessForm", "businessId", businessId, "excludeIds", "form-extra");
        assertEquals("Application", tree.getJSONObject(1).getString("title"));
        assertEquals("版本1", tree.getJSONObject(1).getJSONArray("children").getJSONObject(0).getString("title"));

        // listed was read before the swap, so index 0 is still the application; its clone gets a
        // new formId that also carries one revision.
        JSONObject clone = postObject("/business/cloneBusinessForm", listed.getJSONObject(0));
        assertNotEquals(application.getString("formId"), clone.getString("formId"));
        assertEquals(1, formRemoteService.listFormRevisionByFormIds(java.util.Collections.singletonList(clone.getString("formId"))).size());

        // The site plan is removed by its link id and form-extra by its form id, leaving the
        // application first and its clone.
        post("/business/form/removeBusinessFormByIds", null, "businessFormIds", sitePlan.getString("id"));
        post("/business/form/removeBusinessFormByFormIds", null, "formIds", "form-extra");
        JSONArray left = forms(businessId);
        assertEquals(2, left.size());
        assertEquals(application.getString("id"), left.getJSONObject(0).getString("id"));
    }

    @Test
    void savesListsSwapsClonesTreesAndRemovesBusinessReports() throws Exception {
        String businessId = business();
        JSONObject register = postObject("/business/saveBusinessReportDTO", json("businessId", businessId,
                "reportDTO", json("name", "register", "defaultCreate", 1)));
        // The fees report belongs to a fresh business and is linked here by its reportId,
        // continuing the sortNo after register.
        String feesId = postObject("/business/saveBusinessReportDTO", json("businessId", business(), "reportDTO", json("name", "fee list", "nick", "Fees")))
                .getString("reportId");
        JSONObject fees = postObject("/business/saveBusinessReport", json("businessId", businessId, "reportId", feesId));
        assertEquals(register.getIntValue("sortNo") + 1, fees.getIntValue("sortNo"));
        // feesId is already linked, so only report-extra produces a new link.
        assertEquals(1, postArray("/business/saveBusinessReports", null, "businessId", businessId, "reportIds", new Object[] {feesId, "report-extra"}).size());

        JSONArray defaults = getArray("/business/listDefaultBusinessReportByBusinessId", "businessId", businessId);
        assertEquals(1, defaults.size());
        assertEquals(register.getString("id"), defaults.getJSONObject(0).getString("id"));

        postArray("/business/swichBusinessReportSortNo", null, "lastBusinessReportId", register.getString("id"), "nextBusinessReportId", fees.getString("id"));
        JSONArray tree = getArray("/business/treeBusinessReport", "businessId", businessId);
        assertEquals(2, tree.size());
        // Fees has a nick and is titled by it, while register has none and falls back to its name;
        // the swap has put fees first.
        assertEquals("Fees", tree.getJSONObject(0).getString("title"));
        assertEquals("register", tree.getJSONObject(1).getString("title"));

        // Cloning register adds a fourth link alongside register, fees and report-extra.
        JSONObject clone = postObject("/business/cloneBusinessReport", tree.getJSONObject(1).getJSONObject("data"));
        assertNotEquals(register.getString("reportId"), clone.getString("reportId"));
        assertEquals(4, getArray("/business/listBusinessReportByBusinessId", "businessId", businessId).size());

        post("/business/removeBusinessReportByIds", null, "businessReportIds", register.getString("id"));
        // After register and both linked report ids are removed, only the clone's link remains.
        post("/business/removeBusinessReportByReportIds", null, "reportIds", new Object[] {feesId, "report-extra"});
        JSONArray left = getArray("/business/listBusinessReportByBusinessId", "businessId", businessId);
        assertEquals(1, left.size());
        assertEquals(clone.getString("id"), left.getJSONObject(0).getString("id"));
    }
}
