package com.melnelor.stub;

import com.melnelor.api.material.dto.MaterialCategoryDTO;
import com.melnelor.api.material.dto.MaterialDirectoryDTO;
import com.melnelor.api.material.remote.MaterialRemoteService;
import com.melnelor.common.util.StringUtil;
import com.melnelor.common.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's material service (MaterialRemoteService), which is not here: keeps the material
 * categories and their directories in two tables of this service's database, stub_material_category and
 * stub_material_directory, where the SQL stand-in's statements read the directories as templates.
 */
@Service
public class MaterialServiceStandIn implements MaterialRemoteService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @PostConstruct
    public void createTables() {
        jdbc.getJdbcOperations().execute("CREATE TABLE IF NOT EXISTS stub_material_category (id VARCHAR(40) PRIMARY KEY, name VARCHAR(200))");
        jdbc.getJdbcOperations().execute("CREATE TABLE IF NOT EXISTS stub_material_directory (id VARCHAR(40) PRIMARY KEY,"
                + " category_id VARCHAR(40), parent_id VARCHAR(40), name VARCHAR(200), sort_no INT)");
    }

    @Override
    public MaterialCategoryDTO saveCategory(MaterialCategoryDTO categoryDTO) {
        String id = StringUtil.isEmpty(categoryDTO.getId()) ? MemoryStore.newId() : categoryDTO.getId();
        jdbc.update("INSERT INTO stub_material_category (id, name) VALUES (:id, :name) ON CONFLICT (id) DO UPDATE SET name = :name",
                new MapSqlParameterSource("id", id).addValue("name", categoryDTO.getName()));
        saveDirectories(id, null, categoryDTO.getChildren());
        return getCategoryById(id, true);
    }

    @Override
    public MaterialCategoryDTO copyCategory(String categoryId, String name) {
        MaterialCategoryDTO copy = getCategoryById(categoryId, true);
        copy.setId(null);
        copy.setName(name);
        clearIds(copy.getChildren());
        return saveCategory(copy);
    }

    @Override
    public List<MaterialCategoryDTO> listCategoryById(List<String> categoryIds, Boolean enableChild) {
        return listCategories("id", categoryIds, Boolean.TRUE.equals(enableChild));
    }

    @Override
    public List<MaterialCategoryDTO> listMaterialByCategoryName(List<String> names) {
        return listCategories("name", names, false);
    }

    @Override
    public MaterialDirectoryDTO saveDirectory(MaterialDirectoryDTO directoryDTO) {
        String id = StringUtil.isEmpty(directoryDTO.getId()) ? MemoryStore.newId() : directoryDTO.getId();
        jdbc.update("INSERT INTO stub_material_directory (id, category_id, parent_id, name, sort_no)"
                        + " VALUES (:id, :categoryId, :parentId, :name, :sortNo) ON CONFLICT (id) DO UPDATE SET"
                        + " category_id = :categoryId, parent_id = :parentId, name = :name, sort_no = :sortNo",
                new MapSqlParameterSource("id", id).addValue("categoryId", directoryDTO.getCategoryId())
                        .addValue("parentId", directoryDTO.getParentId()).addValue("name", directoryDTO.getName())
                        .addValue("sortNo", directoryDTO.getSortNo()));
        directoryDTO.setId(id);
        return directoryDTO;
    }

    @Override
    public MaterialCategoryDTO getCategoryById(String categoryId, Boolean enableChild) {
        List<MaterialCategoryDTO> categories = listCategoryById(Collections.singletonList(categoryId), enableChild);
        return categories.isEmpty() ? null : categories.get(0);
    }

    @Override
    public String getMaterialsXML(List<String> categoryIds, List<String> businessIds) {
        Document document = XmlUtil.createDocument();
        MemoryStore.writeList(document.addElement("root"), "material-categories", "material-category", listCategoryById(categoryIds, true));
        return document.asXML();
    }

    @Override
    public List<MaterialCategoryDTO> saveMaterialsXML(String xml) {
        Element root = XmlUtil.getDocumentByString(xml).getRootElement();
        List<MaterialCategoryDTO> saved = new ArrayList<>();
        for (MaterialCategoryDTO category : MemoryStore.readList(root, "material-categories", "material-category", MaterialCategoryDTO.class)) {
            saved.add(saveCategory(category));
        }
        return saved;
    }

    private void saveDirectories(String categoryId, String parentId, List<MaterialDirectoryDTO> directories) {
        if (directories == null) {
            return;
        }
        for (MaterialDirectoryDTO directory : directories) {
            directory.setCategoryId(categoryId);
            directory.setParentId(parentId);
            saveDirectory(directory);
            saveDirectories(categoryId, directory.getId(), directory.getChildren());
        }
    }

    private void clearIds(List<MaterialDirectoryDTO> directories) {
        if (directories != null) {
            for (MaterialDirectoryDTO directory : directories) {
                directory.setId(null);
                clearIds(directory.getChildren());
            }
        }
    }

    private List<MaterialCategoryDTO> listCategories(String column, List<String> values, boolean withDirectories) {
        if (values == null || values.isEmpty()) {
            return new ArrayList<>();
        }
        List<MaterialCategoryDTO> categories = jdbc.query("SELECT id, name FROM stub_material_category WHERE " + column + " IN (:values)",
                new MapSqlParameterSource("values", values), new BeanPropertyRowMapper<>(MaterialCategoryDTO.class));
        if (withDirectories && !categories.isEmpty()) {
            List<MaterialDirectoryDTO> directories = jdbc.query("SELECT * FROM stub_material_directory WHERE category_id IN (:ids) ORDER BY sort_no",
                    new MapSqlParameterSource("ids", categories.stream().map(MaterialCategoryDTO::getId).collect(Collectors.toList())),
                    new BeanPropertyRowMapper<>(MaterialDirectoryDTO.class));
            Map<String, List<MaterialDirectoryDTO>> byParent = directories.stream()
                    .collect(Collectors.groupingBy(item -> item.getParentId() == null ? item.getCategoryId() : item.getParentId()));
            for (MaterialDirectoryDTO directory : directories) {
                directory.setChildren(byParent.getOrDefault(directory.getId(), new ArrayList<>()));
            }
            for (MaterialCategoryDTO category : categories) {
                category.setChildren(byParent.getOrDefault(category.getId(), new ArrayList<>()));
            }
        }
        return categories;
    }
}
