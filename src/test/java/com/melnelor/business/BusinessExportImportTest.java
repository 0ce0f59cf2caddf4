/*
 * Round-trips a fully populated business through three import and export paths: the zipped XML
 * package, the single-business JSON export, and a raw JSON body posted to importBusinessNew2.
 * businessWithAllParts builds the fixture, download fetches raw response bytes, and removeBusiness
 * deletes the business and confirms it is gone, so that an import really has to recreate it.
 * assertHasAllParts then checks, under the same business id, that exactly one of each part came
 * back. A further test checks that exportContent picks which sections are written and that
 * importing onto an existing business resets the exported fields while keeping those the package
 * lacks.
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class BusinessExportImportTest extends ControllerTest {

    /**
     * Every section name the export accepts in exportContent; passing all thirteen asks for a
     * complete package.
     */
    private static final String[] ALL_CONTENTS = {"businessForm", "businessReport", "businessFlow", "businessMaterial", "businessState",
            "businessRole", "businessExtend", "form", "report", "flow", "material", "role", "state"};

    /** a business of a model with every part enabled, with a form, a report, a flow, a material, a state, a role and an extend property */
    private String businessWithAllParts() throws Exception {
        // The model sets each enabled flag to 1 before the business is tied to it through
        // businessModelId, so every kind of part below can be attached.
        String modelId = postObject("/businessmodel/saveBusinessModel", json("name", unique("model"), "code", "ALL", "formEnabled", 1, "reportEnabled", 1,
                "flowEnabled", 1, "roleEnabled", 1, "materialEnabled", 1, "stateEnabled", 1)).getString("id");
        // The desc value original is the one assertHasAllParts and the merge test later expect to
        // find.
        String businessId = postObject("/business/saveBusiness", json("name", unique("export"), "desc", "original", "businessModelId", modelId)).getString("id");
        postObject("/business/saveBusinessFormDTO", json("businessId", businessId, "formDTO", json("name", unique("form"))));
        // The report and flow link ids are kept because the activity saved below refers to them.
        String businessReportId = postObject("/business/saveBusinessReportDTO", json("businessId", businessId, "reportDTO", json("name", unique("report"))))
                .getString("id");
        String businessFlowId = postObject("/business/saveBusinessFlowDTO", json("businessId", businessId, "flowDTO", json("name", unique("flow")))).getString("id");
        postObject("/businessMaterial/saveBusinessMaterialDTO", json("businessId", businessId, "categoryDTO", json("name", unique("deed"))));
        postObject("/business/saveBusinessStateDTO", json("businessId", businessId, "stateDTO", json("name", "open")));
        // assertHasAllParts later expects this role's name to read Clerk when searched by
        // business.
        post("/business/role/save", null, "businessId", businessId, "roleIds", "role-clerk");
        postObject("/businessExtend/business/saveExtend", json("name", "deadline", "value", "30", "resourceId", businessId));
        // The first save creates the activity on the flow link and revision without any reports.
        JSONObject activity = postObject("/business/activity/saveBusinessActivityDetail", json("activity", json("name", "apply", "wfActivityId", "t1",
                "businessFlowId", businessFlowId, "flowRevisionId", "rev-1")));
        // Resaving the returned activity, id included, attaches the report to it instead of
        // creating a second activity; assertHasAllParts expects exactly one activity for the flow.
        postObject("/business/activity/saveBusinessActivityDetail", json("activity", activity,
                "activityReportList", new Object[] {json("businessReportId", businessReportId)}));
        return businessId;
    }

    /**
     * Counts of exactly 1 mean an import that duplicates a part fails here just as one that drops
     * it does. The flow's activity is found through the business flow id read from the listing,
     * since the imported link is only known by its business.
     */
    private void assertHasAllParts(String businessId) throws Exception {
        assertEquals("original", getObject("/business/getBusinessById", "businessId", businessId).getString("desc"));
        assertEquals(1, getArray("/business/form/listBusinessForms", "businessId", businessId).size());
        assertEquals(1, getArray("/business/listBusinessReportByBusinessId", "businessId", businessId).size());
        String businessFlowId = getArray("/business/listBusinessFlowByBusinessId", "businessId", businessId).getJSONObject(0).getString("id");
        assertEquals(1, getArray("/business/activity/listBizActByBizFlowId", "businessFlowId", businessFlowId).size());
        assertEquals(1, getArray("/businessMaterial/listBusinessMaterialByBusinessId", "businessId", businessId).size());
        assertEquals("open", getArray("/business/listStateByBusinessId", "businessId", businessId).getJSONObject(0).getString("name"));
        assertEquals("Clerk", getArray("/business/role/searchRole", "businessId", businessId).getJSONObject(0).getString("name"));
        assertEquals(1, postObject("/businessExtend/searchExtend", json(), "resourceIds", businessId).getIntValue("total"));
    }

    /**
     * Returns the body bytes as they are, since the package export is a zip and must not be
     * decoded as text.
     */
    private byte[] download(String url, Object... params) throws Exception {
        return mvc.perform(withParams(MockMvcRequestBuilders.get(url), params)).andReturn().getResponse().getContentAsByteArray();
    }

    /**
     * Reads only the first zip entry as UTF-8 text; the XML assertions expect the whole document
     * to be in that entry.
     */
    private static String unzipped(byte[] bml) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bml))) {
            zip.getNextEntry();
            return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void removeBusiness(String businessId) throws Exception {
        post("/business/removeBusinessByIds", null, "businessIds", businessId);
        // An empty response body is taken as the sign that the business no longer exists.
        assertEquals("", call(MockMvcRequestBuilders.get("/business/getBusinessById").param("businessId", businessId)));
    }

    @Test
    void exportsBusinessesToABmlPackageAndImportsThemBack() throws Exception {
        String businessId = businessWithAllParts();
        byte[] bml = download("/business/exportBusiness", "businessIds", businessId, "exportContent", ALL_CONTENTS);
        removeBusiness(businessId);

        // The package goes up as the multipart field files. The first element of the returned JSON
        // array carries the original business id, so the import restores ids instead of minting
        // new ones.
        String imported = call(MockMvcRequestBuilders.multipart("/business/importBusiness").file(new MockMultipartFile("files", "export.bml", null, bml)));
        assertEquals(businessId, JSON.parseArray(imported).getJSONObject(0).getString("id"));
        assertHasAllParts(businessId);
    }

    @Test
    void exportsOnlyThePartsOfTheChosenContentsAndMergesAnImportIntoTheExistingBusiness() throws Exception {
        String businessId = businessWithAllParts();
        // Adds a button privilege for the role so that the full export has role privileges to
        // write out, which is checked at 204.
        post("/business/role/saveBizRoleBtnByBiz", new String[] {"btn-submit"}, "businessId", businessId, "appId", "app-permit-office",
                "roleGuid", "role-clerk", "parentId", "menu-applications");
        // Asking only for businessForm and form yields their sections and none of the report or
        // flow sections.
        String formsOnly = unzipped(download("/business/exportBusiness", "businessIds", businessId, "exportContent", new Object[] {"businessForm", "form"}));
        assertTrue(formsOnly.contains("<business-form>") && formsOnly.contains("<forms>"));
        assertFalse(formsOnly.contains("<business-report>") || formsOnly.contains("<reports>") || formsOnly.contains("<flows>"));
        byte[] bml = download("/business/exportBusiness", "businessIds", businessId, "exportContent", ALL_CONTENTS);
        String xml = unzipped(bml);
        // The tag names are matched literally as the package writes them, including the spelling
        // flow-activitis.
        assertTrue(xml.contains("<business-flow>") && xml.contains("<flow-activitis>") && xml.contains("<material-categories>") && xml.contains("<bizRoles>"));
        assertTrue(xml.contains("<activiti-reports><activiti-report>"));
        assertTrue(xml.contains("<role-Privileges><role-Privilege>") && xml.contains("<btnId>btn-submit</btnId>"));

        JSONObject state = getArray("/business/listBusinessStateByBusinessId", "businessId", businessId).getJSONObject(0);
        // Moves the state's sortNo to 99 after the export, so the import must set it back.
        postObject("/business/saveBusinessState", json("id", state.getString("id"), "businessId", businessId, "stateId", state.getString("stateId"), "sortNo", 99));
        JSONObject business = getObject("/business/getBusinessById", "businessId", businessId);
        // desc is also in the package, but nick is a new field the package does not carry.
        business.put("desc", "changed");
        business.put("nick", "added");
        postObject("/business/saveBusiness", business);
        // Imports the earlier package onto the business that still exists.
        call(MockMvcRequestBuilders.multipart("/business/importBusiness").file(new MockMultipartFile("files", "export.bml", null, bml)));
        JSONObject merged = getObject("/business/getBusinessById", "businessId", businessId);
        // Exported fields overwrite the current ones: desc is original again and the state's
        // sortNo is back to its value before 99, while nick, absent from the package, stays added.
        assertEquals("original", merged.getString("desc"));
        assertEquals("added", merged.getString("nick"));
        assertEquals(state.getIntValue("sortNo"), getArray("/business/listBusinessStateByBusinessId", "businessId", businessId).getJSONObject(0).getIntValue("sortNo"));
    }

    @Test
    void exportsOneBusinessAsJsonAndImportsItBack() throws Exception {
        String businessId = businessWithAllParts();
        // Six sections are requested, yet the JSON has seven top-level keys, and asking for role
        // alone gives two, so one key is present on every export beyond the requested ones.
        String exported = new String(download("/business/exportSingleBusiness", "businessId", businessId,
                "exportContent", new Object[] {"role", "material", "report", "form", "flow", "businessExtend"}), StandardCharsets.UTF_8);
        JSONObject parts = JSON.parseObject(exported);
        assertEquals(7, parts.size());
        // The flow section carries the single activity under flowActiviti.
        assertEquals(1, parts.getJSONObject("flow").getJSONArray("flowActiviti").size());
        assertEquals(2, JSON.parseObject(new String(download("/business/exportSingleBusiness", "businessId", businessId, "exportContent", "role"),
                StandardCharsets.UTF_8)).size());

        // The role link is deleted before the business is removed, so the import must restore it
        // for the Clerk check to pass.
        post("/business/role/delete", null, "businessId", businessId, "roleIds", "role-clerk");
        removeBusiness(businessId);
        // The single-business import takes its upload as the multipart field file, unlike the
        // package import, which uses files.
        call(MockMvcRequestBuilders.multipart("/business/importSingleBusiness").file(new MockMultipartFile("file", "export.json", null,
                exported.getBytes(StandardCharsets.UTF_8))));
        assertHasAllParts(businessId);
        // the forms, reports and material categories keep their names: each matches only its own stored copy
        JSONObject reimported = JSON.parseObject(new String(download("/business/exportSingleBusiness", "businessId", businessId,
                "exportContent", new Object[] {"material", "report", "form"}), StandardCharsets.UTF_8));
        // Each pair names a section and the list key inside it.
        for (String[] names : new String[][] {{"form", "formVo"}, {"report", "reportVo"}, {"material", "materialCategory"}}) {
            assertEquals(parts.getJSONObject(names[0]).getJSONArray(names[1]).getJSONObject(0).getString("name"),
                    reimported.getJSONObject(names[0]).getJSONArray(names[1]).getJSONObject(0).getString("name"));
        }

        removeBusiness(businessId);
        // The same exported JSON, posted as a raw body to importBusinessNew2, must restore every
        // part just as the upload did.
        post("/business/importBusinessNew2", exported);
        assertHasAllParts(businessId);

        // An unknown id makes the export fail with an unhandled error, which MockMvc rethrows
        // wrapped, so the message is read from the cause.
        Exception refused = assertThrows(Exception.class, () -> mvc.perform(MockMvcRequestBuilders.get("/business/exportSingleBusiness")
                .param("businessId", "no-such-business").param("exportContent", "role")));
        assertEquals("the Business not found! [businessId:no-such-business]", refused.getCause().getMessage());
    }
}
