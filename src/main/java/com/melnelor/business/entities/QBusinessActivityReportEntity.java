package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessActivityReportEntity extends EntityPathBase<BusinessActivityReportEntity> {

    private static final long serialVersionUID = -823445600L;

    public static final QBusinessActivityReportEntity businessActivityReportEntity = new QBusinessActivityReportEntity("businessActivityReportEntity");

    public final StringPath activityId = createString("activityId");

    public final StringPath businessReportId = createString("businessReportId");

    public final StringPath id = createString("id");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessActivityReportEntity(String variable) {
        super(BusinessActivityReportEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessActivityReportEntity(Path<? extends BusinessActivityReportEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessActivityReportEntity(PathMetadata metadata) {
        super(BusinessActivityReportEntity.class, metadata);
    }

}
