package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessEntity is a Querydsl query type for BusinessEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessEntity extends EntityPathBase<BusinessEntity> {

    private static final long serialVersionUID = -1454116323L;

    public static final QBusinessEntity businessEntity = new QBusinessEntity("businessEntity");

    public final NumberPath<Double> businessDuration = createNumber("businessDuration", Double.class);

    public final StringPath businessModelId = createString("businessModelId");

    public final StringPath category = createString("category");

    public final NumberPath<Double> certificateDuration = createNumber("certificateDuration", Double.class);

    public final StringPath code = createString("code");

    public final DateTimePath<java.util.Date> createTime = createDateTime("createTime", java.util.Date.class);

    public final StringPath dataModelId = createString("dataModelId");

    public final StringPath desc = createString("desc");

    public final NumberPath<Integer> enabled = createNumber("enabled", Integer.class);

    public final StringPath groupPath = createString("groupPath");

    public final StringPath icon = createString("icon");

    public final StringPath id = createString("id");

    public final NumberPath<Double> legalDuration = createNumber("legalDuration", Double.class);

    public final StringPath name = createString("name");

    public final StringPath nick = createString("nick");

    public final StringPath parentId = createString("parentId");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final NumberPath<Integer> timeStrategy = createNumber("timeStrategy", Integer.class);

    public final BooleanPath updateDraw = createBoolean("updateDraw");

    public QBusinessEntity(String variable) {
        super(BusinessEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessEntity(Path<? extends BusinessEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessEntity(PathMetadata metadata) {
        super(BusinessEntity.class, metadata);
    }

}
