package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessActivityMaterialEntity extends EntityPathBase<BusinessActivityMaterialEntity> {

    private static final long serialVersionUID = 795381523L;

    public static final QBusinessActivityMaterialEntity businessActivityMaterialEntity = new QBusinessActivityMaterialEntity("businessActivityMaterialEntity");

    public final StringPath activityId = createString("activityId");

    public final StringPath businessMaterialId = createString("businessMaterialId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessActivityMaterialEntity(String variable) {
        super(BusinessActivityMaterialEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessActivityMaterialEntity(Path<? extends BusinessActivityMaterialEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessActivityMaterialEntity(PathMetadata metadata) {
        super(BusinessActivityMaterialEntity.class, metadata);
    }

}
