/*
 * Converts business definitions and their linked forms, reports, flows, materials, states, roles
 * and extension types between objects and dom4j elements using XmlUtil, and merges old lists with
 * new versions by id. The writers add one element per object and, apart from businesses2Elements,
 * return a list of collected ids for the caller. The readers create a fresh entity for each
 * matching child element and keep what XmlUtil.element2Object returns. The combine methods iterate
 * only the old list. All methods are static and hold no state, and every result list is newly
 * created.
 */
package com.melnelor.business.helper;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.business.entities.BusinessActivityEntity;
import com.melnelor.business.entities.BusinessActivityFormEntity;
import com.melnelor.business.entities.BusinessActivityMaterialEntity;
import com.melnelor.business.entities.BusinessActivityReportEntity;
import com.melnelor.business.entities.BusinessEntity;
import com.melnelor.business.entities.BusinessFlowEntity;
import com.melnelor.business.entities.BusinessFormEntity;
import com.melnelor.business.entities.BusinessMaterialEntity;
import com.melnelor.business.entities.BusinessReportEntity;
import com.melnelor.business.entities.BusinessStateEntity;
import com.melnelor.business.iface.Business;
import com.melnelor.business.iface.BusinessActivity;
import com.melnelor.business.iface.BusinessActivityForm;
import com.melnelor.business.iface.BusinessActivityMaterial;
import com.melnelor.business.iface.BusinessActivityReport;
import com.melnelor.business.iface.BusinessFlow;
import com.melnelor.business.iface.BusinessForm;
import com.melnelor.business.iface.BusinessMaterial;
import com.melnelor.business.iface.BusinessReport;
import com.melnelor.business.iface.BusinessRole;
import com.melnelor.business.iface.BusinessState;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public class BusinessHelper {
	/**
	 * Wraps all businesses in a single new businesses child and returns the element passed in, not
	 * the wrapper, so calls can be chained on the parent; element2Businesses reads back through
	 * this same wrapper.
	 */
	public static Element businesses2Elements(Element element, List<Business> businesses) {
		Element businessesElement = element.addElement("businesses");
		for (Business business : businesses) {
			XmlUtil.object2Element(businessesElement, business, "business");
		}
		return element;
	}

	/**
	 * Unlike businesses2Elements, writes business-form elements straight into the given element
	 * with no wrapper. Returns the linked form ids in list order with duplicates kept, so two
	 * entries that both point at form f1 give [f1, f1]; an empty input gives an empty list.
	 */
	public static List<String> businessForms2Elements(Element element, List<BusinessForm> businessForms) {
		List<String> formIds = new ArrayList<>();
		for (BusinessForm businessForm : businessForms) {
			XmlUtil.object2Element(element, businessForm, "business-form");
			formIds.add(businessForm.getFormId());
		}
		return formIds;
	}

	public static List<String> businessReports2Elements(Element element, List<BusinessReport> businessReports) {
		List<String> reportIds = new ArrayList<>();
		for (BusinessReport businessReport : businessReports) {
			XmlUtil.object2Element(element, businessReport, "business-report");
			reportIds.add(businessReport.getReportId());
		}
		return reportIds;
	}

	/**
	 * Besides returning each entry's flow id, appends each entry's own id to businessFlowIds when
	 * that list is given. Passing null skips this step, and the caller owns that list, so it can
	 * collect ids across several calls.
	 */
	public static List<String> businessFlows2Elements(Element element, List<BusinessFlow> businessFlows,
			List<String> businessFlowIds) {
		List<String> flowIds = new ArrayList<>();
		for (BusinessFlow businessFlow : businessFlows) {
			XmlUtil.object2Element(element, businessFlow, "business-flow");
			flowIds.add(businessFlow.getFlowId());
			if (businessFlowIds != null) {
				businessFlowIds.add(businessFlow.getId());
			}
		}
		return flowIds;
	}

	/**
	 * Accepts the concrete BusinessMaterialEntity list, unlike its siblings. Returns category ids
	 * rather than material ids, so three materials in one category put that category id in the
	 * result three times.
	 */
	public static List<String> businessMaterials2Elements(Element element,
			List<BusinessMaterialEntity> businessMaterials) {
		List<String> categoryIds = new ArrayList<>();
		for (BusinessMaterial businessMaterial : businessMaterials) {
			XmlUtil.object2Element(element, businessMaterial, "business-material");
			categoryIds.add(businessMaterial.getCategoryId());
		}
		return categoryIds;
	}

	public static List<String> businessStates2Elements(Element element, List<BusinessState> businessStates) {
		List<String> stateIds = new ArrayList<>();
		for (BusinessState businessState : businessStates) {
			XmlUtil.object2Element(element, businessState, "business-state");
			stateIds.add(businessState.getStateId());
		}
		return stateIds;
	}

	/**
	 * Returns the ids of the role records themselves, not of a linked object as the form, report,
	 * flow and state variants do.
	 */
	public static List<String> businessRole2Elements(Element element, List<BusinessRole> businessRoles) {
		List<String> businessRoleIds = new ArrayList<>();
		for (BusinessRole businessRole : businessRoles) {
			XmlUtil.object2Element(element, businessRole, "business-role");
			businessRoleIds.add(businessRole.getId());
		}
		return businessRoleIds;
	}

	/**
	 * Follows the same pattern for extension types: each becomes a business-extend element, and
	 * its own id is collected.
	 */
	public static List<String> businessExtend2Elements(Element element, List<ExtendTypeDTO> businessExtends) {
		List<String> extendIds = new ArrayList<>();
		for (ExtendTypeDTO extendType : businessExtends) {
			XmlUtil.object2Element(element, extendType, "business-extend");
			extendIds.add(extendType.getId());
		}
		return extendIds;
	}

	/**
	 * Requires element to have a businesses child, which is the wrapper businesses2Elements
	 * creates. Each business child is passed with a fresh BusinessEntity to
	 * XmlUtil.element2Object, and the returned object, cast to Business, is what the list keeps.
	 */
	@SuppressWarnings("rawtypes")
	public static List<Business> element2Businesses(Element element) {
		List<Business> businesses = new ArrayList<>();
		List<Element> elements = element.element("businesses").elements("business");
		for (Element e : elements) {
			Business business = new BusinessEntity();
			business = (Business) XmlUtil.element2Object(e, business);
			businesses.add(business);
		}
		return businesses;
	}

	/**
	 * Reads business-form elements directly under element, matching how businessForms2Elements
	 * writes them without a wrapper; no matches yield an empty list.
	 */
	public static List<BusinessForm> element2BusinessForms(Element element) {
		List<BusinessForm> businessForms = new ArrayList<>();
		List<Element> elements = element.elements("business-form");
		for (Element e : elements) {
			BusinessForm businessForm = new BusinessFormEntity();
			businessForm = (BusinessForm) XmlUtil.element2Object(e, businessForm);
			businessForms.add(businessForm);
		}
		return businessForms;
	}

	public static List<BusinessReport> element2BusinessReports(Element element) {
		List<BusinessReport> businessReports = new ArrayList<>();
		List<Element> elements = element.elements("business-report");
		for (Element e : elements) {
			BusinessReport businessReport = new BusinessReportEntity();
			businessReport = (BusinessReport) XmlUtil.element2Object(e, businessReport);
			businessReports.add(businessReport);
		}
		return businessReports;
	}

	public static List<BusinessFlow> element2BusinessFlows(Element element) {
		List<BusinessFlow> businessFlows = new ArrayList<>();
		List<Element> elements = element.elements("business-flow");
		for (Element e : elements) {
			BusinessFlow businessFlow = new BusinessFlowEntity();
			businessFlow = (BusinessFlow) XmlUtil.element2Object(e, businessFlow);
			businessFlows.add(businessFlow);
		}
		return businessFlows;
	}

	/**
	 * Materials are rebuilt as BusinessMaterialEntity, the same concrete type that
	 * businessMaterials2Elements accepts.
	 */
	public static List<BusinessMaterial> element2BusinessMaterials(Element element) {
		List<BusinessMaterial> businessMaterials = new ArrayList<>();
		List<Element> elements = element.elements("business-material");
		for (Element e : elements) {
			BusinessMaterial businessMaterial = new BusinessMaterialEntity();
			businessMaterial = (BusinessMaterial) XmlUtil.element2Object(e, businessMaterial);
			businessMaterials.add(businessMaterial);
		}
		return businessMaterials;
	}

	public static List<BusinessState> element2BusinessStates(Element element) {
		List<BusinessState> businessStates = new ArrayList<>();
		List<Element> elements = element.elements("business-state");
		for (Element e : elements) {
			BusinessState businessState = new BusinessStateEntity();
			businessState = (BusinessState) XmlUtil.element2Object(e, businessState);
			businessStates.add(businessState);
		}
		return businessStates;
	}

	/**
	 * Walks oldBusinesses and pairs each one with the map entry under the same id, merging the two
	 * through XmlUtil.combineObj. The result has the old list's size and order, and map entries
	 * whose id matches no old business are left out. An id missing from the map passes null as the
	 * first argument.
	 */
	public static List<Business> combineBusinesses(Map<String, Business> newBusinessMap, List<Business> oldBusinesses) {
		List<Business> result = new ArrayList<>();
		Business targetBusiness = null;
		for (Business business : oldBusinesses) {
			Business newBusiness = newBusinessMap.get(business.getId());
			targetBusiness = (Business) XmlUtil.combineObj(newBusiness, business);
			result.add(targetBusiness);
		}
		return result;
	}

	/**
	 * Same id-keyed merge as combineBusinesses, applied to business forms; the result follows
	 * oldBusinessForms.
	 */
	public static List<BusinessForm> combineBusinessForms(Map<String, BusinessForm> newBusinessFormMap,
			List<BusinessForm> oldBusinessForms) {
		List<BusinessForm> result = new ArrayList<>();
		BusinessForm targetBusinessForm = null;
		for (BusinessForm businessForm : oldBusinessForms) {
			BusinessForm newBusinessForm = newBusinessFormMap.get(businessForm.getId());
			targetBusinessForm = (BusinessForm) XmlUtil.combineObj(newBusinessForm, businessForm);
			result.add(targetBusinessForm);
		}
		return result;
	}

	public static List<BusinessReport> combineBusinessReports(Map<String, BusinessReport> newBusinessReportMap,
			List<BusinessReport> oldBusinessReports) {
		List<BusinessReport> result = new ArrayList<>();
		BusinessReport targetBusinessReport = null;
		for (BusinessReport businessReport : oldBusinessReports) {
			BusinessReport newBusinessReport = newBusinessReportMap.get(businessReport.getId());
			targetBusinessReport = (BusinessReport) XmlUtil.combineObj(newBusinessReport, businessReport);
			result.add(targetBusinessReport);
		}
		return result;
	}

	public static List<BusinessFlow> combineBusinessFlows(Map<String, BusinessFlow> newBusinessFlowMap,
			List<BusinessFlow> oldBusinessFlows) {
		List<BusinessFlow> result = new ArrayList<>();
		BusinessFlow targetBusinessFlow = null;
		for (BusinessFlow businessFlow : oldBusinessFlows) {
			BusinessFlow newBusinessFlow = newBusinessFlowMap.get(businessFlow.getId());
			targetBusinessFlow = (BusinessFlow) XmlUtil.combineObj(newBusinessFlow, businessFlow);
			result.add(targetBusinessFlow);
		}
		return result;
	}

	public static List<BusinessMaterial> combineBusinessMaterials(Map<String, BusinessMaterial> newBusinessMaterialMap,
			List<BusinessMaterial> oldBusinessMaterials) {
		List<BusinessMaterial> result = new ArrayList<>();
		BusinessMaterial targetBusinessMaterial = null;
		for (BusinessMaterial businessMaterial : oldBusinessMaterials) {
			BusinessMaterial newBusinessMaterial = newBusinessMaterialMap.get(businessMaterial.getId());
			targetBusinessMaterial = (BusinessMaterial) XmlUtil.combineObj(newBusinessMaterial, businessMaterial);
			result.add(targetBusinessMaterial);
		}
		return result;
	}

	/**
	 * Same id-keyed merge for business states; new states without an old counterpart are not
	 * added.
	 */
	public static List<BusinessState> combineBusinessStates(Map<String, BusinessState> newBusinessStateMap,
			List<BusinessState> oldBusinessStates) {
		List<BusinessState> result = new ArrayList<>();
		BusinessState targetBusinessState = null;
		for (BusinessState businessState : oldBusinessStates) {
			BusinessState newBusinessState = newBusinessStateMap.get(businessState.getId());
			targetBusinessState = (BusinessState) XmlUtil.combineObj(newBusinessState, businessState);
			result.add(targetBusinessState);
		}
		return result;
	}

	/**
	 * Returns an empty list when root has no flow-activitis child, so a document without
	 * activities is accepted. Otherwise each flow-activiti child becomes a BusinessActivityEntity.
	 */
	public static List<BusinessActivity> parseBusinessActivity(Element root) {
		List<BusinessActivity> result = new ArrayList<>();
		Element elements = root.element("flow-activitis");
		if (elements == null) {
			return result;
		}

		List<Element> childElements = elements.elements("flow-activiti");
		for (Element element : childElements) {
			BusinessActivity activityEntity = new BusinessActivityEntity();
			activityEntity = (BusinessActivity) XmlUtil.element2Object(element, activityEntity);
			result.add(activityEntity);
		}

		return result;
	}

	/**
	 * Only elements spelled exactly activiti-froms and activiti-from are read; with any other
	 * spelling the result is empty.
	 */
	public static List<BusinessActivityForm> parseBusinessActivityForm(Element root) {
		List<BusinessActivityForm> result = new ArrayList<>();
		Element elements = root.element("activiti-froms");
		if (elements == null) {
			return result;
		}

		List<Element> childElements = elements.elements("activiti-from");
		for (Element element : childElements) {
			BusinessActivityForm entity = new BusinessActivityFormEntity();
			entity = (BusinessActivityForm) XmlUtil.element2Object(element, entity);
			result.add(entity);
		}

		return result;
	}

	/**
	 * Same shape as parseBusinessActivityForm, for activiti-material children wrapped in
	 * activiti-materials.
	 */
	public static List<BusinessActivityMaterial> parseBusinessActivityMaterial(Element root) {
		List<BusinessActivityMaterial> result = new ArrayList<>();
		Element elements = root.element("activiti-materials");
		if (elements == null) {
			return result;
		}

		List<Element> childElements = elements.elements("activiti-material");
		for (Element element : childElements) {
			BusinessActivityMaterial entity = new BusinessActivityMaterialEntity();
			entity = (BusinessActivityMaterial) XmlUtil.element2Object(element, entity);
			result.add(entity);
		}

		return result;
	}

	/**
	 * Same shape again, for activiti-report children; a missing wrapper yields an empty list.
	 */
	public static List<BusinessActivityReport> parseBusinessActivityReport(Element root) {
		List<BusinessActivityReport> result = new ArrayList<>();
		Element elements = root.element("activiti-reports");
		if (elements == null) {
			return result;
		}

		List<Element> childElements = elements.elements("activiti-report");
		for (Element element : childElements) {
			BusinessActivityReport entity = new BusinessActivityReportEntity();
			entity = (BusinessActivityReport) XmlUtil.element2Object(element, entity);
			result.add(entity);
		}

		return result;
	}
}
