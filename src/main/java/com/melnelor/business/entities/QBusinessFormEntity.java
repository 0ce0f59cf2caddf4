package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessFormEntity is a Querydsl query type for BusinessFormEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessFormEntity extends EntityPathBase<BusinessFormEntity> {

    private static final long serialVersionUID = 1466931969L;

    public static final QBusinessFormEntity businessFormEntity = new QBusinessFormEntity("businessFormEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath filterRule = createString("filterRule");

    public final StringPath filterScript = createString("filterScript");

    public final StringPath formId = createString("formId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessFormEntity(String variable) {
        super(BusinessFormEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessFormEntity(Path<? extends BusinessFormEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessFormEntity(PathMetadata metadata) {
        super(BusinessFormEntity.class, metadata);
    }

}
