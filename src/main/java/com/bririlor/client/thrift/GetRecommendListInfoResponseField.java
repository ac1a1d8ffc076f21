package com.bririlor.client.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps each response field to its Thrift wire id and wire name, so callers can look a field up by
 * either one.
 */
public enum GetRecommendListInfoResponseField implements TFieldIdEnum {
    
    /**
    * 错误代码
    * 
    */
    ERR_CODE((short)1, "errCode"),
    
    /**
    * 错误描述
    * 
    */
    ERR_MSG((short)2, "errMsg"),
    
    /**
    * 结果
    * 
    */
    RESULT((short)3, "result");

    /**
     * Keyed by wire name. It is filled once when the enum class loads and is only read after that.
     */
    private static final Map fieldsByName;

    static {
        fieldsByName = new HashMap();
        for (GetRecommendListInfoResponseField field : EnumSet.allOf(GetRecommendListInfoResponseField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the field constant that matches fieldId, or null if its not found.
     */
    public static GetRecommendListInfoResponseField findByThriftId(int fieldId) {
        // The ids here must match the ids given to the constructors above. Any other id, including
        // 0 or a negative one, yields null.
        switch(fieldId) {
            case 1: // ERR_CODE
                return ERR_CODE;
            case 2: // ERR_MSG
                return ERR_MSG;
            case 3: // RESULT
                return RESULT;
            default:
                return null;
        }
    }

    /**
     * Find the field constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static GetRecommendListInfoResponseField findByThriftIdOrThrow(int fieldId) {
        GetRecommendListInfoResponseField fields = findByThriftId(fieldId);
        // Turns the null result into an exception that names the id.
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    /**
     * Find the field constant that matches name, or null if its not found.
     */
    public static GetRecommendListInfoResponseField findByName(String name) {
        // The lookup is an exact, case-sensitive match on wire names such as "errCode". An unknown
        // or null name returns null.
        return (GetRecommendListInfoResponseField)fieldsByName.get(name);
    }

    private final short thriftFieldId;
    private final String fieldName;

    GetRecommendListInfoResponseField(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return thriftFieldId;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }
}
