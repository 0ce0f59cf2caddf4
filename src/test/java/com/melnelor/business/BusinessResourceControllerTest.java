/*
 * Tests the business-resource folder endpoints: saving one folder or a batch, deleting a folder
 * with its descendants, flat and tree listings with visibility filters, swapping order, and
 * lookups by quote folder, placeholder flag and name. Every test starts from folders, which builds
 * the same four folders under a fresh businessId. It returns them in the order docs, letters,
 * scan, archive, so the tests address them as saved[0] to saved[3].
 */
package com.melnelor.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class BusinessResourceControllerTest extends ControllerTest {

    /**
     * Saves one folder from key/value pairs and returns it with the defaults the server filled in.
     */
    private JSONObject folder(Object... pairs) throws Exception {
        return postObject("/business/resource/saveBizResource", json(pairs));
    }

    /** business -> root "docs" -> "letters" (directory) -> "scan" (file); a second root "archive", hidden */
    private JSONObject[] folders(String businessId) throws Exception {
        // Only docs gets a quoteFolder and holderEnable; the quote value embeds the businessId so
        // that each run looks up its own folder.
        JSONObject docs = folder("name", "docs", "businessId", businessId, "quoteFolder", "q-" + businessId, "holderEnable", true, "showEnable", true);
        JSONObject letters = folder("name", "letters", "businessId", businessId, "parentId", docs.getString("id"), "type", "directory", "showEnable", true);
        JSONObject scan = folder("name", "scan", "businessId", businessId, "parentId", letters.getString("id"), "type", "file", "showEnable", false);
        JSONObject archive = folder("name", "archive", "businessId", businessId, "showEnable", false);
        return new JSONObject[] {docs, letters, scan, archive};
    }

    @Test
    void savesOneAndABatchAndDeletesAFolderWithAllBelowIt() throws Exception {
        String businessId = unique("biz");
        JSONObject[] saved = folders(businessId);
        // A folder saved without a parentId becomes a root, with parentId "/" and type root.
        assertEquals("/", saved[0].getString("parentId"));
        assertEquals("root", saved[0].getString("type"));
        // openEnable was not sent for letters, so it must default to true.
        assertTrue(saved[1].getBoolean("openEnable"));
        // Root sortNo counts within the business, so docs got 1 and archive 2.
        assertEquals(2, saved[3].getIntValue("sortNo"));

        // The batch goes in the body with businessId as a query parameter; batch1 lands at the
        // root and batch2 under archive.
        post("/business/resource/saveBizResourceItem", new JSONObject[] {json("name", "batch1", "businessId", businessId),
                json("name", "batch2", "businessId", businessId, "parentId", saved[3].getString("id"))}, "businessId", businessId);
        JSONArray all = getArray("/business/resource/listBizResourceByBizId", "businessId", businessId);
        // The four folders from the helper plus the two batch items; batch items default to
        // showEnable true.
        assertEquals(6, all.size());
        assertTrue(all.stream().map(JSONObject.class::cast).filter(item -> item.getString("name").startsWith("batch")).allMatch(item -> item.getBoolean("showEnable")));

        // Deletion is a GET; removing docs also removes letters and scan below it, which leaves
        // archive, batch1 and batch2.
        call(MockMvcRequestBuilders.get("/business/resource/deleteBizResourceById").param("businessId", businessId).param("itemId", saved[0].getString("id")));
        JSONArray left = getArray("/business/resource/listBizResourceByBizId", "businessId", businessId);
        assertEquals(3, left.size());
        assertTrue(left.stream().map(JSONObject.class::cast).noneMatch(item -> item.getString("id").equals(saved[2].getString("id"))));
    }

    @Test
    void listsAndTreesTheFoldersOfABusiness() throws Exception {
        String businessId = unique("biz");
        JSONObject[] saved = folders(businessId);
        // Two roots, docs and archive, with letters under docs and scan under letters.
        JSONArray tree = getArray("/business/resource/treeBizResourceByBusinessId", "businessId", businessId);
        assertEquals(2, tree.size());
        JSONObject letters = tree.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals(saved[2].getString("id"), letters.getJSONArray("children").getJSONObject(0).getString("id"));

        // Either filter flag cuts the four folders to two, while a call with no flag lists all of
        // them.
        assertEquals(2, getArray("/business/resource/listBizResourceByBusinessId", "businessId", businessId, "showDetail", false).size());
        assertEquals(2, getArray("/business/resource/listBizResourceByBusinessId", "businessId", businessId, "showEnable", false).size());
        assertEquals(4, getArray("/business/resource/listBizResourceByBusinessId", "businessId", businessId).size());
        // The filtered tree drops the hidden folders: archive is gone from the roots and scan is
        // gone from under letters.
        JSONArray shown = getArray("/business/resource/treeBizResourceFilterByBizId", "businessId", businessId, "showEnable", false);
        assertEquals(1, shown.size());
        assertEquals(0, shown.getJSONObject(0).getJSONArray("children").getJSONObject(0).getJSONArray("children").size());
    }

    @Test
    void swapsTheOrderOfTwoFolders() throws Exception {
        String businessId = unique("biz");
        JSONObject[] saved = folders(businessId);
        // Swapping the two roots exchanges their sortNo, so archive moves first with 1 and docs
        // follows with 2.
        getArray("/business/resource/swichSortNo", "lastResourceId", saved[0].getString("id"), "nextResourceId", saved[3].getString("id"));
        JSONArray roots = getArray("/business/resource/treeBizResourceByBusinessId", "businessId", businessId);
        assertEquals("archive", roots.getJSONObject(0).getString("name"));
        assertEquals(1, roots.getJSONObject(0).getIntValue("sortNo"));
        assertEquals(2, roots.getJSONObject(1).getIntValue("sortNo"));
    }

    @Test
    void findsALinkedFolderWithTheFoldersDirectlyInItPlaceholdersWithAllBelowThemAndNames() throws Exception {
        String businessId = unique("biz");
        JSONObject[] saved = folders(businessId);
        // A quote lookup returns docs with only its direct children: letters is present, but its
        // own children list is empty.
        JSONArray quoted = getArray("/business/resource/getBizResourceByQuote", "quoteFolder", "q-" + businessId);
        assertEquals(1, quoted.size());
        JSONObject letters = quoted.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals(saved[1].getString("id"), letters.getString("id"));
        assertEquals(0, letters.getJSONArray("children").size());
        assertEquals(0, getArray("/business/resource/getBizResourceByQuote", "quoteFolder", "no-such-folder").size());

        // A placeholder lookup returns docs with its full subtree, down to scan two levels below.
        JSONArray holders = getArray("/business/resource/getBizResourceByHolder", "businessId", businessId);
        assertEquals(saved[0].getString("id"), holders.getJSONObject(0).getString("id"));
        assertEquals(1, holders.getJSONObject(0).getJSONArray("children").size());
        assertEquals("scan", holders.getJSONObject(0).getJSONArray("children").getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name"));
        assertEquals(0, getArray("/business/resource/getBizResourceByHolder", "businessId", "no-such-business").size());

        // The name is used as a LIKE pattern with no added wildcards: let% finds letters, but a
        // bare let finds nothing.
        assertEquals(saved[1].getString("id"), getArray("/business/resource/getBizResourceByName", "businessId", businessId, "name", "let%").getJSONObject(0).getString("id"));
        assertEquals(0, getArray("/business/resource/getBizResourceByName", "businessId", businessId, "name", "let").size());
    }
}
