/*
 * Declares remote calls over material categories and their directories. Categories can be saved,
 * copied, listed by ids or names, and fetched singly. An XML export call is paired with an import
 * call.
 */
package com.melnelor.api.material.remote;

import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;

import java.util.List;

/**
 * 材料服务远程接口
 */
public interface MaterialRemoteService {

    /**
     * 保存材料袋及其目录
     */
    MaterialCategoryDTO saveCategory(MaterialCategoryDTO categoryDTO);

    /**
     * 复制材料袋及其目录，副本使用给定名称
     */
    MaterialCategoryDTO copyCategory(String categoryId, String name);

    /**
     * @param enableChild 是否装配目录
     */
    List<MaterialCategoryDTO> listCategoryById(List<String> categoryIds, Boolean enableChild);

    /**
     * Takes a list of category names and returns a list of categories.
     */
    List<MaterialCategoryDTO> listMaterialByCategoryName(List<String> names);

    /**
     * Saves a single directory on its own, apart from saveCategory.
     */
    MaterialDirectoryDTO saveDirectory(MaterialDirectoryDTO directoryDTO);

    /**
     * enableChild is a boxed Boolean and may be passed as null.
     */
    MaterialCategoryDTO getCategoryById(String categoryId, Boolean enableChild);

    /**
     * 材料袋及其目录的XML，根元素下为material-categories
     */
    String getMaterialsXML(List<String> categoryIds, List<String> businessIds);

    /**
     * 保存XML中的材料袋及其目录
     */
    List<MaterialCategoryDTO> saveMaterialsXML(String xml);
}
