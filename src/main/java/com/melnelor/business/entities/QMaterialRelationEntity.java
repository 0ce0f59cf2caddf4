package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QMaterialRelationEntity is a Querydsl query type for MaterialRelationEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QMaterialRelationEntity extends EntityPathBase<MaterialRelationEntity> {

    private static final long serialVersionUID = -776653216L;

    public static final QMaterialRelationEntity materialRelationEntity = new QMaterialRelationEntity("materialRelationEntity");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> relationName = createNumber("relationName", Integer.class);

    public final NumberPath<Integer> relationType = createNumber("relationType", Integer.class);

    public final StringPath sourceBusinessId = createString("sourceBusinessId");

    public final StringPath sourceMaterialCategoryId = createString("sourceMaterialCategoryId");

    public final StringPath sourceMaterialDirectoryId = createString("sourceMaterialDirectoryId");

    public final StringPath targetBusinessId = createString("targetBusinessId");

    public final StringPath targetMaterialCategoryId = createString("targetMaterialCategoryId");

    public final StringPath targetMaterialDirectoryId = createString("targetMaterialDirectoryId");

    public QMaterialRelationEntity(String variable) {
        super(MaterialRelationEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QMaterialRelationEntity(Path<? extends MaterialRelationEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMaterialRelationEntity(PathMetadata metadata) {
        super(MaterialRelationEntity.class, metadata);
    }

}
