/*
 * Stores graph metadata rows in table DC_GRAPHMETADATA, each tied to a business through businessId
 * and to a data model through dataModelId, along with its names, data object, object detail and
 * type. Hibernate maps it from the field annotations, since @Id sits on a field. Each accessor
 * only reads or writes its field, so the class itself enforces no rule between these values.
 */
package com.melnelor.business.entities;

import com.melnelor.business.iface.GraphMetaData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * The indexes speed lookups by business alone, and by ID combined with business, with data model,
 * or with both. None of them enforces uniqueness.
 */
@Entity
@Table(name = "DC_GRAPHMETADATA",indexes = {
        @Index(columnList = "F_BUSINESSID"),
        @Index(columnList = "ID,F_BUSINESSID"),
        @Index(columnList = "ID,F_DATAMODELID"),
        @Index(columnList = "ID,F_BUSINESSID,F_DATAMODELID")})
public class GraphMetaDataEntity implements Serializable, GraphMetaData
{
    private static final long serialVersionUID = 8826686984715762316L;
    // Hibernate's uuid strategy generates the key on persist and stores it in a 40-character, NOT
    // NULL, unique column.
    @Id
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @GeneratedValue(generator = "uuid")
    @Column(name = "ID", length = 40, nullable = false, unique = true)
    private  String id;
    // Unlike the key, every other column here is nullable, so a row may be saved with no business,
    // name, model or type set.
    @Column(name = "F_BUSINESSID", length = 40)
    private  String businessId;
    @Column(name = "F_METADATA_NAME", length = 50)
    private  String metaDataName;
    // Column lengths differ: dataModelId, the data object fields, the names and the type allow 50
    // characters, while businessId allows only 40.
    @Column(name = "F_DATAMODELID", length = 50)
    private String dataModelId;
    @Column(name = "F_DATAOBJECT", length = 50)
    private  String dataObject;
    @Column(name = "F_DATAOBJECT_DETAIL", length = 50)
    private  String dataObjectDetail;
    @Column(name = "F_METADATA_ENGLISHNAME", length = 50)
    private  String metaDataEnglishName;
    // type is held as free text rather than a fixed set of values, so nothing in this class limits
    // what it may contain.
    @Column(name = "F_TYPE", length = 50)
    private  String type;
    /**
     * 获取标识
     * @return 标识
     */
    public  String getId() {
        return id;
    }

    /**
     * 设置标识
     * @param id 标识
     */
    public  void setId(String id) {
        this.id = id;
    }

    /**
     * 获取业务标识
     * @return 业务标识
     */
    public  String getBusinessId() {
        return businessId;
    }

    /**
     * 设置业务标识
     * @param businessId 业务标识
     */
    public  void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * 获取图元名称
     * @return 图元名称
     */
    public  String getMetaDataName() {
        return metaDataName;
    }

    /**
     * 设置图元名称
     * @param metaDataName 图元名称
     */
    public  void setMetaDataName(String metaDataName) {
        this.metaDataName = metaDataName;
    }

    /**
     * 获取数据模型ID
     * @return 数据模型ID
     */
    public String getDataModelId() {
        return dataModelId;
    }

    /**
     * 设置数据模型ID
     * @param dataModelId 数据模型ID
     */
    public void setDataModelId(String dataModelId) {
        this.dataModelId = dataModelId;
    }

    /**
     * 获取数据对象
     * @return 数据对象
     */
    public  String getDataObject() {
        return dataObject;
    }

    /**
     * 设置数据对象
     * @param dataObject 数据对象
     */
    public  void setDataObject(String dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * 获取数据对象详情
     * @return 数据对象详情
     */
    public  String getDataObjectDetail() {
        return dataObjectDetail;
    }

    /**
     * 设置数据对象详情
     * @param dataObjectDetail 数据对象详情
     */
    public  void setDataObjectDetail(String dataObjectDetail) {
        this.dataObjectDetail = dataObjectDetail;
    }

    /**
     * 获取图元英文名称
     * @return 图元英文名称
     */
    public  String getMetaDataEnglishName() {
        return metaDataEnglishName;
    }

    /**
     * 设置图元英文名称
     * @param metaDataEnglishName 图元英文名称
     */
    public  void setMetaDataEnglishName(String metaDataEnglishName) {
        this.metaDataEnglishName = metaDataEnglishName;
    }

    /**
     * 获取类型
     * @return 类型
     */
    public  String getType() {
        return type;
    }

    /**
     * 设置类型
     * @param type 类型
     */
    public  void setType(String type) {
        this.type = type;
    }
}
