/*
 * Converts objects to dom4j elements and back, one child element per property, and moves documents
 * through temporary files and .bml zip archives. The file methods chain: a document goes to a file
 * via xml2File and into an archive via getBmlFile, while an uploaded stream becomes a temporary
 * .bml that getUnZipFile unpacks. Each I/O or parse failure is rethrown unchecked, so callers need
 * no catch.
 */
package com.melnelor.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 对象与XML元素的相互转换：每个属性一个子元素。
 */
public class XmlUtil {

    public static Document createDocument() {
        return DocumentHelper.createDocument();
    }

    public static Document getDocumentByString(String xml) {
        // Parse errors become IllegalArgumentException, so malformed XML surfaces as bad input.
        try {
            return DocumentHelper.parseText(xml);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Document readDocument(InputStream in) {
        try {
            return SAXReader.createDefault().read(in);
        } catch (DocumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 把元素的副本加到根元素下
     */
    public static void add(Element root, List<Element> elements) {
        for (Element element : elements) {
            // A copy is added because dom4j will not add an element that already has a parent; the
            // source elements stay where they are.
            root.add(element.createCopy());
        }
    }

    /**
     * 把文档写入临时目录中的文件
     */
    public static File xml2File(Document document, String fileName) {
        try {
            // A fresh temporary directory per call keeps the given file name from clashing with
            // earlier calls.
            File file = new File(Files.createTempDirectory("xml").toFile(), fileName);
            Files.write(file.toPath(), document.asXML().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 把XML文件打包为.bml（zip）文件，放在XML文件所在目录，并删除XML文件
     */
    public static File getBmlFile(File xmlFile, String fileName) {
        // Appends .bml only when missing: export becomes export.bml, while export.bml stays as it
        // is.
        File bmlFile = new File(xmlFile.getParentFile(), fileName.endsWith(".bml") ? fileName : fileName + ".bml");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bmlFile))) {
            zip.putNextEntry(new ZipEntry(xmlFile.getName()));
            Files.copy(xmlFile.toPath(), zip);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Runs only after the try has closed the archive; if zipping fails the exception leaves
        // first and the XML file is kept.
        IoUtil.deleteQuietly(xmlFile);
        return bmlFile;
    }

    /**
     * 把上传的.bml保存为临时文件
     */
    public static File getBmlFile(InputStream in, String fileName) {
        try {
            // getName keeps only the last path part of the uploaded name, so folders in it cannot
            // place the file outside the new directory.
            File bmlFile = new File(Files.createTempDirectory("bml").toFile(), new File(fileName).getName());
            Files.copy(in, bmlFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return bmlFile;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 把.bml解压到新的临时目录
     */
    public static File getUnZipFile(File bmlFile) {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(bmlFile.toPath()))) {
            File directory = Files.createTempDirectory("unbml").toFile();
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(directory, entry.getName());
                // Rejects entries whose normalized path leaves the target directory, such as
                // ../a.xml.
                if (!file.toPath().normalize().startsWith(directory.toPath())) {
                    throw new IllegalArgumentException("entry outside the archive's folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Parent folders are made here since an archive may list a file without its
                    // folder entry.
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Returns the folder holding the unpacked entries, not a single file.
            return directory;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Element object2Element(Element parent, Object obj, String name) {
        Element element = parent.addElement(name);
        // Round-trips through fastjson to get the properties as a JSON object, so the element
        // names are the names fastjson writes.
        JSONObject properties = JSON.parseObject(JSON.toJSONString(obj));
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            Object value = entry.getValue();
            // Null values get no child element; nested objects and arrays are stored as JSON text,
            // others by toString, so sortNo 2 becomes a sortNo element with text 2.
            if (value != null) {
                element.addElement(entry.getKey()).setText(value instanceof JSON ? ((JSON) value).toJSONString() : value.toString());
            }
        }
        return element;
    }

    public static Object element2Object(Element element, Object target) {
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(target);
        for (Element child : element.elements()) {
            String name = child.getName();
            // Children with no writable property of that name are skipped.
            if (!wrapper.isWritableProperty(name)) {
                continue;
            }
            Type type = wrapper.getPropertyTypeDescriptor(name).getResolvableType().getType();
            // String properties take the text as is; any other type is parsed as JSON into the
            // declared generic type, so text 2 sets an Integer 2 and a JSON array fills a List.
            wrapper.setPropertyValue(name, String.class == type ? child.getText() : JSON.parseObject(child.getText(), type));
        }
        return target;
    }

    /**
     * 把新对象的非空属性复制到已有对象上。
     */
    public static Object combineObj(Object newObj, Object oldObj) {
        // With no new object the old one comes back unchanged.
        if (newObj == null) {
            return oldObj;
        }
        BeanWrapper source = PropertyAccessorFactory.forBeanPropertyAccess(newObj);
        BeanWrapper target = PropertyAccessorFactory.forBeanPropertyAccess(oldObj);
        for (PropertyDescriptor descriptor : source.getPropertyDescriptors()) {
            String name = descriptor.getName();
            // The class property is readable on every bean but not writable, so this check skips
            // it along with any read-only property.
            if (source.isReadableProperty(name) && target.isWritableProperty(name)) {
                Object value = source.getPropertyValue(name);
                // Null values are not copied, so this merge can set properties but never clear
                // one: new name null, old name a, result keeps a.
                if (value != null) {
                    target.setPropertyValue(name, value);
                }
            }
        }
        return oldObj;
    }
}
