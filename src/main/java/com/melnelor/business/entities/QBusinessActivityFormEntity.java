package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessActivityFormEntity extends EntityPathBase<BusinessActivityFormEntity> {

    private static final long serialVersionUID = -1368372880L;

    public static final QBusinessActivityFormEntity businessActivityFormEntity = new QBusinessActivityFormEntity("businessActivityFormEntity");

    public final StringPath activityId = createString("activityId");

    public final StringPath businessFormId = createString("businessFormId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessActivityFormEntity(String variable) {
        super(BusinessActivityFormEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessActivityFormEntity(Path<? extends BusinessActivityFormEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessActivityFormEntity(PathMetadata metadata) {
        super(BusinessActivityFormEntity.class, metadata);
    }

}
