/*
 * Maps the twenty fields of a product struct between their names and their wire ids, which run
 * contiguously from 1 to 20. findByThriftId is a fixed switch that returns null for anything
 * outside that range, and findByThriftIdOrThrow turns that null into an IllegalArgumentException.
 * findByName reads a map that the static block fills once when the enum class is initialized. The
 * same names carry different ids here than in ProductInfoField; PRODUCT_NAME, for instance, is 20
 * here and 2 there. Ids must therefore be resolved through the enum of the struct being read.
 */
package com.bririlor.client.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ProductField implements TFieldIdEnum {
  PRODUCT_ID((short)1, "product_id"),
  PRODUCT_DESC((short)2, "product_desc"),
  PRODUCT_KEYWORD((short)3, "product_keyword"),
  PRODUCT_LASTUPDATE_LOG((short)4, "product_lastupdate_log"),
  PRODUCT_LASTUPDATE_TIME((short)5, "product_lastupdate_time"),
  PRODUCT_DOWNLOAD_URL((short)6, "product_download_url"),
  PRODUCT_MD5_CHECK_CODE((short)7, "product_md5_check_code"),
  PRODUCT_SHOW_IMAGE_URLS((short)8, "product_show_image_urls"),
  PRODUCT_DOWNLOAD_TOTAL_NUMBER((short)9, "product_download_total_number"),
  PRODUCT_SIZE((short)10, "product_size"),
  PRODUCT_DEVELOPER((short)11, "product_developer"),
  PRODUCT_PRAISE_TOTAL_NUMBER((short)12, "product_praise_total_number"),
  HAS_DYNAMIC_PREVIEW((short)13, "has_dynamic_preview"),
  DYNAMIC_PREVIEW_RESOURCE_URL((short)14, "dynamic_preview_resource_url"),
  DYNAMIC_PREVIEW_RESOURCE_SIZE((short)15, "dynamic_preview_resource_size"),
  DYNAMIC_PREVIEW_RESOURCE_MD5_CHECK((short)16, "dynamic_preview_resource_md5_check"),
  PRODUCT_DIGEST_DESC((short)17, "product_digest_desc"),
  IS_NEW((short)18, "is_new"),
  PRODUCT_PACKAGE_NAME((short)19, "product_package_name"),
  PRODUCT_NAME((short)20, "product_name");

  /**
   * Filled only by the static block below, which runs after every constant is constructed. It is
   * not written afterward, so lookups see all twenty entries.
   */
  private static final Map<String, ProductField> fieldsByName = new HashMap<String, ProductField>();

  private final short thriftId;

  private final String fieldName;

  ProductField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }

  public static ProductField findByThriftId(int thriftId) {
    switch(thriftId) {
      case 1:
        return PRODUCT_ID;
      case 2:
        return PRODUCT_DESC;
      case 3:
        return PRODUCT_KEYWORD;
      case 4:
        return PRODUCT_LASTUPDATE_LOG;
      case 5:
        return PRODUCT_LASTUPDATE_TIME;
      case 6:
        return PRODUCT_DOWNLOAD_URL;
      case 7:
        return PRODUCT_MD5_CHECK_CODE;
      case 8:
        return PRODUCT_SHOW_IMAGE_URLS;
      case 9:
        return PRODUCT_DOWNLOAD_TOTAL_NUMBER;
      case 10:
        return PRODUCT_SIZE;
      case 11:
        return PRODUCT_DEVELOPER;
      case 12:
        return PRODUCT_PRAISE_TOTAL_NUMBER;
      case 13:
        return HAS_DYNAMIC_PREVIEW;
      case 14:
        return DYNAMIC_PREVIEW_RESOURCE_URL;
      case 15:
        return DYNAMIC_PREVIEW_RESOURCE_SIZE;
      case 16:
        return DYNAMIC_PREVIEW_RESOURCE_MD5_CHECK;
      case 17:
        return PRODUCT_DIGEST_DESC;
      case 18:
        return IS_NEW;
      case 19:
        return PRODUCT_PACKAGE_NAME;
      case 20:
        return PRODUCT_NAME;
      default:
        return null;
    }
  }

  /**
   * Names must match exactly as given, for example product_md5_check_code. An unknown name or null
   * returns null.
   */
  public static ProductField findByName(String name) {
    return fieldsByName.get(name);
  }

  public static ProductField findByThriftIdOrThrow(int thriftId) {
    ProductField fields = findByThriftId(thriftId);
    // An id of 0 or 21, for example, fails here with the message Field 21 doesn't exist!
    if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return fields;
  }

  static {
    for (ProductField field : EnumSet.allOf(ProductField.class)) {
      fieldsByName.put(field.getFieldName(), field);
    }
  }
}
