/*
 * Maps the two fields of the product_extra_info struct between their numeric wire ids (1 and 2)
 * and their wire names. Id lookup is a fixed switch, while name lookup reads a map that the static
 * block fills once when the enum class is initialized.
 */
package com.bririlor.client.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExtraInfoField implements TFieldIdEnum {
  CAN_DOWN((short)1, "can_down"),
  PRODUCT_PRICE((short)2, "product_price");

  private static final Map<String, ExtraInfoField> fieldsByName = new HashMap<String, ExtraInfoField>();

  private final short thriftId;

  private final String fieldName;

  ExtraInfoField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }

  /**
   * Any id other than 1 or 2 returns null rather than throwing.
   */
  public static ExtraInfoField findByThriftId(int thriftId) {
    switch(thriftId) {
      case 1:
        return CAN_DOWN;
      case 2:
        return PRODUCT_PRICE;
      default:
        return null;
    }
  }

  public static ExtraInfoField findByName(String name) {
    return fieldsByName.get(name);
  }

  public static ExtraInfoField findByThriftIdOrThrow(int thriftId) {
    ExtraInfoField fields = findByThriftId(thriftId);
    if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return fields;
  }

  static {
    for (ExtraInfoField field : EnumSet.allOf(ExtraInfoField.class)) {
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
