package com.melnelor.business.entities;

import com.querydsl.core.annotations.Generated;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QBusinessActivityEntity extends EntityPathBase<BusinessActivityEntity> {

    private static final long serialVersionUID = -1894567924L;

    public static final QBusinessActivityEntity businessActivityEntity = new QBusinessActivityEntity("businessActivityEntity");

    public final StringPath activitySelectType = createString("activitySelectType");

    public final StringPath businessFlowId = createString("businessFlowId");

    public final BooleanPath certificateActivity = createBoolean("certificateActivity");

    public final StringPath engineFilter = createString("engineFilter");

    public final BooleanPath finishActivity = createBoolean("finishActivity");

    public final BooleanPath finishTask = createBoolean("finishTask");

    public final StringPath flowRevisionId = createString("flowRevisionId");

    public final StringPath groupName = createString("groupName");

    public final StringPath id = createString("id");

    public final StringPath logTypeId = createString("logTypeId");

    public final StringPath msgTypeId = createString("msgTypeId");

    public final StringPath name = createString("name");

    public final StringPath nextType = createString("nextType");

    public final StringPath opinionModel = createString("opinionModel");

    public final BooleanPath opinionRemind = createBoolean("opinionRemind");

    public final BooleanPath opinionRequired = createBoolean("opinionRequired");

    public final BooleanPath polyActivity = createBoolean("polyActivity");

    public final StringPath preActivityId = createString("preActivityId");

    public final StringPath roleId = createString("roleId");

    public final BooleanPath showOpinion = createBoolean("showOpinion");

    public final NumberPath<Integer> sortNo = createNumber("sortNo", Integer.class);

    public final StringPath sqlSelectUser = createString("sqlSelectUser");

    public final BooleanPath startActivity = createBoolean("startActivity");

    public final StringPath startType = createString("startType");

    public final StringPath stateId = createString("stateId");

    public final BooleanPath subProcess = createBoolean("subProcess");

    public final BooleanPath timed = createBoolean("timed");

    public final NumberPath<Double> timeLimit = createNumber("timeLimit", Double.class);

    public final StringPath userFilterType = createString("userFilterType");

    public final StringPath userGroupType = createString("userGroupType");

    public final StringPath userSelectUserType = createString("userSelectUserType");

    public final StringPath wfActivityId = createString("wfActivityId");

    public QBusinessActivityEntity(String variable) {
        super(BusinessActivityEntity.class, PathMetadataFactory.forVariable(variable));
    }

    public QBusinessActivityEntity(Path<? extends BusinessActivityEntity> path) {
        super(path.getType(), path.getMetadata());
    }

    public QBusinessActivityEntity(PathMetadata metadata) {
        super(BusinessActivityEntity.class, metadata);
    }

}
