package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QGraphMetaDataEntity is a Querydsl query type for GraphMetaDataEntity
 */
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QGraphMetaDataEntity extends EntityPathBase<GraphMetaDataEntity> {

    private static final long serialVersionUID = -1374475546L;

    public static final QGraphMetaDataEntity graphMetaDataEntity = new QGraphMetaDataEntity("graphMetaDataEntity");

    public final StringPath businessId = createString("businessId");

    public final StringPath dataModelId = createString("dataModelId");

    public final StringPath dataObject = createString("dataObject");

    public final StringPath dataObjectDetail = createString("dataObjectDetail");

    public final StringPath id = createString("id");

    public final StringPath metaDataEnglishName = createString("metaDataEnglishName");

    public final StringPath metaDataName = createString("metaDataName");

    public final StringPath type = createString("type");

    public QGraphMetaDataEntity(String variable) {
        super(GraphMetaDataEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QGraphMetaDataEntity(Path<? extends GraphMetaDataEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QGraphMetaDataEntity(PathMetadata metadata) {
        super(GraphMetaDataEntity.class, metadata);
    }

}
