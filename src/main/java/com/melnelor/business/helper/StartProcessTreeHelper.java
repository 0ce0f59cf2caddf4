/*
 * Turns a flat list of row maps keyed ID, PARENTID, TYPE, NAME and BUSINESSID into a tree for
 * choosing a business to start. The tree builder filters out rows without permission, links each
 * row under its parent's children list, can prune empty groups, and can descend through
 * single-child groups. Row maps are changed in place, and filtering shortens the input list.
 */
package com.melnelor.business.helper;

import com.melnelor.api.business.dto.BusinessDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.springframework.util.CollectionUtils;

/**
 * 构造启动业务树helper
 *
 */

public class StartProcessTreeHelper {

	/**
	 * @Title: buildStartProcessTree
	 * @Description: 构造启动业务列表
	 * @param list 原始的列表
	 * @param clearGroup 是否清除不正确的分组
	 * @param multiNodeRoot 根节点是否切换为最后一个分组
	 */
	public static List<Map<String, Object>> buildStartProcessTree(List<Map<String, Object>> list,List<BusinessDTO> canCreateBusiness
			,Boolean clearGroup,Boolean multiNodeRoot,Boolean filterBusiness) {
		// The Boolean flags are unboxed, so passing null for any of them throws
		// NullPointerException.
		if(filterBusiness) {
			filterProcess(list, canCreateBusiness);
		}

		List<Map<String, Object>> result = new ArrayList<>();
		// A row whose PARENTID matches no ID in the list, including null, becomes a root. Any
		// other row is appended to its parent's children list, which is created on first use.
		for(Map<String,Object> map:list) {
			String parentId=(String)map.get("PARENTID");
			Map<String,Object> parentMap=getObject(list, parentId);
			if(parentMap!=null) {
				if(!parentMap.containsKey("children")) {
					parentMap.put("children",new ArrayList<Map<String,Object>>());
				}
				List<Map<String,Object>> children=(List<Map<String,Object>>)parentMap.get("children");
				children.add(map);
			}else {
				result.add(map);
			}
		}

		if(clearGroup) {
			result=clearGroup(result);
		}

		if(multiNodeRoot) {
			// Example: one group holding one group holding three items collapses two levels down
			// to those three items. The descent stops at a non-group, at a group with no children,
			// or at a group with more than one child.
			while(result.size()==1) {
				Map<String,Object> tmpMap=result.get(0);
				String type=(String)tmpMap.get("TYPE");
				if(!type.equals("group")) {
					break ;
				}else {
					List<Map<String,Object>> children=(List<Map<String,Object>>)tmpMap.get("children");
					if(children==null||children.size()>1) {//没有子项或超过1项目切断
						break;
					}else {
						result=children;
					}
				}
			}
		}

		if(result.size()>0) {
			// A first root named 所有业务 is replaced by its children, and the result is null if it
			// has none.
			if("所有业务".equals(result.get(0).get("NAME"))) {
				return (List<Map<String, Object>>) result.get(0).get("children");
			}
		}

		return result;
	}

	public static void filterProcess(List<Map<String, Object>> list,List<BusinessDTO> canCreateBusiness) {
		Map<String,BusinessDTO> exposedItemMap=new HashMap<>();
		if(canCreateBusiness!=null) {
			for(BusinessDTO business:canCreateBusiness) {
				exposedItemMap.put(business.getId(), business);
			}
		}

		//移除没有权限的业务
		int count=list.size();
		// A removal shifts the next row into the same index, so index moves forward only when a
		// row is kept, and count shrinks when one is removed. A null canCreateBusiness removes
		// every row.
		int index=0;
		while(count>index) {
			Map<String,Object> map=list.get(index);
			String businessId=MapUtils.getString(map, "BUSINESSID");
			if(!exposedItemMap.containsKey(businessId)) {
				list.remove(index);
				count--;
			}else {
				index++;
			}
		}
	}

	public static void filterBusiness(List<Map<String, Object>> list,List<String> canCreateBusinessId) {
		Map<String,String> exposedItemMap=new HashMap<>();
		// Unlike filterProcess, a null or empty id list leaves the list untouched.
		if(!CollectionUtils.isEmpty(canCreateBusinessId)) {
			for(String businessId:canCreateBusinessId) {
				exposedItemMap.put(businessId, businessId);
			}

			//移除没有权限的业务
			int count=list.size();
			int index=0;
			while(count>index) {
				Map<String,Object> map=list.get(index);
				String businessId=MapUtils.getString(map, "BUSINESSID");
				if(!exposedItemMap.containsKey(businessId)) {
					list.remove(index);
					count--;
				}else {
					index++;
				}
			}
		}
	}

	private static Map<String,Object> getObject(List<Map<String, Object>> list,String id){
		for(Map<String,Object> map:list) {
			if(((String)map.get("ID")).equals(id)) {
				return map;
			}
		}
		return null;
	}
	/**
	 * A group or business row survives only if its children list is still non-empty after
	 * recursive pruning. A row of any other type is kept as it is.
	 */
	private static List<Map<String, Object>> clearGroup(List<Map<String, Object>> list){
		List<Map<String,Object>> resultList=new ArrayList<>();
		for(Map<String, Object> map:list) {
			String type=(String)map.get("TYPE");
			if(type.equals("group")||type.equals("business")) {
				if(map.containsKey("children")) {
					List<Map<String,Object>> tmpList=(List<Map<String,Object>>)map.get("children");
					tmpList=clearGroup(tmpList);
					map.put("children",tmpList);
					if(tmpList.size()>0) {
						resultList.add(map);
					}
				}
			}else {
				resultList.add(map);
			}
		}
		return resultList;
	}

}
