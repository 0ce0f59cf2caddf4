package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessMaterialEntity is a Querydsl query type for BusinessMaterialEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessMaterialEntity extends EntityPathBase<BusinessMaterialEntity> {

    private static final long serialVersionUID = -1101877212L;

    public static final QBusinessMaterialEntity businessMaterialEntity = new QBusinessMaterialEntity("businessMaterialEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath categoryId = createString("categoryId");

    public final StringPath filterRule = createString("filterRule");

    public final StringPath filterScript = createString("filterScript");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessMaterialEntity(String variable) {
        super(BusinessMaterialEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessMaterialEntity(Path<? extends BusinessMaterialEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessMaterialEntity(PathMetadata metadata) {
        super(BusinessMaterialEntity.class, metadata);
    }

}
