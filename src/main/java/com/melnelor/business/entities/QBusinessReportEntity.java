package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBusinessReportEntity is a Querydsl query type for BusinessReportEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessReportEntity extends EntityPathBase<BusinessReportEntity> {

    private static final long serialVersionUID = 895248625L;

    public static final QBusinessReportEntity businessReportEntity = new QBusinessReportEntity("businessReportEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath filterRule = createString("filterRule");

    public final StringPath filterScript = createString("filterScript");

    public final StringPath id = createString("id");

    public final StringPath reportId = createString("reportId");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public QBusinessReportEntity(String variable) {
        super(BusinessReportEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessReportEntity(Path<? extends BusinessReportEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessReportEntity(PathMetadata metadata) {
        super(BusinessReportEntity.class, metadata);
    }

}
