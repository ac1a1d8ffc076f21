/*
 * Maps the thirteen fields of a product info struct between their wire ids and their names, using
 * a fixed switch for ids and a map filled at class initialization for names. The ids are not
 * contiguous: 3 and 7 to 9 have no constant, and INFO at 17 is the last.
 */
package com.bririlor.client.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ProductInfoField implements TFieldIdEnum {
  PRODUCT_ID((short)1, "product_id"),
  PRODUCT_NAME((short)2, "product_name"),
  PRODUCT_PACKAGE_NAME((short)4, "product_package_name"),
  PRODUCT_VERSION_CODE((short)5, "product_version_code"),
  PRODUCT_VERSION_NAME((short)6, "product_version_name"),
  PRODUCT_IMAGE_URL((short)10, "product_image_url"),
  HAS_DYNAMIC_PREVIEW((short)11, "has_dynamic_preview"),
  DYNAMIC_PREVIEW_RESOURCE_URL((short)12, "dynamic_preview_resource_url"),
  DYNAMIC_PREVIEW_RESOURCE_SIZE((short)13, "dynamic_preview_resource_size"),
  DYNAMIC_PREVIEW_RESOURCE_MD5_CHECK((short)14, "dynamic_preview_resource_md5_check"),
  PRODUCT_DOWNLOAD_TOTAL_NUMBER((short)15, "product_download_total_number"),
  IS_NEW((short)16, "is_new"),
  INFO((short)17, "info");

  /**
   * Keys are the wire names, such as product_version_code, not the constant names.
   */
  private static final Map<String, ProductInfoField> fieldsByName = new HashMap<String, ProductInfoField>();

  private final short thriftId;

  private final String fieldName;

  ProductInfoField(short thriftId, String fieldName) {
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
   * Ids 3, 7, 8 and 9, and anything below 1 or above 17, fall through to default and return null.
   */
  public static ProductInfoField findByThriftId(int thriftId) {
    switch(thriftId) {
      case 1:
        return PRODUCT_ID;
      case 2:
        return PRODUCT_NAME;
      case 4:
        return PRODUCT_PACKAGE_NAME;
      case 5:
        return PRODUCT_VERSION_CODE;
      case 6:
        return PRODUCT_VERSION_NAME;
      case 10:
        return PRODUCT_IMAGE_URL;
      case 11:
        return HAS_DYNAMIC_PREVIEW;
      case 12:
        return DYNAMIC_PREVIEW_RESOURCE_URL;
      case 13:
        return DYNAMIC_PREVIEW_RESOURCE_SIZE;
      case 14:
        return DYNAMIC_PREVIEW_RESOURCE_MD5_CHECK;
      case 15:
        return PRODUCT_DOWNLOAD_TOTAL_NUMBER;
      case 16:
        return IS_NEW;
      case 17:
        return INFO;
      default:
        return null;
    }
  }

  public static ProductInfoField findByName(String name) {
    return fieldsByName.get(name);
  }

  /**
   * For example, id 3 throws IllegalArgumentException with the message Field 3 doesn't exist!,
   * while findByThriftId(3) only returns null.
   */
  public static ProductInfoField findByThriftIdOrThrow(int thriftId) {
    ProductInfoField fields = findByThriftId(thriftId);
    if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return fields;
  }

  static {
    // EnumSet.allOf iterates in declaration order. All names are distinct, so each put adds a new
    // key rather than replacing one.
    for (ProductInfoField field : EnumSet.allOf(ProductInfoField.class)) {
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
