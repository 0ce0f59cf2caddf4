package com.melnelor.business.iface;

/**
 * Declares get/set pairs for metadata attached to a business id. It holds a name and an English
 * name, a data model id, a type, and data object and object-detail values, all typed as String.
 */
public interface GraphMetaData {

	public String getId();
	public void setId(String id);

	public String getBusinessId();
	public void setBusinessId(String businessId);

	public String getMetaDataName();
	/**
	 * The accessor pair is named for metaDataName, though the setter's parameter is simply called
	 * name; parameter names do not bind implementers.
	 */
	public void setMetaDataName(String name);

	public String getDataModelId();
	public void setDataModelId(String dataModelId);

	public String getDataObject();
	public void setDataObject(String dataObject);

	public String getDataObjectDetail();
	public void setDataObjectDetail(String dataObjectDetail);

	public String getMetaDataEnglishName();
	public void setMetaDataEnglishName(String metaDataEnglishName);

	/**
	 * The setter's parameter is named metaDataType, and the value is still read back through
	 * getType.
	 */
	public String getType();
	public void setType(String metaDataType);

}
