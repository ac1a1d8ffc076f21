/*
 * Lists the eight request fields, pairing each wire id with its wire name, and looks them up both
 * ways: by id through a switch, and by name through a map filled once when the enum loads.
 */
package com.bririlor.client.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetRecommendListInfoRequestField
implements TFieldIdEnum
{
    APPKEY((short)1, "appkey"), 
    PACKAGE_NAME((short)2, "package_name"), 
    LANGUAGE_ID((short)3, "language_id"), 
    PUBLISHED_CHANNEL((short)4, "published_channel"), 
    REGION_CODE((short)5, "region_code"), 
    REQUEST_IMAGE_WIDTH((short)6, "request_image_width"), 
    REQUEST_PAGE((short)7, "request_page"), 
    NPP((short)8, "npp");

    /**
     * Filled by the static block at the end. Lookups through findByName are exact-match on HashMap
     * keys and return null for unknown names.
     */
    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    /**
     * Ids outside 1 to 8 return null. findByThriftIdOrThrow turns that null into
     * IllegalArgumentException, so id 9 gives "Field 9 doesn't exist!".
     */
    public static GetRecommendListInfoRequestField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return APPKEY;
        case 2:
            return PACKAGE_NAME;
        case 3:
            return LANGUAGE_ID;
        case 4:
            return PUBLISHED_CHANNEL;
        case 5:
            return REGION_CODE;
        case 6:
            return REQUEST_IMAGE_WIDTH;
        case 7:
            return REQUEST_PAGE;
        case 8:
            return NPP;
        }
        return null;
    }

    public static GetRecommendListInfoRequestField findByThriftIdOrThrow(int fieldId)
    {
        GetRecommendListInfoRequestField fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    public static GetRecommendListInfoRequestField findByName(String name)
    {
        return (GetRecommendListInfoRequestField)fieldsByName.get(name);
    }

    private GetRecommendListInfoRequestField(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId()
    {
        return this.thriftFieldId;
    }

    @Override
    public String getFieldName()
    {
        return this.fieldName;
    }

    /**
     * Enum constants are constructed before this block runs, so each getFieldName() already has
     * its value when it is put into the map.
     */
    static
    {
        Iterator iterator = EnumSet.allOf(GetRecommendListInfoRequestField.class).iterator();
        while (iterator.hasNext())
        {
            GetRecommendListInfoRequestField field = 
            	(GetRecommendListInfoRequestField)iterator.next();
            fieldsByName.put(field.getFieldName(), field);
        }
    }
}
