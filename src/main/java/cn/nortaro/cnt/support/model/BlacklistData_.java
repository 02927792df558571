/*
 * Static metadata describing the BlacklistData entity to ObjectBox: its names, entity id, three
 * properties, id property, id getter and cursor factory. One shared __INSTANCE is passed to each
 * property definition and to MyObjectBox.builder(), and the EntityInfo getters just return the
 * static fields. The property ids here must agree with MyObjectBox.getModel() and with the id
 * constants that BlacklistDataCursor reads.
 */
package cn.nortaro.cnt.support.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class BlacklistData_ implements EntityInfo<BlacklistData> {

    public static final String __DB_NAME = "BlacklistData";

    public static final int __ENTITY_ID = 1;

    /**
     * Must be initialized before the Property fields below, which pass it to their constructors;
     * declared after them, it would still be null at that point.
     */
    public final static BlacklistData_ __INSTANCE = new BlacklistData_();

    /**
     * The third argument, the property id 1, 2 or 3, must match the ids in
     * MyObjectBox.getModel(). The cursor also reads these ids.
     */
    public static final io.objectbox.Property id = new io.objectbox.Property
            (__INSTANCE, 0, 1, Long.class, "id", true, "id");
    /**
     * The second argument counts 0, 1, 2 in the same order the properties appear in
     * __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property word = new io.objectbox.Property
            (__INSTANCE, 1, 2, String.class, "word");
    public static final io.objectbox.Property createdTime = new io.objectbox.Property
            (__INSTANCE, 2, 3, Date.class, "createdTime");

    public final static io.objectbox.Property[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            BlacklistData_.id,
            BlacklistData_.word,
            BlacklistData_.createdTime
    };

    /**
     * Marks id as the primary key property, returned by getIdProperty.
     */
    public final static io.objectbox.Property __ID_PROPERTY = BlacklistData_.id;

    @Internal
    static final class BlacklistDataIdGetter implements io.objectbox.internal.IdGetter<BlacklistData> {
        @Override
        public long getId(BlacklistData object) {
            Long pkVal = object.getId();
            // A null id is reported as 0, matching how BlacklistDataCursor.put sends a null id to
            // the store.
            return pkVal != null ? pkVal : 0;
        }
    }

    @Internal
    final static BlacklistDataIdGetter __ID_GETTER =
            new BlacklistDataIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<BlacklistData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public static final java.lang.Class<BlacklistData> __ENTITY_CLASS = BlacklistData.class;

    /**
     * Same text as __DB_NAME; getEntityName returns this constant and getDbName returns the other,
     * so both must change together.
     */
    public static final String __ENTITY_NAME = "BlacklistData";
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BlacklistData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BlacklistData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Shared factory that yields a new BlacklistDataCursor for each transaction and cursor handle
     * it is given.
     */
    public final static CursorFactory<BlacklistData> __CURSOR_FACTORY =
            new BlacklistDataCursor.Factory();
}
